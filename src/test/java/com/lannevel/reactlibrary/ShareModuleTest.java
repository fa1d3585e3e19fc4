/*
 * Checks the share module against the ShareSDK platforms and against the WeChat login and share
 * flow. A share sends title, text, image and page url to the platform that the JS name maps to,
 * then reports a complete, cancel or error event. QQ auth reports a status together with the
 * platform's stored user id and token, or the failure. WeChat requests leave as intents to the
 * WeChat package; the answers return through WXEntryActivity, which emits the result and finishes.
 */
package com.lannevel.reactlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.lannevel.hehe.StartedApp;
import com.lannevel.hehe.wxapi.WXEntryActivity;
import com.lannevel.reactlibrary.Mob.ShareModule;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareModuleTest {
  private final StartedApp app = new StartedApp();
  private final ShareModule share = app.module("MobShareModule");
  private final Application application = RuntimeEnvironment.getApplication();

  @Test
  public void shareHandsTheContentToTheNamedPlatform() {
    // The JS names and platform names differ only in the two WeChat entries; the lists are paired
    // by index.
    List<String> jsNames = Arrays.asList("WeChat", "WeChatMoments", "QQ", "QZone", "SinaWeibo");
    List<String> platforms = Arrays.asList("Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo");
    for (int i = 0; i < jsNames.size(); i++) {
      share.share("Title " + i, "Text", "http://img/x.png", "http://page/" + i, jsNames.get(i), null, null);
      // getLastShare reads back what the platform was last given, so each pass checks its own
      // share.
      Map<String, String> got = ShareSDK.getPlatform(platforms.get(i)).getLastShare();
      assertEquals("Title " + i, got.get("title"));
      assertEquals("Text", got.get("text"));
      assertEquals("http://img/x.png", got.get("imageUrl"));
      assertEquals("http://page/" + i, got.get("url"));
    }
    assertEquals(5, app.events("shareComplete").size());
  }

  @Test
  public void aCancelledOrFailedShareIsReported() {
    // The first share is set to be cancelled and the second to fail; the counts show that each
    // reports its own outcome and neither counts as complete.
    ShareSDK.getPlatform("QQ").cancelNext();
    share.share("t", "c", "i", "u", "QQ", null, null);
    ShareSDK.getPlatform("QQ").failNext(new RuntimeException("no network"));
    share.share("t", "c", "i", "u", "QQ", null, null);
    assertEquals(1, app.events("shareCancel").size());
    assertEquals(1, app.events("shareError").size());
    assertEquals(0, app.events("shareComplete").size());
  }

  @Test
  public void qqAuthReturnsTheOpenIdAndToken() {
    share.auth("QQ", null, null);
    // The expected open id and token are read from the platform's stored data, exported as JSON,
    // so the test needs no fixed values.
    Map<?, ?> db = new Gson().fromJson(ShareSDK.getPlatform("QQ").getDb().exportData(), HashMap.class);
    Map<?, ?> result = (Map<?, ?>) app.events("mobAuthReturn").get(0);
    assertEquals(0, result.get("status"));
    assertEquals("QQ", result.get("platform"));
    assertEquals(Platform.ACTION_USER_INFOR, result.get("code"));
    Map<?, ?> data = (Map<?, ?>) result.get("data");
    assertEquals(db.get("userID"), data.get("openId"));
    assertEquals(db.get("token"), data.get("token"));
  }

  @Test
  public void aCancelledOrFailedQqAuthIsReported() {
    ShareSDK.getPlatform("QQ").cancelNext();
    share.auth("QQ", null, null);
    ShareSDK.getPlatform("QQ").failNext(new RuntimeException("denied by QQ"));
    share.auth("QQ", null, null);
    List<Object> results = app.events("mobAuthReturn");
    // Cancel gives status 1 and failure status 2, with the exception message as error; success
    // gave status 0 above.
    assertEquals(1, ((Map<?, ?>) results.get(0)).get("status"));
    assertEquals(2, ((Map<?, ?>) results.get(1)).get("status"));
    assertEquals("denied by QQ", ((Map<?, ?>) results.get(1)).get("error"));
  }

  /** What WeChat does with its answer: sends it to the app's WXEntryActivity, which handles it. */
  private WXEntryActivity wechatAnswers(BaseResp resp) {
    // Builds the message WeChat would send back: it is addressed to this app, the token marks it
    // as a message, and the response writes its own fields into the bundle.
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = application.getPackageName();
    args.bundle = new Bundle();
    args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    resp.toBundle(args.bundle);
    MMessageActV2.send(application, args);
    // send starts an activity; that intent is taken and used to launch WXEntryActivity, so the
    // entry activity handles exactly what the channel sent.
    Intent answer = shadowOf(application).getNextStartedActivity();
    return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
  }

  private static SendAuth.Resp loginAnswer(int errCode, String code) {
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.errCode = errCode;
    resp.code = code;
    return resp;
  }

  @Test
  public void weChatLoginSendsAnAuthRequestAndReturnsTheCode() {
    PackageInfo wechat = new PackageInfo();
    wechat.packageName = "com.tencent.mm";
    // Registers a package under WeChat's package name so the auth request has an app to go to; the
    // next started activity is that request.
    shadowOf(application.getPackageManager()).installPackage(wechat);
    share.auth("WeChat", null, null);
    Intent request = shadowOf(application).getNextStartedActivity();
    assertEquals("com.tencent.mm", request.getComponent().getPackageName());
    // The request's extras are read back as a SendAuth.Req to check the scope asked for.
    assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);

    WXEntryActivity entry = wechatAnswers(loginAnswer(BaseResp.ErrCode.ERR_OK, "c0de"));
    Map<String, Object> expected = new HashMap<>();
    expected.put("status", 3);
    expected.put("code", "c0de");
    assertEquals(Arrays.asList(expected), app.events("onWXLoginReturn"));
    assertTrue(entry.isFinishing());
  }

  @Test
  public void aCancelledOrDeniedWeChatLoginIsReportedApart() {
    wechatAnswers(loginAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null));
    wechatAnswers(loginAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED, null));
    List<Object> results = app.events("onWXLoginReturn");
    // User cancel maps to status 2 and denied auth to 1, while a good login gave 3 above.
    assertEquals(2, ((Map<?, ?>) results.get(0)).get("status"));
    assertEquals(1, ((Map<?, ?>) results.get(1)).get("status"));
  }

  @Test
  public void weChatShareAnswersAreReported() {
    int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED};
    for (int code : codes) {
      SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
      resp.errCode = code;
      assertTrue(wechatAnswers(resp).isFinishing());
    }
    // Of the three share answers only ERR_OK counts as complete; cancel and denied are both
    // reported as shareCancel.
    assertEquals(1, app.events("shareComplete").size());
    assertEquals(2, app.events("shareCancel").size());
  }
}
