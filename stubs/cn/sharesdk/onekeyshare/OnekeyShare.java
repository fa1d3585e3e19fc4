/* Stand-in for ShareSDK (a social sharing and sign-in service, not served here). */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;
import java.util.Map;

/** The share screen: show hands its content to the platform set on it. */
public class OnekeyShare {
  private final Map<String, String> content = new HashMap<>();
  private String platform;
  private PlatformActionListener callback;

  public void disableSSOWhenAuthorize() {
  }

  public void setTitle(String title) {
    content.put("title", title);
  }

  public void setTitleUrl(String titleUrl) {
    content.put("titleUrl", titleUrl);
  }

  public void setText(String text) {
    content.put("text", text);
  }

  public void setImageUrl(String imageUrl) {
    content.put("imageUrl", imageUrl);
  }

  public void setUrl(String url) {
    content.put("url", url);
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setCallback(PlatformActionListener callback) {
    this.callback = callback;
  }

  /** With no platform set, the user would pick one on this screen: nothing is shared yet. */
  public void show(Context context) {
    if (platform != null) {
      ShareSDK.getPlatform(platform).share(new HashMap<>(content), callback);
    }
  }
}
