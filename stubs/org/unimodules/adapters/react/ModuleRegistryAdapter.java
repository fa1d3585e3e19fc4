/* Stand-in for the unimodules React Native adapter (it compiles only against the full React Native), over the real org.unimodules.core registry. */
package org.unimodules.adapters.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import org.unimodules.core.ModuleRegistry;

import java.util.Collections;
import java.util.List;

/** Hands the unimodules registry to React Native as one native module, NativeUnimoduleProxy. */
public class ModuleRegistryAdapter implements ReactPackage {
  private final ReactModuleRegistryProvider moduleRegistryProvider;

  public ModuleRegistryAdapter(ReactModuleRegistryProvider moduleRegistryProvider) {
    this.moduleRegistryProvider = moduleRegistryProvider;
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    ModuleRegistry registry = moduleRegistryProvider.get(reactContext);
    registry.ensureIsInitialized();
    return Collections.<NativeModule>singletonList(new NativeModulesProxy(reactContext, registry));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
