/*
 * Builds encrypted version 5 provisioning requests and turns the decrypted server replies into
 * ProvisioningProtocolV5 results, downloading and storing a compressed file when the credential
 * kind asks for one. createSession checks the inputs, nests them in JSON with timestamps and
 * encrypts the text. handleResponse decrypts a reply with the same CryptoHelper instance, resets
 * it and hands the plain bytes to parseResponse, which checks each field before building the
 * result. JSON keys, header names and messages are sliced from a static character table by
 * decodeString. Reflective method and class names come from a static byte table through
 * decodeName.
 */
package util.provisioning;

import android.content.Context;
import android.util.Base64;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import util.securebytes.Checks;
import util.sdk.core.common.Clock;
import util.sdk.core.common.ConfigManager;
import util.sdk.core.common.CoreException;
import util.sdk.core.common.CryptoHelper;
import util.sdk.core.crypto.CipherUtils;
import util.sdk.core.crypto.CryptoParams;
import util.sdk.core.error.SdkStateException;
import util.sdk.core.json.JsonFormatException;
import util.sdk.core.json.JsonList;
import util.sdk.core.json.JsonMap;
import util.net.tls.HttpClient2;
import util.sdk.core.parse.JsonValues;
import util.sdk.core.server.ServerException;

/**
 * Provisioner for protocol version 5. It is built with an HTTP client used only for the
 * credential-file download, and it overrides createSession and parseCredentials from
 * BaseProvisioner.
 */
public class ProvisioningV5Client extends BaseProvisioner {
    /**
     * Byte table and seed read by decodeName and by every exception-message lookup. Both are
     * assigned by initNameData from the static initializer.
     */
    private static byte[] nameData;
    private static int nameSeed;
    /**
     * Multiplier that decodeString applies to each character position.
     */
    private static long stringKey;
    /**
     * Character table that decodeString slices by offset and length. The JSON keys, fixed values,
     * header names and error messages below all come from it.
     */
    private static char[] stringData;
    /**
     * One helper per client. createSession encrypts with it, and handleResponse decrypts with it
     * and then resets it, so sessions run on one instance share this state.
     */
    private CryptoHelper crypto = new CryptoHelper();
    /**
     * Service root. getRequestPath appends a fixed suffix to it, and the result serves both as a
     * file name and as digest input.
     */
    private String baseUrl;
    private HttpClient2 httpClient;

    static {
        // Fills both decode tables before any method can call decodeString or decodeName.
        try {
            initNameData();
            stringKey = 3746589573281808496L;
            char[] chars = new char[850];
            // ISO-8859-1 maps each literal character to one byte, and the CharBuffer view pairs
            // those bytes big-endian. The 850 table characters therefore take 1700 bytes.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 850);
            stringData = chars;
        } catch (Throwable e) {
            // A failure here surfaces as an ExceptionInInitializerError on first use of the class,
            // and the class cannot be used afterwards.
            throw rethrow(e);
        }
    }

    /**
     * Stores both arguments without checks. The HTTP client is first validated in downloadFile.
     */
    ProvisioningV5Client(HttpClient2 httpClient, String serviceUrl) {
        this.httpClient = httpClient;
        this.baseUrl = serviceUrl;
    }

