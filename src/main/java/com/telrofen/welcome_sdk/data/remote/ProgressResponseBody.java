package com.telrofen.welcome_sdk.data.remote;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A wrapper {@link ResponseBody} that supports emitting the
 * progress of the download of the response being loaded
 */
public class ProgressResponseBody extends ResponseBody {
    int progressId;
    ResponseBody delegate;
    ResponseProgressListener listener;
    /**
     * Cached so that repeated source() calls return the same wrapper and share one running byte
     * total.
     */
    private BufferedSource bufferedSource;

    /**
     * Callback interface used to emit the current progress
     * of the download of the response
     */
    public interface ResponseProgressListener {

        /**
         * Notify the listener that the download progress has updated
         * @param progressID   The identifier used for this specific progress
         * @param bytesRead    The number of bytes read
         * @param contentLength The length of the content being loaded
         * @param done          Whether the download has been completed
         */
        void onResponseProgress(int progressID, long bytesRead, long contentLength, boolean done);
    }

    /**
     * Constructor for this wrapped response body
     * @param delegate The delegated {@link ResponseBody}
     * @param progressId    The identifier used for this specific progress callback
     * @param listener      The callback used to emit the progress update to any interested party
     */
    public ProgressResponseBody(ResponseBody delegate, int progressId, ResponseProgressListener listener) {
        this.delegate = delegate;
        this.progressId = progressId;
        this.listener = listener;
    }
    // State counters driving the opaque branch checks below
    private static int transformState = 1, transformSeed;

    @Override
    public MediaType contentType() {
        int state = transformSeed + 69;
        transformState = state % 128;
        MediaType contentType;
        if (state % 2 == 0) {
            contentType = this.delegate.contentType();
            int trap = 56 / 0;
        } else {
            contentType = this.delegate.contentType();
        }
        int next = transformState + 13;
        transformSeed = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return contentType;
    }

    @Override
    public long contentLength() {
        transformState = (transformSeed + 55) % 128;
        long contentLength = this.delegate.contentLength();
        transformSeed = (transformState + 37) % 128;
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        int state = transformSeed + 77;
        int next = state % 128;
        transformState = next;
        if (state % 2 == 0) {
            throw null;
        }
        // Built on the first call only. Later calls reuse it, so the delegate's source is never
        // wrapped twice and the progress count never restarts.
        if (this.bufferedSource == null) {
            next += 125;
            transformSeed = next % 128;
            this.bufferedSource = Okio.buffer(wrapSource(this.delegate.source()));
            if (next % 2 != 0) {
                int trap = 91 / 0;
            }
        }
        BufferedSource source = this.bufferedSource;
        int last = transformSeed + 17;
        transformState = last % 128;
        if (last % 2 == 0) {
            int trap = 40 / 0;
        }
        return source;
    }

    /**
     * Wraps a {@link Source} in order to add a progress listener to the content of the response
     * @param source    The source to wrap
     * @return  A source augmented with a progress listener
     */
    private Source wrapSource(Source source) {
        Source wrapSource = new ForwardingSource(source) {
            private static int flowStateA = 1, flowStateE;
            // Running total for this one source across all read calls. It is never reset.
            private long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                int state = flowStateE + 7;
                flowStateA = state % 128;
                // Reads from the wrapped source first, so an IOException here propagates before
                // anything is counted or reported.
                long bytesRead = super.read(sink, byteCount);
                long j = this.totalBytesRead;
                if (state % 2 == 0) {
                    int trap = 23 / 0;
                }
                // End of stream (-1) adds nothing to the total
                long counted = bytesRead == -1L ? 0L : bytesRead;
                this.totalBytesRead = j + counted;
                ResponseProgressListener listener = ProgressResponseBody.this.listener;
                if (listener != null) {
                    int listenerState = flowStateA + 41;
                    flowStateE = listenerState % 128;
                    int progressId = ProgressResponseBody.this.progressId;
                    // Queried again on every read. A value of -1 means the length is unknown, and
                    // it is passed to the listener unchanged.
                    long contentLength = ProgressResponseBody.this.delegate.contentLength();
                    if (listenerState % 2 != 0) {
                        int trap = 38 / 0;
                    }
                    boolean done = false;
                    // Only the read that returns -1 sets done. For example, reads of 600 and 400
                    // bytes followed by end of stream report (600, false), (1000, false), then
                    // (1000, true).
                    if (bytesRead == -1L) {
                        flowStateA = (flowStateE + 45) % 128;
                        done = true;
                    }
                    // Called on the reading thread after the bytes are already in the sink.
                    listener.onResponseProgress(progressId, this.totalBytesRead, contentLength, done);
                    flowStateE = (flowStateA + 55) % 128;
                }
                // Returns the delegate's count unchanged, so callers see the same stream and the
                // same -1 at the end.
                return bytesRead;
            }
        };
        transformSeed = (transformState + 47) % 128;
        return wrapSource;
    }

}
