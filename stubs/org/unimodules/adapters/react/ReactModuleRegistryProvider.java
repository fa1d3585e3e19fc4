/* Stand-in for the unimodules React Native adapter (it compiles only against the full React Native), over the real org.unimodules.core registry. */
package org.unimodules.adapters.react;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;

import org.unimodules.core.ModuleRegistry;
import org.unimodules.core.ModuleRegistryProvider;
import org.unimodules.core.interfaces.Package;

import java.util.List;

public class ReactModuleRegistryProvider extends ModuleRegistryProvider {
  public ReactModuleRegistryProvider(List<Package> initialPackages) {
    super(initialPackages);
  }

  /** The packages' registry, with the internal UIManager module that React Native provides. */
  @Override
  public ModuleRegistry get(Context context) {
    ModuleRegistry registry = super.get(context);
    registry.registerInternalModule(new UIManagerModuleWrapper((ReactContext) context));
    return registry;
  }
}
