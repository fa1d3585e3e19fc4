/*
 * Checks that the push module reports its operations and messages to JavaScript as device events.
 * Tag and alias calls each produce one event with the affected names, an operation code and error
 * code 0. Server messages given to the push receiver arrive as Gson JSON strings, and an opened
 * notification can be fetched once. A local notification appears only after its interval and can
 * be removed by id.
 */
package com.lannevel.reactlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.google.gson.Gson;
import com.lannevel.hehe.StartedApp;
import com.lannevel.reactlibrary.Mob.PushModule;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushModuleTest {
  private final StartedApp app = new StartedApp();
  private final PushModule push = app.module("MobPushModule");

  private static Map<String, Object> map(Object... keysAndValues) {
    Map<String, Object> map = new HashMap<>();
    // Pairs alternating key and value arguments; an odd count makes keysAndValues[i + 1] throw,
    // and a repeated key keeps the later value.
    for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
    return map;
  }

  @Test
  public void tagChangesAreReportedAsTagsOperationEvents() {
    // The trailing arguments are null, so results are read only from the emitted events.
    push.addTags(Arguments.fromList(Arrays.asList("a", "b")), null, null);
    push.deleteTags(Arguments.fromList(Arrays.asList("a")), null, null);
    push.cleanAllTags(null, null);
    // cleanAllTags reports the one tag still set, b, which is left after adding a and b and
    // deleting a.
    assertEquals(Arrays.asList(
        map("tags", Arrays.asList("a", "b"), "operation", 1, "errorCode", 0),
        map("tags", Arrays.asList("a"), "operation", 2, "errorCode", 0),
        map("tags", Arrays.asList("b"), "operation", 3, "errorCode", 0)), app.events("tagsOperation"));
  }

  @Test
  public void aliasChangesAreReportedAsAliasOperationEvents() {
    push.setAlias("bob", null, null);
    push.deleteAlias("bob", null, null);
    assertEquals(Arrays.asList(
        map("alias", "bob", "operation", 1, "errorCode", 0),
        map("alias", "bob", "operation", 2, "errorCode", 0)), app.events("aliasOperation"));
  }

  @Test
  public void pushesFromTheServerReachJsAndAnOpenedOneIsKeptOnce() {
    Gson gson = new Gson();
    MobPushCustomMessage custom = new MobPushCustomMessage("m1", "hello", 1000L);
    MobPushNotifyMessage notify = new MobPushNotifyMessage("m2", "News", "new post", 2000L);
    Context context = RuntimeEnvironment.getApplication();
    // The server delivers to the receivers that are registered (the latest is the started app's).
    List<MobPushReceiver> receivers = MobPush.getPushReceivers();
    MobPushReceiver receiver = receivers.get(receivers.size() - 1);
    receiver.onCustomMessageReceive(context, custom);
    receiver.onNotifyMessageReceive(context, notify);
    receiver.onNotifyMessageOpenedReceive(context, notify);

    // Each event carries the message as the JSON string Gson makes of it, compared with a fresh
    // Gson serialisation of the same object.
    assertEquals(Arrays.asList(gson.toJson(custom)), app.events("customMessageReceive"));
    assertEquals(Arrays.asList(gson.toJson(notify)), app.events("notificationReceived"));
    assertEquals(Arrays.asList(gson.toJson(notify)), app.events("notificationClick"));
    List<Object> answers = new ArrayList<>();
    push.getClickNotification(args -> answers.add(args[0]));
    push.getClickNotification(args -> answers.add(args[0]));
    // The first call returns the opened notification and the second null, so the stored value is
    // cleared once read.
    assertEquals(Arrays.asList(gson.toJson(notify), null), answers);
  }

  @Test
  public void aLocalNotificationShowsAfterItsIntervalAndCanBeDeleted() {
    NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    push.localNotification(Arguments.makeNativeMap(map("title", "Reminder", "body", "Live in 1 min", "id", 7,
        "timeInterval", 60)));
    // Idling 59 s and then 1 more shows that the notification with id 7 lands at the 60 s interval
    // and not before.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
    assertNull(shadowOf(manager).getNotification(7));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Notification shown = shadowOf(manager).getNotification(7);
    assertEquals("Reminder", shadowOf(shown).getContentTitle());
    assertEquals("Live in 1 min", shadowOf(shown).getContentText());

    // Deleting by the same id leaves the manager with no notifications at all.
    push.deleteLocalNotification(Arguments.makeNativeMap(map("id", 7)));
    assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
  }
}
