/*
 * Drives the SubmitApi and TpzSubmitApi client classes against a local MockWebServer to pin down
 * the HTTP requests they build and how they turn responses into results or ApiException. Each test
 * gets a fresh server on the loopback address and an ApiClient pointed at it, queues one canned
 * response, makes one call and then inspects the recorded request. The tests cover the plain
 * synchronous call, the WithHttpInfo form that also returns status and headers, the Async form
 * with a callback, required-parameter checks, error statuses and an empty 204 body.
 */
package edu.cmu.cs.cloud.ags.producer.v2.client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import edu.cmu.cs.cloud.ags.producer.v2.client.ApiCallback;
import edu.cmu.cs.cloud.ags.producer.v2.client.ApiClient;
import edu.cmu.cs.cloud.ags.producer.v2.client.ApiException;
import edu.cmu.cs.cloud.ags.producer.v2.client.ApiResponse;
import edu.cmu.cs.cloud.ags.producer.v2.client.model.SubmitReply;
import edu.cmu.cs.cloud.ags.producer.v2.client.model.TPZSubmitReply;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SubmitApiTest {
    /**
     * Holds the file uploaded by submit; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MockWebServer server;
    private ApiClient client;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, which getPort reads back when the base path is
        // built.
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        client = new ApiClient().setBasePath("http://localhost:" + server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Creates handout.zip holding the text 'zip bytes', whose file name and content the multipart
     * checks look for in the request body.
     */
    private File handout() throws Exception {
        File file = folder.newFile("handout.zip");
        Files.write(file.toPath(), "zip bytes".getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void submitSendsFileAsMultipartAndValuesInQuery() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"status\":\"queued\",\"submissionId\":\"s-1\"}"));

        // Arguments left null are absent from the query string checked below, and the file travels
        // in the body rather than the query.
        SubmitReply reply = new SubmitApi(client).submit("alice", "15619", handout(), "pw", "p1",
                "f23", "sig", "t1", "key", null, null, null, 30, null, null, null, true, null, null, null, null);

        assertEquals("queued", reply.get("status"));
        assertEquals("s-1", reply.get("submissionId"));
        // Waits up to ten seconds, so a request that never arrives fails the test instead of
        // hanging it.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The expected query lists its parameters sorted by name rather than in argument order,
        // with the integer 30 and the boolean true written as text.
        assertEquals("/ags/submission/submit?andrewId=alice&courseId=15619&duration=30&password=pw"
                + "&pending=true&projectId=p1&semester=f23&signature=sig&taskId=t1&tpzKey=key", request.getPath());
        assertEquals("application/json", request.getHeader("Accept"));
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("Content-Disposition: form-data; name=\"file\"; filename=\"handout.zip\""));
        // The part's content sits between the blank line that ends the part headers and the CRLF
        // before the next boundary.
        assertTrue(body, body.contains("\r\n\r\nzip bytes\r\n"));
    }

    @Test
    public void missingRequiredParameterFailsBeforeSending() throws Exception {
        try {
            new SubmitApi(client).submit("alice", "15619", null, "pw", "p1", "f23", "sig", "t1", "key",
                    null, null, null, null, null, null, null, null, null, null, null, null);
            fail("no file");
        } catch (ApiException e) {
            assertEquals("Missing the required parameter 'file' when calling submit(Async)", e.getMessage());
        }
        try {
            new TpzSubmitApi(client).tpzSubmitAsync("alice", "15619", "pw", "p1", null, "f23", "sig", "t1",
                    "key", null, null, null, null, null, null, null, null, null, null, null, null);
            fail("no query");
        } catch (ApiException e) {
            assertEquals("Missing the required parameter 'query' when calling tpzSubmit(Async)", e.getMessage());
        }
        // A count of zero shows both checks ran before anything was sent.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void tpzSubmitSendsQueryOnlyAndReturnsStatusAndHeaders() throws Exception {
        // A non-200 success code and a custom header show that WithHttpInfo passes status and
        // headers through, not only the parsed body.
        server.enqueue(new MockResponse().setResponseCode(201).setHeader("X-Request", "42")
                .setBody("{\"score\":7}"));

        ApiResponse<TPZSubmitReply> response = new TpzSubmitApi(client).tpzSubmitWithHttpInfo("alice",
                "15619", "pw", "p1", "select *", "f23", "sig", "t1", "key", null, null, null, null, null,
                null, null, null, null, false, null);

        assertEquals(201, response.getStatusCode());
        assertEquals("42", response.getHeaders().get("X-Request").get(0));
        // The JSON number is compared with the Double 7.0, so numbers in the reply map come back
        // as Double.
        assertEquals(7.0, response.getData().get("score"));
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        // The space in 'select *' is percent-encoded as %20 while '*' stays literal, and
        // update=false appears because that argument was not null.
        assertEquals("/ags/submission/tpz_submit?andrewId=alice&courseId=15619&password=pw&projectId=p1"
                + "&query=select%20*&semester=f23&signature=sig&taskId=t1&tpzKey=key&update=false",
                request.getPath());
        // The tpz call sends its values only as query parameters, with an empty body.
        assertEquals(0, request.getBodySize());
    }

    @Test
    public void errorResponseCarriesCodeHeadersAndBody() throws Exception {
        // A 403 with a plain-text body makes the synchronous call throw, and the exception keeps
        // the status, the raw body and the response headers.
        server.enqueue(new MockResponse().setResponseCode(403).setHeader("X-Reason", "signature")
                .setBody("bad signature"));
        try {
            new TpzSubmitApi(client).tpzSubmit("alice", "15619", "pw", "p1", "q", "f23", "sig", "t1", "key",
                    null, null, null, null, null, null, null, null, null, null, null);
            fail("403");
        } catch (ApiException e) {
            assertEquals(403, e.getCode());
            assertEquals("bad signature", e.getResponseBody());
            assertEquals("signature", e.getResponseHeaders().get("X-Reason").get(0));
        }
    }

    @Test
    public void submitAsyncReportsProgressAndResult() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"done\"}"));
        // The latch lets the test thread wait for either callback; onFailure counts down too, so a
        // failure leaves result null instead of stalling until the timeout.
        final CountDownLatch finished = new CountDownLatch(1);
        final AtomicReference<SubmitReply> result = new AtomicReference<SubmitReply>();
        final AtomicBoolean uploadDone = new AtomicBoolean();
        final AtomicBoolean downloadDone = new AtomicBoolean();

        new SubmitApi(client).submitAsync("alice", "15619", handout(), "pw", "p1", "f23", "sig", "t1", "key",
                null, null, null, null, null, null, null, null, null, null, null, null,
                new ApiCallback<SubmitReply>() {
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        finished.countDown();
                    }

                    public void onSuccess(SubmitReply reply, int statusCode, Map<String, List<String>> headers) {
                        result.set(reply);
                        finished.countDown();
                    }

                    // Upload and download are marked done only on a final report whose byte count
                    // equals the content length.
                    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                        if (done && bytesWritten == contentLength)
                            uploadDone.set(true);
                    }

                    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                        if (done && bytesRead == contentLength)
                            downloadDone.set(true);
                    }
                });

        // Waits at most ten seconds; values written on the callback thread are read through the
        // atomics after the latch opens.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals("done", result.get().get("status"));
        assertTrue(uploadDone.get());
        assertTrue(downloadDone.get());
        // the progress interceptor served this call only
        assertTrue(client.getHttpClient().networkInterceptors().isEmpty());
    }

    @Test
    public void emptySuccessBodyGivesNoReply() throws Exception {
        // A 204 carries no body, so the synchronous call returns null instead of a reply object.
        server.enqueue(new MockResponse().setResponseCode(204));
        assertNull(new TpzSubmitApi(client).tpzSubmit("alice", "15619", "pw", "p1", "q", "f23", "sig", "t1",
                "key", null, null, null, null, null, null, null, null, null, null, null));
    }
}
