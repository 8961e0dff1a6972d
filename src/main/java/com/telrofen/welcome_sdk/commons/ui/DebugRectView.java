/*
 * View that draws two labelled rectangles, one in translucent red and one in translucent green,
 * each as four edge lines plus two captions at opposite corners. setSize acts once: it logs a tag
 * string, then stores the ratio between the view's size and a given size. The tag comes from
 * decrypt, which turns packed int data into chars with a keyed block loop. That loop derives its
 * round keys from the static cipherKey and calls helper methods found by reflection, whose names
 * decodeString builds from the static byte table. The static initializer fills the table and the
 * key at class load, before any instance exists.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.cipher.BlockCipher;
import com.guard.cipher.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

import timber.log.Timber;

public class DebugRectView extends View {

  /**
   * Static and shared by every instance; decrypt and decodeString read them, and nothing here
   * writes them after class load.
   */
  private static byte[] stringTable;
  private static int stringTableSeed;
  private static int[] cipherKey;

  private String redLabelTop;
  private String redLabelBottom;
  /**
   * These coordinates default to 0, so a rectangle that was never set collapses to the view
   * origin.
   */
  private float redLeft;
  private float redTop;
  private float redRight;
  private float redBottom;

  private String greenLabelTop;
  private String greenLabelBottom;
  private float greenLeft;
  private float greenTop;
  private float greenRight;
  private float greenBottom;

  private Paint redPaint;
  private Paint greenPaint;

  /**
   * sizeSet makes setSize act only on its first call; scaleX and scaleY hold the view size divided
   * by the size passed then.
   */
  private boolean sizeSet;
  private float scaleX;
  private float scaleY;

  public DebugRectView(Context context) {
    super(context);
    initPaints();
  }

  public DebugRectView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public DebugRectView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaints();
  }

  private void initPaints() {
    // Labels start empty so onDraw always passes non-null text to drawText.
    redLabelTop = "";
    redLabelBottom = "";
    greenLabelTop = "";
    greenLabelBottom = "";

    redPaint = new Paint();
    redPaint.setColor(Color.RED);
    // setAlpha must follow setColor, because setColor also replaces alpha with the color's own
    // value (opaque for RED); 128 of 255 leaves the lines about half transparent.
    redPaint.setAlpha(128);
    redPaint.setStrokeWidth(8);
    redPaint.setTextSize(48);

    greenPaint = new Paint();
    greenPaint.setColor(Color.GREEN);
    greenPaint.setAlpha(128);
    greenPaint.setStrokeWidth(8);
    greenPaint.setTextSize(48);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  @Override protected void onDraw(Canvas canvas) {
    // Each caption's baseline sits on a corner: the top label starts at the top-left, and the
    // bottom label starts at the bottom-right, so it extends past the right edge. The four lines
    // then draw the top, bottom, left and right edges with the 8 px stroke.
    canvas.drawText(redLabelTop, redLeft, redTop, redPaint);
    canvas.drawText(redLabelBottom, redRight, redBottom, redPaint);
    canvas.drawLine(redLeft, redTop, redRight, redTop, redPaint);
    canvas.drawLine(redLeft, redBottom, redRight, redBottom, redPaint);
    canvas.drawLine(redLeft, redTop, redLeft, redBottom, redPaint);
    canvas.drawLine(redRight, redTop, redRight, redBottom, redPaint);

    canvas.drawText(greenLabelTop, greenLeft, greenTop, greenPaint);
    canvas.drawText(greenLabelBottom, greenRight, greenBottom, greenPaint);
    canvas.drawLine(greenLeft, greenTop, greenRight, greenTop, greenPaint);
    canvas.drawLine(greenLeft, greenBottom, greenRight, greenBottom, greenPaint);
    canvas.drawLine(greenLeft, greenTop, greenLeft, greenBottom, greenPaint);
    canvas.drawLine(greenRight, greenTop, greenRight, greenBottom, greenPaint);
  }


  public void setSize(float w, float h) {
    // Later calls, even with other sizes, are ignored.
    if (!sizeSet) {
      int[] e = {};
      int c = 16;
      Object[] r = new Object[1];
      decrypt(e, c, r);
      String tag = ((String) r[0]).intern();
      // The interned text is used as a Timber format string, with w and h as its arguments.
      Timber.d(tag, w, h);
      sizeSet = true;
      // The view width is read now; for example, 1080 px with w = 540 gives 2.0. Calling before
      // layout yields 0, and w = 0 gives infinity, or NaN when the width is also 0.
      scaleX = getWidth() / w;
      scaleY = getHeight() / h;
    }
  }

  /**
   * Decodes an encrypted string (two chars per int) with a 16-round Feistel cipher and stores it in {@code out[0]}.
   */
  private static void decrypt(int[] data, int length, Object[] out) {
    // Every failure, including those recorded in failure, reaches the outer catch, which rethrows
    // it unchanged through sneakyThrow.
    try {
      BlockCipher state = new BlockCipher();
      char[] block = new char[4];
      char[] chars = new char[data.length * 2];
      int[] key = cipherKey;
      Class<Integer> intClass = int.class;
      Throwable failure;
      // Leaving this block by break means a reflective step failed and failure holds the error;
      // normal completion happens only through the return inside the block loop.
      decode: {
        // Each cipherKey entry is passed through a static int method found by reflection. The
        // Method is cached in ReflectionCache.methodCache under a fixed integer key, so the class
        // and name are resolved only on the first miss.
        if (key != null) {
          int keyLength = key.length;
          int[] decodedKey = new int[keyLength];
          for (int index = 0; index < keyLength; index++) {
            int value = key[index];
            int decoded;
            try {
              Object[] args = {value};
              Map cache = ReflectionCache.methodCache;
              Object method = cache.get(1982192932);
              if (method == null) {
                Class owner = (Class) ReflectionCache.resolveClass(19 - (ViewConfiguration.getTouchSlop() >> 8),
                    (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    637 - MotionEvent.axisFromString(""));
                byte zero = (byte) 0;
                method = owner.getMethod(decodeString(zero, zero, zero), intClass);
                cache.put(1982192932, method);
              }
              decoded = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              failure = t;
              break decode;
            }
            decodedKey[index] = decoded;
          }
          key = decodedKey;
        }
        // roundKeys takes its length from the decoded key and its contents from a second decoding
        // of the same cipherKey, so both arrays have equal length for the arraycopy.
        int keyLength = key.length;
        int[] roundKeys = new int[keyLength];
        int[] source = cipherKey;
        if (source != null) {
          int sourceLength = source.length;
          int[] decodedSource = new int[sourceLength];
          for (int index = 0; index < sourceLength; index++) {
            int value = source[index];
            int decoded;
            try {
              Object[] args = {value};
              Map cache = ReflectionCache.methodCache;
              Object method = cache.get(1982192932);
              if (method == null) {
                Class owner = (Class) ReflectionCache.resolveClass(19 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    (char) (TextUtils.lastIndexOf("", '0', 0) + 1), Color.green(0) + 638);
                byte zero = (byte) 0;
                method = owner.getMethod(decodeString(zero, zero, zero), intClass);
                cache.put(1982192932, method);
              }
              decoded = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              failure = t;
              break decode;
            }
            decodedSource[index] = decoded;
          }
          source = decodedSource;
        }
        System.arraycopy(source, 0, roundKeys, 0, keyLength);
        // The loop body never writes state.index, so the loop ends only when the call made after
        // each block has moved state.index to data.length or beyond.
        state.index = 0;
        blocks: while (true) {
          int index = state.index;
          if (index >= data.length) {
            // The length argument, not chars.length, decides how many chars form the result; chars
            // beyond it are dropped, and length may not exceed chars.length.
            out[0] = new String(chars, 0, length);
            return;
          }
          // Each block reads two ints and splits each into its high and low 16 bits, so data needs
          // an entry at index + 1. For example, 0x00120034 gives chars 0x0012 and 0x0034; left and
          // right rejoin them into 32-bit halves.
          int first = data[index];
          char c1 = block[0] = (char) (first >> 16);
          char c2 = block[1] = (char) first;
          char c3 = block[2] = (char) (data[index + 1] >> 16);
          index++;
          char c4 = block[3] = (char) data[index];
          state.left = (c1 << 16) + c2;
          state.right = (c3 << 16) + c4;
          // transformKey runs on roundKeys before and after every block, so the key state differs
          // from block to block and blocks must be processed in order.
          BlockCipher.transformKey(roundKeys);
          // In each of the 16 rounds, left is XORed with roundKeys[round] and fed to
          // roundFunction. The four-argument reflective method combines that result with the state
          // to give the new right half, while the old right becomes left.
          for (int round = 0; round < 16; round++) {
            int mixed = BlockCipher.roundFunction(state.left ^= roundKeys[round]);
            int next;
            try {
              Object[] args = new Object[4];
              args[3] = state;
              args[2] = state;
              args[1] = mixed;
              args[0] = state;
              Map cache = ReflectionCache.methodCache;
              Object method = cache.get(182168448);
              if (method == null) {
                Class owner = (Class) ReflectionCache.resolveClass(19 - Color.blue(0),
                    (char) (3552 - AndroidCharacter.getMirror('0')),
                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1151);
                byte tableLength = (byte) stringTable.length;
                method = owner.getMethod(decodeString((byte) 0, tableLength, (byte) (tableLength - 4)), Object.class,
                    intClass, Object.class, Object.class);
                cache.put(182168448, method);
              }
              next = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable t) {
              failure = t;
              break blocks;
            }
            state.left = state.right;
            state.right = next;
          }
          // After the rounds the halves are swapped back and combined with roundKeys[16] and
          // roundKeys[17], so roundKeys needs at least 18 entries.
          int left = state.left;
          int right = state.left = state.right;
          state.right = left;
          int newRight = left ^ roundKeys[16];
          state.right = newRight;
          int newLeft = right ^ roundKeys[17];
          state.left = newLeft;
          block[0] = (char) (newLeft >>> 16);
          block[1] = (char) newLeft;
          block[2] = (char) (newRight >>> 16);
          block[3] = (char) newRight;
          BlockCipher.transformKey(roundKeys);
          int position = state.index;
          // Output goes to chars[state.index * 2] through chars[state.index * 2 + 3]; chars holds
          // data.length * 2 entries, so this fits only while state.index is below data.length - 1.
          chars[position * 2] = block[0];
          chars[position * 2 + 1] = block[1];
          chars[position * 2 + 2] = block[2];
          chars[position * 2 + 3] = block[3];
          // A two-argument reflective call on the state follows each block before the loop checks
          // state.index again.
          try {
            Object[] args = new Object[2];
            args[1] = state;
            args[0] = state;
            Map cache = ReflectionCache.methodCache;
            Object method = cache.get(-1707687609);
            if (method == null) {
              Class owner = (Class) ReflectionCache.resolveClass(17 - ImageFormat.getBitsPerPixel(0),
                  (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                  582 - ExpandableListView.getPackedPositionGroup(0L));
              method = owner.getMethod(decodeString((byte) 0, (byte) 3, (byte) 0), Object.class, Object.class);
              cache.put(-1707687609, method);
            }
            ((Method) method).invoke(null, args);
          } catch (Throwable t) {
            failure = t;
            break;
          }
        }
      }
      // Reflection wraps errors from an invoked method in InvocationTargetException, so the cause
      // is thrown when present to surface the original error.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a method name from the difference-encoded byte table.
   */
  private static String decodeString(int position, int initial, int size) {
    // index starts at 3 - 2 * position and is incremented before each table read, so position 0
    // reads table[4] first. The first byte is initial + 67, and each later byte subtracts the next
    // table entry from the byte before it.
    int index = 3 - position * 2;
    int value = initial + 67;
    byte[] table = stringTable;
    // The name has size * 3 + 1 bytes; for example, size 2 gives 7.
    int length = size * 3 + 1;
    byte[] bytes = new byte[length];
    int count;
    // Without a table, the first byte becomes index - length instead of initial + 67.
    if (table == null) {
      value = index + -length;
      count = 0;
    } else {
      count = 0;
    }
    while (true) {
      int next = count + 1;
      bytes[count] = (byte) value;
      index++;
      if (next == length) {
        // This String constructor with high byte 0 maps each byte to the char with the same low 8
        // bits, so negative bytes become chars 0x80 to 0xFF.
        return new String(bytes, 0);
      }
      value += -table[index];
      count = next;
    }
  }

  /**
   * Must run before decodeString reads stringTable; it is package-private and called from the
   * static initializer.
   */
  static void initStringTable() {
    stringTable = new byte[]{};
    stringTableSeed = 228;
  }

  /**
   * T is inferred as RuntimeException at the call site, so checked throwables pass without a
   * throws clause. The return type lets callers write throw sneakyThrow(...), which the compiler
   * treats as ending the method.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // Runs once at class load, table first and then key, before any setSize call can reach
    // decrypt.
    DebugRectView.initStringTable();
    cipherKey = new int[]{};
  }
}
