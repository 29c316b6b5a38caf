/*
 * Forwarding source that counts the bytes passing through. After every read it posts onProgress to
 * the main thread with the count, the body's content length, and whether the end was reached.
 */
package e.download.okhttp;

import java.io.IOException;

import okio.Source;

public class ProgressSource extends okio.ForwardingSource {
    public final ProgressResponseBody body;
    // bytes read from this stream
    public long bytesRead = 0;

    public ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(okio.Buffer sink, final long byteCount) throws IOException {
        final long bytes = super.read(sink, byteCount);

        // read() returns the number of bytes read, or -1 if this source is exhausted.
        bytesRead += bytes != -1 ? bytes : 0;
        body.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The Runnable reads bytesRead when it runs, not when it is posted, so a late
                // callback can show a larger count than this read produced.
                body.listener.onProgress(bytesRead, body.responseBody.contentLength(), bytes == -1);
            }
        });
        return bytes;
    }
}
