package com.lannevel.reactlibrary.BigImage;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import javax.annotation.Nullable;

/**
 * Sends click, shown and load to JS for a fixed view id. ready does nothing here.
 */
public class ReactCallback implements ReactEventCallback {

    private void sendEvent(String eventName, @Nullable WritableMap event) {
        // click and shown pass null, so JS gets those events with no payload.
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                viewId, eventName, event
        );
    }

    private ReactContext reactContext = null;
    private int viewId = 0;

    public ReactCallback(int viewId, ReactContext reactContext) {
        this.viewId = viewId;
        this.reactContext = reactContext;
    }

    @Override
    public void ready() {
        // pass
    }

    @Override
    public void load(int w, int h) {
        WritableMap event = Arguments.createMap();
        event.putInt("width", w);
        event.putInt("height", h);
        sendEvent("load", event);
    }

    @Override
    public void click() {
        sendEvent("click", null);
    }

    @Override
    public void showen() {
        sendEvent("shown", null);
    }
}
