/* Stand-in for the MobPush SDK (a push service, not served here): keeps tags and alias on the device, answers through the registered receivers, posts local notifications with Android's NotificationManager. */
package com.mob.pushsdk;

/** A notification the app schedules on the device itself. */
public class MobPushLocalNotification {
  private String title;
  private String content;
  private int notificationId;
  private long timestamp;

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getContent() {
    return content;
  }

  public void setNotificationId(int notificationId) {
    this.notificationId = notificationId;
  }

  public int getNotificationId() {
    return notificationId;
  }

  /** When to show it, in ms since the epoch. */
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public long getTimestamp() {
    return timestamp;
  }
}
