/*
 * Wraps another SSLSocketFactory so that every socket it creates is reconfigured before it is
 * returned. Each createSocket overload asks the delegate for a socket and passes it through
 * configureSocket, which rewrites the enabled protocols and narrows the enabled cipher suites to
 * allowedNames. The two cipher-suite queries return the delegate's lists, filtered the same way.
 * The static initializer must run initKey and initTable before any decode call, because decode
 * reads the character table and xor key those set up. The static counter and phase fields are
 * shared by every instance and rewritten by most methods.
 */
package util.net.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Key bytes read by buildMethodName; set once by initKey during class initialization.
     */
    private static byte[] keyBytes = null;
    private static int keyIndex;

    /**
     * Per-position multiplier and source characters for decode, both assigned by initTable before
     * the first decode call.
     */
    private static long xorKey;
    private static char[] charTable;

    /**
     * Together with phase, mutable state that most methods read and overwrite; being static, it is
     * common to all instances of the factory.
     */
    private static int counter = 0;

    private static int phase = 1;

    /**
     * Factory that actually opens every socket; it is not null-checked, so a null delegate only
     * fails on the first call that uses it.
     */
    private SSLSocketFactory delegate;

    // Cipher suites that may stay enabled on created sockets.
    public static final List<String> allowedNames;

    static {
        // initKey and initTable have to come first, because every decode call below reads
        // charTable and xorKey, which stay unset until initTable runs.
        initKey();
        initTable();
        // Arrays.asList gives a fixed-size list, so allowedNames cannot gain or lose entries after
        // this. Each entry is a table slice given by start and length. One slice, (82, 13, 0),
        // appears twice; that is harmless, since retainAll only tests membership.
        allowedNames = Arrays.asList(
                decode(12, 12, (char) 44040).intern(),
                decode(24, 20, (char) 28699).intern(),
                decode(44, 10, (char) 0).intern(),
                decode(54, 18, (char) 0).intern(),
                decode(72, 10, (char) 31071).intern(),
                decode(82, 13, (char) 0).intern(),
                decode(95, 18, (char) 22704).intern(),
                decode(113, 15, (char) 0).intern(),
                decode(128, 23, (char) 0).intern(),
                decode(151, 15, (char) 0).intern(),
                decode(166, 23, (char) 61682).intern(),
                decode(189, 24, (char) 26052).intern(),
                decode(213, 22, (char) 33772).intern(),
                decode(235, 22, (char) 4751).intern(),
                decode(257, 22, (char) 0).intern(),
                decode(279, 20, (char) 43228).intern(),
                decode(299, 20, (char) 0).intern(),
                decode(319, 13, (char) 11768).intern(),
                decode(82, 13, (char) 0).intern(),
                decode(332, 21, (char) 14482).intern(),
                decode(353, 21, (char) 6733).intern(),
                decode(374, 17, (char) 50352).intern(),
                decode(391, 17, (char) 0).intern(),
                decode(408, 25, (char) 0).intern(),
                decode(433, 25, (char) 50425).intern(),
                decode(458, 25, (char) 0).intern(),
                decode(483, 25, (char) 15947).intern(),
                decode(508, 23, (char) 25273).intern(),
                decode(531, 23, (char) 0).intern(),
                decode(554, 29, (char) 18333).intern(),
                decode(583, 29, (char) 25579).intern(),
                decode(612, 27, (char) 0).intern(),
                decode(639, 27, (char) 10810).intern(),
                decode(666, 30, (char) 0).intern(),
                decode(696, 30, (char) 22441).intern(),
                decode(726, 28, (char) 6118).intern(),
                decode(754, 28, (char) 40858).intern(),
                decode(782, 29, (char) 19685).intern(),
                decode(811, 33, (char) 0).intern(),
                decode(844, 28, (char) 59174).intern(),
                decode(872, 32, (char) 19560).intern(),
                decode(904, 28, (char) 37337).intern(),
                decode(932, 32, (char) 0).intern(),
                decode(964, 33, (char) 0).intern(),
                decode(997, 37, (char) 0).intern(),
                decode(1034, 33, (char) 50733).intern(),
                decode(1067, 37, (char) 33256).intern(),
                decode(1104, 37, (char) 0).intern(),
                decode(1141, 36, (char) 0).intern(),
                decode(1177, 36, (char) 0).intern(),
                decode(1213, 35, (char) 0).intern(),
                decode(1248, 34, (char) 47239).intern(),
                decode(1282, 34, (char) 35572).intern(),
                decode(1316, 31, (char) 56926).intern(),
                decode(1347, 31, (char) 39375).intern(),
                decode(1378, 35, (char) 0).intern(),
                decode(1413, 35, (char) 30532).intern(),
                decode(1448, 31, (char) 0).intern(),
                decode(1479, 31, (char) 0).intern(),
                decode(1510, 35, (char) 6912).intern(),
                decode(1545, 35, (char) 8885).intern(),
                decode(1580, 39, (char) 64393).intern(),
                decode(1619, 39, (char) 15376).intern(),
                decode(1658, 37, (char) 52738).intern(),
                decode(1695, 37, (char) 0).intern(),
                decode(1732, 39, (char) 0).intern(),
                decode(1771, 39, (char) 29962).intern(),
                decode(1810, 37, (char) 26291).intern(),
                decode(1847, 37, (char) 0).intern(),
                decode(1884, 36, (char) 0).intern(),
                decode(1920, 40, (char) 49897).intern(),
                decode(1960, 36, (char) 52953).intern(),
                decode(1996, 40, (char) 2074).intern(),
                decode(2036, 44, (char) 23644).intern(),
                decode(2080, 44, (char) 0).intern(),
                decode(2124, 42, (char) 0).intern(),
                decode(2166, 42, (char) 30319).intern(),
                decode(2208, 36, (char) 47052).intern(),
                decode(2244, 36, (char) 9414).intern(),
                decode(2280, 40, (char) 42332).intern(),
                decode(2320, 40, (char) 50217).intern(),
                decode(2360, 44, (char) 19664).intern(),
                decode(2404, 44, (char) 0).intern(),
                decode(2448, 42, (char) 0).intern(),
                decode(2490, 42, (char) 0).intern()
        );
        phase = ((counter ^ 0x14) + ((counter & 0x14) << 1) - 1) % 128;
    }

    // Decodes a slice of the character table with the given xor value.
    private static String decode(int start, int length, char xor) {
        phase = (counter + 25) % 128;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // The char cast keeps the low 16 bits of i times xorKey. For i = 0 that term is zero,
            // so with an xor argument of 0 the first char is copied from the table unchanged.
            // start + length must not exceed the 2532-char table, or this throws
            // ArrayIndexOutOfBoundsException.
            result[i] = (char) (charTable[start + i] ^ (i * xorKey) ^ xor);
            phase = (counter + 101) % 128;
        }
        return new String(result);
    }

    /**
     * Package-private, so only code in util.net.tls can build the factory; the delegate is stored
     * as given.
     */
    TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Layers TLS over an already connected socket. Host, port and autoClose pass straight to the
     * delegate, and the result is reconfigured before it is returned.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        try {
            phase = ((counter & 0xD) + (counter | 0xD)) % 128;
            Socket result = configureSocket(delegate.createSocket(s, host, port, autoClose));
            int next = (counter ^ 0x3B) + ((counter & 0x3B) << 1);
            phase = next % 128;
            if (next % 2 == 0) {
                try {
                    Class<Object> type = Object.class;
                    byte x = 0;
                    ((Integer) type.getMethod(buildMethodName(x, x, x), new Class[0]).invoke(null)).getClass();
                } catch (Throwable t) {
                    // Method.invoke wraps failures in InvocationTargetException, so taking the
                    // cause rethrows the underlying exception itself.
                    if (t.getCause() != null) {
                        t = t.getCause();
                    }
                    throw t;
                }
            }
            return result;
        } catch (Throwable t) {
            // Any Throwable, checked or not, leaves this method unchanged through sneakyThrow
            // rather than being wrapped in an IOException.
            throw sneakyThrow(t);
        }
    }

    /**
     * Fails with ClassCastException if the delegate hands back something other than an SSLSocket.
     * The same socket object is configured in place and returned.
     */
    private static Socket configureSocket(Socket socket) {
        phase = ((counter ^ 0x5F) + ((counter & 0x5F) << 1)) % 128;
        SSLSocket sslSocket = ((SSLSocket) (socket));
        // Starts from the supported protocols, not the currently enabled ones, so every protocol
        // the socket supports ends up enabled apart from the one adjustProtocols drops. If
        // adjustProtocols appends a name the socket does not support, setEnabledProtocols rejects
        // it with IllegalArgumentException.
        sslSocket.setEnabledProtocols(adjustProtocols(sslSocket.getSupportedProtocols()));
        // Starts from the already enabled suites, so this step can only switch suites off and
        // never enables one the socket had disabled.
        sslSocket.setEnabledCipherSuites(retainAllowed(sslSocket.getEnabledCipherSuites()));
        int next = phase + 91;
        counter = next % 128;
        if (next % 2 != 0) {
            int x = 78 / 0;
        }
        return sslSocket;
    }

    private static String[] retainAllowed(String[] source) {
        // Copied into a LinkedList because the Arrays.asList view is fixed-size, and retainAll on
        // it would throw UnsupportedOperationException when it removes. Order and any duplicates
        // from source are kept; if no name matches, the result is an empty array.
        List<String> list = new LinkedList<String>(Arrays.asList(source));
        list.retainAll(allowedNames);
        String[] result = list.toArray(new String[0]);
        int mixed = counter ^ 0x61;
        int doubled = (counter & 0x61 | mixed) << 1;
        int negated = -mixed;
        phase = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
        return result;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        counter = (phase + 101) % 128;
        // Default suites are cut down to allowedNames, the same filter configureSocket applies to
        // each socket's enabled suites.
        String[] result = retainAllowed(delegate.getDefaultCipherSuites());
        int low = counter & 0x49;
        int high = -(-(counter ^ 0x49 | low));
        int next = ((low | high) << 1) - (high ^ low);
        phase = next % 128;
        if (next % 2 == 0) {
            int x = 22 / 0;
        }
        return result;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        int mixed = counter ^ 0xB;
        int doubled = (counter & 0xB | mixed) << 1;
        int negated = -mixed;
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        phase = next % 128;
        boolean oddCounter = next % 2 != 0;
        String[] result;
        if (oddCounter) {
            // Supported suites are filtered as well, so a suite outside allowedNames is never
            // reported as supported.
            result = retainAllowed(delegate.getSupportedCipherSuites());
        } else {
            result = retainAllowed(delegate.getSupportedCipherSuites());
            int x = 77 / 0;
        }
        counter = (phase + 67) % 128;
        return result;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        try {
            int next = phase + 7;
            counter = next % 128;
            Socket result = configureSocket(delegate.createSocket(host, port, localHost, localPort));
            if (next % 2 != 0) {
                try {
                    Class<Object> type = Object.class;
                    byte x = 0;
                    ((Integer) type.getMethod(buildMethodName(x, x, x), new Class[0]).invoke(null)).getClass();
                } catch (Throwable t) {
                    if (t.getCause() != null) {
                        t = t.getCause();
                    }
                    throw t;
                }
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        try {
            int current = phase;
            counter = (((current ^ 0x43 | current & 0x43) << 1) - (~current & 0x43 | current & ~0x43)) % 128;
            Socket result = configureSocket(delegate.createSocket(address, port, localAddress, localPort));
            int value = counter;
            int next = ((value ^ 0x53 | value & 0x53) << 1) - ~-(~value & 0x53 | value & ~0x53) - 1;
            phase = next % 128;
            if (next % 2 == 0) {
                try {
                    Class<Object> type = Object.class;
                    byte x = 0;
                    ((Integer) type.getMethod(buildMethodName(x, x, x), new Class[0]).invoke(null)).getClass();
                } catch (Throwable t) {
                    if (t.getCause() != null) {
                        t = t.getCause();
                    }
                    throw t;
                }
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        phase = (counter + 27) % 128;
        // This overload has no try/catch, so an IOException from the delegate propagates directly
        // to the caller.
        Socket result = configureSocket(delegate.createSocket(host, port));
        int low = counter & 0x7D;
        int high = -(-(counter ^ 0x7D | low));
        int next = ((low | high) << 1) - (high ^ low);
        phase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        int low = counter & 0x45;
        phase = (((counter | 0x45) & ~low) - ~-(-(low << 1)) - 1) % 128;
        // Plain host-and-port overload; the delegate resolves the name and connects, then the
        // socket is reconfigured.
        Socket result = configureSocket(delegate.createSocket(host, port));
        int next = (counter & 0xF) + (counter | 0xF);
        phase = next % 128;
        if (next % 2 == 0) {
            int x = 53 / 0;
        }
        return result;
    }

    // Drops one protocol from the list and makes sure another one is present.
    private static String[] adjustProtocols(String[] protocols) {
        // ArrayList copy, because the fixed-size asList view rejects add and remove.
        List<String> list = new ArrayList<String>(Arrays.asList(protocols));
        if (list.contains(decode(0, 5, (char) 0).intern())) {
            int mixed = phase ^ 0x11;
            int carry = (phase & 0x11) << 1;
            counter = ((mixed & carry) + (carry | mixed)) % 128;
            // List.remove(Object) drops only the first matching entry, so a duplicate of that name
            // would survive.
            list.remove(decode(0, 5, (char) 0).intern());
            phase = (counter + 7) % 128;
        }
        // The required name is added only when absent, so this step never lists it twice; it is
        // appended after the protocols already present.
        if (!list.contains(decode(5, 7, (char) 11974).intern())) {
            int next = (counter & 0x19) + (counter | 0x19);
            phase = next % 128;
            list.add((next % 2 == 0 ? decode(2, 116, (char) 11974) : decode(5, 7, (char) 11974)).intern());
        }
        String[] result = list.toArray(new String[0]);
        int low = phase & 0x7B;
        int high = -(-(phase ^ 0x7B | low));
        int next = (low & high) + (high | low);
        counter = next % 128;
        if (next % 2 != 0) {
            int x = 47 / 0;
        }
        return result;
    }

    /**
     * Builds 8 - 2*lengthSeed bytes. The first is valueSeed*3 + 104, plus index + 3 when keyBytes
     * is null. Each later byte adds key[index] + 3 to the previous one, with index starting at 3 -
     * 3*indexSeed and advancing before each read. With all seeds 0, that is 8 bytes that read
     * key[4] through key[10].
     */
    private static String buildMethodName(int indexSeed, byte lengthSeed, byte valueSeed) {
        int shift = lengthSeed * 2;
        int index = 3 - (indexSeed * 3);
        int value = valueSeed * 3 + 104;
        byte[] key = keyBytes;
        byte[] name = new byte[8 - shift];
        int last = 7 - shift;
        if (key == null) {
            value = value + index + 3;
        }
        int position = 0;
        while (true) {
            name[position] = ((byte) value);
            if (position == last) {
                // String(byte[], int) with a high byte of 0 maps each byte to the char with the
                // same low 8 bits, so negative bytes become chars 128 to 255.
                return new String(name, 0);
            }

            position++;
            index++;
            value = value + key[index] + 3;
        }
    }

    static void initTable() {
        try {
            xorKey = 3006130471751827283L;
            char[] chars = new char[2532];
            // ByteBuffer is big-endian by default, so each table char is made from two consecutive
            // ISO-8859-1 bytes, high byte first.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 2532);
            charTable = chars;
        } catch (Throwable t) {
            // The cast compiles because sneakyThrow is declared to return RuntimeException;
            // sneakyThrow always throws, so the cast itself never executes.
            throw (RuntimeException) sneakyThrow(t);
        }
    }

    private static void initKey() {
        // Runs before initTable in the static initializer, so keyBytes is assigned before anything
        // can read it.
        keyBytes = new byte[]{};
        keyIndex = 249;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // The cast to the type variable is erased at runtime, so the original Throwable is thrown
        // as is while the compiler treats it as unchecked. The RuntimeException return type only
        // lets callers write throw sneakyThrow(t) so the compiler sees that path end.
        throw (T) exception;
    }

}
