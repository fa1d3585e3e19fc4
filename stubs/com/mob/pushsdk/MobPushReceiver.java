/* Stand-in for the MobPush SDK (a push service, not served here): keeps tags and alias on the device, answers through the registered receivers, posts local notifications with Android's NotificationManager. */
package com.mob.pushsdk;

import android.content.Context;

public interface MobPushReceiver {
  void onCustomMessageReceive(Context context, MobPushCustomMessage message);

  void onNotifyMessageReceive(Context context, MobPushNotifyMessage message);

  void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message);

  /** operation: 1 add, 2 delete, 3 clean; errorCode 0 on success. */
  void onTagsCallback(Context context, String[] tags, int operation, int errorCode);

  /** operation: 1 set, 2 delete; errorCode 0 on success. */
  void onAliasCallback(Context context, String alias, int operation, int errorCode);
}
