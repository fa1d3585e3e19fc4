/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.g;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/** Reads a source. */
public class f {
  private final BufferedSource source;

  private f(BufferedSource source) {
    this.source = source;
  }

  public static f a(Source source) {
    return new f(Okio.buffer(source));
  }

  /** All that is left, as UTF-8 text. */
  public String h() throws IOException {
    return source.readUtf8();
  }
}
