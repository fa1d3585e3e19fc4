/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.d;

/** Told of a transfer's progress. */
public interface a {
  void a(long bytesWritten, long totalSize);
}
