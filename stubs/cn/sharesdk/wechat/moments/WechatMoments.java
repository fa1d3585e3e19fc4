/* Stand-in for ShareSDK (a social sharing and sign-in service, not served here). */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
  public static final String NAME = "WechatMoments";
}
