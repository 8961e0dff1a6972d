// Stand-in for an outside string-hiding runtime; it decodes nothing.
package natives;

public class PointerLinker {
    public static void _2hhFvpN1PJf5btWVjDxWWfHToLpg5HyEhF1dG1y6XLsf(Object a, Object b, Object c) {}
}
