// Stand-in for the Dynatrace agent's instrumentation Callback (not served): plain pass-through.
package com.dynatrace.android.callback;

import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public final class Callback {
    private Callback() {}

    public static void onClick_enter(View view) {}

    public static void onClick_exit() {}

    public static void onItemClick_enter(View view, int position) {}

    public static void onItemClick_exit() {}

    public static void openConnection(URLConnection connection) {}

    public static void connect(HttpURLConnection conn) throws IOException { conn.connect(); }

    public static OutputStream getOutputStream(HttpURLConnection conn) throws IOException { return conn.getOutputStream(); }

    public static InputStream getInputStream(HttpURLConnection conn) throws IOException { return conn.getInputStream(); }

    public static InputStream getErrorStream(HttpURLConnection conn) { return conn.getErrorStream(); }

    public static int getResponseCode(HttpURLConnection conn) throws IOException { return conn.getResponseCode(); }

    public static String getResponseMessage(HttpURLConnection conn) throws IOException { return conn.getResponseMessage(); }

    public static Map<String, List<String>> getHeaderFields(HttpURLConnection conn) { return conn.getHeaderFields(); }

    public static String getContentEncoding(HttpURLConnection conn) { return conn.getContentEncoding(); }
}
