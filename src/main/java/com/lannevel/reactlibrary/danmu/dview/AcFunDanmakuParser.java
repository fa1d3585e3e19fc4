/*
 * Turns a JSON array of comment objects into a collection of danmaku items. parse() accepts only a
 * JSONSource, doParse walks the array, and _parse reads each object's comma-separated "c" field
 * and its "m" text and appends one item to the shared result. An entry that fails JSON or number
 * parsing is dropped on its own, so the rest of the array still loads.
 */
package com.lannevel.reactlibrary.danmu.dview;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcFunDanmakuParser extends BaseDanmakuParser {
    public AcFunDanmakuParser() {
    }

    public Danmakus parse() {
        // Any other source type, or no source, yields an empty collection instead of an error.
        return this.mDataSource != null && this.mDataSource instanceof JSONSource ? this.doParse(((JSONSource)this.mDataSource).data()) : new Danmakus();
    }

    private Danmakus doParse(JSONArray jsonArray) {
        Danmakus result = new Danmakus();
        if (jsonArray != null && jsonArray.length() != 0) {
            for(int i = 0; i < jsonArray.length(); ++i) {
                try {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (obj != null) {
                        // _parse returns the collection it was given, so reassigning result keeps
                        // a single collection across the whole loop.
                        result = this._parse(obj, result, i);
                    }
                } catch (JSONException e) {
                    // An element that is not an object is printed and skipped, and later elements
                    // are still parsed.
                    e.printStackTrace();
                }
            }

            return result;
        } else {
            return result;
        }
    }

    /**
     * Appends the item of the comment at index i to the given result, creating one if null, and
     * returns it.
     */
    private Danmakus _parse(JSONObject jsonObject, Danmakus result, int i) {
        if (result == null) {
            result = new Danmakus();
        }

        if (jsonObject != null && jsonObject.length() != 0) {
                try {
                    // "c" holds "time,color,type,textSize"
                    String[] params = jsonObject.getString("c").split(",");
                    if (params.length > 0) {
                        int type = Integer.parseInt(params[2]);
                        // An entry of type 7 is skipped without creating an item.
                        if (type != 7) {
                            // Seconds become milliseconds, so "12.5" gives 12500.
                            long time = (long)(Float.parseFloat(params[0]) * 1000.0F);
                            int color = Integer.parseInt(params[1]) | Color.BLACK;
                            float textSize = Float.parseFloat(params[3]);
                            BaseDanmaku item = this.mContext.mDanmakuFactory.createDanmaku(type, this.mContext);
                            if (item != null) {
                                item.setTime(time);
                                // A size of 25 at density 2.0 becomes 25 times 1.4, which is 35.
                                item.textSize = textSize * (this.mDispDensity - 0.6F);
                                item.textColor = color;
                                // Alpha is always 0xFF here, so only pure black (Color.BLACK) gets a
                                // white shadow and every other colour gets a black one.
                                item.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                                DanmakuUtils.fillText(item, jsonObject.optString("m", "...."));
                                // The entry's array position becomes the item's index.
                                item.index = i;
                                item.setTimer(this.mTimer);
                                result.addItem(item);
                            }
                        }
                    }
                } catch (JSONException | NumberFormatException ex) {
                }

            // An entry whose fields fail JSON or number parsing ends up here and leaves result
            // unchanged.
            return result;
        } else {
            return result;
        }
    }
}
