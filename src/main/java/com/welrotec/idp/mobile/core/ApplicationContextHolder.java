/*
 * Keeps one process-wide Android context in a static field and, when it is set, prepares native
 * support. setContext stores the result of a reflective call on the given context.
 * initializeNative then gets strings through further reflective calls, hands them to the
 * ByteScanner singleton, registers a lastState once and loads a native library. The class and
 * method names for reflection, the messages and the library name are rebuilt at run time by
 * decodeName and decodeString from tables filled in the static initializer. getContext throws
 * until setContext has stored a value.
 */
package com.welrotec.idp.mobile.core;

import android.content.Context;

import util.sdk.internal.runtime.ByteScanner;
import util.security.runtime.state.lastState;

/*
 * Helper class to store the application context at a single point of library life.
 */
public class ApplicationContextHolder {
  // Encoded data for reflective class and method names.
  private static byte[] nameData = null;
  // Encoded data for message and library strings.
  private static byte[] stringBytes;
  /**
   * Holds the reflective call's result, not the Context passed in; getContext casts it back.
   */
  private static Object storedContext;
  /**
   * Added to every decodeString index: with 1824742881, index -1824742881 maps to table position 0
   * and -1824742838 to position 43.
   */
  private static int stringOffset;
  private static int charBase;
  /**
   * Added to decodeString's length argument: 3 plus the -4 every caller passes gives -1, the case
   * where the length is read from the table.
   */
  private static int lengthAdjust;
  private static int nameSeed;
  private static short[] stringShorts;
  // Control-flow counters updated on every call.
  private static int flowCounter;
  private static int flowIndex;
  /**
   * Created and registered with ByteScanner at most once, by the first initializeNative run that
   * reaches that step.
   */
  private static lastState state;

  static {
    // Runs once before any static method, so both tables are filled before anything is decoded.
    initNameData();
    flowCounter = 0;
    flowIndex = 1;
    initStringData();
    state = null;
    flowCounter = (flowIndex + 5) % 128;
  }

  public static void setContext(Context context) {
    try {
      int step = flowIndex + 89;
      flowCounter = step % 128;
      if (step % 2 != 0) {
        throw null;
      }
      // A null argument and a null reflective result raise the same decoded
      // IllegalArgumentException.
      if (context == null) {
        throw new IllegalArgumentException(decodeString(-1824742881, (short) 54, -2005927163, (byte) -106, -4).intern());
      }
      Object resolved;
      try {
        byte[] data = nameData;
        // initializeNative repeats these three class-name arguments, so every call on the context
        // is looked up on one class; this method takes no arguments.
        byte first = (byte) (data[2] + 1);
        resolved = Class.forName(decodeName(first, (byte) (first + 1), (byte) data[23]))
            .getMethod(decodeName((byte) data[10], (byte) -data[60], (byte) data[21]), null).invoke(context, null);
      } catch (Throwable e) {
        // Reflective calls rethrow the wrapped cause when there is one.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      if (resolved == null) {
        throw new IllegalArgumentException(decodeString(-1824742881, (short) 54, -2005927163, (byte) -106, -4).intern());
      }
      // This must be stored before initializeNative, which reads it back through getContext.
      storedContext = resolved;
      initializeNative();
      flowIndex = (flowCounter + 31) % 128;
    } catch (Throwable throwable) {
      // Checked throwables from reflection leave unchanged, although setContext declares none.
      throw sneakyThrow(throwable);
    }
  }

  public static Context getContext() {
    int step = (flowIndex + 109) % 128;
    flowCounter = step;
    Object current = storedContext;
    // setContext must run first; until then this throws the decoded IllegalStateException.
    if (current == null) {
      throw new IllegalStateException(decodeString(-1824742857, (short) -95, -2005927163, (byte) 9, -4).intern());
    }
    flowIndex = (step + 75) % 128;
    Context context = (Context) current;
    step += 47;
    flowIndex = step % 128;
    return context;
  }

