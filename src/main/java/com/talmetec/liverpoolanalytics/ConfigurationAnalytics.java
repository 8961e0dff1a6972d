/*
 * Fetches a configuration document over HTTP and returns the response body as one string.
 * HttpRequest opens the connection and, on a 200 status, hands the stream to readStream, which
 * joins the lines. Failures come back as strings starting with "Error(" rather than as exceptions.
 */
package com.talmetec.liverpoolanalytics;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ConfigurationAnalytics {

    String server_response;

    /**
     * Returns the body on a 200 status. On any other status it returns the server_response field,
     * which is null unless an earlier call on this instance filled it.
     */
    public String HttpRequest(String application_key, String host) {
        HttpURLConnection urlConnection = null;
        try {
            // The key is appended straight after host, so host must already end with whatever
            // separator the URL needs.
            URL url = new URL(host+application_key);
            urlConnection = (HttpURLConnection) url.openConnection();
            int responseCode = urlConnection.getResponseCode();
            if(responseCode == HttpURLConnection.HTTP_OK){
                server_response = readStream(urlConnection.getInputStream());
            }

        } catch (MalformedURLException e) {
            return "Error(CA27):::"+" "+e.getLocalizedMessage();
        } catch (IOException e) {
            return "Error(CA28):::"+" "+e.getLocalizedMessage();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return server_response;
    }

    private String readStream(InputStream is) {
        StringBuffer buffer = new StringBuffer();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(is));

            String line;
            while ((line = br.readLine()) != null) {
                // Line breaks are dropped, so a multi-line body comes back joined into one line. A
                // read error keeps whatever was read before it.
                buffer.append(line);
            }
        } catch (final IOException e) {
            Log.e("Error(CA42)::: ",e.getLocalizedMessage());
            e.printStackTrace();
        }finally {
            if (br != null) {
                try {
                    br.close();
                } catch (final IOException e) {
                    Log.e("Error(CA49)::: ",e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }
}
