/* Stand-in for ShareSDK (a social sharing and sign-in service, not served here). */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
  public static final String NAME = "SinaWeibo";
}
