/*
 * Works out the config and events endpoint URLs from the current Config, sends HTTP requests to
 * them on a background thread, and reports each outcome on the main thread. The public entry
 * points build a Request, which holds the final URL, extra headers and an optional gzip-compressed
 * body, and pass it to sendRequest with a parser for the response body. sendRequest runs the
 * connection in the background and hands the raw response to that parser, which then goes to
 * handleSuccessJson, handleSuccessJsonArray or handleFailure. Those three post to the main handler
 * and call listeners held by weak reference. The endpoint URLs are cached in fields, so
 * updateConfig must run again after the configuration changes.
 */
package com.melvalor.android.internal;

import android.net.Uri;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dynatrace.android.callback.Callback;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.NetworkingUtil;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InvalidObjectException;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each send returns the Request's random UUID at once, and the same UUID is passed to the success
 * or failure listener later, so callers can match replies to calls.
 */
class Sender {

    @NonNull
    protected static String TAG = "Sender";

    /**
     * Source of every setting read here; it is replaced only by reset, so values read after a
     * reset come from the newer Config.
     */
    private Config config;
    /**
     * Endpoint for config fetches; null when neither an override nor the account, dataset and
     * domain settings give a usable URL, which later makes every config Request fail.
     */
    protected Uri uriConfig;
    /**
     * Endpoint for event uploads, filled by the same override-or-build rule as uriConfig.
     */
    protected Uri uriEvents;

    Sender() {
        this.reset();
    }

    /**
     * Fetches the Config again and rebuilds both endpoints from it, so every later Request uses
     * the fresh URLs.
     */
    void reset() {
        this.config = DependencyManager.getConfig();
        this.updateConfig();
    }

    /**
     * For each endpoint, an explicit URL setting is tried first and a URL built from account,
     * dataset, domain, protocol and port is used only when parsing throws.
     */
    void updateConfig() {
        // Grab necessary objects
        String acct = (String) config.objectForKey(String.class, "account", false);
        String dataset = (String) config.objectForKey(String.class, "dataset", false);
        Integer port = (Integer) config.objectForKey(Integer.class, "port", false);
        String domain = (String) config.objectForKey(String.class, "domain", false);
        String protocol = (String) config.objectForKey(String.class, "protocol", false);
        Boolean useCdn = (Boolean) config.objectForKey(Boolean.class, "useCDN", false);

        // If domain not set, then use account
        if (!StringUtil.isValid(domain)) {
            // For example, account "acme" with no domain gives "acme.melvalor.com".
            domain = acct + ".melvalor.com";
        }

        // Try overrides first, then use default if that fails
        // Config URLs
        String urlConfig = null;
        urlConfig = (String) config.objectForKey(String.class, "urlConfig", false);
        // Uri.parse throws only for a null string, so the catch branch is in effect the path taken
        // when no override URL is configured.
        try {
            this.uriConfig = Uri.parse(urlConfig);
        } catch (Exception e) {
            if (StringUtil.isValid(urlConfig)) {
                Logger.log(2000, TAG, e, "Falling back to default URL for config, issue getting Uri from ", urlConfig);
            }

            // A built URL needs all three values; if any is missing the endpoint stays null.
            boolean valuesGood = StringUtil.isValid(acct) && StringUtil.isValid(dataset) && StringUtil.isValid(domain);
            if (valuesGood) {
                Uri.Builder builder = new Uri.Builder();

                builder.scheme(protocol);

                // The CDN host is used unless useCDN is explicitly false, so a missing setting
                // also picks the CDN; with useCDN false and domain "acme.melvalor.com" the
                // authority is the domain itself.
                String authority = (useCdn != null && !useCdn) ? domain : "cdn.melvalor.com";
                // For example, domain "acme.melvalor.com" and port 443 give authority
                // "acme.melvalor.com:443".
                authority += ":" + port;
                builder.encodedAuthority(authority);

                // For dataset "ds1" the path becomes /api/dataset/ds1/appConfig, and the account
                // goes in the _ak query parameter.
                builder.appendPath("api").appendPath("dataset").appendPath(dataset).appendPath("appConfig");

                builder.appendQueryParameter("_ak", acct);

                try {
                    this.uriConfig = builder.build();
                } catch (Exception e2) {
                    this.uriConfig = null;
                    Logger.log(1000, TAG, e2, "Could not build URL for retrieving config: issue with ", builder.toString());
                }

            } else {
                this.uriConfig = null;
                // Logging is skipped when config.hasEmptyLayer(1) reports true.
                if (!config.hasEmptyLayer(1)) {
                    Logger.log(2000, TAG, e, "Could not build URL for retrieving config: account, dataset or domain invalid");
                }
            }
        }

        // Events URLs
        String urlEvents = null;
        urlEvents = (String) config.objectForKey(String.class, "urlEvents", false);
        try {
            this.uriEvents = Uri.parse(urlEvents);
        } catch (Exception e) {
            if (StringUtil.isValid(urlEvents)) {
                Logger.log(2000, TAG, e, "Falling back to default URL for events, issue with ", urlEvents);
            }
            boolean valuesGood = StringUtil.isValid(acct) && StringUtil.isValid(dataset) && StringUtil.isValid(domain);
            if (valuesGood) {
                Uri.Builder builder = new Uri.Builder();

                builder.scheme(protocol);

                // Unlike the config URL, the events URL always uses the domain and never the CDN
                // host.
                builder.encodedAuthority(domain + ":" + port);

                // For dataset "ds1" the path becomes /mr/dataset/ds1.
                builder.appendPath("mr").appendPath("dataset").appendPath(dataset);

                builder.appendQueryParameter("_ak", acct);

                try {
                    this.uriEvents = builder.build();
                } catch (Exception e2) {
                    this.uriEvents = null;
                    Logger.log(1000, TAG, e2, "Could not build URL for sending events, issue with ", builder.toString());
                }
            } else {
                this.uriEvents = null;
                if (!config.hasEmptyLayer(1)) {
                    Logger.log(2000, TAG, e, "Could not build URL for sending events: account, dataset or domain invalid");
                }
            }
        }
    }

