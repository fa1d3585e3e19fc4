/* Stand-in for ShareSDK (a social sharing and sign-in service, not served here). */
package cn.sharesdk.tencent.qzone;

public class QZone {
  public static final String NAME = "QZone";
}
