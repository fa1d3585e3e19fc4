/*
 * Registers this library's native code with React Native. It supplies five native modules, each
 * built with the application context, and three view managers: the gallery, the single-image
 * viewer and the danmu view. Each call creates new instances in fixed-size lists.
 */
package com.lannevel.reactlibrary;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lannevel.reactlibrary.BigImage.BigImageGallery;
import com.lannevel.reactlibrary.BigImage.BigImageViewer;
import com.lannevel.reactlibrary.HideApp.HideAppModule;
import com.lannevel.reactlibrary.Mob.PushModule;
import com.lannevel.reactlibrary.Mob.ShareModule;
import com.lannevel.reactlibrary.Utils.OpenPermModule;
import com.lannevel.reactlibrary.bugly.BuglyModule;
import com.lannevel.reactlibrary.danmu.ReactDanMu;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNReactNativeHehePackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(
            new BuglyModule(reactContext),
            new HideAppModule(reactContext),
            new PushModule(reactContext),
            new ShareModule(reactContext),
            new OpenPermModule(reactContext)
    );
  }

  public List<Class<? extends JavaScriptModule>> createJSModules() {
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // 图片预览组件
    return Arrays.<ViewManager>asList(
            new BigImageGallery(),
            new BigImageViewer(),
            // 弹幕
            new ReactDanMu());
  }
}
