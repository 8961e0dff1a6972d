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

public final class DelayedOnboardingDatabase_Impl extends DelayedOnboardingDatabase {
  private static byte[] keyBytes = null;
  private static final int keyBase = 0;
  private static int decoderCounter;
  private static int decoderStep;
  private static int stateCounter;
  private static int stateSeed;
  private static char[] cipherChars;
  private static int cipherOffset;
  private static boolean cipherFlag;
  private static boolean cipherAltFlag;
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
    int selector = keyA * 495 + keyB * -493 + (keyA | notB) * -988 + (keyB | notA | notC) * 494
        + (~(keyA | keyB) | (~(notC | keyB) | ~(notB | notA))) * 494;
    if (selector != 1) {
      if (selector != 2) {
        if (selector != 3) {
          if (selector != 4) {
            if (selector != 5) {
              return createMediaDao(args);
            }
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
    List migrations = Arrays.asList(new Migration[]{new EarlierAutoMigration(), new LaterAutoMigration()});
    stateCounter = (stateSeed + 85) % 128;
    return migrations;
  }

  // Decodes an obfuscated string with the given key and stores the result in out[0].
  private static void decode(String source, int key, Object[] out) {
    try {
      decoderCounter = (decoderStep + 27) % 128;
      char[] chars = (char[]) (source != null ? source.toCharArray() : source);
      DecodeState2 state = new DecodeState2();
      state.key = key;
      int length = chars.length;
      long[] values = new long[length];
      state.index = 0;
      Throwable failure;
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
            result[position] = (char) (int) values[position];
            try {
              Object[] callArgs = new Object[2];
              callArgs[1] = state;
              callArgs[0] = state;
              Map cache = DecodeTables.methodCache;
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
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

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
}
