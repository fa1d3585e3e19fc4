/* Stand-in for React Native (the host program; its bridge is native Android code that cannot load on this JVM). */
package com.facebook.react.uimanager;

import android.view.View;

/** A view manager whose views have no React children. */
public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