    /**
     * Validates the inputs, builds the JSON payload and encrypts it with appIv and encAppKey. The
     * returned request carries only the protocol version and the encrypted bytes.
     */
    @Override
    public ProvisioningRequest createSession(SecureString protectedData, String appEui, byte[] appIv, byte[] encAppKey, CryptoParams params) throws IdpProvisioningException {
        // While the ConfigManager singleton reports enabled, no session can be created;
        // handleResponse applies the same gate.
        if (ConfigManager.getInstance().isEnabled()) {
            throw new SdkStateException(decodeString(0, 17, '\ue85a').intern());
        }
        // protectedData, appEui, appIv and encAppKey are all checked before anything is built or
        // encrypted.
        Checks.checkValid(protectedData);
        Checks.checkNotEmpty(new String[]{appEui});
        Checks.checkNotNull(appIv, decodeString(17, 29, '\0').intern());
        Checks.checkNotNull(encAppKey, decodeString(17, 29, '\0').intern());
        // The bound is inclusive. A length of 5 or 33 is rejected, while 6 and 32 pass.
        if (protectedData.length() < 6 || protectedData.length() > 32) {
            throw new IllegalArgumentException(decodeString(46, 32, '\0').intern());
        }
        String payload = buildPayload(protectedData, appEui);
        // The second argument is a fixed string from the table, and the IV and key bytes come
        // straight from the caller.
        byte[] message = this.crypto.encrypt(payload, decodeString(78, 47, '\uabaa').intern(), appIv, encAppKey);
        return new ProvisioningRequest(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V5.getVersion(), null, null, message);
    }

    /**
     * Delegates directly. The narrower ProvisioningProtocolV5 returned by handleResponse is
     * accepted here as the declared CredentialResult.
     */
    @Override
    public CredentialResult parseCredentials(ProvisioningRequest request, CredentialRequest response) throws ServerException, IdpProvisioningException, CoreException {
        return handleResponse(request, response);
    }

    /**
     * Decrypts a reply to a version 5 request and parses it. The decrypted plain bytes are wiped
     * whether parsing succeeds or throws.
     */
    public ProvisioningProtocolV5 handleResponse(ProvisioningRequest request, CredentialRequest response) throws IdpProvisioningException {
        if (ConfigManager.getInstance().isEnabled()) {
            throw new SdkStateException(decodeString(0, 17, '\ue85a').intern());
        }
        // A null request or response skips every check and falls through to the
        // IllegalArgumentException at the end.
        if (request != null && response != null) {
            Checks.checkNotNull(response.getPayload(), decodeString(17, 29, '\0').intern());
            // A request built by another protocol version is refused before any decryption is
            // attempted.
            if (MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V5.getVersion() != request.getVersion()) {
                throw new IllegalArgumentException(decodeString(125, 41, '\0').intern());
            }
            byte[] rawData = null;
            ProvisioningProtocolV5 result;
            try {
                rawData = crypto.decrypt(response.getPayload());
                // The reset runs only after decrypt returns, so the helper keeps its state if
                // decryption throws.
                crypto.reset();
                result = parseResponse(rawData);
            } finally {
                // rawData is still null when decrypt throws; otherwise the decrypted bytes are
                // cleared before the result is returned.
                Checks.wipe(rawData);
            }
            return result;
        }
        throw new IllegalArgumentException(decodeString(17, 29, '\0').intern());
    }

