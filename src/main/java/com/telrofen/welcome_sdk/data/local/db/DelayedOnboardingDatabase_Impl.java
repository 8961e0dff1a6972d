/*
 * Backs a Room database for onboarding records. Each DAO accessor creates its implementation once
 * under double-checked locking. createInvalidationTracker registers seventeen decoded table names,
 * and clearAllTables runs seventeen decoded statements in one transaction; every table name and
 * SQL text is produced by a decode routine into a one-element Object array just before use. A
 * static dispatcher picks a handler from the sum of two integer keys and serves the callback list,
 * getAutoMigrations and getOnboardingDataDao. Static counters, each reduced modulo 128, are
 * stepped on many of these calls and shared by all of them.
 */
package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.room.migration.Migration;
import com.runtime.reflect.DecodeState2;
import com.runtime.reflect.lookup.DecodeTables;
import com.telrofen.welcome_sdk.data.local.db.onboarding.CombinedConsentDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.CombinedConsentResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.DelayedOnboardingDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.DocumentScanDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.DocumentScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FaceMatchDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FaceMatchResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FlowConfigDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FlowModulesDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.FormDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.IdScanDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.IdScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.ModuleTypesDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.ProcessIdResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.SelfieScanDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.SelfieScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.SessionConfigDao;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import androidx.room.InvalidationTracker;
import com.runtime.decode.DecodeBuffer;
import com.runtime.decode.tables.ReflectionCache;
import java.util.HashMap;
import java.util.Set;
import android.graphics.ImageFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.CombinedConsentDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.CombinedConsentResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.DelayedOnboardingDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.DocumentScanDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.DocumentScanResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FaceMatchDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FaceMatchResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FlowConfigDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FlowModulesDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FormDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.IdScanDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.IdScanResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.ModuleTypesDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.ProcessIdResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.SelfieScanDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.SelfieScanResultDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.SessionConfigDao_Impl;
import java.util.HashSet;
import androidx.annotation.NonNull;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.CombinedConsentResultDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.DocumentScanResultDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FlowConfigDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.FormDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.IdScanResultDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.ModuleTypesDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.OnboardingDataDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.OnboardingDataDaoImpl;
import com.telrofen.welcome_sdk.data.local.db.onboarding.dao.SessionConfigDaoImpl;