    /**
     * Returns an instrumented connection, or null with the cause stored in request.exception so
     * sendRequest can wrap it.
     */
    @Nullable
    protected HttpURLConnection connectionForRequest(@NonNull Request request) {
        if (request.url == null) {
            request.exception = new Exception("Request URL is null");
            return null;
        }

        try {
            // Create connection
            URLConnection connection = request.url.openConnection();
            // The connection is passed through two monitoring hooks before use, and the wrapped
            // object from the second is what gets returned and used.
            Callback.openConnection(connection);
            return (HttpURLConnection) FirebasePerfUrlConnection.instrument(connection);
        } catch (Exception e) {
            request.exception = e;
            return null;
        }
    }

    /**
     * Sends the request off the calling thread; every outcome reaches exactly one of
     * processResponseCallback or handleFailure.
     */
    private void sendRequest(@NonNull final Request request, @NonNull final InternalProcessResponseCallback processResponseCallback) {
        final HttpURLConnection conn = connectionForRequest(request);
        if (conn == null) {
            // Generate self contained exception
            Exception exception = new Exception("Could not create connection", request.exception);
            // The inner cause is put into the message and also chained, so the log shows why the
            // connection could not be opened.
            SafetyUtil.assertFail(1000, "Sender exception: " + exception.getMessage() + " " + (request.exception == null ? "" : request.exception.toString()), exception, false);
            handleFailure(request, null, exception);
            return;
        }
        // Timeouts in seconds, defaulting when missing or not positive
        Double connectTimeout = config.doubleForKey("connectTimeout");
        // Settings are in seconds; for example 2.5 gives 2500 ms, while null, 0 or a negative
        // value falls back to 15 s for connect and 30 s for read.
        final int connectTimeoutMs = (int) ((connectTimeout == null || connectTimeout <= 0 ? 15.0 : connectTimeout) * 1000);
        Double readTimeout = config.doubleForKey("readTimeout");
        final int readTimeoutMs = (int) ((readTimeout == null || readTimeout <= 0 ? 30.0 : readTimeout) * 1000);

        // The timeouts are computed here on the calling thread and captured as final locals for
        // the background runnable.
        boolean executing = SafetyUtil.runInBackground(new SafetyUtil.SafeRunnable() {
            @Override
            public void runImpl() {
                InputStream in = null;
                OutputStream out = null;
                Response response = null;

                try {
                    // Request headers such as Content-Type and Content-Encoding set by the Request
                    // constructor are copied onto the connection before any connect.
                    for (Map.Entry<String, String> entry : request.headers.entrySet()) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                    conn.setDoInput(true);
                    conn.setConnectTimeout(connectTimeoutMs);
                    conn.setReadTimeout(readTimeoutMs);
                    // Caching is off so a config fetch always reaches the server and its
                    // If-Modified-Since header is honoured.
                    conn.setUseCaches(false);

                    Logger.log(4000, TAG, null, "request : ", request.url == null ? "null" : request.url.toString());

                    // The method is chosen by body presence: any non-empty body is POSTed,
                    // otherwise the request is a GET.
                    if (request.postBody != null && request.postBody.length > 0) {
                        // Post
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        // Fixed-length streaming sends the exact Content-Length of the already
                        // compressed body instead of buffering or chunking it.
                        conn.setFixedLengthStreamingMode(request.postBody.length);

                        out = new BufferedOutputStream(Callback.getOutputStream(conn));
                        out.write(request.postBody);
                        out.flush();
                    } else {
                        // Get
                        conn.setRequestMethod("GET");
                        // GET has no body to write, so the connection is opened explicitly before
                        // the status is read.
                        Callback.connect(conn);
                    }

                    // Response
                    response = new Response(Callback.getResponseCode(conn), Callback.getResponseMessage(conn), Callback.getHeaderFields(conn));
                    // Reading the status code is what makes a POST actually complete and fetch the
                    // reply.
                    Logger.log(4000, TAG, null, "response code : " + response.code, response.message);

                    // Any status outside 200-299 counts as failure; a 304 reply to
                    // If-Modified-Since therefore reaches the failure listener with code 304.
                    if (response.code < 200 || response.code >= 300) {
                        String message = "Send failed: " + response.code + " " + response.message;
                        in = Callback.getErrorStream(conn);
                        byte[] extraInfo = NetworkingUtil.byteArrayFromInputStream(in, 0);
                        // The server's error body is added to the message only when it has 1 to
                        // 9999 bytes, so an empty or huge body leaves the message as code plus
                        // status text.
                        if (extraInfo.length > 0 && extraInfo.length < 10000) {
                            response.errorString = new String(extraInfo, Constants.CHARSET_UTF_8);
                            message += " " + response.errorString;
                        }
                        Exception e = new RuntimeException(message);
                        handleFailure(request, response, e);
                        return;
                    } else {
                        String contentEncoding = Callback.getContentEncoding(conn);
                        in = Callback.getInputStream(conn);

                        // The reply is decompressed only when the server labels it gzip; any other
                        // encoding is read as is.
                        if ("gzip".equalsIgnoreCase(contentEncoding)) {
                            in = new GZIPInputStream(in, 8192);
                        }
                        response.data = NetworkingUtil.byteArrayFromInputStream(in, 0);
                        // Parsing happens inside the try, so an exception thrown by the parser
                        // also ends in handleFailure.
                        processResponseCallback.processResponse(response);
                    }
                } catch (Exception e) {
                    handleFailure(request, response, e);
                    return;
                } finally {
                    // Streams are closed and the connection disconnected on every path, including
                    // the early returns above.
                    SafetyUtil.closeSafely(in, true);
                    SafetyUtil.closeSafely(out, true);
                    conn.disconnect();
                }
            }
        });

        // If the background executor refuses the runnable, nothing was sent, so the failure is
        // reported directly.
        if (!executing) {
            Exception exception = new RejectedExecutionException("Request runnable rejected");
            SafetyUtil.assertFail(1000, "Sender exception", exception, true);
            handleFailure(request, null, exception);
        }
    }

