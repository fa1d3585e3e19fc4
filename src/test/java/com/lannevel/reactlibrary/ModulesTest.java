/*
 * Drives the app's small native modules through the started app and checks their visible effects.
 * The Bugly module's reports show up in Robolectric's log and its user id reaches CrashReport.
 * Hide moves the activity's task back, and openPerm starts the app-details settings screen for
 * this package.
 */
package com.lannevel.reactlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lannevel.hehe.StartedApp;
import com.lannevel.reactlibrary.HideApp.HideAppModule;
import com.lannevel.reactlibrary.Utils.OpenPermModule;
import com.lannevel.reactlibrary.bugly.BuglyModule;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
  private final StartedApp app = new StartedApp();

  /** Whether Bugly logged a line containing text within tries x 100 ms (it records on its own threads). */
  private static boolean buglyLogged(String text, int tries) throws InterruptedException {
    for (int i = 0; i < tries; i++) {
      for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
        // The whole log is scanned on each try, so lines logged at any earlier point in this test
        // count; the tag prefix and the null check keep other lines out.
        if (item.tag.startsWith("CrashReport") && item.msg != null && item.msg.contains(text)) return true;
      }
      Thread.sleep(100);
    }
    return false;
  }

  @Test
  public void reportExceptionRecordsAJsExceptionInBugly() throws Exception {
    BuglyModule bugly = app.module("BuglyModule");
    bugly.reportException("TypeError", "x is undefined", "TypeError: x is undefined\n    at f (index.bundle:1:2)",
        "12", "34", "screen: home");
    // 100 tries give each expected line up to about 10 s to appear.
    assertTrue(buglyLogged("post h5 crash TypeError:x is undefined", 100));
    assertTrue(buglyLogged("[lineNumber]: 12", 100));
    assertTrue(buglyLogged("[crash] save crash success", 100));
  }

  @Test
  public void reportErrorRecordsWithLineAndColumnZero() throws Exception {
    BuglyModule bugly = app.module("BuglyModule");
    // reportError takes no line or column, and the log then shows a column of 0.
    bugly.reportError("NetworkError", "timeout", "GET /feed");
    assertTrue(buglyLogged("post h5 crash NetworkError:timeout", 100));
    assertTrue(buglyLogged("[columnNumber]: 0", 100));
  }

  @Test
  public void aNonNumericLineNumberIsReportedAsZero() throws Exception {
    BuglyModule bugly = app.module("BuglyModule");
    // "twelve" does not parse as a number; the call still reports, with line number 0.
    bugly.reportException("TypeError", "bad line", "TypeError: bad line\n    at f", "twelve", "1", "");
    assertTrue(buglyLogged("post h5 crash TypeError:bad line", 100));
    assertTrue(buglyLogged("[lineNumber]: 0", 100));
  }

  @Test
  public void setUserIdSetsBuglysUserId() {
    BuglyModule bugly = app.module("BuglyModule");
    bugly.setUserId("u-42");
    assertEquals("u-42", CrashReport.getUserId());
  }

  @Test
  public void hideMovesTheMainActivitysTaskToTheBack() {
    HideAppModule hideApp = app.module("HideAppModule");
    hideApp.hide();
    assertTrue(shadowOf(app.activity).isTaskMovedToBack());
  }

  @Test
  public void openPermStartsThisAppsDetailsSettings() {
    OpenPermModule openPerm = app.module("OpenPermModule");
    openPerm.openPerm();
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // The intent must carry this app's package URI and exactly the new-task flag, since the flags
    // are compared whole.
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
    assertEquals("package:com.lannevel.hehe", intent.getDataString());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
  }
}
