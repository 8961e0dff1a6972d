// Stand-in for an outside string-hiding runtime; it decodes nothing.
package natives;

public class NativeBridge {
    public static void _2JVUiEpN6WLDeCuTpcvVD9(Object a, Object b, Object c) {}
}
