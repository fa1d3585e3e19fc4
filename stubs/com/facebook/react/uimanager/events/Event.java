/* Stand-in for React Native (the host program; its bridge is native Android code that cannot load on this JVM). */
package com.facebook.react.uimanager.events;

/** A view event that the EventDispatcher hands to JavaScript. */
public abstract class Event<T extends Event> {
  public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
