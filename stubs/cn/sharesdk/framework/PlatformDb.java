/* Stand-in for ShareSDK (a social sharing and sign-in service, not served here). */
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The account a platform keeps after authorization. */
public class PlatformDb {
  private final Map<String, Object> values = new HashMap<>();

  void put(String key, Object value) {
    values.put(key, value);
  }

  void clear() {
    values.clear();
  }

  boolean isValid() {
    return values.containsKey("token");
  }

  /** The account as JSON: userID, token, expiresTime, ... */
  public String exportData() {
    return new JSONObject(values).toString();
  }
}
