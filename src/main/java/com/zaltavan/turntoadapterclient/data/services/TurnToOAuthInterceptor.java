/*
 * Acts as an OkHttp interceptor that attaches an Authorization header to each request and gets a
 * new token when none is available or the server answers 401 or 403. Credentials travel as request
 * headers, which getCredentials reads into a GetTurnToAccessTokenRequestModel. refreshToken posts
 * them to the token URL, saves the result in authStorage and re-sends the original request. The
 * stored token is shared state: once saved, it takes precedence over any default token on later
 * requests.
 */
package com.zaltavan.turntoadapterclient.data.services;

import com.google.gson.Gson;
import com.zaltavan.turntoadapterclient.data.models.TurnToAccessTokenModel;
import com.zaltavan.turntoadapterclient.data.models.request_models.GetTurnToAccessTokenRequestModel;
import com.zaltavan.turntoadapterclient.domain.data_sources.TurnToAuthStorage;
import com.zaltavan.turntoadapterclient.domain.entities.TurnToAccessToken;
import com.zaltavan.turntoadapterclient.domain.entities.request_entities.GetTurnToAccessTokenRequest;

import java.io.IOException;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public class TurnToOAuthInterceptor implements Interceptor {
    private static final String AUTHORIZATION = "Authorization";

    /**
     * Absolute URL of the token endpoint; refresh requests are built against it rather than
     * against the original request's URL.
     */
    private final String refreshTokenUrl;
    private final Gson gson;
    private final TurnToAuthStorage authStorage;

    public TurnToOAuthInterceptor(@NotNull String refreshTokenUrl, @NotNull Gson gson, @NotNull TurnToAuthStorage authStorage) {
        this.refreshTokenUrl = refreshTokenUrl;
        this.gson = gson;
        this.authStorage = authStorage;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        final Request request = chain.request();
        // The default value joins the token_type and default_token headers; a non-blank stored
        // token then replaces it and is sent exactly as saved, with no token type in front.
        final GetTurnToAccessTokenRequest credentials = getCredentials(request);
        String accessToken = (credentials != null ? credentials.getDefaultAccessToken() : null);
        final String storedToken = authStorage.getAccessToken();
        if (storedToken != null && storedToken.trim().length() > 0) {
            accessToken = storedToken;
        }

        // A blank value, including the lone space produced when both default parts are missing,
        // goes straight to a refresh without contacting the original endpoint.
        if (accessToken == null || accessToken.trim().length() <= 0) {
            return refreshToken(chain, request);
        }
        final okhttp3.Request.Builder builder = request.newBuilder();
        builder.header(AUTHORIZATION, accessToken);
        okhttp3.Response proceed = chain.proceed(builder.build());
        if (proceed.code() == 401 || proceed.code() == 403) {
            // The rejected response is closed before the chain is used again. The refresh path
            // retries only once and does not check the second answer, so a repeated 401 is
            // returned to the caller.
            proceed.close();
            return refreshToken(chain, request);
        }
        return proceed;
    }

    /**
     * Posts the credentials to refreshTokenUrl through the same chain. On a 200 with a parsable
     * token, it saves the token and re-sends the original request. A 200 without a parsable token
     * fails the call; any other status returns the token endpoint's own response in place of the
     * original call's.
     */
    private okhttp3.Response refreshToken(@NotNull Chain chain, @NotNull Request request) throws IOException {
        // Credentials are read again from the original request's headers; unless client_id and
        // client_secret are both non-blank, the call fails with an IOException, which OkHttp
        // reports to the caller as a failed call.
        final GetTurnToAccessTokenRequest credentials = getCredentials(request);
        if (credentials == null || !credentials.validateCredentials()) {
            throw new IOException("TurnTo: The request body don't have a valid client_id or client_secret");
        }
        final FormBody body = new FormBody.Builder()
                .add("client_id", credentials.getClientId())
                .add("client_secret", credentials.getClientSecret())
                .add("grant_type", "client_credentials")
                .build();
        final okhttp3.Response response = chain.proceed(
                new okhttp3.Request.Builder()
                        .url(refreshTokenUrl)
                        .header("Content-Type", "application/x-www-form-urlencoded")
                        .post(body)
                        .build());
        if (response.code() == 200) {
            final TurnToAccessToken token = parseAccessTokenResponse(response, gson);
            if (token != null) {
                if (!authStorage.saveAccessToken(token.getAccessToken())) {
                    throw new IOException(String.format(Locale.US, "TurnTo: Unable to save this refresh token: %s.", token.getAccessToken()));
                }
                final okhttp3.Request.Builder builder = request.newBuilder();
                builder.header(AUTHORIZATION, token.getAccessToken());
                return chain.proceed(builder.build());
            }
            // Closing the token response releases it before the exception propagates.
            response.close();
            throw new IOException("TurnTo: Unable to read the access token response");
        }
        return response;
    }

    /**
     * Returns null unless the client_id and client_secret headers are both non-blank; token_type
     * and default_token may be missing, in which case they are stored as null.
     */
    private GetTurnToAccessTokenRequest getCredentials(Request request) {
        final Headers headers = request.headers();
        final String clientId = headers.get("client_id");
        final String clientSecret = headers.get("client_secret");
        final String tokenType = headers.get("token_type");
        final String defaultToken = headers.get("default_token");

        if (clientId != null && clientId.trim().length() >0 && clientSecret != null && clientSecret.trim().length() > 0)
            return new GetTurnToAccessTokenRequestModel(clientId, clientSecret, tokenType, defaultToken);

        return null;
    }

    /**
     * Parse access token from the response body
     * @param response - raw response from the request
     * @return AccessToken, else null
     */
    private TurnToAccessToken parseAccessTokenResponse(Response response, Gson gson) {
        try {
            final ResponseBody body = response.body();
            if (body != null) {
                // string() reads the whole body and closes it, which is why the success path never
                // calls close on the token response.
                String json = body.string();
                return gson.fromJson(json, TurnToAccessTokenModel.class);
            }
        } catch (IOException e) {
        }
        // A read failure and a missing body both end here, and refreshToken then throws its
        // unable-to-read error.
        return null;
    }
}