/**
 * The unchecked suppression covers the raw List and Map casts in dispatch and the generic cast
 * inside rethrow.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DelayedOnboardingDatabase_Impl extends DelayedOnboardingDatabase {
  private static byte[] keyBytes = null;
  private static final int keyBase = 0;
  // decoderCounter is rewritten on every step of decode, and the parity of decoderStep + 29
  // chooses how decode combines each value with cipherMask.
  private static int decoderCounter;
  private static int decoderStep;
  // stateCounter and stateSeed are stepped against each other by dispatch and the three callback
  // handlers; each new value is a sum taken modulo 128, so both stay within 0..127 while they
  // start non-negative.
  private static int stateCounter;
  private static int stateSeed;
  private static char[] cipherChars;
  private static int cipherOffset;
  private static boolean cipherFlag;
  private static boolean cipherAltFlag;
  // Mixed into every per-character value in decode, either added (after a constant offset) or
  // xored (after a constant xor), depending on the branch that runs.
  private static long cipherMask;

  private volatile FormDao settingsDao;

  private volatile DelayedOnboardingDao profileDao;

  private volatile ProcessIdResultDao accountDao;

  private volatile IdScanResultDao eventDao;

  private volatile IdScanDao queueDao;

  private volatile SelfieScanResultDao statusDao;

  private volatile DocumentScanResultDao messageDao;

  private volatile FaceMatchDao attachmentDao;

  private volatile ModuleTypesDao consentDao;

  private volatile SelfieScanDao documentDao;

  private volatile FaceMatchResultDao cacheDao;

  private volatile CombinedConsentResultDao localeDao;

  private volatile CombinedConsentDao configDao;

  private volatile FlowConfigDao stepDao;

  private volatile FlowModulesDao pageDao;

  private volatile SessionConfigDao sessionDao;

  private volatile DocumentScanDao documentDao2;

  static {
    // initialize() runs before the assignments below, so the counter and cipher values set here
    // are the ones in effect once class initialization finishes.
    initialize();
    decoderCounter = 0;
    decoderStep = 1;
    stateCounter = 0;
    stateSeed = 1;
    cipherChars = new char[]{};
    cipherOffset = -1918702796;
    cipherFlag = true;
    cipherAltFlag = true;
    cipherMask = -4535459254789391866L;
  }

  // Routes a call to one of the static handlers, chosen by a value computed from the three keys.
  public static Object dispatch(Object[] args, int keyA, int keyB, int keyC) {
    int notB = ~keyB;
    int notA = ~keyA;
    int notC = ~keyC;
    // The selector always equals keyA + keyB in wrapping int arithmetic, and keyC drops out. The
    // identity holds bit by bit for all eight bit combinations of the three keys. For example,
    // keyA = 1 and keyB = keyC = 0 give 495 + 988 - 494 - 988 = 1.
    int selector = keyA * 495 + keyB * -493 + (keyA | notB) * -988 + (keyB | notA | notC) * 494
        + (~(keyA | keyB) | (~(notC | keyB) | ~(notB | notA))) * 494;
    // Selector 1 (getAutoMigrations, 2116432950 + -2116432949) builds the migration list at the
    // bottom. Selector 2 goes to fetchCallbacks, 3 to readCallbacks and 4 to loadCallbacks, and 5
    // reads mCallbacks inline. Any other value, including 0 from getOnboardingDataDao, goes to
    // createMediaDao.
    if (selector != 1) {
      if (selector != 2) {
        if (selector != 3) {
          if (selector != 4) {
            if (selector != 5) {
              return createMediaDao(args);
            }
            // Case 5 is reached from access$23500, whose keys sum to 5. stateCounter is written
            // twice from the same stateSeed, so only (stateSeed + 9) % 128 remains; for example,
            // stateSeed 1 leaves 10.
            DelayedOnboardingDatabase_Impl database = (DelayedOnboardingDatabase_Impl) args[0];
            int seed = stateSeed;
            stateCounter = (seed + 39) % 128;
            List callbacks = database.mCallbacks;
            stateCounter = (seed + 9) % 128;
            return callbacks;
          }
          return loadCallbacks(args);
        }
        return readCallbacks(args);
      }
      return fetchCallbacks(args);
    }
    DelayedOnboardingDatabase_Impl impl = (DelayedOnboardingDatabase_Impl) args[0];
    Map autoMigrationSpecs = (Map) args[1];
    // Case 1 returns a fresh two-element list on every call, the earlier auto migration first and
    // the later one second, each constructed without a spec instance.
    List migrations = Arrays.asList(new Migration[]{new EarlierAutoMigration(), new LaterAutoMigration()});
    stateCounter = (stateSeed + 85) % 128;
    return migrations;
  }

  // Decodes an obfuscated string with the given key and stores the result in out[0].
  private static void decode(String source, int key, Object[] out) {
    try {
      decoderCounter = (decoderStep + 27) % 128;
      // A null source throws NullPointerException at chars.length below, and the outer catch hands
      // it to rethrow.
      char[] chars = (char[]) (source != null ? source.toCharArray() : source);
      DecodeState2 state = new DecodeState2();
      state.key = key;
      int length = chars.length;
      // values holds one long per input char from the first pass; the second pass narrows each one
      // to a char.
      long[] values = new long[length];
      state.index = 0;
      Throwable failure;
      // The first pass ends only when state.index reaches the input length. Nothing in this loop
      // raises the index itself, so progress depends on the second reflective call of each step,
      // which receives the shared state.
      while (true) {
        int index = state.index;
        if (index >= chars.length) {
          char[] result = new char[length];
          state.index = 0;
          while (true) {
            int position = state.index;
            if (position >= chars.length) {
              out[0] = new String(result);
              return;
            }
            decoderCounter = (decoderStep + 11) % 128;
            // The (char)(int) narrowing keeps only the low 16 bits of the computed long.
            result[position] = (char) (int) values[position];
            // The same index-advancing call runs after each copy, so the output position also
            // follows state.index rather than a local counter.
            try {
              Object[] callArgs = new Object[2];
              callArgs[1] = state;
              callArgs[0] = state;
              Map cache = DecodeTables.methodCache;
              // Resolved Method objects are cached in DecodeTables.methodCache under fixed int
              // keys. resolveClass and getMethod therefore run only on the first miss, and later
              // decodes reuse the cached Method.
              Object method = cache.get(1887609901);
              if (method == null) {
                method = ((Class) DecodeTables.resolveClass((android.os.Process.getThreadPriority(0) + 20 >> 6) + 16,
                    (char) (TextUtils.getOffsetBefore("", 0) + 36655), Color.blue(0) + 34))
                    .getMethod("", Object.class, Object.class);
                cache.put(1887609901, method);
              }
              ((Method) method).invoke(null, callArgs);
            } catch (Throwable e) {
              failure = e;
              break;
            }
          }
          break;
        }
        // With decoderStep at 1, as the static block leaves it, the step is 30, which is even, so
        // the xor branch below runs and this add branch does not.
        int step = decoderStep + 29;
        decoderCounter = step % 128;
        int parity = step % 2;
        Class<Integer> intType = int.class;
        if (parity != 0) {
          char current = chars[index];
          Map cache;
          long longValue;
          try {
            Object[] callArgs = new Object[3];
            callArgs[2] = state;
            callArgs[1] = state;
            // The char code is boxed as an int and passed with the shared state twice; the
            // resolved method returns the long value for this position.
            callArgs[0] = (int) current;
            cache = DecodeTables.methodCache;
            Object method = cache.get(-1844831685);
            if (method == null) {
              int tableIndex = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19;
              long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
              Class targetClass = (Class) DecodeTables.resolveClass(tableIndex,
                  (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                  ExpandableListView.getPackedPositionType(0L) + 638);
              byte zero = (byte) 0;
              method = targetClass.getMethod(decodeString(zero, (byte) (zero | 0xe), zero), intType, Object.class, Object.class);
              cache.put(-1844831685, method);
            }
            longValue = (Long) ((Method) method).invoke(null, callArgs);
          } catch (Throwable e) {
            failure = e;
            break;
          }
          // The addition wraps on overflow. Only the low 16 bits of the sum reach the output char,
          // and those depend only on the low 16 bits of each operand.
          values[index] = longValue + (cipherMask + -7456196019728054416L);
          try {
            Object[] callArgs = new Object[2];
            callArgs[1] = state;
            callArgs[0] = state;
            Object method = cache.get(1887609901);
            if (method == null) {
              int tableIndex = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16;
              long elapsedRealtime = SystemClock.elapsedRealtime();
              method = ((Class) DecodeTables.resolveClass(tableIndex,
                  (char) (36656 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                  (ViewConfiguration.getWindowTouchSlop() >> 8) + 34))
                  .getMethod("", Object.class, Object.class);
              cache.put(1887609901, method);
            }
            ((Method) method).invoke(null, callArgs);
            continue;
          } catch (Throwable e) {
            failure = e;
          }
        } else {
          char current = chars[index];
          Map cache;
          long longValue;
          try {
            Object[] callArgs = new Object[3];
            callArgs[2] = state;
            callArgs[1] = state;
            callArgs[0] = (int) current;
            cache = DecodeTables.methodCache;
            Object method = cache.get(-1844831685);
            if (method == null) {
              Class targetClass = (Class) DecodeTables.resolveClass((ViewConfiguration.getEdgeSlop() >> 16) + 19,
                  (char) Color.alpha(0), 638 - ExpandableListView.getPackedPositionGroup(0L));
              byte zero = (byte) 0;
              method = targetClass.getMethod(decodeString(zero, (byte) (zero | 0xe), zero), intType, Object.class, Object.class);
              cache.put(-1844831685, method);
            }
            longValue = (Long) ((Method) method).invoke(null, callArgs);
          } catch (Throwable e) {
            failure = e;
            break;
          }
          // Xor works bit by bit, so only the low 16 bits of the combined mask can change the char
          // produced from this value.
          values[index] = longValue ^ (cipherMask ^ 0x98864539846d8770L);
          try {
            Object[] callArgs = new Object[2];
            callArgs[1] = state;
            callArgs[0] = state;
            Object method = cache.get(1887609901);
            if (method == null) {
              int tableIndex = 16 - (ViewConfiguration.getWindowTouchSlop() >> 8);
              char classKey = (char) (View.combineMeasuredStates(0, 0) + 36655);
              float scrollFriction = ViewConfiguration.getScrollFriction();
              method = ((Class) DecodeTables.resolveClass(tableIndex, classKey,
                  35 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                  .getMethod("", Object.class, Object.class);
              cache.put(1887609901, method);
            }
            ((Method) method).invoke(null, callArgs);
            continue;
          } catch (Throwable e) {
            failure = e;
          }
        }
        break;
      }
      // Method.invoke wraps exceptions from the target in InvocationTargetException, so the cause,
      // when present, is thrown instead of the wrapper. rethrow lets any Throwable leave this
      // method without a throws clause.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Handler for selector 3, reached from access$25900, which returns the mCallbacks list of the
  // instance in args[0]. stateSeed is first set from stateCounter + 115 and then overwritten with
  // (stateCounter + 85) % 128; for example, stateCounter 10 leaves stateSeed at 95.
  private static Object readCallbacks(Object[] args) {
    DelayedOnboardingDatabase_Impl database = (DelayedOnboardingDatabase_Impl) args[0];
    int counter = DelayedOnboardingDatabase_Impl.stateCounter;
    stateSeed = (counter + 115) % 128;
    List callbacks = database.mCallbacks;
    int next = counter + 85;
    stateSeed = next % 128;
    if (next % 2 == 0) {
      int unused = 55 / 0;
    }
    return callbacks;
  }

  // Handler for selector 2, reached from access$27700, which returns the instance's mCallbacks.
  // stateSeed becomes (stateCounter + 13) % 128 and stateCounter then becomes (that + 33) % 128;
  // for example, a counter of 0 gives 13 and then 46.
  private static Object fetchCallbacks(Object[] args) {
    DelayedOnboardingDatabase_Impl database = (DelayedOnboardingDatabase_Impl) args[0];
    int seed = stateSeed = (stateCounter + 13) % 128;
    List callbacks = database.mCallbacks;
    int next = seed + 33;
    stateCounter = next % 128;
    if (next % 2 != 0) {
      throw null;
    }
    return callbacks;
  }

  // Handler for selector 4, reached from access$24500, which returns the instance's mCallbacks.
  // stateCounter becomes (stateSeed + 91) % 128 and stateSeed then becomes (that + 101) % 128; for
  // example, stateSeed 1 gives 92 and then 65.
  private static Object loadCallbacks(Object[] args) {
    DelayedOnboardingDatabase_Impl database = (DelayedOnboardingDatabase_Impl) args[0];
    int counter = stateCounter = (stateSeed + 91) % 128;
    List callbacks = database.mCallbacks;
    int next = counter + 101;
    stateSeed = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return callbacks;
  }

  // flowStateA and flowStateB are stepped by decodeText, and its byte path reads their parity.
  private static int flowStateA;

  private static int flowStateB;

  // stateIndexA and scratchInt are stepped in turn by createInvalidationTracker, clearAllTables
  // and the converter and spec hooks, each taken modulo 128.
  private static int stateIndexA;

  private static int scratchInt;

  // Character table that decodeText indexes. When it is null, no mapped copy is made and the first
  // table lookup throws NullPointerException, which reaches rethrow$.
  private static char[] scratchChars;

  // In decodeText, flagB set selects the byte source. Otherwise flagA set selects the char source,
  // and with both flags clear the int array is used.
  private static boolean flagA;

  private static boolean flagB;

  /**
   * Decodes one of the three encoded sources (bytes, ints or chars, chosen by the static flags)
   * through the shared character table and stores the resulting string in {@code result[0]}.
   */
  private static void decodeText(String encodedInput, int[] encodedInts, String encodedChars, int offset, Object[] result) {
    try {
      char[] chars = (char[]) (encodedChars != null ? encodedChars.toCharArray() : encodedChars);
      byte[] bytes = (byte[]) (encodedInput != null ? encodedInput.getBytes("") : encodedInput);
      DecodeBuffer buffer = new DecodeBuffer();
      char[] table = scratchChars;
      Class<Integer> intType = int.class;
      Throwable failure;
      decode: {
        // A present table is replaced by a copy in which every char has passed through a resolved
        // method, so scratchChars itself is never modified by a decode.
        if (table != null) {
          int length = table.length;
          char[] mapped = new char[length];
          for (int i = 0; i < length; i++) {
            flowStateA = (flowStateB + 29) % 128;
            char ch = table[i];
            char charValue;
            try {
              Object[] callArgs = {(int) ch};
              Map cache = ReflectionCache.methodCache;
              Object method = cache.get(-2117190757);
              if (method == null) {
                Class cls = (Class) ReflectionCache.lookupClass(19 - View.combineMeasuredStates(0, 0),
                    (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                    435 - Color.green(0));
                byte zero = (byte) 0;
                method = cls.getMethod(decodeString(zero, (byte) (zero | 0x36), zero), intType);
                cache.put(-2117190757, method);
              }
              charValue = (Character) ((Method) method).invoke(null, callArgs);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            mapped[i] = charValue;
          }
          table = mapped;
        }
        // keyShift is the result of a resolved method applied to keyBase, which is 0. It is
        // subtracted from every looked-up table char in the char and int paths.
        int key = keyBase;
        int keyShift;
        try {
          Object[] callArgs = {key};
          Map cache = ReflectionCache.methodCache;
          Object method = cache.get(1128506686);
          if (method == null) {
            Class cls = (Class) ReflectionCache.lookupClass(19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (char) (View.getDefaultSize(0, 0) + 44892),
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 169);
            byte zero = (byte) 0;
            method = cls.getMethod(decodeString(zero, (byte) (zero | 0x39), zero), intType);
            cache.put(1128506686, method);
          }
          keyShift = (Integer) ((Method) method).invoke(null, callArgs);
        } catch (Throwable thrown) {
          failure = thrown;
          break decode;
        }
        if (!flagB) {
          if (flagA) {
            char[] decoded = new char[buffer.length = chars.length];
            buffer.index = 0;
            while (true) {
              int position = buffer.index;
              int length = buffer.length;
              if (position >= length) {
                result[0] = new String(decoded);
                return;
              }
              flowStateA = (flowStateB + 95) % 128;
              length--;
              // Source chars are read back to front: length is decremented before indexing, so
              // position 0 reads the last char. The char's value minus offset indexes the table;
              // for example, offset 127 and a source char of 130 read table[3].
              decoded[position] = (char) (table[chars[length - position] - offset] - keyShift);
              // As in decode, this loop never raises buffer.index itself, so moving to the next
              // position depends on this reflective call on the shared buffer.
              try {
                Object[] callArgs = new Object[2];
                callArgs[1] = buffer;
                callArgs[0] = buffer;
                Map cache = ReflectionCache.methodCache;
                Object method = cache.get(-1135964978);
                if (method == null) {
                  Class cls = (Class) ReflectionCache.lookupClass(20 - ExpandableListView.getPackedPositionType(0L),
                      (char) (40197 - Drawable.resolveOpacity(0, 0)),
                      android.os.Process.getGidForName("") + 914);
                  byte zero = (byte) 0;
                  byte zeroCopy = (byte) zero;
                  method = cls.getMethod(decodeString(zero, zeroCopy, (byte) zeroCopy), Object.class, Object.class);
                  cache.put(-1135964978, method);
                }
                ((Method) method).invoke(null, callArgs);
              } catch (Throwable thrown) {
                failure = thrown;
                break decode;
              }
            }
          }
          // With both flags clear, the int array is read in the same reversed way. Here the
          // position is advanced directly, with no reflective call, so the loop runs exactly
          // encodedInts.length times.
          char[] decoded = new char[buffer.length = encodedInts.length];
          buffer.index = 0;
          while (true) {
            int position = buffer.index;
            int length = buffer.length;
            if (position >= length) {
              break;
            }
            length--;
            decoded[position] = (char) (table[encodedInts[length - position] - offset] - keyShift);
            position++;
            buffer.index = position;
          }
          result[0] = new String(decoded);
          return;
        }
        int next = flowStateA + 59;
        flowStateB = next % 128;
        char[] decoded;
        if (next % 2 == 0) {
          decoded = new char[buffer.length = bytes.length];
          buffer.index = 1;
        } else {
          decoded = new char[buffer.length = bytes.length];
          buffer.index = 0;
        }
        while (true) {
          int position = buffer.index;
          int length = buffer.length;
          if (position >= length) {
            result[0] = new String(decoded);
            return;
          }
          int step = flowStateA + 121;
          flowStateB = step % 128;
          if (step % 2 == 0) {
            decoded[position] = (char) (table[bytes[0] << offset] * keyShift);
            try {
              Object[] callArgs = new Object[2];
              callArgs[1] = buffer;
              callArgs[0] = buffer;
              Map cache = ReflectionCache.methodCache;
              Object method = cache.get(-1135964978);
              if (method == null) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class cls = (Class) ReflectionCache.lookupClass((globalActionKeyTimeout < 0L ? -1
                    : globalActionKeyTimeout == 0L ? 0 : 1) + 19,
                    (char) (40197 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                    913 - TextUtils.getTrimmedLength(""));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                method = cls.getMethod(decodeString(zero, zeroCopy, (byte) zeroCopy), Object.class, Object.class);
                cache.put(-1135964978, method);
              }
              ((Method) method).invoke(null, callArgs);
            } catch (Throwable thrown) {
              failure = thrown;
              break;
            }
          } else {
            length--;
            // This branch reads bytes from the end and adds offset instead of subtracting it. Java
            // bytes are signed, so source bytes above 127 arrive as negatives before the offset is
            // added.
            decoded[position] = (char) (table[bytes[length - position] + offset] - keyShift);
            try {
              Object[] callArgs = new Object[2];
              callArgs[1] = buffer;
              callArgs[0] = buffer;
              Map cache = ReflectionCache.methodCache;
              Object method = cache.get(-1135964978);
              if (method == null) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class cls = (Class) ReflectionCache.lookupClass(21
                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                    + 40198), KeyEvent.normalizeMetaState(0) + 913);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                method = cls.getMethod(decodeString(zero, zeroCopy, (byte) zeroCopy), Object.class, Object.class);
                cache.put(-1135964978, method);
              }
              ((Method) method).invoke(null, callArgs);
            } catch (Throwable thrown) {
              failure = thrown;
              break;
            }
          }
        }
      }
      // As in decode, the underlying cause is thrown when the failure wraps one, and rethrow$
      // carries it out without a throws clause.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrow$(undeclared);
    }
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // Room's tracker takes a shadow-table map and a view map. Both are empty here, so only the
    // plain table names collected below are observed.
    HashMap<String, String> hashMap = new HashMap<>(0);
    HashMap<String, Set<String>> hashMap1 = new HashMap<>(0);
    Object companion = InvalidationTracker.Companion;
    // Each key comes from a platform call with a fixed result for these arguments. Any edge slop
    // below 65536 shifts to 0, so this key is 28463.
    int key0 = (ViewConfiguration.getEdgeSlop() >> 16) + 28463;
    String[] tableNames = new String[17];
    Object[] out0 = new Object[1];
    decodeSequence("",
        key0, out0);
    tableNames[0] = ((String) out0[0]).intern();
    // AndroidCharacter.getMirror returns '0' itself because it has no mirrored form, so this key
    // is 48 + 45731 = 45779.
    int key1 = AndroidCharacter.getMirror('0') + 45731;
    Object[] out1 = new Object[1];
    decodeSequence("", key1, out1);
    String name1 = ((String) out1[0]).intern();
    int key2 = 127 - (KeyEvent.getMaxKeyCode() >> 16);
    Object[] out2 = new Object[1];
    decodeText("", null, null, key2, out2);
    String name2 = ((String) out2[0]).intern();
    int key3 = 13381 - Color.green(0);
    Object[] out3 = new Object[1];
    decodeSequence("", key3, out3);
    String name3 = ((String) out3[0]).intern();
    int key4 = 20431 - (android.os.Process.myPid() >> 22);
    Object[] out4 = new Object[1];
    decodeSequence("", key4, out4);
    String name4 = ((String) out4[0]).intern();
    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    int key5 = 9091 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
    Object[] out5 = new Object[1];
    decodeSequence("", key5, out5);
    String name5 = ((String) out5[0]).intern();
    long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
    int key6 = (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 65479;
    Object[] out6 = new Object[1];
    decodeSequence("", key6, out6);
    String name6 = ((String) out6[0]).intern();
    // With getMirror('0') giving 48, this decodeText offset is 48 + 79 = 127.
    int key7 = AndroidCharacter.getMirror('0') + 79;
    Object[] out7 = new Object[1];
    decodeText("", null, null, key7, out7);
    String name7 = ((String) out7[0]).intern();
    int key8 = View.getDefaultSize(0, 0) + 1567;
    Object[] out8 = new Object[1];
    decodeSequence("", key8,
        out8);
    String name8 = ((String) out8[0]).intern();
    int key9 = 127 - ExpandableListView.getPackedPositionGroup(0L);
    Object[] out9 = new Object[1];
    decodeText("", null, null, key9, out9);
    String name9 = ((String) out9[0]).intern();
    int key10 = Color.green(0) + 2113;
    Object[] out10 = new Object[1];
    decodeSequence("",
        key10, out10);
    String name10 = ((String) out10[0]).intern();
    int key11 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 16217;
    Object[] out11 = new Object[1];
    decodeSequence("", key11, out11);
    String name11 = ((String) out11[0]).intern();
    int key12 = 16249 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
    Object[] out12 = new Object[1];
    decodeSequence("",
        key12, out12);
    String name12 = ((String) out12[0]).intern();
    int key13 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127;
    Object[] out13 = new Object[1];
    decodeText("", null, null, key13, out13);
    String name13 = ((String) out13[0]).intern();
    int key14 = 42181 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
    Object[] out14 = new Object[1];
    decodeSequence("", key14,
        out14);
    String name14 = ((String) out14[0]).intern();
    long elapsedRealtime = SystemClock.elapsedRealtime();
    int key15 = 33302 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
    Object[] out15 = new Object[1];
    decodeSequence("", key15, out15);
    String name15 = ((String) out15[0]).intern();
    long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
    int key16 = 127 - (packedPositionForGroup2 < 0L ? -1 : packedPositionForGroup2 == 0L ? 0 : 1);
    Object[] out16 = new Object[1];
    decodeText("",
        null, null, key16, out16);
    String name16 = ((String) out16[0]).intern();
    // Names fill the array in decode order with index 0 first. Room's tracker identifies each
    // table by its position in this array, so reordering changes which id each table gets.
    tableNames[1] = name1;
    tableNames[2] = name2;
    tableNames[3] = name3;
    tableNames[4] = name4;
    tableNames[5] = name5;
    tableNames[6] = name6;
    tableNames[7] = name7;
    tableNames[8] = name8;
    tableNames[9] = name9;
    tableNames[10] = name10;
    tableNames[11] = name11;
    tableNames[12] = name12;
    tableNames[13] = name13;
    tableNames[14] = name14;
    tableNames[15] = name15;
    tableNames[16] = name16;
    // The tracker holds this database and the seventeen names; each decoded name was interned, so
    // equal names share one String instance.
    InvalidationTracker tracker = new InvalidationTracker(this, hashMap, hashMap1, tableNames);
    int next = stateIndexA + 63;
    scratchInt = next % 128;
    if (next % 2 == 0) {
      int trap = 35 / 0;
    }
    return tracker;
  }

   private static long cachedLong;
   @Override
   public final void clearAllTables() {
      stateIndexA = (scratchInt + 71) % 128;
      // Room's assertNotMainThread throws when called on the main thread unless main-thread
      // queries were allowed, and it does so before any database is opened.
      this.assertNotMainThread();
      // getWritableDatabase may open or create the database file, so this happens before the
      // transaction begins.
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

      try {
         // All statements below run in one transaction. If any execSQL throws,
         // setTransactionSuccessful is never reached and the endTransaction in the catch rolls the
         // whole batch back.
         this.beginTransaction();
         // SQL statements are stored encoded and decoded right before use
         int key = TextUtils.lastIndexOf("", '0') + 7040;
         Object[] result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         // View.MeasureSpec.getMode(0) is 0, so this decodeWithKeys key is 127;
         // Gravity.getAbsoluteGravity(0, 0) below is also 0, giving 127 again.
         key = View.MeasureSpec.getMode(0) + 127;
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         key = 127 - Gravity.getAbsoluteGravity(0, 0);
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         long time;
         key = 128 - ((time = SystemClock.elapsedRealtime()) < 0L ? -1 : (time == 0L ? 0 : 1));
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         // Casting the modifier mask to byte keeps only its low 8 bits, as a signed value, before
         // the subtraction.
         key = 16572 - (byte) KeyEvent.getModifierMetaStateMask();
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 78 - MotionEvent.axisFromString("");
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 64109 - (ViewConfiguration.getTapTimeout() >> 16);
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 18014 - ((time = android.os.Process.getElapsedCpuTime()) < 0L ? -1 : (time == 0L ? 0 : 1));
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
         key = 23993 - (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1));
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 63318 + TextUtils.indexOf("", '0');
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 33808 + ((time = SystemClock.uptimeMillis()) < 0L ? -1 : (time == 0L ? 0 : 1));
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 12511 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         key = 127 + (ViewConfiguration.getScrollBarSize() >> 8);
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         key = 128 + TextUtils.lastIndexOf("", '0', 0);
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         key = 126 - ImageFormat.getBitsPerPixel(0);
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         key = 127 - (android.os.Process.myPid() >> 22);
         result = new Object[1];
         decodeWithKeys("", null, null, key, result);
         database.execSQL(((String) result[0]).intern());
         key = 58537 + ExpandableListView.getPackedPositionType(0L);
         result = new Object[1];
         decode("", key, result);
         database.execSQL(((String) result[0]).intern());
         // Reached only when all seventeen statements succeeded, so the endTransaction after the
         // try commits them together.
         this.setTransactionSuccessful();
      } catch (Throwable error) {
         // On failure the transaction is ended first, then the follow-up query and the conditional
         // statement run before the original error is rethrown. Drawable.resolveOpacity(0, 0) is 0
         // and getPackedPositionChild(0L) is -1 for a group position, so these keys are 63463 and
         // 53231.
         this.endTransaction();
         int key = 63463 - Drawable.resolveOpacity(0, 0);
         Object[] result = new Object[1];
         decode("", key, result);
         // The returned cursor is closed at once without being read.
         database.query(((String) result[0]).intern()).close();
         // The last statement is skipped while an enclosing transaction is still active on this
         // connection.
         if (!database.inTransaction()) {
            key = 53230 - ExpandableListView.getPackedPositionChild(0L);
            result = new Object[1];
            decode("", key, result);
            database.execSQL(((String) result[0]).intern());
         }
         // The original Throwable propagates unchanged after cleanup, so callers see the statement
         // failure rather than anything from cleanup.
         throw error;
      }

      this.endTransaction();
      // Any key-repeat timeout below 65536 ms shifts to 0, so this key is 63463, the same as the
      // failure path's follow-up query.
      int key = 63463 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
      Object[] result = new Object[1];
      decode("", key, result);
      database.query(((String) result[0]).intern()).close();
      // If a caller's outer transaction is still open, the method returns here and the final
      // statement is not run.
      if (database.inTransaction()) {
         return;
      }
      scratchInt = (stateIndexA + 17) % 128;
      key = 53231 + TextUtils.getOffsetAfter("", 0);
      result = new Object[1];
      decode("", key, result);
      database.execSQL(((String) result[0]).intern());
   }

   @Override
   protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Keys are the DAO interfaces and values are the converter classes that each implementation
      // reports. Room checks that every listed converter class was supplied when the database is
      // built.
      Map<Class<?>, List<Class<?>>> map = new HashMap<>();
      map.put(CombinedConsentDao.class, CombinedConsentDao_Impl.getRequiredConverters());
      map.put(FaceMatchDao.class, FaceMatchDao_Impl.getRequiredConverters());
      map.put(FlowConfigDao.class, FlowConfigDao_Impl.getRequiredConverters());
      map.put(SessionConfigDao.class, SessionConfigDao_Impl.getRequiredConverters());
      map.put(ModuleTypesDao.class, ModuleTypesDao_Impl.getRequiredConverters());
      map.put(FlowModulesDao.class, FlowModulesDao_Impl.getRequiredConverters());
      map.put(IdScanDao.class, IdScanDao_Impl.getRequiredConverters());
      map.put(IdScanResultDao.class, IdScanResultDao_Impl.getRequiredConverters());
      map.put(FormDao.class, FormDao_Impl.getRequiredConverters());
      map.put(ProcessIdResultDao.class, ProcessIdResultDao_Impl.getRequiredConverters());
      map.put(DocumentScanDao.class, DocumentScanDao_Impl.getRequiredConverters());
      map.put(DocumentScanResultDao.class, DocumentScanResultDao_Impl.getRequiredConverters());
      map.put(SelfieScanDao.class, SelfieScanDao_Impl.getRequiredConverters());
      map.put(SelfieScanResultDao.class, SelfieScanResultDao_Impl.getRequiredConverters());
      map.put(DelayedOnboardingDao.class, DelayedOnboardingDao_Impl.getRequiredConverters());
      map.put(FaceMatchResultDao.class, FaceMatchResultDao_Impl.getRequiredConverters());
      map.put(CombinedConsentResultDao.class, CombinedConsentResultDao_Impl.getRequiredConverters());
      // Steps the shared counter; for example, scratchInt 10 makes stateIndexA 127.
      int state = scratchInt + 117;
      stateIndexA = state % 128;
      // fails on purpose when the state counter is odd
      if (state % 2 != 0) {
         int trap = 69 / 0;
      }
      return map;
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // An empty set means Room need not be given any AutoMigrationSpec instance, which matches
      // dispatch case 1, where both migrations are constructed without one.
      Set<Class<? extends AutoMigrationSpec>> set = new HashSet<>();
      int state = stateIndexA + 99;
      scratchInt = state % 128;
      // fails on purpose when the state counter is even
      if (state % 2 == 0) {
         throw null;
      }
      return set;
   }

  // Difference table read by decodeString; it stays null until initDecodeTable assigns it.
  private static byte[] decodeBytes = null;

  private static int decodeOffset = 0;

  private static int decodeIndex;

  private static char[] decodeChars;

  private static long decodeKey;

  // These fields are volatile so that the unlocked first read in each getter sees a DAO fully
  // constructed inside the synchronized block, not a partly built one.
  private volatile DelayedOnboardingDao delayedOnboardingDao;

  private volatile FlowConfigDao flowConfigDao;

  private volatile SessionConfigDao sessionConfigDao;

  private volatile ModuleTypesDao moduleTypesDao;

  private volatile OnboardingDataDao onboardingDataDao;

  private volatile FlowModulesDao flowModulesDao;

  private volatile CombinedConsentDao combinedConsentDao;

  private volatile CombinedConsentResultDao combinedConsentResultDao;

  private volatile IdScanDao idScanDao;

  private volatile IdScanResultDao idScanResultDao;

  private volatile FormDao formDao;

  private volatile ProcessIdResultDao processIdResultDao;

  private volatile DocumentScanDao documentScanDao;

  private volatile DocumentScanResultDao documentScanResultDao;

  private volatile SelfieScanResultDao selfieScanResultDao;

  private volatile FaceMatchDao faceMatchDao;

  private volatile FaceMatchResultDao faceMatchResultDao;

  // Double-checked locking: the unlocked read returns an existing DAO cheaply, and the re-check
  // inside synchronized(this) stops two threads from each creating one. The instance is then
  // reused for the life of this database.
  @Override
  public final DelayedOnboardingDao getDelayedOnboardingDao() {
    if (delayedOnboardingDao != null) {
      return delayedOnboardingDao;
    }
    synchronized(this) {
      if(delayedOnboardingDao == null) {
        delayedOnboardingDao = new DelayedOnboardingDao_Impl(this);
      }
      return delayedOnboardingDao;
    }
  }

  @Override
  public final FlowConfigDao getFlowConfigDao() {
    if (flowConfigDao != null) {
      return flowConfigDao;
    }
    // Every getter locks on this database, so DAO creation is serialized across all DAO types, not
    // just per field.
    synchronized(this) {
      if(flowConfigDao == null) {
        flowConfigDao = new FlowConfigDaoImpl(this);
      }
      return flowConfigDao;
    }
  }

  @Override
  public final SessionConfigDao getSessionConfigDao() {
    if (sessionConfigDao != null) {
      return sessionConfigDao;
    }
    synchronized(this) {
      if(sessionConfigDao == null) {
        sessionConfigDao = new SessionConfigDaoImpl(this);
      }
      return sessionConfigDao;
    }
  }

  @Override
  public final ModuleTypesDao getModuleTypesDao() {
    if (moduleTypesDao != null) {
      return moduleTypesDao;
    }
    synchronized(this) {
      if(moduleTypesDao == null) {
        moduleTypesDao = new ModuleTypesDaoImpl(this);
      }
      return moduleTypesDao;
    }
  }

  @Override
  public final FlowModulesDao getFlowModulesDao() {
    if (flowModulesDao != null) {
      return flowModulesDao;
    }
    synchronized(this) {
      if(flowModulesDao == null) {
        flowModulesDao = new FlowModulesDao_Impl(this);
      }
      return flowModulesDao;
    }
  }

  @Override
  public final IdScanDao getIdScanDao() {
    if (idScanDao != null) {
      return idScanDao;
    }
    synchronized(this) {
      if(idScanDao == null) {
        idScanDao = new IdScanDao_Impl(this);
      }
      return idScanDao;
    }
  }

  @Override
  public final IdScanResultDao getIdScanResultDao() {
    if (idScanResultDao != null) {
      return idScanResultDao;
    }
    synchronized(this) {
      if(idScanResultDao == null) {
        idScanResultDao = new IdScanResultDaoImpl(this);
      }
      return idScanResultDao;
    }
  }

  // Returns the FormDao held in formDao, creating a FormDaoImpl on the first call and the same
  // object on every later call.
  @Override
  public final FormDao getSelfieLivenessDao() {
    if (formDao != null) {
      return formDao;
    }
    synchronized(this) {
      if(formDao == null) {
        formDao = new FormDaoImpl(this);
      }
      return formDao;
    }
  }

  @Override
  public final ProcessIdResultDao getProcessIdResultDao() {
    if (processIdResultDao != null) {
      return processIdResultDao;
    }
    synchronized(this) {
      if(processIdResultDao == null) {
        processIdResultDao = new ProcessIdResultDao_Impl(this);
      }
      return processIdResultDao;
    }
  }

  @Override
  public final DocumentScanDao getDocumentScanDao() {
    if (documentScanDao != null) {
      return documentScanDao;
    }
    synchronized(this) {
      if(documentScanDao == null) {
        documentScanDao = new DocumentScanDao_Impl(this);
      }
      return documentScanDao;
    }
  }

  @Override
  public final DocumentScanResultDao getDocumentScanResultDao() {
    if (documentScanResultDao != null) {
      return documentScanResultDao;
    }
    synchronized(this) {
      if(documentScanResultDao == null) {
        documentScanResultDao = new DocumentScanResultDaoImpl(this);
      }
      return documentScanResultDao;
    }
  }

  // Lazily creates the onboarding data DAO for the instance passed as the first argument.
  private static Object obtainOnboardingDataDao(Object[] args) {
    DelayedOnboardingDatabase_Impl impl = (DelayedOnboardingDatabase_Impl) args[0];
    // Locks on the instance from args[0], the same monitor its getters use, so creation here is
    // serialized with theirs.
    if (impl.onboardingDataDao != null) {
      return impl.onboardingDataDao;
    }
    synchronized(impl) {
      if(impl.onboardingDataDao == null) {
        impl.onboardingDataDao = new OnboardingDataDaoImpl(impl);
      }
      return impl.onboardingDataDao;
    }
  }

  @Override
  public final SelfieScanResultDao getSelfieScanResultDao() {
    if (selfieScanResultDao != null) {
      return selfieScanResultDao;
    }
    synchronized(this) {
      if(selfieScanResultDao == null) {
        selfieScanResultDao = new SelfieScanResultDao_Impl(this);
      }
      return selfieScanResultDao;
    }
  }

  @Override
  public final FaceMatchDao getFaceMatchDao() {
    if (faceMatchDao != null) {
      return faceMatchDao;
    }
    synchronized(this) {
      if(faceMatchDao == null) {
        faceMatchDao = new FaceMatchDao_Impl(this);
      }
      return faceMatchDao;
    }
  }

  @Override
  public final FaceMatchResultDao getFaceMatchResultDao() {
    if (faceMatchResultDao != null) {
      return faceMatchResultDao;
    }
    synchronized(this) {
      if(faceMatchResultDao == null) {
        faceMatchResultDao = new FaceMatchResultDao_Impl(this);
      }
      return faceMatchResultDao;
    }
  }

  @Override
  public final CombinedConsentDao getCombinedConsentDao() {
    if (combinedConsentDao != null) {
      return combinedConsentDao;
    }
    synchronized(this) {
      if(combinedConsentDao == null) {
        combinedConsentDao = new CombinedConsentDao_Impl(this);
      }
      return combinedConsentDao;
    }
  }

  @Override
  public final CombinedConsentResultDao getCombinedConsentResultDao() {
    if (combinedConsentResultDao != null) {
      return combinedConsentResultDao;
    }
    synchronized(this) {
      if(combinedConsentResultDao == null) {
        combinedConsentResultDao = new CombinedConsentResultDaoImpl(this);
      }
      return combinedConsentResultDao;
    }
  }

  // The following members are resolved through the class's keyed dispatcher.
  static List access$23500(DelayedOnboardingDatabase_Impl impl) {
    // Keys 882787719 and -882787714 sum to 5, so dispatch reads mCallbacks inline. The current
    // time only fills keyC, which never changes the selector.
    return (List) dispatch(new Object[]{impl}, 882787719, -882787714, (int) System.currentTimeMillis());
  }

  static List access$24500(DelayedOnboardingDatabase_Impl impl) {
    // Keys -451744280 and 451744284 sum to 4, so the call goes to loadCallbacks.
    return (List) dispatch(new Object[]{impl}, -451744280, 451744284, (int) System.currentTimeMillis());
  }

  static List access$25900(DelayedOnboardingDatabase_Impl impl) {
    // Keys -1799863397 and 1799863400 sum to 3, so the call goes to readCallbacks.
    return (List) dispatch(new Object[]{impl}, -1799863397, 1799863400, (int) System.currentTimeMillis());
  }

  static List access$27700(DelayedOnboardingDatabase_Impl impl) {
    // Keys 1618358003 and -1618358001 sum to 2, so the call goes to fetchCallbacks.
    return (List) dispatch(new Object[]{impl}, 1618358003, -1618358001, (int) System.currentTimeMillis());
  }

  @Override
  public final OnboardingDataDao getOnboardingDataDao() {
    // Keys -897358447 and 897358447 sum to 0, which matches no numbered case, so dispatch hands
    // this database as args[0] to createMediaDao.
    return (OnboardingDataDao) dispatch(new Object[]{this}, -897358447, 897358447, System.identityHashCode(this));
  }

  @Override
  public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    // Keys 2116432950 and -2116432949 sum to 1, so dispatch returns a fresh two-element migration
    // list; the identity hash only fills keyC.
    return (List) dispatch(new Object[]{this, map}, 2116432950, -2116432949, System.identityHashCode(this));
  }

  // Rebuilds a string from the running differences stored in decodeBytes.
  private static String decodeString(short start, int base, int length) {
    // For length n the output has 1 - 2n bytes and the loop stops at position -2n, so n = -2 gives
    // five bytes. Every call shown passes 0, which yields one byte and returns before decodeBytes
    // is read.
    int doubled = length * 2;
    byte[] source = decodeBytes;
    int index = 3 - start * 2;
    // When decodeBytes is set, the first byte is 122 - base. When it is null, the first byte
    // becomes (3 - 2 * start) - (122 - base) instead.
    int value = 122 - base;
    byte[] out = new byte[1 - doubled];
    int last = 0 - doubled;
    int pos;
    if (source == null) {
      pos = 0;
      value = index + -value;
    } else {
      pos = 0;
    }
    while (true) {
      index++;
      out[pos] = (byte) value;
      if (pos == last) {
        // The hibyte constructor with 0 turns each byte b into the char (b & 0xff), so negative
        // bytes become chars 128..255.
        return new String(out, 0);
      }
      byte delta = source[index];
      pos++;
      // Each following byte is the previous value minus the next table entry, and the value wraps
      // to 8 bits when stored into out.
      value += -delta;
    }
  }

  static void initDecodeTable() {
    // Gives decodeString a non-null table, so its first byte is 122 - base rather than the
    // null-table form.
    decodeBytes = new byte[]{};
    decodeOffset = 254;
  }

  // The cast to T is erased at run time, so any Throwable, checked or not, is thrown as is without
  // a throws clause at call sites. The RuntimeException return type lets callers write throw
  // rethrow(e), so the compiler sees that path end.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
