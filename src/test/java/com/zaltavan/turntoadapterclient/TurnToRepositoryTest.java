package com.zaltavan.turntoadapterclient;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.zaltavan.turntoadapterclient.data.data_sources.TurnToDataSourceImpl;
import com.zaltavan.turntoadapterclient.data.repositories.TurnToRepositoryImpl;
import com.zaltavan.turntoadapterclient.data.services.TurnToApiResponseHandler;
import com.zaltavan.turntoadapterclient.data.services.TurnToApiService;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToReview;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToAccessTokenRequest;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToReviewsRequest;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Reviews fetched over HTTP from a local server through the TurnTo data source and repository. */
public class TurnToRepositoryTest {

    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void reviewsAreFetchedAndMapped() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/reviews", exchange -> {
            seen.set(exchange.getRequestURI().getQuery());
            byte[] body = "{\"reviews\":[{\"id\":7,\"rating\":4.5,\"title\":\"Muy buena\",\"text\":\"ok\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        TurnToRepositoryImpl repository = new TurnToRepositoryImpl(new TurnToDataSourceImpl(
                new TurnToApiResponseHandler(retrofit), retrofit.create(TurnToApiService.class)));

        List<? extends TurnToReview> reviews = repository.getReviews(new Request()).blockingFirst();

        assertEquals("sku=1001", seen.get());
        assertEquals("Muy buena", reviews.get(0).getTitle());
        assertEquals(4.5f, reviews.get(0).getRating(), 0f);
    }

    private static class Request extends GetTurnToReviewsRequest {
        Request() {
            super(new GetTurnToAccessTokenRequest() {
                public String getClientId() { return "c"; }
                public String getClientSecret() { return "s"; }
                public boolean validateCredentials() { return true; }
                public String getDefaultAccessToken() { return "t"; }
                public Map<String, String> asFieldParams() { return Collections.emptyMap(); }
            });
        }

        public String getSku() { return "1001"; }
        public String getSort() { return null; }
        public int getOffset() { return 0; }
        public int getLimit() { return 10; }
        public Map<String, String> asFieldParams() { return Collections.singletonMap("sku", getSku()); }
    }
}
