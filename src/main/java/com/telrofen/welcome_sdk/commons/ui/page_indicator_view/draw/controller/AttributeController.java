/*
 * Reads a page indicator view's styled XML attributes into a shared Indicator model, clamping
 * out-of-range values before storing them. readAttributes obtains a TypedArray and passes it in
 * turn to the pager, color, animation and dimension readers, then recycles it. The dimension step
 * runs last because its stroke width depends on the animation type that the animation reader has
 * already stored. Default colors come from strings built at run time by decodeString, whose helper
 * methods are found by reflection and cached in ClassRegistry.methodCache. Most methods also
 * update the shared static counters, and the parity of those counters picks among branches.
 */
package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.controller;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.cipher.BlockState;
import com.guard.cipher.reflect.ClassRegistry;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type.AnimationType;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Orientation;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.RtlMode;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.utils.DensityUtils;

import java.lang.reflect.Method;
import java.util.Map;

public class AttributeController {
  /**
   * Table that decodeName walks, subtracting one entry per output byte. It is filled by
   * initNameBytes from the static block.
   */
  private static byte[] nameBytes = null;
  private static int nameSeed;
  private static int decodeCounter;
  private static int decodeIncrement;
  // Flow counters; their parity selects the branch taken in the methods below.
  private static int evenCounter;
  private static int oddCounter;
  /**
   * Key entries that decodeString maps one by one through a reflective int-to-int helper before
   * using them as round keys.
   */
  private static int[] decodeKeys;
  private Indicator indicator;

  static {
    // Runs before the counters are set, so the name table exists before any decodeName call made
    // during class use.
    initNameBytes();
    decodeCounter = 0;
    decodeIncrement = 1;
    evenCounter = 0;
    oddCounter = 1;
    decodeKeys = new int[]{};
  }

  /**
   * Static form of the dimension reader: args[0] must be the AttributeController and args[1] the
   * TypedArray. The method reads orientation, radius, padding, scale factor and stroke width, and
   * writes them into that controller's indicator.
   */
  public static Object applyDimensionAttributes(Object[] args, int tag, int negatedTag, int identity) {
    AttributeController controller = (AttributeController) args[0];
    TypedArray typedArray = (TypedArray) args[1];
    Orientation orientationValue = Orientation.HORIZONTAL;
    // Any nonzero orientation index becomes VERTICAL, so an unexpected value such as 2 also yields
    // VERTICAL rather than failing.
    if (typedArray
        .getInt(R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_orientation,
            orientationValue.ordinal()) != 0) {
      orientationValue = Orientation.VERTICAL;
      oddCounter = (evenCounter + 109) % 128;
    }

    // The default radius of 6 dp is converted to pixels. A negative radius from XML is clamped to
    // 0 below.
    int radius = (int) typedArray
        .getDimension(R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_radius,
            DensityUtils.dpToPx(6));

    if (radius < 0) {
      evenCounter = (oddCounter + 9) % 128;
      radius = 0;
    }

    int padding = (int) typedArray
        .getDimension(R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_padding,
            DensityUtils.dpToPx(8));

    // A negative padding is replaced by 1 or 0 depending on the parity of evenCounter + 83. For
    // example, evenCounter 1 gives 84, which is even, so padding becomes 1.
    if (padding < 0) {
      int step = evenCounter + 83;
      oddCounter = step % 128;
      padding = step % 2 == 0 ? 1 : 0;
    }

    float scaleFactor = typedArray
        .getFloat(R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_scaleFactor,
            0.7F);

    // Keeps the scale factor within 0.3 to 1, so 0.1 becomes 0.3 and 1.5 becomes 1.
    if (scaleFactor < 0.3f) {
      oddCounter = (evenCounter + 123) % 128;
      scaleFactor = 0.3f;
    } else if (scaleFactor > 1f) {
      scaleFactor = 1f;
    }

    int strokeDimen = (int) typedArray
        .getDimension(R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_strokeWidth,
            DensityUtils.dpToPx(1));
    // The stroke is capped at the radius and then zeroed unless the animation type is FILL. For
    // example, radius 12 and stroke 20 give 12, while type SCALE gives 0. This reads the type set
    // by readAnimationAttributes, so that reader must run first.
    strokeDimen = strokeDimen > radius ? radius : strokeDimen;
    strokeDimen = controller.indicator.getAnimationType() == AnimationType.FILL ? strokeDimen : 0;

    controller.indicator.setRadius(radius);
    controller.indicator.setOrientation(orientationValue);
    controller.indicator.setPadding(padding);
    controller.indicator.setScaleFactor(scaleFactor);
    controller.indicator.setStroke(strokeDimen);
    return null;
  }

