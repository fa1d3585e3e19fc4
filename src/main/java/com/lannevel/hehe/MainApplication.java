/*
 * This Application builds the React host from two packages: the app's own library package and an
 * adapter over the generated unimodule package list. At process start it also sets up the WeChat
 * API, crash reporting, the big-image loader and the Mob SDK. The WeChat API is kept in a static
 * field that other code in the process reads; StartTest checks it is set.
 */
package com.lannevel.hehe;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.lannevel.hehe.generated.BasePackageList;
import com.lannevel.reactlibrary.RNReactNativeHehePackage;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.unimodules.adapters.react.ModuleRegistryAdapter;
import org.unimodules.adapters.react.ReactModuleRegistryProvider;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
  /** The WeChat API, registered with this app's WeChat app id; login requests and answers go through it. */
  public static IWXAPI wxApi;
  /** The JSON of the last opened push notification, until JS fetches it. */
  public static String clickNotification;

  /**
   * Built once per application from the generated list; the adapter below wraps it, so all
   * unimodule modules reach JS through the one NativeUnimoduleProxy module that the tests look up.
   */
  private final ReactModuleRegistryProvider mModuleRegistryProvider =
      new ReactModuleRegistryProvider(new BasePackageList().getPackageList());

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      // Only two packages are listed, so every native module and view manager the tests expect
      // comes from one of them.
      return Arrays.<ReactPackage>asList(
          new RNReactNativeHehePackage(),
          new ModuleRegistryAdapter(mModuleRegistryProvider));
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    String wechatAppId = getString(R.string.wechat_app_id);
    // The same id read from resources is used both to create and to register the API, and this
    // runs before any activity starts.
    wxApi = WXAPIFactory.createWXAPI(this, wechatAppId, false);
    wxApi.registerApp(wechatAppId);
    // The server URL is set ahead of initCrashReport; the server, app id and debug flag all come
    // from resources.
    CrashReport.setServerUrl(getString(R.string.bugly_server_url));
    CrashReport.initCrashReport(this, getString(R.string.bugly_app_id), getResources().getBoolean(R.bool.bugly_debug));
    BigImageViewer.initialize(GlideImageLoader.with(this));
    MobSDK.init(this);
  }
}
