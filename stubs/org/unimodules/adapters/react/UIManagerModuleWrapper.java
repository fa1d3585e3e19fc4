/* Stand-in for the unimodules React Native adapter (it compiles only against the full React Native), over the real org.unimodules.core registry. */
package org.unimodules.adapters.react;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.ReactContext;

import org.unimodules.core.interfaces.ActivityEventListener;
import org.unimodules.core.interfaces.InternalModule;
import org.unimodules.core.interfaces.LifecycleEventListener;
import org.unimodules.core.interfaces.services.UIManager;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The registry's UIManager: runs work on the main thread and keeps the listeners modules register. */
public class UIManagerModuleWrapper implements InternalModule, UIManager {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Set<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArraySet<>();
  private final Set<ActivityEventListener> activityListeners = new CopyOnWriteArraySet<>();
  private final ReactContext reactContext;

  UIManagerModuleWrapper(ReactContext reactContext) {
    this.reactContext = reactContext;
  }

  /**
   * This stub reads the tag as an Android view id and looks it up with findViewById in the current
   * activity, giving null when there is none. The adapter instead resolves a React view tag
   * through React Native's view hierarchy.
   */
  private View findView(Object viewTag) {
    Activity activity = reactContext.getCurrentActivity();
    return activity == null ? null : activity.findViewById((Integer) viewTag);
  }

  @Override
  public List<? extends Class> getExportedInterfaces() {
    return Collections.singletonList(UIManager.class);
  }

  @Override
  public <T> void addUIBlock(int viewTag, UIBlock<T> block, Class<T> tClass) {
    mainHandler.post(() -> {
      View view = findView(viewTag);
      if (tClass.isInstance(view)) {
        block.resolve(tClass.cast(view));
      } else {
        block.reject(new IllegalArgumentException("No view of " + tClass.getSimpleName() + " with tag " + viewTag));
      }
    });
  }

  @Override
  public void addUIBlock(GroupUIBlock block) {
    mainHandler.post(() -> block.execute(this::findView));
  }

  @Override
  public void runOnUiQueueThread(Runnable runnable) {
    mainHandler.post(runnable);
  }

  @Override
  public void runOnClientCodeQueueThread(Runnable runnable) {
    // This stub runs client code on the main thread, whereas the adapter queues it on the
    // JavaScript thread.
    mainHandler.post(runnable);
  }

  @Override
  public void registerLifecycleEventListener(LifecycleEventListener listener) {
    lifecycleListeners.add(listener);
  }

  @Override
  public void unregisterLifecycleEventListener(LifecycleEventListener listener) {
    lifecycleListeners.remove(listener);
  }

  @Override
  public void registerActivityEventListener(ActivityEventListener activityEventListener) {
    activityListeners.add(activityEventListener);
  }

  @Override
  public void unregisterActivityEventListener(ActivityEventListener activityEventListener) {
    activityListeners.remove(activityEventListener);
  }
}
