/*
 * Robolectric tests send requests built by the package's request classes to a local JDK HttpServer
 * and check what reached it. The server records each request as "method URI body". It answers
 * "ok", or "no such page" for /missing. The tests compare the built URL, the encoded form body,
 * the recorded requests and the error status and text.
 */
package com.meizu.cloud.pushsdk.b.a;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
  private HttpServer server;
  private String base;
  /** Each request the server got: method, URI, body. */
  private final List<String> seen = new ArrayList<>();

  @Before
  public void startServer() throws Exception {
    // Port 0 lets the system pick a free port, which is read back when base is built.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      try (InputStream in = exchange.getRequestBody()) {
        // The body is read to the end one byte at a time; a GET has no body, so its record ends in
        // a space.
        for (int b; (b = in.read()) >= 0; ) body.write(b);
      }
      seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8"));
      byte[] answer = (exchange.getRequestURI().getPath().equals("/missing") ? "no such page" : "ok").getBytes("UTF-8");
      // The status follows from the answer's length: "ok" is 2 bytes and gives 200, while "no such
      // page" is 12 and gives 404.
      exchange.sendResponseHeaders(answer.length == 2 ? 200 : 404, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @After
  public void stopServer() {
    // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
    server.stop(0);
  }

  @Test
  public void aGetRequestSendsItsQueryParameters() {
    HashMap<String, String> query = new HashMap<>();
    query.put("q", "a b");
    b request = new b.a(base + "/search").a(query).a();
    // The space in "a b" is expected encoded as %20, not as a plus sign.
    assertEquals(base + "/search?q=a%20b", request.c());
    request.a();
    assertEquals("GET /search?q=a%20b ", seen.get(0));
  }

  @Test
  public void aPostRequestSendsItsFormLeavingOutEmptyFields() throws Exception {
    HashMap<String, String> fields = new HashMap<>();
    fields.put("name", "x y");
    fields.put("empty", "");
    fields.put("", "no key");
    b request = new b.b_2(base + "/register").a(fields).a();
    Buffer form = new Buffer();
    request.k().a().writeTo(form);
    // Only the non-empty field is expected in the form: the field with an empty value and the one
    // with an empty key are both absent.
    assertEquals("name=x%20y", form.readUtf8());
    request.a();
    assertEquals("POST /register name=x%20y", seen.get(0));
  }

  @Test
  public void anErrorStatusGivesTheErrorWithTheBodyText() {
    c result = new b.a(base + "/missing").a(null).a().a();
    assertEquals(404, result.c().a().a());
    assertEquals("no such page", result.c().b());
  }
}
