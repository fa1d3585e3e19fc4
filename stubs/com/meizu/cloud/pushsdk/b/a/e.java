/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.a;

/** What a response is parsed into: the response itself, JSON array, JSON object, string, bitmap, nothing (prefetch). */
public enum e {
  a, b, c, d, e, f
}
