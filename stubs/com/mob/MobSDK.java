/* Stand-in for the MobPush SDK (a push service, not served here): keeps tags and alias on the device, answers through the registered receivers, posts local notifications with Android's NotificationManager. */
package com.mob;

import android.content.Context;

/** Mob's SDKs take the application context from here. */
public class MobSDK {
  private static Context context;

  public static void init(Context appContext) {
    context = appContext.getApplicationContext();
  }

  public static Context getContext() {
    return context;
  }
}
