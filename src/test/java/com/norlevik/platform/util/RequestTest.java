/*
 * Checks that requestPost sends its form without blocking and loads the reply into a WebView only
 * when the main looper runs, and that the builders set the request ID, the portal URL and the
 * ordered name-value pairs.
 */
package com.norlevik.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	@Test
	public void requestPostShowsThePortalPage() throws Exception {
		// Port 0 lets the system pick a free port, and the handler echoes the request body, so the
		// page shown is exactly what was posted.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/android.php";
			WebView webView = new WebView(RuntimeEnvironment.getApplication());
			Request.requestPost(webView, url, Constant.cli_id);
			// Polls for up to 100 × 50 ms, five seconds in all, until the background request has
			// posted work to the main looper or a page has appeared.
			for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle()
					&& shadowOf(webView).getLastLoadDataWithBaseURL() == null; i++) {
				Thread.sleep(50);
			}
			// Nothing is loaded before the main looper runs, so the page is set on that thread.
			assertNull(shadowOf(webView).getLastLoadDataWithBaseURL());
			shadowOf(Looper.getMainLooper()).idle();
			LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
			assertNotNull(page);
			assertEquals(url, page.baseUrl);
			// The echoed body is the URL-encoded form: one field, jsons, holding cli_id as JSON.
			assertEquals("jsons={\"cli_id\":\"gxtcpt\"}", URLDecoder.decode(page.data, "UTF-8"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void buildersMakeThePortalRequests() {
		assertRequest(Request.requestImg(7, "c3RyZWFt"), Request.REQUEST_IMG_STREAM,
				"act=upload_img", "user_id=7", "photo_stream=c3RyZWFt");
		assertRequest(Request.requestStatus("A12"), Request.REQUEST_PAY, "act=pay", "order_id=A12");
		assertRequest(Request.requestPayParams("A12"), Request.REQUEST_PAY_PARAMS, "act=pay_info", "order_id=A12");
	}

	private static void assertRequest(Request request, int reqID, String... pairs) {
		assertEquals(reqID, request.reqID);
		assertEquals("https://portal.example/android.php", request.url);
		// Checking the count first makes extra or missing pairs fail, and the loop then checks
		// their order as well as each name and value.
		assertEquals(pairs.length, request.nameValuePairs.size());
		for (int i = 0; i < pairs.length; i++) {
			NameValuePair pair = request.nameValuePairs.get(i);
			assertEquals(pairs[i], pair.getName() + "=" + pair.getValue());
		}
	}
}
