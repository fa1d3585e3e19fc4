/*
 * Receives the result WeChat sends back after a login or share request, turns it into a React
 * Native device event, and closes itself. onCreate hands the launching intent to the shared
 * MainApplication.wxApi with this activity as handler, and the SDK then calls onResp. onResp maps
 * the error code and response type to a status map or an event name, emits it through
 * ShareModule.context, and calls finish. Incoming requests reach onReq, which does nothing.
 */
package com.lannevel.hehe.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lannevel.hehe.MainApplication;
import com.lannevel.reactlibrary.Mob.ShareModule;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/** 处理微信回调返回类 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  /**
   * Compared with resp.getType(); a response of any other type emits nothing, but the activity
   * still finishes.
   */
  private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
  private static final int RETURN_MSG_TYPE_SHARE = 2; //分享
  private static final String TAG = "fftest";
  private Context mContext;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.mContext = this;
    // MainApplication.wxApi must be set up before this activity starts, since it is read here with
    // no check.
    MainApplication.wxApi.handleIntent(getIntent(), this);
  }

  @Override
  public void onResp(BaseResp resp) {
    Log.i(TAG, "onResp:------>");
    Log.i(TAG, "error_code:---->" + resp.errCode);
    WritableMap writableMap = Arguments.createMap();
    // Every share branch below sets a name, so a share never emits an empty one; login results
    // don't use it.
    String eventName = "";
    int type = resp.getType();
    // Any error code not listed here leaves the map without a status, and makes a share a
    // "shareError".
    switch (resp.errCode) {
      case BaseResp.ErrCode.ERR_OK:
        if (type == RETURN_MSG_TYPE_LOGIN) {
          // The cast relies on a login-type response being a SendAuth.Resp.
          String code = ((SendAuth.Resp) resp).code;
          Log.i(TAG, "wx code:------>received");
          // Status values sent to JS are 3 for a login with a code, 1 for denied and 2 for
          // cancelled.
          writableMap.putInt("status", 3);
          writableMap.putString("code", code);
        } else if (type == RETURN_MSG_TYPE_SHARE) {
          Log.i(TAG, "分享成功");
          eventName = "shareComplete";
        }
        break;
      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        writableMap.putInt("status", 1);
        // falls through to the cancel handling, which keeps a denied login's status 1
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        // Worked case: a denied login arrives with status 1 already in the map, so hasKey skips
        // the 2. A plain cancel has no status yet and gets 2.
        if (type == RETURN_MSG_TYPE_LOGIN && !writableMap.hasKey("status")) {
          writableMap.putInt("status", 2);
        } else if (type == RETURN_MSG_TYPE_SHARE) {
          eventName = "shareCancel";
        }
        break;
      default:
        if (type == RETURN_MSG_TYPE_SHARE) {
          eventName = "shareError";
        }
    }

    // Requires ShareModule.context to be set. Login results go out as the "onWXLoginReturn" map;
    // share results are emitted as eventName, with no payload.
    if (type == RETURN_MSG_TYPE_LOGIN) {
      ShareModule.context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onWXLoginReturn", writableMap);
    } else if (type == RETURN_MSG_TYPE_SHARE) {
      ShareModule.context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, null);
    }
    // finish runs for any type and error code, so the activity closes once the result is handled.
    finish();
  }

  /**
   * Requests from WeChat are ignored.
   */
  @Override
  public void onReq(BaseReq baseReq) {

  }
}
