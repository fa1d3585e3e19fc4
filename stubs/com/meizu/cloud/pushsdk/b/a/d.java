/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.a;

/** A request's priority: low, medium, high. */
public enum d {
  a, b, c
}
