/*
 * Makes BigImageView draw still images with CustomSSIV instead of the default
 * SubsamplingScaleImageView, while Glide does the loading.
 */
package com.lannevel.reactlibrary.BigImage;

import android.content.Context;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.view.GlideImageViewFactory;

public class CustomFactory extends GlideImageViewFactory {
    @Override
    protected SubsamplingScaleImageView createStillImageView(Context context) {

        return new CustomSSIV(context);
    }
}
