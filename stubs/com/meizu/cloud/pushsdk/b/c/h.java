/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.c;

import okhttp3.MultipartBody;

/** A multipart body. */
public class h extends j {
  public static final g e = g.a("multipart/form-data");

  private h(MultipartBody body) {
    super(body);
  }

  public static class a {
    private final MultipartBody.Builder builder = new MultipartBody.Builder();

    public a a(g type) {
      builder.setType(type.a());
      return this;
    }

    public a a(c headers, j body) {
      builder.addPart(headers.b(), body.a());
      return this;
    }

    public h a() {
      return new h(builder.build());
    }
  }
}
