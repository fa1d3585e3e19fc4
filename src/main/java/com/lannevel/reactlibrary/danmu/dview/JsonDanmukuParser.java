/*
 * parse() returns a new, empty Danmakus and keeps that same instance in danmakus.
 */
package com.lannevel.reactlibrary.danmu.dview;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;

public class JsonDanmukuParser extends BaseDanmakuParser {

    /**
     * Holds the collection last returned by parse(), and is null until parse() runs.
     */
    Danmakus danmakus;

    @Override
    protected IDanmakus parse() {

        if(mDataSource != null){
            // A non-null mDataSource must be a JSONSource, or this cast throws ClassCastException.
            JSONSource source = (JSONSource)mDataSource;
            // A scrolling item starting at 10000 ms, 24 scaled by display density.
            BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mContext);
            long time = 10 * 1000;
            if(danmaku != null){
                danmaku.setTime(time);
                // At density 2.0 the size is 24 times 1.4, which is 33.6.
                danmaku.textSize = 24 * (mDispDensity - 0.6f);
                danmaku.textColor = Color.BLACK;
                danmaku.textShadowColor = Color.WHITE;
            }
        }
        return danmakus=new Danmakus();
    }

}
