/* Stand-in for ShareSDK (a social sharing and sign-in service, not served here). */
package cn.sharesdk.wechat.friends;

public class Wechat {
  public static final String NAME = "Wechat";
}
