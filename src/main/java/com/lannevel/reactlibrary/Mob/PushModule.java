/*
 * Bridges the MobPush SDK to JavaScript. The constructor installs a push receiver that turns SDK
 * callbacks into device events, and the React methods forward tag, alias and local-notification
 * requests to the SDK. Tag and alias results come back only as tagsOperation and aliasOperation
 * events; none of the methods here invokes the success or error callbacks. A tapped notification
 * is also stored as JSON in MainApplication.clickNotification, so JavaScript can fetch it once
 * through getClickNotification, which then clears it.
 */
package com.lannevel.reactlibrary.Mob;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.lannevel.hehe.MainApplication;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushLocalNotification;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

public class PushModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext context;
    private Gson gson = new Gson();
    /**
     * Static so that a later module instance can find and remove the receiver an earlier instance
     * installed.
     */
    private static MobPushReceiver receiver;

    @Override
    public String getName() {
        return "MobPushModule";
    }

    public PushModule(ReactApplicationContext reactContext) {
        super(reactContext);

        context = reactContext;

        // A receiver is added each time this module is constructed, in place of the one an earlier
        // module added. It emits through the reactContext it captured.
        if (receiver != null) MobPush.removePushReceiver(receiver);
        MobPush.addPushReceiver(receiver = new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                Log.i("fftest", "mob: onCustomMessageReceive: " + mobPushCustomMessage.getContent());
                // Gson turns the message into a JSON string, so JavaScript receives a string, not
                // a map, for the three message events.
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("customMessageReceive", gson.toJson(mobPushCustomMessage));
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                Log.i("fftest", "mob: onNotifyMessageReceive: " + mobPushNotifyMessage.getContent());
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("notificationReceived", gson.toJson(mobPushNotifyMessage));
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                // The JSON is stored before the event is emitted, so the tap can still be read
                // through getClickNotification if no listener catches the event.
                String message = MainApplication.clickNotification = gson.toJson(mobPushNotifyMessage);
                Log.i("fftest", "mob: onNotifyMessageOpenedReceive: " + mobPushNotifyMessage);
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("notificationClick", message);
            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                // Tag and alias results are passed on as maps, with operation and errorCode copied
                // unchanged from the SDK.
                WritableMap map = Arguments.createMap();
                Log.i("fftest", "mob: onTagsCallback: " + errorCode);
                map.putArray("tags", Arguments.fromArray(tags));
                map.putInt("operation", operation);
                map.putInt("errorCode", errorCode);
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("tagsOperation", map);
            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                WritableMap map = Arguments.createMap();
                Log.i("fftest", "mob: onAliasCallback: " + errorCode);
                map.putString("alias", alias);
                map.putInt("operation", operation);
                map.putInt("errorCode", errorCode);
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("aliasOperation", map);
            }
        });
    }

    @ReactMethod
    public void addTags(ReadableArray tags, Callback success, Callback error) {
        // toArrayList yields Objects; toArray(new String[0]) throws ArrayStoreException if any
        // element is not a string.
        MobPush.addTags(tags.toArrayList().toArray(new String[0]));
    }

    @ReactMethod
    public void deleteTags(ReadableArray tags, Callback success, Callback error) {
        MobPush.deleteTags(tags.toArrayList().toArray(new String[0]));
    }

    @ReactMethod
    public void cleanAllTags(Callback success, Callback error) {
        MobPush.cleanTags();
    }

    @ReactMethod
    public void setAlias(String alias, Callback success, Callback error) {
        MobPush.setAlias(alias);
    }

    @ReactMethod
    public void deleteAlias(String alias, Callback success, Callback error) {
        // The alias argument is ignored; MobPush.deleteAlias is called without one.
        MobPush.deleteAlias();
    }

    @ReactMethod
    public void getClickNotification(Callback callback) {
        Log.i("fftest", "get click notification: " + MainApplication.clickNotification);
        // Passes null when nothing has been tapped since the last read; clearing after the invoke
        // makes each tap readable only once.
        callback.invoke(MainApplication.clickNotification);
        MainApplication.clickNotification = null;
    }

    @ReactMethod
    public void localNotification(ReadableMap schedule) {
        Log.i("fftest", "set local notification");
        MobPushLocalNotification localNotification = new MobPushLocalNotification();
        localNotification.setTitle(schedule.getString("title"));
        localNotification.setContent(schedule.getString("body"));
        // The same id is what deleteLocalNotification passes to remove this notification later.
        localNotification.setNotificationId(schedule.getInt("id"));
        // timeInterval is in seconds; for example 60 schedules the notification 60000 ms after
        // now. Multiplying by 1000L keeps the product in long arithmetic.
        localNotification.setTimestamp(System.currentTimeMillis() + schedule.getInt("timeInterval") * 1000L);
        MobPush.addLocalNotification(localNotification);
    }

    @ReactMethod
    public void deleteLocalNotification(ReadableMap schedule) {
        Log.i("fftest", "remove local notification");
        MobPush.removeLocalNotification(schedule.getInt("id"));
    }
}
