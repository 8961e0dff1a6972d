package util.crypto.core.tools;

/** Reads the library's override switches from the system properties. */
public final class StringUtil2
{
    private StringUtil2()
    {
    }

    public static boolean isOverrideSet(String name)
    {
        return "true".equalsIgnoreCase(System.getProperty(name));
    }
}