    /**
     * Posts the events array as gzip-compressed JSON to uriEvents and reports the parsed JSONArray
     * reply.
     */
    @NonNull
    UUID sendEvents(@NonNull final JSONArray events, @Nullable final String clientTimeZone, @Nullable final WeakReference<SuccessJsonArrayCallback> weakSuccessCallback, @Nullable final WeakReference<FailureCallback> weakFailureCallback) {
        // Query parameters
        Map<String, String> headers = new HashMap<>();
        // Despite the variable name, this map is passed as the Request's query parameters, so both
        // values go into the URL and not into HTTP headers.
        headers.put("clientSendTimestamp", String.valueOf(System.currentTimeMillis()));
        if (StringUtil.isValid(clientTimeZone)) {
            headers.put("clientTimeZone", clientTimeZone);
        }

        // Request
        final Request request = new Request(Request.Type.EVENTS, this.uriEvents, null, headers, events, null, null, null, weakFailureCallback);

        // A Request that could not build its URL or body is never sent; the failure listener is
        // told and the UUID is still returned.
        if (request.exception != null) {
            handleFailure(request, null, request.exception);
            return request.uuid;
        }

        // Send request
        sendRequest(request, new InternalProcessResponseCallback() {
            @Override
            public void processResponse(@NonNull Response response) {
                // Stays null for an empty body, so a reply with no content still reaches the
                // success listener.
                JSONArray arrayResponse = null;
                if (response.data != null && response.data.length > 0) {
                    try {
                        String stringResponse = new String(response.data, Constants.CHARSET_UTF_8);
                        arrayResponse = new JSONArray(stringResponse);
                    } catch (Exception e) {
                        // A body that is not a JSON array is reported as a failure with the parse
                        // error chained as cause.
                        InvalidObjectException exception = new InvalidObjectException("Could not deserialize event response");
                        exception.initCause(e);
                        handleFailure(request, response, exception);
                        return;
                    }
                }

                handleSuccessJsonArray(weakSuccessCallback, request, response, arrayResponse);
            }
        });

        return request.uuid;
    }

