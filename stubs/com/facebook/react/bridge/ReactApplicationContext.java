/* Stand-in for React Native (the host program; its bridge is native Android code that cannot load on this JVM). */
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
  public ReactApplicationContext(Context context) {
    super(context.getApplicationContext(), null);
  }
}
