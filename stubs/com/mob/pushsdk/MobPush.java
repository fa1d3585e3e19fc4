/* Stand-in for the MobPush SDK (a push service, not served here): keeps tags and alias on the device, answers through the registered receivers, posts local notifications with Android's NotificationManager. */
package com.mob.pushsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.mob.MobSDK;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {
  private static final String CHANNEL = "mobpush_local";
  private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();
  private static final Set<String> tags = new LinkedHashSet<>();
  private static String alias = "";
  private static final Handler handler = new Handler(Looper.getMainLooper());
  private static final SparseArray<Runnable> scheduled = new SparseArray<>();

  public static void addPushReceiver(MobPushReceiver receiver) {
    receivers.add(receiver);
  }

  public static void removePushReceiver(MobPushReceiver receiver) {
    receivers.remove(receiver);
  }

  /** The receivers the push server's messages are delivered to. */
  public static List<MobPushReceiver> getPushReceivers() {
    return receivers;
  }

  public static synchronized void addTags(String[] newTags) {
    for (String tag : newTags) {
      tags.add(tag);
    }
    for (MobPushReceiver receiver : receivers) {
      receiver.onTagsCallback(MobSDK.getContext(), newTags, 1, 0);
    }
  }

  public static synchronized void deleteTags(String[] oldTags) {
    for (String tag : oldTags) {
      tags.remove(tag);
    }
    for (MobPushReceiver receiver : receivers) {
      receiver.onTagsCallback(MobSDK.getContext(), oldTags, 2, 0);
    }
  }

  /** Removes every tag; the callback names the tags removed. */
  public static synchronized void cleanTags() {
    String[] removed = tags.toArray(new String[0]);
    tags.clear();
    for (MobPushReceiver receiver : receivers) {
      receiver.onTagsCallback(MobSDK.getContext(), removed, 3, 0);
    }
  }

  public static synchronized void setAlias(String newAlias) {
    alias = newAlias;
    for (MobPushReceiver receiver : receivers) {
      receiver.onAliasCallback(MobSDK.getContext(), newAlias, 1, 0);
    }
  }

  /** Removes the alias that is set; the callback names it. */
  public static synchronized void deleteAlias() {
    String removed = alias;
    alias = "";
    for (MobPushReceiver receiver : receivers) {
      receiver.onAliasCallback(MobSDK.getContext(), removed, 2, 0);
    }
  }

  /** Shows the notification when its timestamp comes; one with the same id is replaced. */
  public static boolean addLocalNotification(final MobPushLocalNotification local) {
    final Context context = MobSDK.getContext();
    final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    manager.createNotificationChannel(new NotificationChannel(CHANNEL, "MobPush", NotificationManager.IMPORTANCE_DEFAULT));
    Runnable show = new Runnable() {
      @Override
      public void run() {
        synchronized (scheduled) {
          scheduled.remove(local.getNotificationId());
        }
        manager.notify(local.getNotificationId(), new Notification.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(local.getTitle())
            .setContentText(local.getContent())
            .setWhen(local.getTimestamp())
            .build());
      }
    };
    removeLocalNotification(local.getNotificationId());
    synchronized (scheduled) {
      scheduled.put(local.getNotificationId(), show);
    }
    return handler.postDelayed(show, Math.max(0, local.getTimestamp() - System.currentTimeMillis()));
  }

  /** Removes the notification of this id, shown or still waiting. */
  public static boolean removeLocalNotification(int notificationId) {
    synchronized (scheduled) {
      Runnable pending = scheduled.get(notificationId);
      if (pending != null) {
        handler.removeCallbacks(pending);
        scheduled.remove(notificationId);
      }
    }
    Context context = MobSDK.getContext();
    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    return true;
  }
}