    /**
     * Assembles the request JSON as nested JsonMaps and returns its text. protectedData must be
     * present before anything is built.
     */
    String buildPayload(SecureString protectedData, String appEui) throws IdpProvisioningException {
        Checks.checkPresent(protectedData, decodeString(17, 29, '\0').intern());
        try {
            // The first entry is a fixed key/value pair that parseResponse later requires the
            // reply to echo.
            JsonMap payload1 = new JsonMap();
            payload1.put(decodeString(166, 6, '\0').intern(), decodeString(172, 3, '\0').intern());
            // Holds one fixed entry, the caller's appEui and protectedData as plain text.
            JsonMap payload2 = new JsonMap();
            payload2.put(decodeString(175, 4, '\ub94e').intern(), decodeString(179, 17, '\uc4b6').intern());
            payload2.put(decodeString(196, 6, '\0').intern(), appEui);
            payload2.put(decodeString(202, 16, '\u21b4').intern(), protectedData.toString());
            payload1.put(decodeString(218, 13, '\uf5d7').intern(), payload2);
            JsonMap payload3 = new JsonMap();
            // Locale.US keeps the formatted date independent of the device language.
            DateFormat dateFormat = new SimpleDateFormat(decodeString(231, 24, '\u1b69').intern(), Locale.US);
            payload3.put(decodeString(255, 4, '\0').intern(), dateFormat.format(new Date()));
            JsonMap payload4 = new JsonMap();
            JsonMap payload5 = new JsonMap();
            // The uptime and current time are sent as decimal strings rather than JSON numbers.
            payload5.put(decodeString(259, 12, '\ubef7').intern(), Long.toString(Clock.uptime()));
            payload4.put(decodeString(271, 11, '\u803c').intern(), payload5);
            JsonMap payload6 = new JsonMap();
            payload6.put(decodeString(282, 7, '\0').intern(), Long.toString(Clock.now()));
            payload6.put(decodeString(289, 10, '\0').intern(), payload4);
            JsonMap payload7 = new JsonMap();
            // Builds the nesting from the inside out: payload5 sits inside payload4, which sits
            // inside payload6, then payload7, and finally payload3.
            payload7.put(decodeString(299, 3, '\u2678').intern(), payload6);
            payload3.put(decodeString(302, 7, '\uc16f').intern(), payload7);
            // The key used for payload3 is the same one parseResponse reads the response object
            // from.
            payload1.put(decodeString(309, 4, '\uc6e2').intern(), payload3);
            return payload1.toString();
        } catch (JsonFormatException e) {
            String message;
            try {
                // The message is taken from the caught exception by a no-argument method looked up
                // reflectively by a name from decodeName.
                Class<?> exceptionClass = JsonFormatException.class;
                byte seed = (byte) (nameSeed & 0xb4);
                byte[] data = nameData;
                message = (String) exceptionClass.getMethod(decodeName(seed, (byte) data[13], (byte) data[35]), null)
                        .invoke(e, null);
            } catch (Throwable reflectionError) {
                // If the reflective call itself fails, the target's own exception is rethrown
                // unwrapped when there is one, and the reflection error otherwise.
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(reflectionError);
            }
            throw new IdpProvisioningException(message);
        }
    }

