/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.c;

import okhttp3.ResponseBody;
import okio.BufferedSource;

/** A response body. */
public class l {
  private final ResponseBody body;

  l(ResponseBody body) {
    this.body = body;
  }

  public BufferedSource a() {
    return body.source();
  }
}
