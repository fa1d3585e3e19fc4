/*
 * Lets JavaScript open the system's app-details settings screen for this app, where the user can
 * change its permissions. The package URI selects this app, and FLAG_ACTIVITY_NEW_TASK is set
 * because the activity is started from the application context, not from an activity.
 */
package com.lannevel.reactlibrary.Utils;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class OpenPermModule extends ReactContextBaseJavaModule {
    static ReactApplicationContext context;

    public OpenPermModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @Override
    public String getName() {
        return "OpenPermModule";
    }

    @ReactMethod
    public void openPerm() {
        Uri uri = Uri.parse("package:" + context.getPackageName());

        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