  /**
   * Any Throwable in the steps below ends the method quietly and leaves the later steps undone.
   */
  private static void initializeNative() {
    try {
      Context context = getContext();
      // Decoded from table position 43 and passed as the only argument of the next call.
      String name = decodeString(-1824742838, (short) 63, -2005927133, (byte) 89, -4).intern();
      byte[] data;
      Object namedPath;
      try {
        Object[] arguments = {name};
        data = nameData;
        byte first = (byte) (data[2] + 1);
        namedPath = Class.forName(decodeName(first, (byte) (first + 1), (byte) data[23]))
            .getMethod(decodeName((byte) data[10], (byte) data[22], (byte) data[63]), String.class).invoke(context, arguments);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      Context currentContext = getContext();
      Object basePath;
      try {
        byte first = (byte) (data[2] + 1);
        // A second, no-argument method on the same class gives the object whose string later goes
        // to ByteScanner.
        basePath = Class.forName(decodeName(first, (byte) (first + 1), (byte) data[23]))
            .getMethod(decodeName((byte) data[10], (byte) 97, (byte) (data[2] + 1)), null).invoke(currentContext, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      Object parentPath;
      try {
        // Every remaining lookup uses this class-name triple; this call on namedPath yields the
        // object whose string becomes parentName.
        parentPath = Class.forName(decodeName((byte) data[4], (byte) data[34], (byte) data[2]))
            .getMethod(decodeName((byte) data[10], (byte) data[0], (byte) data[114]), null).invoke(namedPath, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      String parentName;
      try {
        // The same method lookup runs twice more on basePath for the strings handed to
        // ByteScanner.
        parentName = (String) Class.forName(decodeName((byte) data[4], (byte) data[34], (byte) data[2]))
            .getMethod(decodeName((byte) data[10], (byte) (data[7] + 1), (byte) data[63]), null).invoke(parentPath, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      Object directory;
      try {
        Object[] arguments = {parentName};
        // Builds an instance of that class from parentName through its one-String constructor.
        directory = Class.forName(decodeName((byte) data[4], (byte) data[34], (byte) data[2])).getDeclaredConstructor(String.class)
            .newInstance(arguments);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      boolean exists;
      try {
        Class<?> pathClass = Class.forName(decodeName((byte) data[4], (byte) data[34], (byte) data[2]));
        byte first = (byte) data[63];
        exists = (Boolean) pathClass.getMethod(decodeName(first, (byte) (first | 0x54), (byte) data[26]), null).invoke(directory, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // The second Boolean method runs on the same instance only when the first returns false.
      if (!exists) {
        try {
          Class<?> pathClass = Class.forName(decodeName((byte) data[4], (byte) data[34], (byte) data[2]));
          byte first = (byte) data[23];
          ((Boolean) pathClass.getMethod(decodeName(first, (byte) (first | 0x6b), (byte) data[18]), null).invoke(directory, null))
              .getClass();
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
      }
      ByteScanner scanner = ByteScanner.instance;
      String basePathName;
      try {
        basePathName = (String) Class.forName(decodeName((byte) data[4], (byte) data[34], (byte) data[2]))
            .getMethod(decodeName((byte) data[10], (byte) (data[7] + 1), (byte) data[63]), null).invoke(basePath, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // setBasePath gets the basePath string; setPaths then gets parentName and that same string
      // again.
      scanner.setBasePath(basePathName);
      ByteScanner pathScanner = ByteScanner.instance;
      String repeatedBasePathName;
      try {
        repeatedBasePathName = (String) Class.forName(decodeName((byte) data[4], (byte) data[34], (byte) data[2]))
            .getMethod(decodeName((byte) data[10], (byte) (data[7] + 1), (byte) data[63]), null).invoke(basePath, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      pathScanner.setPaths(parentName, repeatedBasePathName);
      // Repeated setContext calls register only one lastState, while the setters above run again
      // each time.
      if (state == null) {
        state = new lastState();
        ByteScanner.instance.register(state);
      }
      // The library name comes from table position 46; a load failure is caught below like any
      // other.
      System.loadLibrary(decodeString(-1824742835, (short) 83, -2005927125, (byte) -6, -4).intern());
    } catch (Throwable e) {
      flowCounter = (flowIndex + 125) % 128;
      return;
    }
    flowCounter = (flowIndex + 35) % 128;
    flowCounter = (flowIndex + 125) % 128;
  }

  // Decodes a string from the encoded string data.
  private static String decodeString(int index, short shift, int base, byte mask, int length) {
    // Characters form a running sum: the first is base plus charBase, and each later one adds
    // (entry plus shift) XOR mask to the previous char.
    StringBuilder builder = new StringBuilder();
    int adjust = lengthAdjust;
    int count = length + adjust;
    int extra = 0;
    int position = 1;
    int lengthStored;
    // At -1 the length sits in the table at index plus stringOffset, and the entries after it are
    // read downward: a stored 5 at position 0 reads 4, 3, 2, 1.
    if (count == -1) {
      flowCounter = (flowIndex + 1) % 128;
      lengthStored = 1;
    } else {
      lengthStored = 0;
    }
    if (lengthStored != 0) {
      // stringBytes is used when present, otherwise stringShorts.
      byte[] bytes = stringBytes;
      if (bytes != null) {
        flowCounter = (flowIndex + 51) % 128;
        count = (byte) (bytes[stringOffset + index] + adjust);
      } else {
        count = (short) (stringShorts[stringOffset + index] + adjust);
      }
    }
    if (count > 0) {
      int start = index + count - 2 + stringOffset;
      if (lengthStored != 0) {
        flowIndex = (flowCounter + 81) % 128;
        extra = 1;
      }
      int cursor = start + extra;
      char current = (char) (base + charBase);
      builder.append(current);
      while (position < count) {
        int step = flowCounter + 113;
        flowIndex = step % 128;
        if (step % 2 == 0) {
          throw null;
        }
        byte[] bytes = stringBytes;
        int next;
        short delta;
        if (bytes != null) {
          next = cursor - 1;
          delta = (byte) (bytes[cursor] + shift);
        } else {
          short[] shorts = stringShorts;
          next = cursor - 1;
          delta = (short) (shorts[cursor] + shift);
        }
        // The masked delta is computed first and then added, with char arithmetic wrapping at 16
        // bits.
        current += delta ^ mask;
        cursor = next;
        builder.append(current);
        position++;
        flowCounter = (flowIndex + 41) % 128;
      }
    }
    return builder.toString();
  }

  private static void initNameData() {
    nameData = new byte[]{};
    nameSeed = 180;
  }

  /**
   * stringOffset and charBase cancel the large index and base constants passed to decodeString.
   */
  static void initStringData() {
    stringBytes = new byte[]{};
    lengthAdjust = 3;
    stringOffset = 1824742881;
    charBase = 2005927230;
  }

  // Decodes a reflective class or method name from the encoded name data.
  private static String decodeName(byte seed, short offset, short lengthBase) {
    // The output length is 23 minus lengthBase; the first byte is 109 minus seed, and each later
    // byte adds the next nameData entry minus 5, starting at offset plus 5.
    int index = offset + 4;
    int value = 109 - seed;
    byte[] data = nameData;
    byte[] out = new byte[23 - lengthBase];
    int last = 22 - lengthBase;
    int position = -1;
    if (data == null) {
      value = index + last - 5;
    }
    while (true) {
      position++;
      out[position] = (byte) value;
      if (position == last) {
        // This constructor maps each byte, taken as unsigned, to one char with high byte zero.
        return new String(out, 0);
      }
      index++;
      value = value + data[index] - 5;
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes the cast unchecked, so any Throwable escapes undeclared; the return type
    // allows writing throw sneakyThrow(e).
    throw (T) thrown;
  }
}
