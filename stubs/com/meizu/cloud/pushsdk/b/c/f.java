/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.c;

import okhttp3.HttpUrl;

/** An HTTP URL. */
public class f {
  private final HttpUrl url;

  private f(HttpUrl url) {
    this.url = url;
  }

  public static f c(String url) {
    return new f(HttpUrl.get(url));
  }

  public fa g() {
    return new fa(url.newBuilder());
  }

  @Override
  public String toString() {
    return url.toString();
  }

  public static class fa {
    private final HttpUrl.Builder builder;

    private fa(HttpUrl.Builder builder) {
      this.builder = builder;
    }

    /** Adds a query parameter, encoding it. */
    public fa a(String name, String value) {
      builder.addQueryParameter(name, value);
      return this;
    }

    public f b() {
      return new f(builder.build());
    }
  }
}
