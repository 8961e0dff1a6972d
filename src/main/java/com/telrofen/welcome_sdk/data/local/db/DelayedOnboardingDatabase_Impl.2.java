package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import androidx.room.InvalidationTracker;
import com.telrofen.welcome_sdk.data.local.db.onboarding.DelayedOnboardingDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.SelfieScanDao;
import com.telrofen.welcome_sdk.data.local.db.onboarding.SessionConfigDao;
import com.runtime.decode.DecodeBuffer;
import com.runtime.decode.tables.ReflectionCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DelayedOnboardingDatabase_Impl extends DelayedOnboardingDatabase {
  private static int flowStateA;

  private static int flowStateB;

  private static int stateIndexA;

  private static int scratchInt;

  private static char[] scratchChars;

  private static int keyBase;

  private static boolean flagA;

  private static boolean flagB;

  private volatile DelayedOnboardingDao profileDao;

  private volatile SessionConfigDao sessionDao;

  private volatile SelfieScanDao documentDao2;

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
              decoded[position] = (char) (table[chars[length - position] - offset] - keyShift);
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
    HashMap<String, String> hashMap = new HashMap<>(0);
    HashMap<String, Set<String>> hashMap1 = new HashMap<>(0);
    Object companion = InvalidationTracker.Companion;
    int key0 = (ViewConfiguration.getEdgeSlop() >> 16) + 28463;
    String[] tableNames = new String[17];
    Object[] out0 = new Object[1];
    decodeSequence("",
        key0, out0);
    tableNames[0] = ((String) out0[0]).intern();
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
    InvalidationTracker tracker = new InvalidationTracker(this, hashMap, hashMap1, tableNames);
    int next = stateIndexA + 63;
    scratchInt = next % 128;
    if (next % 2 == 0) {
      int trap = 35 / 0;
    }
    return tracker;
  }
}
