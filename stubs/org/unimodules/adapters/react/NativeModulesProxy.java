/* Stand-in for the unimodules React Native adapter (it compiles only against the full React Native), over the real org.unimodules.core registry. */
package org.unimodules.adapters.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import org.unimodules.core.ModuleRegistry;

/** The native module through which JavaScript reaches the registry's exported modules and view managers. */
public class NativeModulesProxy extends ReactContextBaseJavaModule {
  private final ModuleRegistry moduleRegistry;

  NativeModulesProxy(ReactApplicationContext context, ModuleRegistry moduleRegistry) {
    super(context);
    this.moduleRegistry = moduleRegistry;
  }

  @Override
  public String getName() {
    return "NativeUnimoduleProxy";
  }

  public ModuleRegistry getModuleRegistry() {
    return moduleRegistry;
  }
}
