package mx.com.zaltavan.atgadapterclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Real HTTP requests through the Volley client to a local server, parsed by the response listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AtgAdapterClientTest {

    private HttpServer server;
    private final AtomicReference<String> seen = new AtomicReference<>();
    private final AtomicReference<AtgAdapterDto> success = new AtomicReference<>();
    private final AtomicReference<AtgAdapterDto> error = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/account/delivery-addresses", exchange -> {
            seen.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery());
            reply(exchange, 200, "{\"status\":{\"statusCode\":0,\"status\":\"Ok\"},"
                    + "\"addresses\":[{\"nickName\":\"Casa\",\"postalCode\":\"01000\"}]}");
        });
        server.createContext("/v2/account/login", exchange -> {
            seen.set(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, 401, "{\"status\":{\"statusCode\":2,\"status\":\"Forbidden\","
                    + "\"errorDescription\":\"Usuario o contraseña incorrectos\"}}");
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getRouteParsesDto() {
        send(AtgAdapterClient.Operation.GetDeliveryAddresses, "?profileId=42", null);
        assertEquals("GET profileId=42", seen.get());
        DeliveryAddressesDto dto = (DeliveryAddressesDto) success.get();
        assertEquals("Casa", dto.getAddresses().get(0).getNickName());
        assertEquals("01000", dto.getAddresses().get(0).getPostalCode());
    }

    @Test
    public void postRouteMapsErrorBody() {
        send(AtgAdapterClient.Operation.Login, "", "{\"login\":\"a@b.mx\"}");
        assertEquals("POST {\"login\":\"a@b.mx\"}", seen.get());
        assertEquals(2, error.get().getStatus().getStatusCode());
        assertEquals("Usuario o contraseña incorrectos", error.get().getStatus().getErrorDescription());
    }

    private void send(AtgAdapterClient.Operation operation, String query, String body) {
        AtgAdapterResponseListener listener = new AtgAdapterResponseListener(operation,
                new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation op, AtgAdapterDto data) {
                        success.set(data);
                    }

                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation op, AtgAdapterDto data) {
                        error.set(data);
                    }
                });
        Application context = ApplicationProvider.getApplicationContext();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/"
                + operation.getServiceContext() + query;
        AtgAdapterRequest request = new AtgAdapterRequest(url, operation, listener, listener, null, context);
        if (body != null) {
            request.setRequestBody(body);
        }
        new AtgAdapterClient(context, true, null, false).performRequest(request);
        long end = System.currentTimeMillis() + 10_000;
        while (success.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String json)
            throws java.io.IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
