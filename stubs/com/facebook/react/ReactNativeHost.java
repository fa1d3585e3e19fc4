/* Stand-in for React Native (the host program; its bridge is native Android code that cannot load on this JVM). */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/** Holds the one React instance: built from every package when the first activity starts. */
public abstract class ReactNativeHost {
  private final Application application;
  private ReactApplicationContext reactContext;

  protected ReactNativeHost(Application application) {
    this.application = application;
  }

  protected abstract List<ReactPackage> getPackages();

  public ReactApplicationContext getReactContext() {
    return reactContext;
  }

  void onHostResume(Activity activity) {
    if (reactContext == null) {
      reactContext = new ReactApplicationContext(application);
      for (ReactPackage reactPackage : getPackages()) {
        reactContext.addPackage(reactPackage);
      }
    }
    reactContext.setCurrentActivity(activity);
  }
}
