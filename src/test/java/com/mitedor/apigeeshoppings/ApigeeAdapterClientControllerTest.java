package com.mitedor.apigeeshoppings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.mitedor.apigeeshoppings.dto.ApigeeAdapterDto;
import com.mitedor.apigeeshoppings.dto.getFilters.GetFiltersDto;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A real request through the Apigee controller to a local server, parsed into the operation's DTO. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApigeeAdapterClientControllerTest {

    private HttpServer server;
    private final String apigeeUrl = System.getProperty("apigee.url");   // LocalBackend's, for the tests that come after this one

    @After
    public void stopServer() {
        server.stop(0);
        if (apigeeUrl != null) System.setProperty("apigee.url", apigeeUrl); else System.clearProperty("apigee.url");
    }

    @Test
    public void filtersAreFetchedWithTokenAndParsed() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/generic/compras-services/filters", exchange -> {
            seen.set(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = "{\"purchaseChannel\":[\"online\",\"tienda\"]}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("apigee.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        AtomicReference<ApigeeAdapterDto> result = new AtomicReference<>();
        ApigeeAdapterClientController controller = new ApigeeAdapterClientController.Builder()
                .setContext(ApplicationProvider.<Application>getApplicationContext())
                .setEnvironment(ApigeeAdapterClientController.Environment.QualityEnvironment)
                .build();
        controller.getFilters("tok", new ApigeeAdapterClientController.ApigeeAdapterClientListener() {
            @Override
            public void onSuccessResponse(ApigeeAdapterClient.Operation operation, ApigeeAdapterDto data) {
                result.set(data);
            }

            @Override
            public void onErrorResponse(ApigeeAdapterClient.Operation operation, ApigeeAdapterDto error) {
                result.set(error);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        assertEquals("GET Bearer tok", seen.get());
        assertEquals("tienda", ((GetFiltersDto) result.get()).getPurchaseChannel().get(1));
        assertTrue(result.get().isSuccessful());
    }
}
