/*
 * Exposes sharing and third-party login to JavaScript through ShareSDK. share configures the
 * module's OnekeyShare, selects a platform by name and reports the outcome as a shareComplete,
 * shareError or shareCancel event. auth either starts a QQ login, whose result arrives as a
 * mobAuthReturn event, or sends a WeChat authorization request through MainApplication.wxApi. None
 * of the methods here invokes the success or error callbacks; outcomes reach JavaScript only as
 * events emitted on the static context.
 */
package com.lannevel.reactlibrary.Mob;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.lannevel.hehe.MainApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

public class ShareModule extends ReactContextBaseJavaModule {
    /**
     * One instance serves every share call on this module; the switch below sets a platform only
     * for its five known names.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Static and overwritten by each new module, so the listeners below emit through whichever
     * context was stored last.
     */
    public static ReactApplicationContext context;

    public ShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @Override
    public String getName() {
        return "MobShareModule";
    }

    @ReactMethod
    public void share(String title, String content, String image, String url, String platform, Callback success, Callback error) {
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        // The same url is used as both the title link and the shared link.
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setImageUrl(image);
        oks.setUrl(url);

        // Any other name, including a different letter case, sets no platform here. A null
        // platform makes the switch throw NullPointerException.
        switch (platform) {
            case "WeChatMoments":
                oks.setPlatform(WechatMoments.NAME);
                break;
            case "WeChat":
                oks.setPlatform(Wechat.NAME);
                break;
            case "QQ":
                oks.setPlatform(QQ.NAME);
                break;
            case "QZone":
                oks.setPlatform(QZone.NAME);
                break;
            case "SinaWeibo":
                oks.setPlatform(SinaWeibo.NAME);
                break;
        }

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                Log.i("fftest", "share onComplete");
                // The share events carry no payload; the platform, action and error are not
                // forwarded.
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("shareComplete", null);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.i("fftest", "share onError");
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("shareError", null);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.i("fftest", "share onCancel");
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("shareCancel", null);
            }
        });

        // show receives the application context, not an activity.
        oks.show(context);
    }

    @ReactMethod
    public void auth(String platform, Callback success, Callback error) {
        switch (platform) {
            case "QQ":
                Platform qqPlat = ShareSDK.getPlatform(QQ.NAME);
                // getCurrentActivity returns null when no activity is in front.
                ShareSDK.setActivity(context.getCurrentActivity());
                qqPlat.setPlatformActionListener(new PlatformActionListener() {
                    // One map per listener, filled by whichever callback runs. Its status field is
                    // 0 for complete, 1 for cancel and 2 for error.
                    private WritableMap map = Arguments.createMap();
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                        // The local map shadows the field. It parses the platform's exported
                        // account JSON and copies userID and token into the SDK's result map as
                        // openId and token. That result map then becomes the event's data field.
                        HashMap<String, Object> map = new Gson().fromJson(platform.getDb().exportData(), HashMap.class);
                        hashMap.put("openId", map.get("userID"));
                        hashMap.put("token", map.get("token"));
                        this.map.putInt("status", 0);
                        this.map.putString("platform", platform.getName());
                        this.map.putInt("code", action);
                        this.map.putMap("data", Arguments.makeNativeMap(hashMap));
                        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("mobAuthReturn", this.map);
                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                        map.putInt("status", 2);
                        map.putString("platform", platform.getName());
                        map.putInt("code", action);
                        map.putString("error", throwable.getMessage());
                        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("mobAuthReturn", map);
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        map.putInt("status", 1);
                        map.putString("platform", platform.getName());
                        map.putInt("code", action);
                        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("mobAuthReturn", map);
                    }
                });
                // Clears any stored QQ account first, so showUser goes through authorization
                // again.
                qqPlat.removeAccount(true);
                // Starts the login; the result reaches the listener set above.
                qqPlat.showUser(null);
                break;
            case "WeChat":
                // WeChat is the last case, so the missing break lets nothing fall through. Nothing
                // in this class emits a result for this request.
                wxLogin(null);
        }
    }

    /**
     * The callback parameter is not used. The request asks for the snsapi_userinfo scope and is
     * sent through the WeChat API object held by MainApplication.
     */
    private void wxLogin(Callback callback) {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "";
        MainApplication.wxApi.sendReq(req);
    }
}