  /**
   * Every reader writes into this indicator, and the controller holds no other per-instance state.
   */
  public AttributeController(@NonNull Indicator indicator) {
    this.indicator = indicator;
  }

  /**
   * Entry point. The order of the readers matters, because the dimension step reads the animation
   * type set earlier. The TypedArray is recycled after the last reader, so none of them may keep
   * it.
   */
  public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
    evenCounter = (oddCounter + 33) % 128;
    TypedArray typedArray = context
        .obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PageIndicatorView, 0, 0);

    readPagerAttributes(typedArray);
    readColors(typedArray);
    readAnimationAttributes(typedArray);
    reapplyAttributes(typedArray);

    typedArray.recycle();
    int step = oddCounter + 3;
    evenCounter = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
  }

  /**
   * The defaults for autoVisibility and dynamicCount depend on the parity of evenCounter + 99. For
   * example, evenCounter 0 gives 99, which is odd, so the defaults are autoVisibility true and
   * dynamicCount false. XML values override either default.
   */
  private void readPagerAttributes(@NonNull TypedArray typedArray) {
    boolean autoVisibility;
    boolean dynamicCount;
    int step = evenCounter + 99;
    oddCounter = step % 128;
    if (step % 2 == 0) {
      autoVisibility = false;
      dynamicCount = true;
    } else {
      autoVisibility = true;
      dynamicCount = false;
    }
    int viewPagerId = typedArray
        .getResourceId(R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_viewPager,
            -1);
    autoVisibility = typedArray.getBoolean(
            R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_autoVisibility, autoVisibility);
    dynamicCount = typedArray.getBoolean(
            R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_dynamicCount, dynamicCount);
    int count = typedArray.getInt(R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_count, -1);
    // -1 means the attribute is unset and becomes 3. An explicit -1 is treated the same way, while
    // 0 stays 0.
    count = count == -1 ? 3 : count;
    int selectedPosition =
        typedArray.getInt(R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_select, 0);
    // A negative selection becomes 0. A selection past the last index becomes count - 1 or 0 by
    // the parity of oddCounter + 11. For example, count 3, select 5 and oddCounter 1 give 12,
    // which is even, so the selection is 2. With count 0 no upper check is made.
    if (selectedPosition < 0) {
      int check = oddCounter + 37;
      evenCounter = check % 128;
      selectedPosition = 0;
    } else if (count > 0 && selectedPosition > count - 1) {
      int current = oddCounter;
      int check = current + 11;
      evenCounter = check % 128;
      selectedPosition = check % 2 == 0 ? count - 1 : 0;
      current += 109;
      evenCounter = current % 128;
    }

    // The selected, selecting and last-selected positions all start equal, so the indicator begins
    // with no difference between the current, target and previous page.
    indicator.setViewPagerId(viewPagerId);
    indicator.setAutoVisibility(autoVisibility);
    indicator.setDynamicCount(dynamicCount);
    indicator.setCount(count);
    indicator.setSelectedPosition(selectedPosition);
    indicator.setSelectingPosition(selectedPosition);
    indicator.setLastSelectedPosition(selectedPosition);
  }

  private void readColors(@NonNull TypedArray typedArray) {
    oddCounter = (evenCounter + 59) % 128;
    int[] unselectedData = {};
    // The length passed to decodeString is 10 minus the sign of the uptime. A positive uptime
    // therefore gives 9.
    long uptimeMillis = SystemClock.uptimeMillis();
    int unselectedLength = 10 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
    Object[] unselectedResult = new Object[1];
    decodeString(unselectedData, unselectedLength, unselectedResult);
    // An XML color wins. Otherwise the decoded string is parsed by Color.parseColor, which throws
    // IllegalArgumentException if the string is not a valid color.
    int unselectedColor = typedArray.getColor(
        R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_unselectedColor,
        Color.parseColor(((String) unselectedResult[0]).intern())
    );

    int[] selectedData = {};
    // '0' has no mirror character, so getMirror returns it unchanged (48), and 48 - 41 gives a
    // length of 7.
    int selectedLength = AndroidCharacter.getMirror('0') - 41;
    Object[] selectedResult = new Object[1];
    decodeString(selectedData, selectedLength, selectedResult);
    int selectedColor = typedArray.getColor(
        R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_selectedColor,
        Color.parseColor(((String) selectedResult[0]).intern())
    );

    indicator.setUnselectedColor(unselectedColor);
    indicator.setSelectedColor(selectedColor);
    oddCounter = (evenCounter + 81) % 128;
  }

  private void readAnimationAttributes(@NonNull TypedArray typedArray) {
    // The parity of evenCounter + 89 picks the duration default and its lower bound. The even
    // branch uses a default of 14256 and needs at least 1; the odd branch uses 350 and needs at
    // least 0.
    int step = evenCounter + 89;
    oddCounter = step % 128;
    long animationDuration;
    boolean interactiveAnimation;
    boolean durationValid;
    if (step % 2 == 0) {
      interactiveAnimation =
          typedArray.getBoolean(
              R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_interactiveAnimation, false);
      animationDuration =
          typedArray.getInt(
              R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_animationDuration, 14256);
      durationValid = animationDuration >= 1L;
    } else {
      interactiveAnimation =
          typedArray.getBoolean(
              R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_interactiveAnimation, false);
      animationDuration =
          typedArray.getInt(
              R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_animationDuration,
              350);
      durationValid = animationDuration >= 0L;
    }
    // An out-of-range duration is replaced by 0 or 1 by the parity of oddCounter + 37. For
    // example, oddCounter 89 gives 126, which is even, so the duration becomes 0.
    if (!durationValid) {
      int check = oddCounter + 37;
      evenCounter = check % 128;
      animationDuration = check % 2 == 0 ? 0L : 1L;
    }
    // The stored integer is mapped through toAnimationType. Indices outside 0 to 9 fall back to
    // NONE.
    AnimationType animationType = toAnimationType(typedArray.getInt(
        R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_animationType,
        AnimationType.NONE.ordinal()));

    RtlMode rtlMode = toRtlMode(typedArray
        .getInt(R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_rtl_mode,
            RtlMode.OFF.ordinal()));

    boolean fadeOnIdle = typedArray
        .getBoolean(R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_fadeOnIdle, false);

    // The idle duration defaults to 3000 and is stored without clamping.
    long idleDuration = typedArray
        .getInt(R.styleable.onboard_sdk_PageIndicatorView_onboard_sdk_piv_idleDuration,
            3000);

    indicator.setAnimationDuration(animationDuration);
    indicator.setInteractiveAnimation(interactiveAnimation);
    indicator.setAnimationType(animationType);
    indicator.setRtlMode(rtlMode);
    indicator.setFadeOnIdle(fadeOnIdle);
    indicator.setIdleDuration(idleDuration);
  }

  // Decodes an encrypted string through reflectively resolved cipher helpers.
  private static void decodeString(int[] data, int length, Object[] result) {
    try {
      BlockState state = new BlockState();
      char[] block = new char[4];
      // Each input int contributes two chars, so the output holds data.length * 2 chars.
      char[] output = new char[data.length * 2];
      int[] keys = decodeKeys;
      Class<Integer> intType = int.class;
      Throwable failure;
      decode: {
        // Each key is passed through a reflectively loaded static helper. The Method is cached
        // under a fixed key, so the lookup happens once per process. A failure is stored and
        // leaves the whole block, to be rethrown after the labelled block.
        if (keys != null) {
          decodeCounter = (decodeIncrement + 53) % 128;
          int keyCount = keys.length;
          int[] resolved = new int[keyCount];
          for (int index = 0; index < keyCount; index++) {
            int key = keys[index];
            int value;
            try {
              Object[] callArgs = {key};
              Map cache = ClassRegistry.methodCache;
              Object method = cache.get(1982192932);
              if (method == null) {
                Class target = (Class) ClassRegistry.loadClass(MotionEvent.axisFromString("") + 20,
                    (char) (ViewConfiguration.getTouchSlop() >> 8),
                    ExpandableListView.getPackedPositionGroup(0L) + 638);
                byte zero = (byte) 0;
                byte same = (byte) zero;
                method = target.getMethod(decodeName(zero, same, (byte) (same - 1)), intType);
                cache.put(1982192932, method);
              }
              value = (Integer) ((Method) method).invoke(null, callArgs);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            resolved[index] = value;
          }
          keys = resolved;
        }
        // roundKeys is sized from the first resolved array and filled from a second resolution of
        // decodeKeys.
        int keyCount = keys.length;
        int[] roundKeys = new int[keyCount];
        int[] sourceKeys = decodeKeys;
        if (sourceKeys != null) {
          int sourceCount = sourceKeys.length;
          int[] resolved = new int[sourceCount];
          for (int index = 0; index < sourceCount; index++) {
            int key = sourceKeys[index];
            int value;
            try {
              Object[] callArgs = {key};
              Map cache = ClassRegistry.methodCache;
              Object method = cache.get(1982192932);
              if (method == null) {
                int nameLength = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                char marker = (char) TextUtils.getOffsetBefore("", 0);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class target = (Class) ClassRegistry.loadClass(nameLength, marker,
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 637);
                byte zero = (byte) 0;
                byte same = (byte) zero;
                method = target.getMethod(decodeName(zero, same, (byte) (same - 1)), intType);
                cache.put(1982192932, method);
              }
              value = (Integer) ((Method) method).invoke(null, callArgs);
            } catch (Throwable thrown) {
              failure = thrown;
              break decode;
            }
            resolved[index] = value;
          }
          sourceKeys = resolved;
        }
        System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
        state.index = 0;
        blocks: while (true) {
          // The loop ends only when state.index reaches data.length, and that index is handed to
          // the helper called at the end of each block. Each pass reads data[position] and
          // data[position + 1] as the left and right 32-bit halves.
          int position = state.index;
          if (position < data.length) {
            decodeCounter = (decodeIncrement + 65) % 128;
            int word = data[position];
            char high = block[0] = (char) (word >> 16);
            char low = block[1] = (char) word;
            char nextHigh = block[2] = (char) (data[position + 1] >> 16);
            position++;
            char nextLow = block[3] = (char) data[position];
            state.left = (high << 16) + low;
            state.right = (nextHigh << 16) + nextLow;
            BlockState.reverseKeys(roundKeys);
            // Sixteen rounds are run. Each round XORs the left half with a round key, mixes it,
            // computes a new right half through a reflective helper, and shifts the halves.
            for (int round = 0; round < 16; round++) {
              int mixed = BlockState.mix(state.left ^= roundKeys[round]);
              int value;
              try {
                Object[] callArgs = new Object[4];
                callArgs[3] = state;
                callArgs[2] = state;
                callArgs[1] = mixed;
                callArgs[0] = state;
                Map cache = ClassRegistry.methodCache;
                Object method = cache.get(182168448);
                if (method == null) {
                  Class target = (Class) ClassRegistry.loadClass(-16777197 - Color.rgb(0, 0, 0),
                      (char) (View.getDefaultSize(0, 0) + 3504), View.getDefaultSize(0, 0) + 1151);
                  byte nameLength = (byte) nameBytes.length;
                  method = target.getMethod(decodeName((byte) 0, nameLength, (byte) (nameLength - 5)),
                      Object.class, intType, Object.class, Object.class);
                  cache.put(182168448, method);
                }
                value = (Integer) ((Method) method).invoke(null, callArgs);
              } catch (Throwable thrown) {
                failure = thrown;
                break blocks;
              }
              state.left = state.right;
              state.right = value;
            }
            // The last exchange of halves is undone, and the halves are then XORed with round keys
            // 16 and 17, so roundKeys needs at least 18 entries.
            int previousLeft = state.left;
            int swapped = state.left = state.right;
            state.right = previousLeft;
            int rightResult = previousLeft ^ roundKeys[16];
            state.right = rightResult;
            int leftResult = swapped ^ roundKeys[17];
            state.left = leftResult;
            block[0] = (char) (leftResult >>> 16);
            block[1] = (char) leftResult;
            block[2] = (char) (rightResult >>> 16);
            block[3] = (char) rightResult;
            BlockState.reverseKeys(roundKeys);
            int outputIndex = state.index;
            // The four output chars are written starting at index * 2 of the output.
            output[outputIndex * 2] = block[0];
            output[outputIndex * 2 + 1] = block[1];
            output[outputIndex * 2 + 2] = block[2];
            output[outputIndex * 2 + 3] = block[3];
            try {
              Object[] callArgs = new Object[2];
              callArgs[1] = state;
              callArgs[0] = state;
              Map cache = ClassRegistry.methodCache;
              Object method = cache.get(-1707687609);
              if (method == null) {
                int nameLength = 18 - View.resolveSizeAndState(0, 0, 0);
                char marker = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Class target = (Class) ClassRegistry.loadClass(nameLength, marker,
                    583
                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                byte zero = (byte) 0;
                byte shifted = (byte) (zero + 3);
                method = target.getMethod(decodeName(zero, shifted, (byte) (shifted - 4)),
                    Object.class, Object.class);
                cache.put(-1707687609, method);
              }
              ((Method) method).invoke(null, callArgs);
              continue;
            } catch (Throwable thrown) {
              failure = thrown;
              break;
            }
          }
          // Only the first length chars become the result, and the caller reads the string from
          // result[0].
          result[0] = new String(output, 0, length);
          return;
        }
      }
      // Reflective calls wrap exceptions thrown by the target in InvocationTargetException. The
      // cause is thrown when present, so callers see the original exception.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      // rethrow lets a checked Throwable leave a method that declares none.
      throw rethrow(undeclared);
    }
  }

  private static AnimationType toAnimationType(int index) {
    // Indices 0 to 9 map to NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP and
    // SCALE_DOWN in that order. Any other value maps to NONE.
    int step = evenCounter + 75;
    oddCounter = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    switch (index) {
      case 0:
        return AnimationType.NONE;
      case 1: {
        AnimationType type = AnimationType.COLOR;
        int check = evenCounter + 113;
        oddCounter = check % 128;
        if (check % 2 == 0) {
          int trap = 93 / 0;
        }
        return type;
      }
      case 2: {
        AnimationType type = AnimationType.SCALE;
        int check = evenCounter + 37;
        oddCounter = check % 128;
        if (check % 2 == 0) {
          throw null;
        }
        return type;
      }
      case 3:
        return AnimationType.WORM;
      case 4:
        return AnimationType.SLIDE;
      case 5:
        return AnimationType.FILL;
      case 6: {
        AnimationType type = AnimationType.THIN_WORM;
        int check = oddCounter + 95;
        evenCounter = check % 128;
        if (check % 2 != 0) {
          int trap = 16 / 0;
        }
        return type;
      }
      case 7: {
        AnimationType type = AnimationType.DROP;
        oddCounter = (evenCounter + 87) % 128;
        return type;
      }
      case 8:
        return AnimationType.SWAP;
      case 9:
        return AnimationType.SCALE_DOWN;
      default:
        return AnimationType.NONE;
    }
  }

  private static RtlMode toRtlMode(int index) {
    // 0 maps to ON and 1 maps to OFF. 2 and every other value map to AUTO.
    evenCounter = (oddCounter + 103) % 128;
    switch (index) {
      case 0:
        return RtlMode.ON;
      case 1:
        return RtlMode.OFF;
      case 2: {
        RtlMode mode = RtlMode.AUTO;
        int check = oddCounter + 27;
        evenCounter = check % 128;
        if (check % 2 != 0) {
          int trap = 47 / 0;
        }
        return mode;
      }
      default:
        return RtlMode.AUTO;
    }
  }

  private void reapplyAttributes(@NonNull TypedArray typedArray) {
    // Packs this controller and the array into the argument layout that applyDimensionAttributes
    // expects: the controller first, the array second.
    applyDimensionAttributes(new Object[]{this, typedArray}, 1599710870, -1599710870,
        System.identityHashCode(this));
  }

  // Builds a reflective method name from the encoded byte table.
  private static String decodeName(short start, byte seed, short offset) {
    // Every caller passes start 0, so chars has length 1 and last is 0. The loop stores the single
    // byte value (seed + 67 when the table is set) and returns at once. If the table were null,
    // the stored value would be -(offset + 4).
    int value = seed + 67;
    byte[] source = nameBytes;
    int doubled = start * 2;
    int position = offset + 4;
    byte[] chars = new byte[1 - doubled];
    int last = 0 - doubled;
    int index;
    if (source == null) {
      value = last + -position;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      position++;
      chars[index] = (byte) value;
      if (index == last) {
        return new String(chars, 0);
      }
      index++;
      value += -source[position];
    }
  }

  static void initNameBytes() {
    // Sets the table and nameSeed together. It is called from the static block before the counters
    // are initialised.
    nameBytes = new byte[]{};
    nameSeed = 116;
  }

  /**
   * The cast to T is erased at run time, so any Throwable, checked or not, is thrown unchanged.
   * The RuntimeException return type lets callers write throw rethrow(x) so that the compiler
   * treats that path as ending.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
