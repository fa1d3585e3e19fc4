/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.c;

import okhttp3.Response;

/** An HTTP response. */
public class k {
  private final Response response;

  public k(Response response) {
    this.response = response;
  }

  public int a() {
    return response.code();
  }

  public l b() {
    return response.body() == null ? null : new l(response.body());
  }
}
