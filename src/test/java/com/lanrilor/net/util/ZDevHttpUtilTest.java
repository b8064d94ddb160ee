/*
 * Tests the retry behaviour of ZDevHttpUtil.getText against local servers. Before each test an
 * HttpServer starts on a free loopback port, and its handler counts requests in the shared
 * requests counter. The first failures requests get status 500 and later ones get 200 with the
 * query string as the body, so a test sets failures to choose how many attempts fail. A second
 * test uses a raw socket that cuts off a chunked body mid-stream. The last test checks that
 * HttpUtils.getText URL-encodes its parameters.
 */
package com.lanrilor.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lanrilor.exception.NetConnectErrorException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

public class ZDevHttpUtilTest {

	private HttpServer server;
	private final AtomicInteger requests = new AtomicInteger();
	// requests up to this number get 500, later ones 200 with their query as body
	private volatile int failures;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick any free port, and url() reads that port back, so no fixed
		// port has to be free.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				int n = requests.incrementAndGet();
				// String.valueOf turns a null query into the text "null", so a request with no
				// parameters still gets a body to echo.
				byte[] body = String.valueOf(exchange.getRequestURI().getQuery()).getBytes("UTF-8");
				// With failures = 2, requests 1 and 2 get 500 and request 3 gets 200, which is why
				// the retry test expects a count of 3.
				exchange.sendResponseHeaders(n <= failures ? 500 : 200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server at once, so the next test's startServer binds a fresh
		// server without waiting.
		server.stop(0);
	}

	private String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	@Test
	public void getTextTriesThreeTimesThenThrows() {
		// Integer.MAX_VALUE makes every request fail; the count of 3 asserted below shows that
		// getText stops after its third attempt and then throws.
		failures = Integer.MAX_VALUE;
		try {
			ZDevHttpUtil.getText(url(), null);
			fail("expected NetConnectErrorException");
		} catch (NetConnectErrorException expected) {
		}
		assertEquals(3, requests.get());
	}

	@Test
	public void getTextRetriesUntilTheServerAnswers() {
		failures = 2;
		// The map {a=1} is sent as the query "a=1", and the handler echoes it back as the body
		// once the third request succeeds.
		assertEquals("a=1", ZDevHttpUtil.getText(url(), Collections.singletonMap("a", "1")));
		assertEquals(3, requests.get());
	}

	@Test
	public void aBodyCutOffMidwayIsRetriedNotReturned() throws IOException {
		// answers each request with the first chunk of a chunked body, then drops the connection
		final ServerSocket cutting = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		new Thread() {
			@Override
			public void run() {
				try {
					while (true) {
						Socket socket = cutting.accept();
						socket.getInputStream().read(new byte[4096]);
						// Sends the response headers and only part of a chunked body, with no
						// final zero-length chunk, and then closes, so the client never receives a
						// complete body.
						socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
								+ "b\r\n{\"header\":\r\n").getBytes("UTF-8"));
						socket.close();
						requests.incrementAndGet();
					}
				} catch (IOException closed) {
				}
			}
		}.start();
		try {
			// getText must not return the partial JSON; it has to end in NetConnectErrorException
			// after three connections.
			fail("returned " + ZDevHttpUtil.getText("http://127.0.0.1:" + cutting.getLocalPort() + "/api", null));
		} catch (NetConnectErrorException expected) {
		} finally {
			// Closing the listening socket makes the pending accept throw an IOException, which
			// ends the helper thread's loop.
			cutting.close();
		}
		assertEquals(3, requests.get());
	}

	@Test
	public void httpClientGetReturnsTheBody() {
		// The space in "x y" comes back as "+", which shows the query is form-encoded.
		assertEquals("q=x+y", HttpUtils.getText(url(), Collections.singletonMap("q", "x y")));
	}
}
