// Stand-in for the app's Auth0 tenant (its hosted login page and token endpoint: a sign-in service, not rebuilt), which
// the stand-ins of WebAuthProvider and AuthenticationAPIClient answer from. The hosted page signs in, asking no password,
// the customer whose local backend profile id the system property auth0.customer names (Ana, p100, by default); its
// tokens are JWTs whose subject is that profile id, as the local backend reads them.
package stubs.auth0;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.result.Credentials;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Auth0Tenant {
    /** How long an access token lasts, in seconds (a day). */
    static final long LIFETIME = 86_400;

    private static final Map<String, String> SUBJECTS = new ConcurrentHashMap<>();   // refresh token -> the profile it was issued to
    private static final byte[] KEY = new byte[32];                                    // signs the tokens (HS256)

    static {
        new SecureRandom().nextBytes(KEY);
    }

    private Auth0Tenant() {
    }

    /** The hosted login page's answer: new credentials, with a refresh token, for the customer auth0.customer names. */
    public static Credentials signIn(String scope) {
        String subject = System.getProperty("auth0.customer", "p100");
        String refreshToken = UUID.randomUUID().toString();
        SUBJECTS.put(refreshToken, subject);
        return issue(subject, refreshToken, scope);
    }

    /** The token endpoint's refresh-token grant: fresh tokens for the customer the refresh token was issued to, who keeps it. */
    public static Credentials renew(String refreshToken) {
        String subject = refreshToken == null ? null : SUBJECTS.get(refreshToken);
        if (subject == null) throw new AuthenticationException("invalid_grant", "Unknown or invalid refresh token.");
        return issue(subject, null, null);
    }

    private static Credentials issue(String subject, String refreshToken, String scope) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", subject);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + LIFETIME);
        String idToken = jwt(claims);
        if (scope != null) claims.addProperty("scope", scope);
        return new Credentials(idToken, jwt(claims), "Bearer", refreshToken, new Date((now + LIFETIME) * 1000), scope);
    }

    private static String jwt(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String body = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return body + "." + b64.encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