    /**
     * Parses decrypted reply bytes into a ProvisioningProtocolV5. Any failure inside, including
     * the validation failures thrown here, ends as a new IdpProvisioningException carrying the
     * caught exception's message.
     */
    ProvisioningProtocolV5 parseResponse(byte[] response) throws IdpProvisioningException {
        // This one message is shared by every field-validation failure below.
        String failureMessage = decodeString(434, 38, '\0').intern();
        Checks.checkNotNull(response, decodeString(17, 29, '\0').intern());
        // Stays all zero unless the metadata type matches, in which case it is filled with five
        // bytes.
        byte[] resultInfo = new byte[5];
        Map<String, String> permissions = new HashMap<>();
        byte[] shortKey = null;
        byte[] keyData = null;
        byte[] extraData = null;
        byte[] pathDigest = null;
        byte[] metaData = null;
        try {
            try {
                // new String without a charset decodes the bytes with the platform default
                // charset.
                JsonMap respJson = new JsonMap(new String(response));
                Integer errorCode = JsonValues.getValue(JsonValues.getValue(respJson,
                        decodeString(313, 6, '\0').intern(), JsonMap.class),
                        decodeString(319, 4, '\0').intern(), Integer.class);
                // A non-zero code aborts with the code prepended to a fixed message.
                if (errorCode.intValue() != 0) {
                    throw new IdpProvisioningException(errorCode + decodeString(323, 1, '\u14e1').intern()
                            + decodeString(324, 94, '\u9f1b').intern());
                }
                // The reply must echo the fixed field that buildPayload puts first. The exception
                // here reuses errorCode, which is always 0 at this point.
                if (!JsonValues.getValue(respJson, decodeString(166, 6, '\0').intern(), String.class)
                        .equals(decodeString(172, 3, '\0').intern())) {
                    throw new IdpProvisioningException(errorCode + decodeString(323, 1, '\u14e1').intern()
                            + decodeString(324, 94, '\u9f1b').intern());
                }
                JsonMap respObject = JsonValues.getValue(respJson, decodeString(309, 4, '\uc6e2').intern(), JsonMap.class);
                // Only the first element of the list is read. An empty list throws, and that is
                // converted by the outer catch.
                JsonMap firstRespObj = (JsonMap) JsonValues.getValue(respObject, decodeString(418, 6, '\0').intern(),
                        JsonList.class).get(0);
                String value = JsonValues.getValue(firstRespObj, decodeString(175, 4, '\ub94e').intern(), String.class);
                int kindIndex = -1;
                // The hash switch preselects a case and equals confirms it. A value matching
                // neither stays at -1 and takes the generic branch.
                switch (value.hashCode()) {
                    case 66482:
                        if (value.equals(decodeString(424, 3, '\u9108').intern())) {
                            kindIndex = 0;
                        }
                        break;
                    case 2418630:
                        if (value.equals(decodeString(427, 4, '\u7d06').intern())) {
                            kindIndex = 1;
                        }
                        break;
                }
                int tokenType;
                int algorithm;
                int numericValue;
                // The first kind reads a numeric string, which must lie in 0 to 99 inclusive, and
                // fixes tokenType 1 and algorithm 16. A non-numeric string throws
                // NumberFormatException, which the outer catch converts.
                if (kindIndex == 0) {
                    numericValue = Integer.valueOf(JsonValues.getValue(firstRespObj,
                            decodeString(431, 3, '\0').intern(), String.class));
                    if (numericValue < 0 || numericValue > 99) {
                        throw new IdpProvisioningException(failureMessage);
                    }
                    tokenType = 1;
                    algorithm = 16;
                } else if (kindIndex != 1) {
                    tokenType = 2;
                    numericValue = -1;
                    algorithm = 0;
                } else {
                    algorithm = JsonValues.getValue(firstRespObj, decodeString(472, 6, '\0').intern(), Integer.class).intValue();
                    tokenType = 2;
                    numericValue = -1;
                }
                int configValue = JsonValues.getValue(firstRespObj, decodeString(478, 11, '\0').intern(), Integer.class).intValue();
                boolean flag = JsonValues.getValue(firstRespObj, decodeString(489, 19, '\0').intern(), Boolean.class).booleanValue();
                // A true flag gives mode 2 and false gives mode 1.
                int mode = flag ? 2 : 1;
                JsonMap respCredentials = JsonValues.getValue(JsonValues.getValue(firstRespObj,
                        decodeString(508, 3, '\u7cda').intern(), JsonMap.class),
                        decodeString(511, 10, '\0').intern(), JsonMap.class);
                String value2 = JsonValues.getValue(respCredentials, decodeString(175, 4, '\ub94e').intern(), String.class);
                int credentialKind = -1;
                // The same hash-then-equals pattern selects the credential kind. Any value other
                // than the two recognized ones fails at the else branch.
                switch (value2.hashCode()) {
                    case -157767835:
                        if (value2.equals(decodeString(533, 11, '\u5973').intern())) {
                            credentialKind = 1;
                        }
                        break;
                    case -67713662:
                        if (value2.equals(decodeString(521, 12, '\u91b5').intern())) {
                            credentialKind = 0;
                        }
                        break;
                }
                if (credentialKind == 0) {
                    // Kind 0 credentials are accepted only with tokenType 2, so the numeric first
                    // kind is rejected here.
                    if (tokenType != 2) {
                        throw new IdpProvisioningException(failureMessage);
                    }
                    // Kind 0 also requires the flag to be false.
                    if (mode == 2) {
                        throw new IdpProvisioningException(failureMessage);
                    }
                    // Flag 0 is Base64.DEFAULT. The short key must decode to exactly 16 bytes and
                    // the key data to exactly 256 bytes.
                    shortKey = Base64.decode(JsonValues.getValue(respCredentials,
                            decodeString(544, 11, '\u95dc').intern(), String.class), 0);
                    if (shortKey.length != 16) {
                        throw new IdpProvisioningException(failureMessage);
                    }
                    keyData = Base64.decode(JsonValues.getValue(respCredentials,
                            decodeString(555, 14, '\uf5bc').intern(), String.class), 0);
                    if (keyData.length != 256) {
                        throw new IdpProvisioningException(failureMessage);
                    }
                    // The algorithm read earlier is replaced by this field, which must equal 250.
                    algorithm = JsonValues.getValue(respCredentials, decodeString(569, 11, '\u5752').intern(), Integer.class).intValue();
                    if (algorithm != 250) {
                        throw new IdpProvisioningException(failureMessage);
                    }
                    extraData = Base64.decode(JsonValues.getValue(respCredentials,
                            decodeString(580, 16, '\0').intern(), String.class), 0);
                    String downloadUrl = JsonValues.getValue(respCredentials, decodeString(596, 5, '\uc69a').intern(), String.class);
                    // The stored file name returned by downloadFile is not used, and any download
                    // failure aborts the parse.
                    downloadFile(downloadUrl);
                    // The digest input is the same path string that downloadFile uses as the file
                    // name, encoded with the same charset used for pathLength below.
                    pathDigest = CipherUtils.transform(CipherUtils.CipherMode.ENCRYPT,
                            getRequestPath().getBytes(decodeString(601, 5, '\u5e87').intern()), 16);
                    // With a URL present, extraData must have at least 8 bytes.
                    if (downloadUrl != null && extraData.length < 8) {
                        throw new IdpProvisioningException(failureMessage);
                    }
                } else {
                    // Only credential kind 1 reaches this branch.
                    if (credentialKind != 1) {
                        throw new IdpProvisioningException(failureMessage);
                    }
                    // For tokenType 2 the algorithm must be 20, 32 or 64. A second-kind reply with
                    // 32 passes, while the first kind (tokenType 1) skips this check. shortKey and
                    // pathDigest stay null on this path.
                    if (2 == tokenType && algorithm != 20 && algorithm != 32 && algorithm != 64) {
                        throw new IdpProvisioningException(failureMessage);
                    }
                    keyData = Base64.decode(JsonValues.getValue(respCredentials,
                            decodeString(606, 12, '\ubbd7').intern(), String.class), 0);
                    extraData = Base64.decode(JsonValues.getValue(respCredentials,
                            decodeString(618, 14, '\0').intern(), String.class), 0);
                }
                // The first metadata element must carry an identifier equal to the one in the
                // credentials, which ties the two objects together.
                JsonMap respMeta = (JsonMap) JsonValues.getValue(respObject, decodeString(632, 14, '\u5801').intern(),
                        JsonList.class).get(0);
                if (!JsonValues.getValue(respCredentials, decodeString(646, 16, '\u9e27').intern(), String.class)
                        .equals(JsonValues.getValue(respMeta, decodeString(662, 4, '\0').intern(), String.class))) {
                    throw new IdpProvisioningException(failureMessage);
                }
                String value3 = JsonValues.getValue(respMeta, decodeString(175, 4, '\ub94e').intern(), String.class);
                // Metadata bytes and result info are filled only for one metadata type. For any
                // other type metaData stays null and resultInfo stays zero.
                if (value3.hashCode() == 150717543 && value3.equals(decodeString(666, 7, '\0').intern())) {
                    metaData = Base64.decode(JsonValues.getValue(respMeta,
                            decodeString(673, 17, '\0').intern(), String.class), 0);
                    // Decoded metadata shorter than 8 bytes is rejected.
                    if (metaData == null || metaData.length < 8) {
                        throw new IdpProvisioningException(failureMessage);
                    }
                    // valueOf throws for an unknown name, and the outer catch converts that.
                    CredentialResult.ResultType resultType = CredentialResult.ResultType.valueOf(JsonValues.getValue(respMeta,
                            decodeString(690, 15, '\u661f').intern(), String.class));
                    int remainingAttempts = JsonValues.getValue(respMeta, decodeString(705, 23, '\u8637').intern(), Integer.class).intValue();
                    // first byte holds the result type code, the next four the attempt count
                    System.arraycopy(JsonValues.toBytes(resultType.getCode(), 1), 0, resultInfo, 0, 1);
                    System.arraycopy(JsonValues.toBytes(remainingAttempts, 4), 0, resultInfo, 1, 4);
                }
                // Every entry of this map whose trimmed key begins with a fixed prefix and is
                // longer than it is copied. A key equal to the bare prefix is skipped.
                JsonMap respDeny = JsonValues.getValue(firstRespObj, decodeString(728, 9, '\0').intern(), JsonMap.class);
                Enumeration<?> keys = respDeny.keys();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    String trimmedKey = key.trim();
                    if (trimmedKey.startsWith(decodeString(737, 11, '\u2af1').intern())
                            && trimmedKey.length() > decodeString(737, 11, '\u2af1').intern().length()) {
                        // The original untrimmed key is stored, so surrounding spaces survive in
                        // the map.
                        permissions.put(key, respDeny.getString(key));
                    }
                }
                // pathLength is the encoded byte count of the request path, not its character
                // count.
                int pathLength = getRequestPath().getBytes(decodeString(601, 5, '\u5e87').intern()).length;
                return new ProvisioningProtocolV5((byte) tokenType, algorithm, numericValue, configValue,
                        pathLength, metaData, resultInfo, extraData, keyData, shortKey, pathDigest,
                        permissions, mode);
            } catch (Exception e) {
                // Catching Exception also catches the IdpProvisioningExceptions thrown above, so
                // each one is rewrapped with its message looked up reflectively.
                String message;
                try {
                    Class<?> exceptionClass = Exception.class;
                    byte seed = (byte) (nameSeed & 0xb4);
                    byte[] data = nameData;
                    message = (String) exceptionClass.getMethod(decodeName(seed, (byte) data[13], (byte) data[35]), null)
                            .invoke(e, null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(reflectionError);
                }
                throw new IdpProvisioningException(message);
            }
        } finally {
            // The wipes run on success as well, after the result object has been constructed from
            // these same arrays.
            Checks.wipe(extraData);
            Checks.wipe(metaData);
            Checks.wipe(keyData);
            Checks.wipe(pathDigest);
            Checks.wipe(shortKey);
            Checks.wipe(resultInfo);
        }
    }

