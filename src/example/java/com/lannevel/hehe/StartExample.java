/*
 * Launches MainActivity under Robolectric and prints what the running React instance exposes. It
 * prints the names of its native modules and view managers, then the modules and view managers in
 * the unimodule registry reached through the NativeUnimoduleProxy module. It asserts nothing;
 * everything is only printed.
 */
package com.lannevel.hehe;

import com.facebook.react.bridge.ReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.unimodules.adapters.react.NativeModulesProxy;
import org.unimodules.core.ExportedModule;
import org.unimodules.core.ModuleRegistry;
import org.unimodules.core.ViewManager;

/**
 * Starts the app as Android would (MainActivity, under Robolectric) and prints what JavaScript
 * would see of its native side. Run with: mvn -B -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
  @Test
  public void start() {
    // setup() takes the activity through create, start and resume before the React context is read
    // on the next line.
    Robolectric.buildActivity(MainActivity.class).setup();
    ReactContext react = ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactContext();
    System.out.println("Native modules: " + react.getNativeModules().keySet());
    System.out.println("View managers: " + react.getViewManagers().keySet());
    // The registry is reached by casting the module registered as NativeUnimoduleProxy, so this
    // line fails if that name is absent.
    ModuleRegistry registry = ((NativeModulesProxy) react.getNativeModule("NativeUnimoduleProxy")).getModuleRegistry();
    for (ExportedModule module : registry.getAllExportedModules()) {
      System.out.println("Expo module: " + module.getName());
    }
    for (ViewManager manager : registry.getAllViewManagers()) {
      System.out.println("Expo view manager: " + manager.getName());
    }
  }
}
