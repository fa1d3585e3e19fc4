/* Stand-in for ShareSDK (a social sharing and sign-in service, not served here). */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One sharing platform. The other app's answer is completion, unless a test's own call to
 * cancelNext or failNext makes the next action cancel or fail.
 */
public class Platform {
  public static final int ACTION_USER_INFOR = 8;
  public static final int ACTION_SHARE = 9;

  private final String name;
  private final PlatformDb db = new PlatformDb();
  private PlatformActionListener listener;
  private Map<String, String> lastShare;
  private boolean cancelNext;
  private Throwable failNext;

  protected Platform(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public PlatformDb getDb() {
    return db;
  }

  public void setPlatformActionListener(PlatformActionListener listener) {
    this.listener = listener;
  }

  public void removeAccount(boolean removeCookie) {
    db.clear();
  }

  /** Authorizes when no account is kept, then answers with the user's info. */
  public void showUser(String account) {
    if (answer(listener, ACTION_USER_INFOR)) {
      if (!db.isValid()) {
        db.put("userID", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        db.put("token", UUID.randomUUID().toString().replace("-", ""));
        db.put("expiresTime", System.currentTimeMillis() + 90L * 24 * 3600 * 1000);
      }
      HashMap<String, Object> user = new HashMap<>();
      user.put("nickname", name + " user");
      listener.onComplete(this, ACTION_USER_INFOR, user);
    }
  }

  public void share(Map<String, String> content, PlatformActionListener callback) {
    if (answer(callback, ACTION_SHARE)) {
      lastShare = content;
      callback.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }
  }

  /** What this platform received in its last completed share. */
  public Map<String, String> getLastShare() {
    return lastShare;
  }

  public void cancelNext() {
    cancelNext = true;
  }

  public void failNext(Throwable error) {
    failNext = error;
  }

  /** Whether the action completes; otherwise the listener has been told it was cancelled or failed. */
  private boolean answer(PlatformActionListener to, int action) {
    Throwable error = failNext;
    boolean cancel = cancelNext;
    failNext = null;
    cancelNext = false;
    if (error != null) {
      to.onError(this, action, error);
    } else if (cancel) {
      to.onCancel(this, action);
    }
    return error == null && !cancel;
  }
}