    /**
     * The returned string is the full base URL plus a fixed suffix.
     */
    private String getRequestPath() {
        return this.baseUrl + decodeString(748, 4, '\u7467').intern();
    }

    /**
     * Downloads a gzip-encoded body from requestPath, writes the decompressed bytes into a file
     * inside an app directory and returns a name string taken from that file reflectively. I/O
     * failures become IdpNetworkException with the original exception as cause.
     */
    private String downloadFile(String requestPath) throws IdpNetworkException, CoreException {
        // requestPath and the HTTP client are both checked before any file is touched.
        Checks.checkArguments(requestPath, this.httpClient);
        FileOutputStream fos = null;
        ByteArrayInputStream bin = null;
        InputStream gzipInputStream = null;
        try {
            try {
                Map<String, String> headerToAdd = new HashMap<>();
                // The header value sent here is the same token that the response's encoding header
                // must match below.
                headerToAdd.put(decodeString(752, 15, '\u859f').intern(), decodeString(767, 4, '\0').intern());
                Context context = ApplicationContextHolder.getContext();
                byte[] data = nameData;
                Object storage;
                // A no-argument method on the application context, named from the byte table,
                // supplies the parent for the directory object.
                try {
                    storage = Class.forName(decodeName((byte) 70, (byte) data[12], (byte) data[36]))
                            .getMethod(decodeName((byte) data[9], (byte) data[31], (byte) data[35]), null)
                            .invoke(context, null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(reflectionError);
                }
                String directoryName = decodeString(771, 3, '\0').intern();
                Object directory;
                try {
                    // The class named from the byte table is instantiated through a constructor
                    // taking another instance of that class and a String, with the storage object
                    // and a fixed directory name.
                    directory = Class.forName(decodeName((byte) -data[2], (byte) data[35], (byte) data[26]))
                            .getDeclaredConstructor(Class.forName(decodeName((byte) -data[2], (byte) data[35],
                            (byte) data[26])), String.class).newInstance(storage, directoryName);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(reflectionError);
                }
                boolean directoryExists;
                try {
                    // A no-argument boolean method is called on the directory object; a false
                    // result triggers the second call below.
                    directoryExists = (Boolean) Class.forName(decodeName((byte) -data[2], (byte) data[35],
                            (byte) data[26]))
                            .getMethod(decodeName((byte) data[31], (byte) data[9], (byte) data[49]), null)
                            .invoke(directory, null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(reflectionError);
                }
                if (!directoryExists) {
                    try {
                        Class.forName(decodeName((byte) -data[2], (byte) data[35], (byte) data[26]))
                                .getMethod(decodeName((byte) -data[42], (byte) data[9], (byte) data[9]), null)
                                .invoke(directory, null);
                    } catch (Throwable reflectionError) {
                        Throwable cause = reflectionError.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(reflectionError);
                    }
                }
                String fileName = getRequestPath();
                File file;
                try {
                    // The child object is built from the directory and the request path. The same
                    // constructor and boolean method are then applied, and the result is cast to
                    // File.
                    file = (File) Class.forName(decodeName((byte) -data[2], (byte) data[35], (byte) data[26]))
                            .getDeclaredConstructor(Class.forName(decodeName((byte) -data[2], (byte) data[35],
                            (byte) data[26])), String.class).newInstance(directory, fileName);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(reflectionError);
                }
                boolean fileExists;
                try {
                    fileExists = (Boolean) Class.forName(decodeName((byte) -data[2], (byte) data[35],
                            (byte) data[26]))
                            .getMethod(decodeName((byte) data[31], (byte) data[9], (byte) data[49]), null)
                            .invoke(file, null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(reflectionError);
                }
                // When the boolean method reports true, another no-argument method is called on
                // the file before it is reopened for writing.
                if (fileExists) {
                    try {
                        Class.forName(decodeName((byte) -data[2], (byte) data[35], (byte) data[26]))
                                .getMethod(decodeName((byte) (data[48] - 1), (byte) data[9], (byte) (data[9] | 9)), null)
                                .invoke(file, null);
                    } catch (Throwable reflectionError) {
                        Throwable cause = reflectionError.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(reflectionError);
                    }
                }
                // The output file is opened before the connection is made, so it already exists
                // when the request fails.
                fos = new FileOutputStream(file);
                // Headers are read from the client after connect returns, so this order must stay.
                bin = this.httpClient.connect(new URL(requestPath), headerToAdd);
                Map<String, List<String>> headerFields = this.httpClient.getHeaders();
                if (headerFields == null || headerFields.isEmpty()) {
                    throw new IOException(decodeString(774, 23, '\0').intern());
                }
                List<String> contentEncodings = headerFields.get(decodeString(797, 16, '\0').intern());
                // Only the first value of the encoding header is compared. A missing header or
                // another value aborts the download with an IOException.
                if (contentEncodings == null || contentEncodings.isEmpty()
                        || !decodeString(767, 4, '\0').intern().equals(contentEncodings.get(0))) {
                    throw new IOException(decodeString(813, 37, '\ub32f').intern());
                }
                // GZIPInputStream reads the gzip header as it is constructed, so a body that is
                // not gzip fails here with an IOException.
                gzipInputStream = new GZIPInputStream(bin);
                byte[] buffer = new byte[1024];
                // Copies in 1 KB chunks until read returns -1, writing only the number of bytes
                // actually read.
                while (true) {
                    int len = gzipInputStream.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                String updateZipFileName;
                try {
                    // After the flush, a no-argument String method on the file supplies the return
                    // value.
                    updateZipFileName = (String) Class.forName(decodeName((byte) -data[2], (byte) data[35],
                            (byte) data[26]))
                            .getMethod(decodeName((byte) data[14], (byte) data[25], (byte) data[35]), null)
                            .invoke(file, null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(reflectionError);
                }
                return updateZipFileName;
            } catch (FileNotFoundException e) {
                // FileNotFoundException must be caught before IOException because it is a
                // subclass. Both branches produce the same kind of exception, but with their own
                // cause.
                String message;
                try {
                    Class<?> exceptionClass = FileNotFoundException.class;
                    byte seed = (byte) (nameSeed & 0xb4);
                    byte[] data = nameData;
                    message = (String) exceptionClass.getMethod(decodeName(seed, (byte) data[13], (byte) data[35]), null)
                            .invoke(e, null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(reflectionError);
                }
                throw new IdpNetworkException(e, message);
            } catch (IOException e) {
                String message;
                try {
                    Class<?> exceptionClass = IOException.class;
                    byte seed = (byte) (nameSeed & 0xb4);
                    byte[] data = nameData;
                    message = (String) exceptionClass.getMethod(decodeName(seed, (byte) data[13], (byte) data[35]), null)
                            .invoke(e, null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(reflectionError);
                }
                // This branch also covers the MalformedURLException from new URL and a failed gzip
                // header, since both are IOExceptions.
                throw new IdpNetworkException(e, message);
            }
        } finally {
            // Closes the output file first, then the gzip stream, then the raw body; streams never
            // opened are null and are skipped.
            closeQuietly(fos, gzipInputStream, bin);
        }
    }

    /**
     * Closes each non-null argument independently, so one failing close does not stop the rest. A
     * null or empty array does nothing.
     */
    private void closeQuietly(Closeable... closeables) {
        if (!(closeables == null || closeables.length == 0)) {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (Exception e) {
                        // failures while closing are ignored
                    }
                }
            }
        }
    }

    /**
     * Assigns the byte table and the seed that the message lookups mask with 0xb4.
     */
    private static void initNameData() {
        nameData = new byte[]{};
        nameSeed = 123;
    }

    // Rebuilds an encoded string from the static character table.
    private static String decodeString(int offset, int length, char key) {
        // The result has exactly length characters, taken from the table starting at offset.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Because multiplication binds tighter than XOR, each character is tableChar ^ (i *
            // stringKey) ^ key, computed as a long and cut to 16 bits. At i = 0 the middle term is
            // 0, so the first character is just tableChar ^ key.
            chars[i] = (char) (int) (stringData[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    // Rebuilds an encoded name used for reflective lookups from the static byte table.
    private static String decodeName(int offset, short length, short seed) {
        // The first output byte is 109 - seed, and each later byte adds the next table byte minus
        // 5 to the previous one.
        int value = 109 - seed;
        byte[] data = nameData;
        // Reading begins at index 74 - offset and moves forward one byte per output byte.
        int index = 74 - offset;
        // The output is always 6 bytes longer than length, so length 3 yields 9 bytes, at
        // positions 0 to 8.
        byte[] result = new byte[length + 6];
        int last = length + 5;
        int position = -1;
        if (data == null) {
            index++;
            value = value + last - 5;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                // With a high byte of 0, this String constructor maps each byte to a character
                // from 0 to 255.
                return new String(result, 0);
            }
            byte next = data[index];
            index++;
            value = value + next - 5;
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates unwrapped and no
        // throws clause is needed. The RuntimeException return type lets callers write throw
        // rethrow(e) so that the branch ends for the compiler.
        throw (T) thrown;
    }
}
