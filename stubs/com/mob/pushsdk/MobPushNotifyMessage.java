/* Stand-in for the MobPush SDK (a push service, not served here): keeps tags and alias on the device, answers through the registered receivers, posts local notifications with Android's NotificationManager. */
package com.mob.pushsdk;

/** A notification the push server sends, shown to the user. */
public class MobPushNotifyMessage {
  private String messageId;
  private String title;
  private String content;
  private long timestamp;

  public MobPushNotifyMessage(String messageId, String title, String content, long timestamp) {
    this.messageId = messageId;
    this.title = title;
    this.content = content;
    this.timestamp = timestamp;
  }

  public String getContent() {
    return content;
  }

  @Override
  public String toString() {
    return "MobPushNotifyMessage{messageId=" + messageId + ", title=" + title + ", content=" + content + "}";
  }
}
