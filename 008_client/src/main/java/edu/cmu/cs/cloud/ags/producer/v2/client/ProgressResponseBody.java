/*
 * Wraps a response body, passing its type and length through unchanged, and hands out a counting
 * source that reports bytes read to the listener. source() builds that source once and caches it,
 * so every read goes through the same running count. The listener is called after every read,
 * including the final end-of-stream read, which sets done.
 */
package edu.cmu.cs.cloud.ags.producer.v2.client;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that reports to a listener how many of its bytes have been read.
 */
public class ProgressResponseBody extends ResponseBody {

    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() throws IOException {
        if (bufferedSource == null) {
            // The length is read once, when the source is first built, and may be -1 when the
            // server sent none.
            final long contentLength = contentLength();
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                private long bytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // An end-of-stream result of -1 adds nothing. For 1000 bytes read as 600, then
                    // 400, then end of stream, the listener gets (600, L, false), (1000, L, false)
                    // and (1000, L, true).
                    bytesRead += read != -1 ? read : 0;
                    progressListener.update(bytesRead, contentLength, read == -1);
                    return read;
                }
            });
        }
        return bufferedSource;
    }
}
