/*
 * Starts the app through StartedApp and checks that the React instance sees the launched activity
 * as its current one. It also checks that the instance exposes exactly the expected native modules
 * and view managers, and that the unimodule registry behind the proxy holds exactly the expected
 * exported modules and one view manager. Finally it checks that the WeChat API was created at
 * startup.
 */
package com.lannevel.hehe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lannevel.reactlibrary.HideApp.HideAppModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.unimodules.adapters.react.NativeModulesProxy;
import org.unimodules.core.ExportedModule;
import org.unimodules.core.ModuleRegistry;
import org.unimodules.core.ViewManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void startingMainActivityBuildsTheReactInstanceFromEveryPackage() {
    StartedApp app = new StartedApp();

    assertSame(app.activity, app.react.getCurrentActivity());
    // Set equality, so an extra module from some package fails the test as surely as a missing
    // one.
    assertEquals(new HashSet<>(Arrays.asList("BuglyModule", "HideAppModule", "MobPushModule", "MobShareModule",
        "OpenPermModule", "NativeUnimoduleProxy")), app.react.getNativeModules().keySet());
    assertEquals(new HashSet<>(Arrays.asList("BigImageGallery", "BigImageViewer", "Danmaku")),
        app.react.getViewManagers().keySet());

    ModuleRegistry registry = app.<NativeModulesProxy>module("NativeUnimoduleProxy").getModuleRegistry();
    // Names are collected into a TreeSet so the order of the registry's lists does not matter.
    Set<String> exported = new TreeSet<>();
    for (ExportedModule module : registry.getAllExportedModules()) exported.add(module.getName());
    assertEquals(new TreeSet<>(Arrays.asList("ExponentConstants", "ExponentFileSystem", "ExpoImageManipulator",
        "ExpoPermissions", "ExpoSecureStore", "ExpoWebBrowser")), exported);
    Set<String> views = new TreeSet<>();
    for (ViewManager manager : registry.getAllViewManagers()) views.add(manager.getName());
    assertEquals(new TreeSet<>(Arrays.asList("ExpoLinearGradient")), views);
    assertTrue(MainApplication.wxApi != null);
  }
}
