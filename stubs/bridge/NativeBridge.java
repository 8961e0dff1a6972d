// Stand-in for an outside string-hiding runtime; it decodes nothing.
package bridge;

public class NativeBridge {
    public static void _U2RvyR59SXwCmibTvkjGGP(Object a, Object b) {}
}
