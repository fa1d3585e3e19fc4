/*
 * Exposes a JavaScript hide call that sends the app's task to the background. It uses an Activity
 * that native code must register through init before hide runs; until then the static field is
 * null.
 */
package com.lannevel.reactlibrary.HideApp;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class HideAppModule extends ReactContextBaseJavaModule {
    private static Activity activity;
    public static ReactApplicationContext context;

    public HideAppModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @Override
    public String getName() {
        return "HideAppModule";
    }

    public static void init(Activity mainActivity) {
        activity = mainActivity;
    }

    @ReactMethod
    public void hide() {
        // With false, moveTaskToBack works only if this activity is the root of its task.
        activity.moveTaskToBack(false);
    }
}
