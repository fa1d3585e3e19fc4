/*
 * Exposes a horizontal, snapping image gallery to React Native under the name BigImageGallery.
 * Each view instance is a BigImageRecyclerViewWrap. The uris prop replaces its adapter with one
 * built from the given strings, and the index prop scrolls it to a position. The event map routes
 * native shown, click and load events to the JS props onShown, onClick and onLoad.
 */
package com.lannevel.reactlibrary.BigImage;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class BigImageGallery extends SimpleViewManager<BigImageRecyclerViewWrap> {
    /**
     * One manager serves every instance, so this holds only the context of the latest view
     * created.
     */
    ThemedReactContext reactContext = null;

    @Override
    protected BigImageRecyclerViewWrap createViewInstance(ThemedReactContext reactContext) {
        this.reactContext = reactContext;
        return new BigImageRecyclerViewWrap(reactContext);
    }

    @ReactProp(name = "index")
    public void setIndex(BigImageRecyclerViewWrap view, final int index) {
        try {
            // The calling thread pauses 100 ms before scrolling; an interrupt is swallowed, and
            // the scroll still happens.
            Thread.sleep(100);
        } catch(InterruptedException e) {}
        view.scrollToPosition(index);
    }

    // 只使用此属性 封装在容器类内部
    @ReactProp(name = "uris")
    public void setUri(BigImageRecyclerViewWrap view, ReadableArray uris) {

        List<String> strings = new ArrayList<>();
        ArrayList<Object> objects = uris.toArrayList();
        Iterator<Object> iterator = objects.iterator();
        while (iterator.hasNext()) {
            // Every element must be a string; a number or map in the JS array makes this cast
            // throw ClassCastException.
            strings.add((String)iterator.next());
        }
        view.setShowUris(strings);
    }

    // 事件名与 JS 回调属性的映射
    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        return  MapBuilder.builder()
                .put("shown", MapBuilder.of("registrationName", "onShown"))
                .put("click", MapBuilder.of("registrationName", "onClick"))
                .put("load", MapBuilder.of("registrationName", "onLoad"))
                .build();
    }

    @Override
    public String getName() {
        return "BigImageGallery";
    }
}
