/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.c;

import okhttp3.FormBody;

/** A form body. */
public class b extends j {
  private b(FormBody body) {
    super(body);
  }

  public static class a {
    private final FormBody.Builder builder = new FormBody.Builder();

    public a a(String name, String value) {
      builder.add(name, value);
      return this;
    }

    /** A field whose name and value are URL-encoded already. */
    public a b(String name, String value) {
      builder.addEncoded(name, value);
      return this;
    }

    public j a() {
      return new b(builder.build());
    }
  }
}
