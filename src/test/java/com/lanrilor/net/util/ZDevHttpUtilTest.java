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
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

public class ZDevHttpUtilTest {

	private HttpServer server;
	private final AtomicInteger requests = new AtomicInteger();
	// requests up to this number get 500, later ones 200 with their query as body
	private volatile int failures;

	@Before
	public void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				int n = requests.incrementAndGet();
				byte[] body = String.valueOf(exchange.getRequestURI().getQuery()).getBytes("UTF-8");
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
		server.stop(0);
	}

	private String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	@Test
	public void getTextTriesThreeTimesThenThrows() {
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
		assertEquals("a=1", ZDevHttpUtil.getText(url(), Collections.singletonMap("a", "1")));
		assertEquals(3, requests.get());
	}

	@Test
	public void httpClientGetReturnsTheBody() {
		assertEquals("q=x+y", HttpUtils.getText(url(), Collections.singletonMap("q", "x y")));
	}
}
