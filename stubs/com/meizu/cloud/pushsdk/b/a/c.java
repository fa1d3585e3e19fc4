/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.a;

/** A request's result: its parsed response, or its error. */
public class c {
  private final Object result;
  private final com.meizu.cloud.pushsdk.b.b.a error;

  private c(Object result, com.meizu.cloud.pushsdk.b.b.a error) {
    this.result = result;
    this.error = error;
  }

  public static c a(Object result) {
    return new c(result, null);
  }

  public static c a(com.meizu.cloud.pushsdk.b.b.a error) {
    return new c(null, error);
  }

  public Object b() {
    return result;
  }

  public com.meizu.cloud.pushsdk.b.b.a c() {
    return error;
  }
}
