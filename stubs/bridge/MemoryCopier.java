// Stand-in for an outside string-hiding runtime; it decodes nothing.
package bridge;

public class MemoryCopier {
    public static void _7n9w1VQQ9t1sFpBUPoUvQ9(Object a, Object b) {}
}
