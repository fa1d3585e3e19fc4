/* Stand-in for ShareSDK (a social sharing and sign-in service, not served here). */
package cn.sharesdk.tencent.qq;

public class QQ {
  public static final String NAME = "QQ";
}
