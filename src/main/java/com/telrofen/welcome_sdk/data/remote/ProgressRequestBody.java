package com.telrofen.welcome_sdk.data.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A wrapper {@link RequestBody} that enables emitting the
 * progress of the upload of the body being uploaded to a remote host
 */
public class ProgressRequestBody extends RequestBody {


    /**
     * Observer that receives invocations from a {@link RequestProgressListener}
     * when performing an event of this {@link RequestBody}
     */
    @FunctionalInterface
    public interface RequestProgressListener {

        /**
         * Invoked when perform an action on the {@link BufferedSink} that is wrapped
         * @param bytesWritten  The number of bytes written so far
         * @param contentLength The length of all the content to be written
         */
       void onRequestProgress(long bytesWritten, long contentLength);
    }

    /**
     *  Used to keep track of how many times the writeTo has been invoked
     */
    int writeCount = 0;
    /**
     * The delegate where the write logic is going to be done on
     */
    private RequestBody delegate;


    /**
     * Used to notify any interested party when an upload event occurs
     */
    @Nullable
    RequestProgressListener listener;

    /**
     * Number of initial writeTo invocations whose progress is not reported
     */
    int progressEnabled;
    // State counters driving the opaque branch checks below
    private static int flowStateG = 1, flowStateB;
    /**
     * @param delegate             The request body to delegate work to
     * @param listener             The callback to use to notify about the progress of upload to the remote host
     * @param isProgressForSaveRequest  When true, progress of the first writeTo invocation is not reported
     */
    public ProgressRequestBody(RequestBody delegate, RequestProgressListener listener,
                               boolean isProgressForSaveRequest) {
        // Converts the flag into a count of skipped writeTo passes: true becomes 1, false becomes
        // 0.
        this.initialize(delegate, listener,isProgressForSaveRequest ? 1:0 );
    }

    /**
     *  Initializes the internal fields of this instance
     * @param delegate              The request body to delegate work to
     * @param listener             The callback to use to notify about the progress of upload to the remote host
     * @param isProgressForSaveRequest Number of initial writeTo invocations whose progress is not reported
     */
    private void initialize(RequestBody delegate, @Nullable RequestProgressListener listener,
                            int isProgressForSaveRequest ) {
        int state = flowStateG + 113;
        flowStateB = state % 128;
        if (state % 2 != 0) {
            this.delegate = delegate;
            this.listener = listener;
            this.progressEnabled = isProgressForSaveRequest;
            throw null;
        }
        this.delegate = delegate;
        this.listener = listener;
        this.progressEnabled = isProgressForSaveRequest;
    }

    @Override
    public MediaType contentType() {
        int state = flowStateB + 17;
        flowStateG = state % 128;
        MediaType contentType;
        if (state % 2 == 0) {
            contentType = delegate.contentType();
            int trap = 80 / 0;
        } else {
            contentType = delegate.contentType();
        }
        int next = flowStateG + 65;
        flowStateB = next % 128;
        if (next % 2 != 0) {
            int trap = 59 / 0;
        }
        return contentType;
    }

    @Override
    public long contentLength() {
        int state = flowStateB + 49;
        flowStateG = state % 128;
        long contentLength;
        try {
            contentLength = delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            // Returning -1 marks the length as unknown instead of failing the request.
            return -1L;
        }
        if (state % 2 == 0) {
            throw null;
        }
        int next = flowStateB + 11;
        flowStateG = next % 128;
        if (next % 2 == 0) {
            int trap = 2 / 0;
        }
        return contentLength;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // Incremented before writing, so the first pass sees 1. With progressEnabled at 1, pass 1
        // is silent and pass 2 is reported.
        this.writeCount++;
        // Wrap the sink with our decorator
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(sink));
        delegate.writeTo(bufferedSink);
        // The buffered wrapper holds bytes until flushed. Without this call the tail of the body
        // would neither reach the sink nor be counted.
        bufferedSink.flush();
        flowStateB = (flowStateG + 23) % 128;
    }

    /**
     * Decorator for the {@link BufferedSink} being used in this request body
     */
    final class ProgressSink extends ForwardingSink {
        private static int sinkStateB = 1, sinkStateD;
        /**
         * Keeps track of the written bytes
         */
        private long bytesWritten = 0L;
        /**
         * Keeps the enclosing body so write reads the current writeCount and listener at each
         * call.
         */
        ProgressRequestBody requestBody;

        ProgressSink(Sink delegate) {
            super(delegate);
            requestBody = ProgressRequestBody.this;
        }

        @Override
        public final void write(@NonNull Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Progress is reported only once writeCount exceeds the number of skipped passes. For
            // example, with progressEnabled at 0 every pass reports.
            if (requestBody.writeCount > requestBody.progressEnabled) {
                // Counted only after super.write returns, so a failed write adds nothing.
                this.bytesWritten += byteCount;
                if (requestBody.listener != null) {
                    sinkStateD = (sinkStateB + 115) % 128;
                    // The length is asked for again for each chunk and may be -1 when unknown or
                    // when the delegate throws.
                    requestBody.listener.onRequestProgress(this.bytesWritten, requestBody.contentLength());
                }
            }
            sinkStateB = (sinkStateD + 71) % 128;
        }
    }
}
