/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.c;

import okhttp3.MediaType;

/** A media type. */
public class g {
  private final MediaType mediaType;

  private g(MediaType mediaType) {
    this.mediaType = mediaType;
  }

  public static g a(String type) {
    return new g(MediaType.parse(type));
  }

  public MediaType a() {
    return mediaType;
  }
}
