/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.c;

import okhttp3.Call;

/** The HTTP call of a request. */
public class a {
  private final Call call;

  public a(Call call) {
    this.call = call;
  }
}
