/* Stand-in for the MobPush SDK (a push service, not served here): keeps tags and alias on the device, answers through the registered receivers, posts local notifications with Android's NotificationManager. */
package com.mob.pushsdk;

/** A message the push server sends to the app only, without a notification. */
public class MobPushCustomMessage {
  private String messageId;
  private String content;
  private long timestamp;

  public MobPushCustomMessage(String messageId, String content, long timestamp) {
    this.messageId = messageId;
    this.content = content;
    this.timestamp = timestamp;
  }

  public String getContent() {
    return content;
  }
}
