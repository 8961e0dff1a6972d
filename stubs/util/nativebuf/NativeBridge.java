// Stand-in for an outside native bridge of a string-hiding runtime; it does nothing.
package util.nativebuf;

public class NativeBridge {
    public static final NativeBridge INSTANCE = new NativeBridge();
    public void _KtGpiBpRci1thW7QcBtvPcMNLNZhRkDpdqyaL49ARDSyEpSWuMuxUK(Object a, Object b, Object c) {}

    public static class Calls {
        public static void _485a2wdgkUMag7WUz4ZTqF(Object a, Object b, Object c) {}
    }
}
