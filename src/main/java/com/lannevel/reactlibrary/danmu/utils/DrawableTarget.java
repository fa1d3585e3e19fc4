package com.lannevel.reactlibrary.danmu.utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that loads at the placeholder's size and hands the image to it.
 */
public class DrawableTarget extends SimpleTarget<Drawable> {
    private final GlidePreDrawable preDrawable;

    public DrawableTarget(GlidePreDrawable preDrawable) {
        super(preDrawable.getIntrinsicWidth(), preDrawable.getIntrinsicHeight());
        this.preDrawable = preDrawable;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        preDrawable.setDrawable(resource);
    }
}