    // App config, always JSON, but have to differentiate from events
    @NonNull
    UUID requestConfigWithParams(@NonNull final ArrayList<String> params, final Long requestTimeMillis, @NonNull final WeakReference<SuccessJsonCallback> successBlock, @Nullable final WeakReference<FailureCallback> weakFailureCallback) {
        // Request
        final Request request = new Request(Request.Type.CONFIG, this.uriConfig, params, null, null, null, null, null, weakFailureCallback);

        if (request.exception != null) {
            handleFailure(request, null, request.exception);
            return request.uuid;
        }

        // Last-Modified / If-Modified-Since
        if (requestTimeMillis != null) {
            // The cached time is sent so the server can reply 304 when the config has not changed
            // since then.
            String dateStr = NetworkingUtil.httpDateStringFromMillis(requestTimeMillis);
            request.headers.put("If-Modified-Since", dateStr);
        }

        sendRequest(request, new InternalProcessResponseCallback() {
            @Override
            public void processResponse(@NonNull Response response) {
                // Starts as an empty object, so an empty 2xx body still gives the listener a
                // non-null JSONObject.
                JSONObject objectResponse = new JSONObject();
                if (response.data != null && response.data.length > 0) {
                    try {
                        String stringResponse = new String(response.data, Constants.CHARSET_UTF_8);
                        objectResponse = new JSONObject(stringResponse);
                    } catch (Exception e) {
                        InvalidObjectException exception = new InvalidObjectException("Could not deserialize config response");
                        exception.initCause(e);
                        handleFailure(request, response, exception);
                        return;
                    }
                }

                handleSuccessJson(successBlock, request, response, objectResponse);
            }
        });

        return request.uuid;
    }

