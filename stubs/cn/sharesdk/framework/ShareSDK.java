/* Stand-in for ShareSDK (a social sharing and sign-in service, not served here). */
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
  private static final Map<String, Platform> platforms = new HashMap<>();
  private static Activity activity;

  public static synchronized Platform getPlatform(String name) {
    Platform platform = platforms.get(name);
    if (platform == null) {
      platform = new Platform(name);
      platforms.put(name, platform);
    }
    return platform;
  }

  /** The activity that hosts the platforms' screens. */
  public static void setActivity(Activity hostActivity) {
    activity = hostActivity;
  }
}
