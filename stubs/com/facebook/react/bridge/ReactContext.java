/* Stand-in for React Native (the host program; its bridge is native Android code that cannot load on this JVM). */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The React instance: the packages' native modules and view managers by the names JavaScript uses,
 * the current activity, and every call that reached JavaScript, in order.
 */
public class ReactContext extends ContextWrapper {
  private final ReactContext instance;
  private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
  private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
  private final List<List<Object>> jsCalls = new CopyOnWriteArrayList<>();
  private Activity currentActivity;

  /** shared: the context that holds the instance; null for the instance's own. */
  protected ReactContext(Context base, ReactContext shared) {
    super(base);
    instance = shared == null ? this : shared;
  }

  public void addPackage(ReactPackage reactPackage) {
    ReactApplicationContext context = (ReactApplicationContext) instance;
    for (NativeModule module : reactPackage.createNativeModules(context)) {
      instance.nativeModules.put(module.getName(), module);
    }
    for (ViewManager manager : reactPackage.createViewManagers(context)) {
      instance.viewManagers.put(manager.getName(), manager);
    }
  }

  public void setCurrentActivity(Activity activity) {
    instance.currentActivity = activity;
  }

  public Activity getCurrentActivity() {
    return instance.currentActivity;
  }

  public NativeModule getNativeModule(String name) {
    return instance.nativeModules.get(name);
  }

  public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
    for (NativeModule module : instance.nativeModules.values()) {
      if (moduleClass.isInstance(module)) return moduleClass.cast(module);
    }
    return null;
  }

  public Map<String, NativeModule> getNativeModules() {
    return Collections.unmodifiableMap(instance.nativeModules);
  }

  public Map<String, ViewManager> getViewManagers() {
    return Collections.unmodifiableMap(instance.viewManagers);
  }

  /** Each call that reached JavaScript: the method name, then its arguments as JavaScript got them. */
  public List<List<Object>> getJSCalls() {
    return instance.jsCalls;
  }

  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> {
          List<Object> call = new ArrayList<>();
          call.add(method.getName());
          for (Object arg : args) {
            call.add(Arguments.toJS(arg));
          }
          instance.jsCalls.add(call);
          return null;
        }));
  }
}