    /**
     * Delivers a JSONArray result on the main thread; if the listener has been collected, nothing
     * is called.
     */
    private void handleSuccessJsonArray(@Nullable final WeakReference<SuccessJsonArrayCallback> weakSuccessCallback, @NonNull final Request request, @NonNull final Response response, @NonNull final JSONArray jsonResponse) {
        SafetyUtil.runAsyncOnHandler(SafetyUtil.sMainHandler, new SafetyUtil.SafeRunnable() {
            @Override
            @MainThread
            public void runImpl() {
                SafetyUtil.assertOnMain();
                SuccessJsonArrayCallback callbackStrongRef = weakSuccessCallback != null ? weakSuccessCallback.get() : null;
                if (callbackStrongRef != null) {
                    callbackStrongRef.onSendSuccessJsonArray(Sender.this, request.uuid, response, jsonResponse);
                }

                // The listener is still called first; the assertion only flags a config Request
                // that reached the array path.
                if (!Request.Type.EVENTS.equals(request.type)) {
                    SafetyUtil.assertFail(1000, "Config success expects JSONObject but received JSONArray", null, false);
                }
            }
        });
    }

    /**
     * Same as handleSuccessJsonArray for object results; the assertion flags an events Request
     * reaching this path.
     */
    private void handleSuccessJson(@Nullable final WeakReference<SuccessJsonCallback> weakSuccessCallback, @NonNull final Request request, @NonNull final Response response, @NonNull final JSONObject jsonResponse) {
        SafetyUtil.runAsyncOnHandler(SafetyUtil.sMainHandler, new SafetyUtil.SafeRunnable() {
            @Override
            @MainThread
            public void runImpl() {
                SafetyUtil.assertOnMain();
                SuccessJsonCallback callbackStrongRef = weakSuccessCallback != null ? weakSuccessCallback.get() : null;
                if (callbackStrongRef != null) {
                    callbackStrongRef.onSendSuccessJson(Sender.this, request.uuid, response, jsonResponse);
                }

                if (Request.Type.EVENTS.equals(request.type)) {
                    SafetyUtil.assertFail(1000, "Event success expects JSONArray but received JSONObject", null, false);
                }
            }
        });
    }

    /**
     * Every failure path ends here, including failures found before sending, so the listener
     * always runs on the main thread.
     */
    private void handleFailure(@NonNull final Request request, @Nullable final Response response, @NonNull final Exception exception) {
        SafetyUtil.runAsyncOnHandler(SafetyUtil.sMainHandler, new SafetyUtil.SafeRunnable() {
            @Override
            @MainThread
            public void runImpl() {
                SafetyUtil.assertOnMain();
                // The failure listener is taken from the Request, so it covers failures raised by
                // the constructor as well as network errors.
                FailureCallback callbackStrongRef = request.weakFailureCallback != null ? request.weakFailureCallback.get() : null;
                if (callbackStrongRef != null) {
                    callbackStrongRef.onSendFailure(Sender.this, request.uuid, response, exception);
                }
            }
        });
    }

    interface SuccessJsonArrayCallback {
        void onSendSuccessJsonArray(@NonNull Object origin, @NonNull UUID requestUUID, @NonNull Response response, @NonNull JSONArray result);
    }

    interface SuccessJsonCallback {
        void onSendSuccessJson(@NonNull Object origin, @NonNull UUID requestUUID, @NonNull Response response, @NonNull JSONObject result);
    }

    interface FailureCallback {
        void onSendFailure(@NonNull Object origin, @NonNull UUID requestUUID, @Nullable Response response, @NonNull Exception exception);
    }

    /**
     * Holds the status, status text and header map; data is filled only for 2xx replies and
     * errorString only for failures with a short error body.
     */
    static class Response {
        final int code;
        final String message;
        final Map<String, List<String>> headers;
        byte[] data;
        String errorString;

        private Response(int code, String message, Map<String, List<String>> headers) {
            this.code = code;
            this.message = message;
            this.headers = headers;
        }
    }

    /**
     * Per-request parser that turns a successful Response into the typed success or a failure.
     */
    private interface InternalProcessResponseCallback {
        void processResponse(@NonNull Response response);
    }

    /**
     * Builds the final URL and an optional gzip body once, at construction; any problem is stored
     * in exception instead of thrown, and callers must check it before sending.
     */
    protected static class Request {

