/*
 * Lets JavaScript report errors to Bugly as JavaScript exceptions and set the Bugly user id.
 * reportException builds a JSON payload from fixed page fields plus the given name, message, stack
 * and position, and hands it to Bugly's H5 interface. That interface gets a stub WebView whose
 * only real answers are the extra text and a fixed URL. reportError goes through reportException
 * with zero positions. Any exception while building or sending is printed and not passed back to
 * JavaScript.
 */
package com.lannevel.reactlibrary.bugly;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.crash.h5.H5JavaScriptInterface;

import org.json.JSONObject;

public class BuglyModule extends ReactContextBaseJavaModule {
  public BuglyModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void reportException(final String name,final String message,final String stackTrace,String lineNumber,String columnNumber,final String extra) {
      try {
        // The stub WebView ignores script and load calls; the extra text is offered as its content
        // description.
        H5JavaScriptInterface instance = H5JavaScriptInterface.getInstance(new CrashReport.WebViewInterface() {
         @Override
        public void addJavascriptInterface(H5JavaScriptInterface h5JavaScriptInterface, String s) {
          return;
        };

        @Override
        public CharSequence getContentDescription(){
            return extra;
        }

        @Override
        public String getUrl(){
          return "hehe:///";
        }

        @Override
        public void loadUrl(String s) {
          return;

        }

        @Override
        public void setJavaScriptEnabled(boolean b) {
          return;
        }
      });
        JSONObject jsonObj = new JSONObject(); 
        jsonObj.put("projectRoot","hehe"); 
        jsonObj.put("context","HeheAndroid"); 
        jsonObj.put("url","hehe:///"); 
        jsonObj.put("userAgent","heheApp"); 
        jsonObj.put("language","zh-CN");
        // Name and message are joined with a colon, e.g. "TypeError" and "x is undefined" give
        // "TypeError:x is undefined".
        jsonObj.put("name",name+":" +message);
        jsonObj.put("stacktrace",stackTrace); 
        jsonObj.put("file","index.bundle");
        // A missing or non-numeric line or column is sent as 0, as reportError does.
        jsonObj.put("lineNumber",lineNumber!=null&&lineNumber.matches("\\d{1,9}")?Integer.parseInt(lineNumber):0);
        // Allowing at most nine digits keeps parseInt within int range, e.g. "123" gives 123,
        // while "-3" or "1234567890" give 0.
        jsonObj.put("columnNumber",columnNumber!=null&&columnNumber.matches("\\d{1,9}")?Integer.parseInt(columnNumber):0);
        String jsonStr = jsonObj.toString();
        instance.reportJSException(jsonStr);
        
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    @ReactMethod
    public void reportError(final String name,final String message,final String errorInfo) {
      // Passes "0" for line and column so that parseInt succeeds. errorInfo is sent as the extra
      // text. Bugly reads the stack after the first line break, so the placeholder follows one.
      reportException(name,message,"\n无调用信息" ,"0","0" ,errorInfo);
    }

    @ReactMethod
    public void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    @Override
    public String getName() {
        // JavaScript finds this module in NativeModules under this name.
        return "BuglyModule";
    }
}
