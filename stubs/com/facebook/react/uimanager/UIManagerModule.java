/* Stand-in for React Native (the host program; its bridge is native Android code that cannot load on this JVM). */
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.events.EventDispatcher;

public class UIManagerModule extends ReactContextBaseJavaModule {
  private final EventDispatcher eventDispatcher;

  public UIManagerModule(ReactApplicationContext reactContext) {
    super(reactContext);
    eventDispatcher = new EventDispatcher(reactContext);
  }

  @Override
  public String getName() {
    return "UIManager";
  }

  public EventDispatcher getEventDispatcher() {
    return eventDispatcher;
  }
}
