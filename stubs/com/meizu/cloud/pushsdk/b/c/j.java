/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.c;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A request body. */
public class j {
  private final RequestBody body;

  protected j(RequestBody body) {
    this.body = body;
  }

  private static MediaType type(g mediaType) {
    return mediaType == null ? null : mediaType.a();
  }

  public static j a(g mediaType, String content) {
    return new j(RequestBody.create(type(mediaType), content));
  }

  public static j a(g mediaType, File file) {
    return new j(RequestBody.create(type(mediaType), file));
  }

  public static j a(g mediaType, byte[] content) {
    return new j(RequestBody.create(type(mediaType), content));
  }

  public RequestBody a() {
    return body;
  }
}
