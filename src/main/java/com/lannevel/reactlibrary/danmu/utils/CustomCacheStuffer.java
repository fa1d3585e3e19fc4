/*
 * Draws each danmaku over a rounded translucent background with an optional red outline, and drops
 * an item's drawing cache when its tag marks it as changed. drawBackground and drawCache both read
 * a Map stored as the item's tag 1. Every item drawn here must therefore carry that map with
 * Boolean "isShowBorder" and "hasUpdate" values, because a missing value fails when it is unboxed.
 */
package com.lannevel.reactlibrary.danmu.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.lannevel.reactlibrary.Utils.Helper;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class CustomCacheStuffer  extends SpannedCacheStuffer {
    /**
     * Needed to convert dp to pixels for the background rectangle.
     */
    Context context=null;
    public CustomCacheStuffer(Context context) {

        this.context = context;
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        super.measure(danmaku, paint, fromWorkerThread);
    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        Boolean showBorder=(Boolean) ((Map)danmaku.getTag(1)).get("isShowBorder");
        Paint backgroundPaint=new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        int alpha=48;
        int r=157;
        int g=6;
        int b=255;
        // With alpha 48 out of 255, the fill is about 19% opaque.
        int color= Color.argb(alpha,r,g,b);
        backgroundPaint.setColor(color);
        Helper.dip2px(context,20);
        // The rectangle runs from 1dp right of left to the text width, and from 7dp to 32dp below
        // top, a fixed 25dp tall whatever the text size.
        RectF rect=new RectF(left+Helper.dip2px(context,1)
                ,top+Helper.dip2px(context,7)
                ,left+danmaku.paintWidth
                ,top+Helper.dip2px(context,10)+Helper.dip2px(context,22));
        // Half the height, 12.5dp, is used as the radius, which turns both ends into semicircles.
        Float radius=(rect.bottom-rect.top)/2f;
        canvas.drawRoundRect(rect,radius, radius, backgroundPaint);
        if(showBorder){
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setColor(Color.RED);
            backgroundPaint.setStrokeWidth(Helper.dip2px(context,1));
            canvas.drawRoundRect(rect,radius, radius, backgroundPaint);
        }
    }



    @Override
    public boolean drawCache(BaseDanmaku danmaku, Canvas canvas, float left, float top, Paint paint, TextPaint tp) {

        Map tag = (Map) danmaku.getTag(1);
        Boolean hasUpdate = (Boolean) tag.get("hasUpdate");
        if (hasUpdate) {
            // The flag is cleared before the cache is destroyed, so the cache is dropped once per
            // update rather than on every frame.
            tag.put("hasUpdate", false);
            if (null != danmaku.cache) {
                danmaku.cache.destroy();
            }
        }

        return super.drawCache(danmaku, canvas, left, top, paint, tp);
    }
}
