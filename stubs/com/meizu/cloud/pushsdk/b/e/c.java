/* Stand-in for the push SDK's HTTP layer around the request class b.a.b (not served here): hands the work on to OkHttp and Okio. */
package com.meizu.cloud.pushsdk.b.e;

import com.meizu.cloud.pushsdk.b.a.b;
import com.meizu.cloud.pushsdk.b.a.e;
import com.meizu.cloud.pushsdk.b.c.k;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Runs requests on the calling thread. */
public class c {
  private static final OkHttpClient client = new OkHttpClient();

  /**
   * Sends the request (method 0 GET, 1 POST with its body) with its headers. An error status gives
   * the error with the body text; otherwise the response itself for type e.a, else as the request
   * parses it.
   */
  public static com.meizu.cloud.pushsdk.b.a.c a(b request) {
    Request.Builder builder = new Request.Builder().url(request.c()).headers(request.m().b());
    if (request.b() == 1) {
      builder.post(request.k().a());
    } else {
      builder.get();
    }
    Call call = client.newCall(builder.build());
    request.a(new com.meizu.cloud.pushsdk.b.c.a(call));
    Response response;
    try {
      response = call.execute();
    } catch (IOException ex) {
      return com.meizu.cloud.pushsdk.b.a.c.a(new com.meizu.cloud.pushsdk.b.b.a(ex));
    }
    k result = new k(response);
    if (request.d() == e.a && response.isSuccessful()) {
      return com.meizu.cloud.pushsdk.b.a.c.a(result);
    }
    try {
      if (!response.isSuccessful()) {
        return com.meizu.cloud.pushsdk.b.a.c.a(request.a(new com.meizu.cloud.pushsdk.b.b.a(result)));
      }
      return request.a(result);
    } finally {
      response.close();
    }
  }
}
