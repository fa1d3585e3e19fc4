/*
 * A SubsamplingScaleImageView subclass created by CustomFactory; both constructors pass straight
 * to the parent's, and onImageLoaded only calls the parent.
 */
package com.lannevel.reactlibrary.BigImage;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class CustomSSIV extends SubsamplingScaleImageView {

    public CustomSSIV(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CustomSSIV(Context context) { super(context); }

    @Override
    protected void onImageLoaded() {
        super.onImageLoaded();
    }
}
