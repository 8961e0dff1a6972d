package util.net.tls;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** Plain GET client that reads a whole response and keeps its headers. */
public class HttpClient2 {
    private Map<String, List<String>> headers;

    public ByteArrayInputStream connect(URL url, Map<String, String> requestHeaders) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            headers = connection.getHeaderFields();
            return new ByteArrayInputStream(body.toByteArray());
        } finally {
            connection.disconnect();
        }
    }

    /** Headers of the last response. */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