        /**
         * The constants are plain strings and the annotation is dropped at compile time, so type
         * is compared with equals.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
            String CONFIG = "config";
            String EVENTS = "events";
        }

        @Nullable
        final URL url;
        @Nullable
        final WeakReference<FailureCallback> weakFailureCallback;
        /**
         * Created at declaration so the constructor and later steps can add entries without null
         * checks.
         */
        @NonNull
        final Map<String, String> headers = new HashMap<>(); // non-nil
        @NonNull
        final String type;
        @Nullable
        byte[] postBody;
        @Nullable
        Exception exception;
        /**
         * Set before the constructor body runs, so it can serve as the multipart boundary below.
         */
        @NonNull
        final UUID uuid = UUID.randomUUID();

        /**
         * Steps run in order: store type and listener, build the URL, then build the body only if
         * the URL succeeded.
         */
        private Request(@NonNull String type, @Nullable Uri baseUri, @Nullable List<String> pathParams, @Nullable Map<String, String> queryParams, @Nullable JSONArray jaPost, @Nullable JSONObject joPost, @Nullable byte[] postData, @Nullable String postDataMimeType, @Nullable WeakReference<FailureCallback> weakFailureCallback) {
            //  Store member data
            this.type = type;
            this.weakFailureCallback = weakFailureCallback;

            // Exception tracking
            URL tempUrl = null;
            String baseString = baseUri == null ? null : baseUri.toString();

            // Create URL
            try {
                // Copy the URI
                Uri uri = baseUri;
                // Path
                if (pathParams != null && baseUri != null) {
                    // Each element of pathParams becomes one encoded path segment after the base
                    // path.
                    Uri.Builder builder = baseUri.buildUpon();
                    for (String param : pathParams) {
                        builder.appendPath(param);
                    }
                    uri = builder.build();
                }
                // Query
                if (queryParams != null) {
                    // Query parameters are added even when pathParams is null, so sendEvents'
                    // timestamp is appended to the base events URL.
                    uri = NetworkingUtil.addQueryParams(queryParams, uri);
                }

                // Exception out if failed. Any handling is expected to not have garbage data.
                if (uri == null) {
                    // Reached when baseUri is null, turning a missing endpoint into a stored
                    // exception.
                    throw new NullPointerException("Uri null");
                }

                // Create URL based on URI
                String stringUri = uri.toString();
                tempUrl = new URL(stringUri); // throws MalformedURLException - subclass of IOException
            } catch (Exception e) {
                // Only the first problem is kept, so the reported cause is the earliest failure.
                if (this.exception == null) {
                    this.exception = e;
                }
                // Debug log and assert
                SafetyUtil.assertFail(1000, "Sender issue with " + this.type + " url: " + baseString + " paths: " + (pathParams == null ? "null" : pathParams.toString()) + " queries: " + (queryParams == null ? "null" : queryParams.toString()), e, false);
            }
            // url stays null on any failure, matching the null check in connectionForRequest.
            this.url = tempUrl;

            // Main processing
            if (this.exception == null) {
                // postBody stays null unless compression below succeeds, so a failed body never
                // reaches the wire.
                this.postBody = null;

                // Validation
                if (jaPost != null || joPost != null || postData != null) {
                    // Fails when exactly one of "no raw bytes" and "no valid MIME type" holds: raw
                    // bytes without a type, or a type without bytes; a JSON-only body with neither
                    // passes.
                    if (postData == null ^ !StringUtil.isValid(postDataMimeType)) {
                        Exception exception = new RuntimeException("Unable to send request, postData and postDataMimeType must exist as pair.");
                        if (this.exception == null) {
                            this.exception = exception;
                        }
                        // No case to continue after this
                        SafetyUtil.assertFail(1000, "Sender exception", exception, true);
                        return;
                    }

                    // If both jaPost and joPost are given, the object's text replaces the array's.
                    String jsonString1 = null;
                    if (jaPost != null) {
                        jsonString1 = jaPost.toString();
                        if (jsonString1 == null) {
                            Exception exception = new RuntimeException("Unable to send request, could not serialize JSON");
                            if (this.exception == null) {
                                this.exception = exception;
                            }
                            // No case to continue after this
                            SafetyUtil.assertFail(1000, "Sender exception", exception, true);
                            return;
                        }
                    }
                    if (joPost != null) {
                        jsonString1 = joPost.toString();
                        if (jsonString1 == null) {
                            Exception exception = new RuntimeException("Unable to send request, could not serialize JSON");
                            if (this.exception == null) {
                                this.exception = exception;
                            }
                            // No case to continue after this
                            SafetyUtil.assertFail(1000, "Sender exception", exception, true);
                            return;
                        }
                    }


                    // The whole body, including any multipart framing, is compressed into memory
                    // before sending.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    GZIPOutputStream gzos = null;
                    try {
                        gzos = new GZIPOutputStream(bos);

                        // JSON plus raw bytes are sent as a two-part multipart body: part "meta"
                        // with the JSON, then the raw data.
                        if (jsonString1 != null && postData != null) {
                            // Within the multi-part form-data message defined in RFC 2045 and RFC 2046, there are no HTTP-style
                            // headers or footers, other than Content-Type and Content-Disposition
                            String boundary = uuid.toString();
                            this.headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);

                            gzos.write(("--" + boundary + "\r\n").getBytes(Constants.CHARSET_UTF_8));
                            gzos.write("Content-Disposition: form-data; name=\"meta\"\r\n".getBytes(Constants.CHARSET_UTF_8));
                            gzos.write("Content-Type: application/json\r\n\r\n".getBytes(Constants.CHARSET_UTF_8));
                            gzos.write(jsonString1.getBytes(Constants.CHARSET_UTF_8));
                            gzos.write("\r\n".getBytes(Constants.CHARSET_UTF_8));

                            // The part name is the MIME major type, so "image/png" gives "image";
                            // a type with no slash or starting with one gives "undefined".
                            String extractTypeFromMimeType = "undefined";
                            int index = postDataMimeType.indexOf('/');
                            if (index > 0) {
                                extractTypeFromMimeType = postDataMimeType.substring(0, index);
                            }

                            gzos.write(("--" + boundary + "\r\n").getBytes(Constants.CHARSET_UTF_8));
                            // The part header also carries the uncompressed byte count of the data
                            // as size.
                            gzos.write(("Content-Disposition: form-data; name=\"" + extractTypeFromMimeType + "\"; size=" + String.valueOf(postData.length) + "\r\n").getBytes(Constants.CHARSET_UTF_8));
                            gzos.write(("Content-Type: " + postDataMimeType + "\r\n\r\n").getBytes(Constants.CHARSET_UTF_8));
                            gzos.write(postData);
                            gzos.write("\r\n".getBytes(Constants.CHARSET_UTF_8));
                            // The closing boundary has a trailing "--", which marks the end of the
                            // multipart body.
                            gzos.write(("--" + boundary + "--\r\n").getBytes(Constants.CHARSET_UTF_8));

                        } else if (jsonString1 != null) {
                            this.headers.put("Content-Type", "application/json;charset=utf-8");
                            gzos.write(jsonString1.getBytes(Constants.CHARSET_UTF_8));
                        } else {
                            // Raw bytes alone are sent with their own MIME type as Content-Type.
                            this.headers.put("Content-Type", postDataMimeType);
                            gzos.write(postData);
                        }
                        gzos.flush();
                        // Closing the gzip stream writes its trailer, so the bytes must be taken
                        // from bos only after this line.
                        gzos.close();
                        this.postBody = bos.toByteArray();
                        // This header is set only after compression succeeds, so a failed attempt
                        // leaves no gzip label without a body.
                        this.headers.put("Content-Encoding", "gzip");

                    } catch (Exception e) {
                        // A compression failure leaves postBody null and the exception set, so the
                        // caller reports failure instead of sending.
                        if (this.exception == null) {
                            this.exception = e;
                        }
                        // Debug log and assert
                        SafetyUtil.assertFail(1000, "Sender exception, unable to create request", e, true);
                    } finally {
                        SafetyUtil.closeSafely(gzos, true);
                    }
                }
            }
        }
    }
}
