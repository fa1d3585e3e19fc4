/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.c;

import okhttp3.Headers;

/** Headers. */
public class c {
  private final Headers headers;

  private c(Headers headers) {
    this.headers = headers;
  }

  public static c a(String... namesAndValues) {
    return new c(Headers.of(namesAndValues));
  }

  public Headers b() {
    return headers;
  }

  public static class a {
    private final Headers.Builder builder = new Headers.Builder();

    public a a(String name, String value) {
      builder.add(name, value);
      return this;
    }

    public c a() {
      return new c(builder.build());
    }
  }
}
