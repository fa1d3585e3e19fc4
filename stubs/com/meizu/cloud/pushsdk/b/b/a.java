/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.b;

import com.meizu.cloud.pushsdk.b.c.k;

/** A request's error: the failure, or the response with an error status and its body text. */
public class a extends Exception {
  private k response;
  private String body;
  private String detail;

  public a(Throwable cause) {
    super(cause);
  }

  public a(k response) {
    super("HTTP status " + response.a());
    this.response = response;
  }

  public k a() {
    return response;
  }

  public void b(String body) {
    this.body = body;
  }

  public String b() {
    return body;
  }

  public void c(String detail) {
    this.detail = detail;
  }
}
