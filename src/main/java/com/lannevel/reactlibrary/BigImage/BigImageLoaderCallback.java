/*
 * Bridges BigImageView's loader callbacks to a ReactEventCallback. Only onSuccess does work: it
 * hooks a listener onto the view's SubsamplingScaleImageView. That listener calls ready when the
 * view is ready, and load with the image's source width and height once the image is loaded. All
 * other loader and image events are ignored.
 */
package com.lannevel.reactlibrary.BigImage;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.view.BigImageView;

import java.io.File;

public class BigImageLoaderCallback implements ImageLoader.Callback {

    private BigImageView biv;
    private ReactEventCallback callback;

    public BigImageLoaderCallback(BigImageView biv, ReactEventCallback callback) {
        this.biv = biv;
        this.callback = callback;
    }

    @Override
    public void onCacheHit(int imageType, File image) {

    }

    @Override
    public void onCacheMiss(int imageType, File image) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(File image) {
        final SubsamplingScaleImageView ssiv = biv.getSSIV();
        // With no SubsamplingScaleImageView there is nothing to listen to, so neither ready nor
        // load fires for this image.
        if (ssiv == null) {
            return;
        }
        ssiv.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {
                callback.ready();
            }

            @Override
            public void onImageLoaded() {
                callback.load(ssiv.getSWidth(), ssiv.getSHeight());
            }

            @Override
            public void onPreviewLoadError(Exception e) {

            }

            @Override
            public void onImageLoadError(Exception e) {

            }

            @Override
            public void onTileLoadError(Exception e) {

            }

            @Override
            public void onPreviewReleased() {

            }
        });
    }

    @Override
    public void onFail(Exception error) {

    }
}
