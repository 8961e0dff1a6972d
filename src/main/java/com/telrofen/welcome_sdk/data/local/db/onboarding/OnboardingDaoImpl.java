/*
 * Implements OnboardingDao over a Room database. insert writes one ConsentStatus inside a
 * transaction and reports its row id through a Single. deleteAll runs a shared delete statement
 * inside a transaction through a Completable. Neither does any work until the returned Single or
 * Completable is subscribed. The SQL for both statements is built at run time by each createQuery,
 * which decodes stored data through static methods found by reflection and cached in
 * DecodeTables.methodCache under integer keys, and any failure in those calls is unwrapped to its
 * cause when one exists and rethrown unchecked.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.consent.ConsentStatus;
import com.protection.runtime.BlockCipher;
import com.protection.runtime.IndexHolder;
import com.protection.runtime.loader.DecodeTables;

public final class OnboardingDaoImpl implements OnboardingDao {
  /**
   * Static counters shared by every instance. Each method rewrites one from the other modulo 128,
   * so both stay in 0..127, and dispatchDaoClass branches on the parity.
   */
  private static int branchState;
  private static int branchCounter = 1;
  /**
   * The database that owns every transaction opened by insert and deleteAll; the adapter and the
   * delete statement below are bound to it as well.
   */
  final RoomDatabase __db;
  /**
   * Writes ConsentStatus rows; its bind fills the statement that insert executes through
   * insertAndReturnId.
   */
  final EntityInsertionAdapter<ConsentStatus> __insertionAdapterOfConsentStatus;
  /**
   * One compiled delete statement that deleteAll borrows with acquire and must hand back with
   * release.
   */
  final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OnboardingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Room compiles the SQL returned by createQuery and calls bind for each entity before
    // executing it, so the column indices used in bind must match that SQL's placeholders.
    this.__insertionAdapterOfConsentStatus = new EntityInsertionAdapter<ConsentStatus>(__db) {
      private static byte[] nameData = null;
      private static int nameKey = 0;
      private static int loopState;
      private static int loopCounter;
      private static int branchState;
      private static int branchCounter;
      private static int[] cipherKey;

      static {
        // initNameData runs first so nameData is set before any methodName call reads it. Java
        // runs this block once, at class initialisation, before createQuery or bind can run.
        initNameData();
        loopState = 0;
        loopCounter = 1;
        branchState = 0;
        branchCounter = 1;
        // The key material that decrypt transforms and copies; it is read afresh on every decrypt
        // call.
        cipherKey = new int[]{};
      }

      // Delegates all column binding to bindValues, passing the statement and value through
      // unchanged.
      @Override
      public void bind(SupportSQLiteStatement statement, ConsentStatus value) {
        int check = branchCounter + 5;
        branchState = check % 128;
        int parity = check % 2;
        bindValues(statement, value);
        if (parity != 0) {
          int trap = 65 / 0;
        }
      }

      // Both branches call decrypt with an empty encrypted array and an output length formed from
      // View.MeasureSpec.getMode(0) and a constant. They differ only in that length, and the
      // parity of branchCounter plus 85 picks the branch.
      @Override
      public String createQuery() {
        int check = branchCounter + 85;
        branchState = check % 128;
        Object decoded;
        if (check % 2 != 0) {
          int[] encrypted = {};
          int length = 67 >> View.MeasureSpec.getMode(0);
          Object[] result = new Object[1];
          decrypt(encrypted, length, result);
          decoded = result[0];
        } else {
          int[] encrypted = {};
          int length = View.MeasureSpec.getMode(0) + 103;
          Object[] result = new Object[1];
          decrypt(encrypted, length, result);
          decoded = result[0];
        }
        // intern returns the pooled canonical instance, so repeated calls yield the same String
        // object for equal text.
        String query = ((String) decoded).intern();
        int nextCheck = branchCounter + 37;
        branchState = nextCheck % 128;
        if (nextCheck % 2 != 0) {
          throw null;
        }
        return query;
      }

      // Binds three 1-based parameters: index 1 gets the long returned by ConsentStatus.dispatch
      // for this value, index 2 the status and index 3 the error. Each string is bound as SQL NULL
      // when its getter returns null. Both halves of the first if bind identically, so the branch
      // taken does not change what is written.
      private static void bindValues(SupportSQLiteStatement statement, ConsentStatus value) {
        int check = branchCounter + 103;
        branchState = check % 128;
        if (check % 2 != 0) {
          // The dispatch result is cast to Long and unboxed, so a non-Long result throws
          // ClassCastException and a null result throws NullPointerException before anything is
          // bound.
          statement.bindLong(1,
              ((Long) ConsentStatus.dispatch(new Object[]{value},
                  1876784952, -1876784952, System.identityHashCode(value))).longValue());
          // getStatus is called once for the null test and again for the bind, and getError below
          // is read the same way, so both getters must return the same value on repeated calls.
          if (value.getStatus() != null) {
            statement.bindString(2, value.getStatus());
          } else {
            statement.bindNull(2);
          }
        } else {
          statement.bindLong(1,
              ((Long) ConsentStatus.dispatch(new Object[]{value},
                  1876784952, -1876784952, System.identityHashCode(value))).longValue());
          if (value.getStatus() != null) {
            statement.bindString(2, value.getStatus());
          } else {
            statement.bindNull(2);
          }
        }
        if (value.getError() == null) {
          statement.bindNull(3);
          int nextCheck = branchState + 101;
          branchCounter = nextCheck % 128;
          if (nextCheck % 2 == 0) {
            throw null;
          }
          return;
        }
        statement.bindString(3, value.getError());
      }

      /** Decrypts an obfuscated string with a 16-round Feistel cipher and stores it in result[0]. */
      private static void decrypt(int[] encrypted, int outputLength, Object[] result) {
        // cipher carries the running left and right halves and the read position index. The same
        // object is handed to the reflected round and advance methods, so they share this state.
        BlockCipher cipher = new BlockCipher();
        // Holds the four 16-bit halves of the current 64-bit block, both as read and as written
        // out.
        char[] block = new char[4];
        // Each int in encrypted yields two chars, so the output holds twice as many chars as there
        // are input ints.
        char[] decoded = new char[encrypted.length * 2];
        int[] keySource = cipherKey;
        Class<Integer> intType = int.class;
        Throwable failure;
        // Any throwable from a reflected call in key setup jumps out of this labelled block
        // straight to the unwrap-and-rethrow code at the end.
        keySetup: {
          // The first pass maps every key word through a reflected int-to-int method; its result
          // array only fixes keyLength below.
          if (keySource != null) {
            int sourceLength = keySource.length;
            int[] transformedKey = new int[sourceLength];
            for (int index = 0; index < sourceLength; index++) {
              int keyWord = keySource[index];
              int transformed;
              try {
                Object[] arguments = {keyWord};
                Map cache = DecodeTables.methodCache;
                // On a cache miss the class is loaded through DecodeTables, the method is found by
                // name with one int parameter, and it is stored under this key so later calls skip
                // the lookup.
                Object method = cache.get(1982192932);
                if (method == null) {
                  Class helperClass = (Class) DecodeTables.loadClass(19 - Color.blue(0),
                      (char) KeyEvent.normalizeMetaState(0), TextUtils.indexOf("", '0', 0) + 639);
                  byte zero = (byte) 0;
                  byte start = (byte) zero;
                  method = helperClass.getMethod(methodName(zero, start, (byte) start), intType);
                  cache.put(1982192932, method);
                }
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException, which is why the end of decrypt unwraps getCause
                // before rethrowing.
                transformed = (Integer) ((Method) method).invoke(null, arguments);
              } catch (Throwable e) {
                failure = e;
                break keySetup;
              }
              transformedKey[index] = transformed;
            }
            keySource = transformedKey;
          }
          // Both passes read cipherKey, so while that field is unchanged the second transformed
          // copy has exactly keyLength words for the arraycopy below.
          int keyLength = keySource.length;
          int[] key = new int[keyLength];
          // The second pass repeats the same per-word transform; this copy supplies the key words
          // actually used by the rounds.
          int[] copySource = cipherKey;
          if (copySource != null) {
            int copyLength = copySource.length;
            int[] transformedCopy = new int[copyLength];
            loopCounter = (loopState + 67) % 128;
            for (int index = 0; index < copyLength; index++) {
              int keyWord = copySource[index];
              int transformed;
              try {
                Object[] arguments = {keyWord};
                Map cache = DecodeTables.methodCache;
                Object method = cache.get(1982192932);
                if (method == null) {
                  // Only the arguments to loadClass are formed differently from the first pass.
                  // The cache key is the same, so whichever pass runs first stores the Method and
                  // the other reuses it.
                  long uptimeMillis = SystemClock.uptimeMillis();
                  Class helperClass = (Class) DecodeTables.loadClass((uptimeMillis < 0L ? -1
                      : uptimeMillis == 0L ? 0 : 1) + 18, (char) Color.red(0),
                      638 - View.resolveSizeAndState(0, 0, 0));
                  byte zero = (byte) 0;
                  byte start = (byte) zero;
                  method = helperClass.getMethod(methodName(zero, start, (byte) start), intType);
                  cache.put(1982192932, method);
                }
                transformed = (Integer) ((Method) method).invoke(null, arguments);
              } catch (Throwable e) {
                failure = e;
                break keySetup;
              }
              transformedCopy[index] = transformed;
            }
            copySource = transformedCopy;
          }
          System.arraycopy(copySource, 0, key, 0, keyLength);
          // Decoding starts at the first int. No code in this method moves index after this reset;
          // the loop relies on the reflected call after each block to advance it.
          cipher.index = 0;
          // Each iteration decodes one 64-bit block from two consecutive ints. The loop ends when
          // index reaches encrypted.length or when a reflected call fails.
          cipherLoop: while (true) {
            int position = cipher.index;
            if (position < encrypted.length) {
              loopCounter = (loopState + 69) % 128;
              int word = encrypted[position];
              // For example, an int 0x00410042 splits into high half 0x0041 and low half 0x0042,
              // which are rejoined into left; the next int becomes right the same way.
              char leftHigh = block[0] = (char) (word >> 16);
              char leftLow = block[1] = (char) word;
              char rightHigh = block[2] = (char) (encrypted[position + 1] >> 16);
              position++;
              char rightLow = block[3] = (char) encrypted[position];
              cipher.left = (leftHigh << 16) + leftLow;
              cipher.right = (rightHigh << 16) + rightLow;
              // The result of permuteKey is not used, so any effect it has acts on key itself. It
              // runs once before and once after every block.
              BlockCipher.permuteKey(key);
              // Each round XORs left with key[round] and passes it through substitute. A reflected
              // method, given that value and cipher, returns the new right, while the old right
              // becomes left.
              for (int round = 0; round < 16; round++) {
                int mixed = BlockCipher.substitute(cipher.left ^= key[round]);
                int roundResult;
                try {
                  // cipher fills three argument slots and the substituted value the second,
                  // matching the Object, int, Object, Object parameter list used in the lookup.
                  Object[] arguments = new Object[4];
                  arguments[3] = cipher;
                  arguments[2] = cipher;
                  arguments[1] = mixed;
                  arguments[0] = cipher;
                  Map cache = DecodeTables.methodCache;
                  Object method = cache.get(182168448);
                  if (method == null) {
                    int classIndex = 19 - View.getDefaultSize(0, 0);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class helperClass = (Class) DecodeTables.loadClass(classIndex,
                        (char) (3504 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
                        1152 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                    byte dataLength = (byte) nameData.length;
                    // The bytes for this lookup's name depend on nameData.length, so giving
                    // nameData another size changes the method name looked up.
                    method = helperClass.getMethod(methodName((byte) 0, dataLength, (byte) (dataLength - 4)), Object.class, intType,
                        Object.class, Object.class);
                    cache.put(182168448, method);
                  }
                  roundResult = (Integer) ((Method) method).invoke(null, arguments);
                } catch (Throwable e) {
                  failure = e;
                  break cipherLoop;
                }
                cipher.left = cipher.right;
                cipher.right = roundResult;
              }
              // After the last round the halves are swapped back, then right is XORed with key[16]
              // and left with key[17]. The key must therefore hold at least 18 words once any
              // block is decoded.
              int previousLeft = cipher.left;
              int swappedLeft = cipher.left = cipher.right;
              cipher.right = previousLeft;
              int finalRight = previousLeft ^ key[16];
              cipher.right = finalRight;
              int finalLeft = swappedLeft ^ key[17];
              cipher.left = finalLeft;
              // The >>> shifts keep the top 16 bits for the high chars, and the char casts keep
              // the low 16 bits for the others.
              block[0] = (char) (finalLeft >>> 16);
              block[1] = (char) finalLeft;
              block[2] = (char) (finalRight >>> 16);
              block[3] = (char) finalRight;
              BlockCipher.permuteKey(key);
              // Output slots start at twice the input position because each int yields two chars.
              // For example, the block at index 2 fills decoded[4] to decoded[7].
              int outputIndex = cipher.index;
              decoded[outputIndex * 2] = block[0];
              decoded[outputIndex * 2 + 1] = block[1];
              decoded[outputIndex * 2 + 2] = block[2];
              decoded[outputIndex * 2 + 3] = block[3];
              // This call, with cipher in both slots, is where the loop expects index to move on.
              // continue starts the next block, and a failure ends decoding through the rethrow
              // path.
              try {
                Object[] arguments = new Object[2];
                arguments[1] = cipher;
                arguments[0] = cipher;
                Map cache = DecodeTables.methodCache;
                Object method = cache.get(-1707687609);
                if (method == null) {
                  Class helperClass = (Class) DecodeTables.loadClass((android.os.Process.myPid() >> 22) + 18,
                      (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                      View.MeasureSpec.makeMeasureSpec(0, 0) + 582);
                  byte zero = (byte) 0;
                  byte start = (byte) (zero + 3);
                  method = helperClass.getMethod(methodName(zero, start, (byte) (start - 3)), Object.class, Object.class);
                  cache.put(-1707687609, method);
                }
                ((Method) method).invoke(null, arguments);
                continue;
              } catch (Throwable e) {
                failure = e;
                break;
              }
            }
            // Only the first outputLength chars become the text, so outputLength must not exceed
            // decoded.length or the String constructor throws StringIndexOutOfBoundsException.
            String text = new String(decoded, 0, outputLength);
            int check = loopState + 5;
            loopCounter = check % 128;
            if (check % 2 == 0) {
              throw null;
            }
            result[0] = text;
            return;
          }
        }
        // Reached only after a failure. The cause of an InvocationTargetException is rethrown in
        // place of the wrapper, and a load or lookup failure without a cause is rethrown as is.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(failure);
      }

      /** Builds a reflective method name from nameData. */
      private static String methodName(int offset, byte start, byte index) {
        // Each name byte is a running sum: the first is start + 67, and each later one adds the
        // next nameData byte to the previous value.
        int current = start + 67;
        int dataIndex = 4 - index * 2;
        byte[] data = nameData;
        int scaledOffset = offset * 3;
        // The name holds 1 - 3 * offset bytes and ends when position reaches lastIndex. With
        // offset 0, as in every call here, it is one byte long and nameData is never read.
        byte[] name = new byte[1 - scaledOffset];
        int lastIndex = 0 - scaledOffset;
        int position;
        // With nameData null, dataIndex is added to the first byte and then steps forward.
        if (data == null) {
          current += dataIndex;
          dataIndex++;
          position = 0;
        } else {
          position = 0;
        }
        while (true) {
          name[position] = (byte) current;
          if (position == lastIndex) {
            // new String(bytes, 0) is the high-byte constructor: each char is the byte's unsigned
            // value with a zero high byte, so every char falls in 0..255.
            return new String(name, 0);
          }
          position++;
          current = data[dataIndex] + current;
          dataIndex++;
        }
      }

      // Sets the delta table that methodName reads, together with nameKey.
      static void initNameData() {
        nameData = new byte[]{};
        nameKey = 16;
      }
    };
    // Supplies the SQL for deleteAll's shared statement. Room calls createQuery when it compiles
    // the statement, and acquire hands out that compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      private static byte[] nameData = null;
      private static int nameKey = 0;
      private static int loopState;
      private static int loopCounter;
      private static int branchState;
      private static int branchCounter;
      // decode reads encodedChars from a given offset, and passes cipherSeed unchanged to every
      // per-char decode call.
      private static char[] encodedChars;
      private static long cipherSeed;

      static {
        // Same ordering rule as the adapter: nameData must be set before methodName runs.
        initNameData();
        loopState = 0;
        loopCounter = 1;
        branchState = 0;
        branchCounter = 1;
        encodedChars = new char[]{};
        cipherSeed = 2287281216144177645L;
      }

      // Both branches give decode an offset from the sign of Process.getElapsedCpuTime, a length,
      // and a key char from ViewConfiguration.getKeyRepeatTimeout shifted right. The first three
      // calls in each branch have their results discarded.
      @Override
      public String createQuery() {
        int check = branchCounter + 83;
        branchState = check % 128;
        Object decoded;
        if (check % 2 != 0) {
          ExpandableListView.getPackedPositionForGroup(0);
          CdmaCellLocation.convertQuartSecToDecDegrees(1);
          ExpandableListView.getPackedPositionChild(0L);
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          // The sign maps to -1, 0 or 1 here. The other branch uses one minus that sign, so a
          // positive CPU time gives offset 1 here and 0 there.
          int offset = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
          int length = TextUtils.getTrimmedLength("") * 90;
          // Java uses only the low five bits of an int shift count, so >> 123 shifts by 27.
          char key = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 123);
          Object[] result = new Object[1];
          decode(offset, length, key, result);
          decoded = result[0];
        } else {
          ExpandableListView.getPackedPositionForGroup(0);
          CdmaCellLocation.convertQuartSecToDecDegrees(0);
          ExpandableListView.getPackedPositionChild(0L);
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          int offset = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
          int length = TextUtils.getTrimmedLength("") + 35;
          char key = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
          Object[] result = new Object[1];
          decode(offset, length, key, result);
          decoded = result[0];
        }
        // Interned like the adapter's query, so equal SQL text shares one String instance.
        String query = ((String) decoded).intern();
        branchCounter = (branchState + 83) % 128;
        return query;
      }

      /** Decodes an obfuscated string from encodedChars and stores it in result[0]. */
      private static void decode(int offset, int length, char key, Object[] result) {
        // position is handed to the reflected advance method in both slots. No code in this method
        // moves position.index after each reset.
        IndexHolder position = new IndexHolder();
        // First pass: for each index, encodedChars[offset + index] goes through a reflected method
        // that returns a Long. That Long, the index, cipherSeed and key then go to a four-argument
        // reflected method, whose long result is stored in values.
        long[] values = new long[length];
        position.index = 0;
        Throwable failure;
        while (true) {
          int index = position.index;
          // Second pass, entered once index reaches length: each stored long is narrowed to a
          // char, keeping its low 16 bits, so 0x10041 becomes 0x0041.
          if (index >= length) {
            char[] chars = new char[length];
            position.index = 0;
            while (true) {
              int charIndex = position.index;
              if (charIndex >= length) {
                // With length 0 both passes end at once and the result is an empty string.
                result[0] = new String(chars);
                return;
              }
              loopCounter = (loopState + 41) % 128;
              chars[charIndex] = (char) (int) values[charIndex];
              try {
                Object[] arguments = new Object[2];
                arguments[1] = position;
                arguments[0] = position;
                Map cache = DecodeTables.methodCache;
                Object method = cache.get(-349473206);
                if (method == null) {
                  Class helperClass = (Class) DecodeTables.loadClass((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                      + 19, (char) Drawable.resolveOpacity(0, 0),
                      713 - (ViewConfiguration.getEdgeSlop() >> 16));
                  byte zero = (byte) 0;
                  // The advance method is cached under the same key as in the first pass, so
                  // whichever pass looks it up first stores it for both.
                  method = helperClass.getMethod(methodName(zero, (byte) (zero | 9), zero), Object.class, Object.class);
                  cache.put(-349473206, method);
                }
                ((Method) method).invoke(null, arguments);
              } catch (Throwable e) {
                failure = e;
                break;
              }
            }
            break;
          }
          loopState = (loopCounter + 53) % 128;
          // This read is outside any try, so an index past either end of encodedChars throws
          // ArrayIndexOutOfBoundsException directly, without going through the rethrow path.
          char encodedChar = encodedChars[offset + index];
          Object[] arguments;
          Map cache;
          Object method;
          try {
            arguments = new Object[]{(int) encodedChar};
            cache = DecodeTables.methodCache;
            method = cache.get(2125236548);
          } catch (Throwable e) {
            failure = e;
            break;
          }
          Class<Integer> intType = int.class;
          Long converted;
          try {
            if (method == null) {
              Class helperClass = (Class) DecodeTables.loadClass(18 - (ViewConfiguration.getEdgeSlop() >> 16),
                  (char) ((android.os.Process.myTid() >> 22) + 27884),
                  546 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
              byte zero = (byte) 0;
              byte start = (byte) (zero + 1);
              method = helperClass.getMethod(methodName(zero, start, (byte) (start - 1)), intType);
              cache.put(2125236548, method);
            }
            converted = (Long) ((Method) method).invoke(null, arguments);
            // Unboxing here throws NullPointerException inside the try when the method returned
            // null, so that case takes the rethrow path.
            converted.longValue();
          } catch (Throwable e) {
            failure = e;
            break;
          }
          // Widened to long because the second parameter of the decode method is declared long,
          // like the seed.
          long currentIndex = position.index;
          long seed = cipherSeed;
          long decodedValue;
          try {
            Object[] decodeArguments = new Object[4];
            // Arguments are placed to match the declared types long, long, long, int: the
            // converted value, the index, cipherSeed and key.
            decodeArguments[3] = (int) key;
            decodeArguments[2] = seed;
            decodeArguments[1] = currentIndex;
            decodeArguments[0] = converted;
            Object decodeMethod = cache.get(-2117570209);
            if (decodeMethod == null) {
              long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
              Class helperClass = (Class) DecodeTables.loadClass(21
                  - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                  (char) View.MeasureSpec.makeMeasureSpec(0, 0), 1208 - TextUtils.indexOf("", '0', 0));
              byte zero = (byte) 0;
              byte start = (byte) zero;
              String name = methodName(zero, start, (byte) start);
              Class[] parameterTypes = new Class[4];
              Class<Long> longType = long.class;
              parameterTypes[0] = longType;
              parameterTypes[1] = longType;
              parameterTypes[2] = longType;
              parameterTypes[3] = intType;
              decodeMethod = helperClass.getMethod(name, parameterTypes);
              cache.put(-2117570209, decodeMethod);
            }
            decodedValue = (Long) ((Method) decodeMethod).invoke(null, decodeArguments);
          } catch (Throwable e) {
            failure = e;
            break;
          }
          // The decode call receives the index as a plain long, not position, so only the advance
          // call below can move it.
          values[index] = decodedValue;
          try {
            Object[] advanceArguments = new Object[2];
            advanceArguments[1] = position;
            advanceArguments[0] = position;
            Object advanceMethod = cache.get(-349473206);
            if (advanceMethod == null) {
              double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
              Class helperClass = (Class) DecodeTables.loadClass(19 - (convertQuartSecToDecDegrees > 0.0 ? 1
                  : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                  (char) (KeyEvent.getMaxKeyCode() >> 16),
                  (ViewConfiguration.getWindowTouchSlop() >> 8) + 713);
              byte zero = (byte) 0;
              advanceMethod = helperClass.getMethod(methodName(zero, (byte) (zero | 9), zero), Object.class, Object.class);
              cache.put(-349473206, advanceMethod);
            }
            ((Method) advanceMethod).invoke(null, advanceArguments);
            // continue starts the next char. Any failure drops to the break below and then to the
            // rethrow code.
            continue;
          } catch (Throwable e) {
            failure = e;
          }
          break;
        }
        // Unwrapped as in decrypt: a cause, when present, is thrown instead of the reflective
        // wrapper.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw rethrow(cause);
        }
        throw rethrow(failure);
      }

      /** Builds a reflective method name from nameData. */
      private static String methodName(byte offset, int start, int count) {
        // A running-sum name as in the adapter's version, but the first byte is start + 102 and
        // the length is count * 3 + 1. Every call here passes count 0, giving a one-byte name with
        // no nameData read.
        int current = start + 102;
        byte[] data = nameData;
        int dataIndex = offset * 2 + 4;
        int lastIndex = count * 3;
        byte[] name = new byte[lastIndex + 1];
        int position;
        if (data == null) {
          int nextIndex = dataIndex;
          position = 0;
          nextIndex++;
          // With nameData null, the first byte becomes the original dataIndex plus lastIndex
          // instead of start + 102, and dataIndex steps past it.
          current = dataIndex + lastIndex;
          dataIndex = nextIndex;
        } else {
          position = 0;
        }
        while (true) {
          name[position] = (byte) current;
          if (position == lastIndex) {
            return new String(name, 0);
          }
          position++;
          byte delta = data[dataIndex];
          dataIndex++;
          current += delta;
        }
      }

      static void initNameData() {
        nameData = new byte[]{};
        nameKey = 240;
      }
    };
  }

  /**
   * Returns a deferred Single. Each subscription runs the insert once in its own transaction and
   * emits the new row id.
   */
  @Override
  public final Single<Long> insert(final ConsentStatus consentStatus) {
    final OnboardingDaoImpl dao = this;
    Single<Long> single = Single.fromCallable(new Callable<Long>() {
      private static int branchCounter = 1;
      private static int branchState;

      @Override
      public Long call() throws Exception {
        branchCounter = (branchState + 101) % 128;
        // The row id becomes the Single's value, and an exception thrown here becomes the Single's
        // error.
        Long _result = insertInTransaction();
        int check = branchCounter + 13;
        branchState = check % 128;
        if (check % 2 != 0) {
          throw null;
        }
        return _result;
      }

      private Long insertInTransaction() throws Exception {
        branchCounter = (branchState + 121) % 128;
        // The transaction begins before the insert and ends in finally. setTransactionSuccessful
        // is reached only if insertAndReturnId returns, so a failed insert is rolled back by
        // endTransaction.
        dao.__db.beginTransaction();
        Long _result;
        try {
          // insertAndReturnId binds consentStatus through the adapter's bind, executes the insert
          // and returns the SQLite row id of the new row.
          long insertedId = dao.__insertionAdapterOfConsentStatus.insertAndReturnId(consentStatus);
          dao.__db.setTransactionSuccessful();
          _result = insertedId;
        } finally {
          dao.__db.endTransaction();
        }
        int check = branchState + 55;
        branchCounter = check % 128;
        if (check % 2 == 0) {
          int trap = 95 / 0;
        }
        return _result;
      }
    });
    // Counter update only; the insert has not run at this point.
    branchState = (branchCounter + 73) % 128;
    return single;
  }

  /**
   * Returns a deferred Completable that deletes through the shared statement on each subscription.
   * It completes when the callable returns and errors when it throws.
   */
  @Override
  public final Completable deleteAll() {
    final OnboardingDaoImpl dao = this;
    Completable completable = Completable.fromCallable(new Callable<Void>() {
      private static int branchCounter = 1;
      private static int branchState;

      @Override
      public Void call() throws Exception {
        int check = branchState + 17;
        branchCounter = check % 128;
        if (check % 2 == 0) {
          deleteInTransaction();
          throw null;
        }
        // The Void result is null; Completable.fromCallable ignores the value and only reacts to
        // an exception.
        Void _result = deleteInTransaction();
        int nextCheck = branchState + 121;
        branchCounter = nextCheck % 128;
        if (nextCheck % 2 == 0) {
          throw null;
        }
        return _result;
      }

      private Void deleteInTransaction() throws Exception {
        branchCounter = (branchState + 45) % 128;
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement stmt = dao.__preparedStmtOfDeleteAll.acquire();
        dao.__db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is discarded here.
          stmt.executeUpdateDelete();
          dao.__db.setTransactionSuccessful();
        } finally {
          dao.__db.endTransaction();
          dao.__preparedStmtOfDeleteAll.release(stmt);
        }
        branchCounter = (branchState + 67) % 128;
        return null;
      }
    });
    // Counter update only; nothing is deleted until subscription.
    branchState = (branchCounter + 111) % 128;
    return completable;
  }

  public static List<Class<?>> dispatchDaoClass() {
    // Collections.emptyList() is immutable, so callers get no classes and cannot add to the list.
    final List<Class<?>> value = Collections.emptyList();
    int state = branchState;
    int check = state + 67;
    branchCounter = check % 128;
    if (check % 2 == 0) {
      throw null;
    }
    state += 5;
    branchCounter = state % 128;
    return value;
  }

  /** Rethrows any throwable unchanged without declaring it as a checked exception. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    // The cast to T is unchecked and erased at run time, so the throwable leaves unchanged, even a
    // checked one. The RuntimeException return type only lets callers write throw rethrow(x) so
    // the compiler treats that path as ending.
    throw (T) throwable;
  }
}
