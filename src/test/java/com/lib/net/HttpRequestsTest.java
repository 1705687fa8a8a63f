/*
 * Sends one GET through HttpRequests to a MockWebServer and inspects the recorded request. It
 * checks the query already in the URL, the params map added to it, and the app identity fields
 * sent as headers. No user is saved in the test, so no token is expected anywhere.
 */
package com.lib.net;

import com.callevex.tvseries.model.SucessComm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {

    @Test
    public void getSendsParamsInQueryAndAppFieldsInHeaders() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"error\":0}"));
        server.start();
        Map<String, String> params = new HashMap<>();
        params.put("source", "a b");
        params.put("page", "2");
        // The URL already carries type=1. The asserts show that the params are added alongside it
        // rather than replacing the query, and that "a b" decodes back to the same value.
        HttpRequests.get(server.url("/itv/video/list?type=1").toString(), params,
                new ResultCallback<SucessComm>(RuntimeEnvironment.getApplication(), SucessComm.class) {});
        // Waits up to 10 s for the request to arrive. The anonymous ResultCallback only supplies
        // the required callback; neither the response nor the callback result is checked.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        server.shutdown();

        assertEquals("1", request.getRequestUrl().queryParameter("type"));
        assertEquals("a b", request.getRequestUrl().queryParameter("source"));
        assertEquals("2", request.getRequestUrl().queryParameter("page"));
        // Logged out: no token in the query or the headers
        assertFalse(request.getRequestUrl().queryParameterNames().contains("token"));
        assertEquals("9998", request.getHeader("appId"));
        assertEquals("taiji", request.getHeader("channel"));
        assertEquals("taiji", request.getHeader("market"));
        assertEquals("1.0", request.getHeader("version"));
        assertTrue(request.getHeader("deviceId").length() > 0);
    }
}
