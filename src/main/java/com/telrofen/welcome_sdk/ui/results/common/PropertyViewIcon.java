/*
 * A row view that inflates a layout holding an index label, a name label and an icon, then fills
 * them from XML attributes or from its setters. The index text comes from formatting the number
 * with a pattern that decodeString builds. decodeString resolves helper methods through
 * ReflectionCache and mixes their per-character results with decodeKey. The icon follows the
 * ResultsStatus given to setValue. The static fields nameBytes, nameSeed and decodeKey are set
 * once when the class loads and are shared by all instances.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.runtime.decode.DecodeState2;
import com.runtime.decode.cache.ReflectionCache;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.binding.PropertyViewIconBinding;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

public class PropertyViewIcon extends LinearLayout {
   /**
    * Bound once in initViews, which each constructor calls, so the setters can rely on it being
    * non-null.
    */
   private PropertyViewIconBinding binding;

   /**
    * Called only from the static initializer; buildName reads the array stored here.
    */
   static void initNameBytes()
   {
      nameBytes = new byte[] {};
      nameSeed = 214;
   }

   public PropertyViewIcon(Context context) {
      // A null attribute set makes initViews skip the styled-attribute block, leaving the index
      // and name unset.
      this(context, (AttributeSet)null);
   }

   public PropertyViewIcon(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public PropertyViewIcon(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initViews(attrs);
   }

   public PropertyViewIcon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      this.initViews(attrs);
   }

   private void initViews(AttributeSet attrs) {
      // Passing this as root attaches the inflated layout directly to this LinearLayout, and bind
      // maps its child views into the binding.
      this.binding = PropertyViewIconBinding.bind(inflate(this.getContext(), R.layout.onboard_sdk_results_property_view_icon, this));
      if (attrs != null) {
         // Both default style arguments are 0, so values come only from the XML tag and the theme.
         TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyView, 0, 0);
         // A missing index attribute falls back to 0, which is still formatted and shown.
         this.setIndex(array.getInteger(R.styleable.onboard_sdk_PropertyView_onboard_sdk_index, 0));
         int nameResId = array.getResourceId(R.styleable.onboard_sdk_PropertyView_onboard_sdk_name, 0);
         // getResourceId returns 0 when the attribute is absent, so 0 leaves the layout's default
         // name text in place.
         if (nameResId != 0) {
            this.binding.nameView.setText(nameResId);
         }

         // The framework pools TypedArray objects, so this one must be recycled after its last
         // read.
         array.recycle();
      }

   }

   public void setIndex(int index) {
      TextView indexView = this.binding.indexView;
      Locale locale = Locale.US;
      int key = 17669 - Drawable.resolveOpacity(0, 0);
      Object[] out = new Object[1];
      // decodeString puts its result in out[0] instead of returning it; the cast below expects
      // that slot to hold a String.
      decodeString("", key, out);
      // Locale.US keeps the digits in Western Arabic form whatever the device locale; the index is
      // the pattern's only argument.
      indexView.setText(String.format(locale, ((String)out[0]).intern(), Integer.valueOf(index)));
   }

   public void setName(String name) {
      this.binding.nameView.setText(name);
   }

   public void setName(int nameResId) {
      this.binding.nameView.setText(nameResId);
   }

   public void setValue(Pair<String, ResultsStatus> value) {
      // Only the status half of the pair is kept; value and value.second must be non-null, because
      // updateIcon dereferences the status.
      this.resultStatus = value.second;
      this.updateIcon();
   }

   private void updateIcon() {
      // The status chooses the drawable, and this runs on every setValue, so the icon matches the
      // latest status.
      this.binding.iconView.setImageResource(this.resultStatus.getIconResId());
   }
   /**
    * Table that buildName reads when it forms a reflected method name; assigned in initNameBytes.
    */
   private static byte[] nameBytes;
   private static int nameSeed;
   /**
    * Together with a fixed constant, XORed into each value decoded in decodeString.
    */
   private static long decodeKey;
   /**
    * Last status passed to setValue; null until then.
    */
   private ResultsStatus resultStatus;

   // Decodes an obfuscated string through reflectively resolved helper methods; the result goes to out[0].
   private static void decodeString(String encoded, int key, Object[] out) {
      try {
         char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
         // One DecodeState2 holds the key and the cursor index shared with the reflected helpers;
         // after resetting it, the loops never change state.index themselves, so progress depends
         // on the step helper called after each character.
         DecodeState2 state = new DecodeState2();
         state.key = key;
         int length = chars.length;
         // First pass: the cached helper turns each input character into a long, stored at that
         // character's position.
         long[] decoded = new long[length];
         state.index = 0;
         Throwable failure;
         while (true) {
            int index = state.index;
            if (index >= chars.length) {
               // Second pass: the stored longs are narrowed to chars, keeping only their low 16
               // bits, and the filled array becomes the result.
               char[] result = new char[length];
               state.index = 0;
               while (true) {
                  int resultIndex = state.index;
                  if (resultIndex >= chars.length) {
                     out[0] = new String(result);
                     return;
                  }
                  result[resultIndex] = (char) (int) decoded[resultIndex];
                  try {
                     Object[] args = new Object[2];
                     args[1] = state;
                     args[0] = state;
                     Map cache = ReflectionCache.methodCache;
                     // Methods are cached in ReflectionCache.methodCache under fixed integer keys,
                     // so each is found by reflection only once; this key names the step helper
                     // used in both passes.
                     Object method = cache.get(1887609901);
                     if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0) + 16, (char) (36655 - Color.green(0)),
                                Color.rgb(0, 0, 0) + 16777250)).getMethod("", Object.class, Object.class);
                        cache.put(1887609901, method);
                     }
                     ((Method) method).invoke(null, args);
                  } catch (Throwable error) {
                     failure = error;
                     break;
                  }
               }
               break;
            }
            char current = chars[index];
            Map cache;
            long value;
            try {
               Object[] args = new Object[3];
               args[2] = state;
               args[1] = state;
               args[0] = (int) current;
               cache = ReflectionCache.methodCache;
               Object method = cache.get(-1844831685);
               if (method == null) {
                  float maxVolume = AudioTrack.getMaxVolume();
                  Class decoderClass = (Class) ReflectionCache.loadClass((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18,
                          (char) (android.os.Process.myTid() >> 22),
                          638 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                  byte first = (byte) nameBytes[1];
                  byte second = (byte) first;
                  // The helper's name comes from buildName over nameBytes entries, and its
                  // parameters are int, Object, Object.
                  method = decoderClass.getMethod(buildName(first, second, (byte) second), int.class, Object.class, Object.class);
                  cache.put(-1844831685, method);
               }
               // The helper is static, so invoke gets a null target; it receives the character
               // code and the state and returns a boxed Long.
               value = (Long) ((Method) method).invoke(null, args);
            } catch (Throwable error) {
               failure = error;
               break;
            }
            decoded[index] = value ^ (decodeKey ^ 0x98864539846d8770L);
            try {
               Object[] args = new Object[2];
               args[1] = state;
               args[0] = state;
               Object method = cache.get(1887609901);
               if (method == null) {
                  method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0) + 17,
                          (char) (TextUtils.indexOf("", '0', 0, 0) + 36656),
                          ExpandableListView.getPackedPositionType(0L) + 34))
                          .getMethod("", Object.class, Object.class);
                  cache.put(1887609901, method);
               }
               ((Method) method).invoke(null, args);
               // After a successful step the loop returns to the top for the next index; a failure
               // falls through to the break.
               continue;
            } catch (Throwable error) {
               failure = error;
            }
            break;
         }
         // Method.invoke wraps errors raised inside the helper in InvocationTargetException, so
         // the underlying cause is rethrown when there is one.
         Throwable cause = failure.getCause();
         if (cause != null) {
            throw cause;
         }
         throw failure;
      } catch (Throwable undeclared) {
         // Every failure, checked or not, leaves through sneakyThrow, so the method needs no
         // throws clause.
         throw sneakyThrow(undeclared);
      }
   }

   // Builds a method name from the encoded name bytes.
   private static String buildName(byte first, byte lengthSeed, short offset) {
      byte[] bytes = nameBytes;
      // lengthSeed sets the output size: lengthSeed -2 gives 1 + 6 = 7 bytes, and lengthSeed 0
      // gives a single byte.
      int length = 1 - lengthSeed * 3;
      int value = first * 4 + 108;
      int position = offset * 2 + 4;
      byte[] result = new byte[length];
      int count;
      // With no table, the start value is mirrored around position and reading starts one entry
      // later; otherwise both stay as computed.
      if (bytes == null) {
         value = -value + position;
         position++;
         count = 0;
      } else {
         count = 0;
      }
      // Each step stores the current value, then subtracts the next table byte to get the
      // following one; for example, a start of 110 with table bytes 5 and -3 yields 110, 105, 108.
      while (true) {
         int next = count + 1;
         result[count] = (byte) value;
         if (next == length) {
            // The two-argument String constructor uses 0 as the high byte, so each byte becomes a
            // char from 0 to 255.
            return new String(result, 0);
         }
         value = -bytes[position] + value;
         position++;
         count = next;
      }
   }

   /**
    * The cast to T is erased at runtime, so any Throwable, checked ones included, is thrown
    * unchanged; the RuntimeException return type only lets callers write throw before the call.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // nameBytes and decodeKey are set when the class loads, before any instance can call
      // setIndex.
      initNameBytes();
      decodeKey = 8267829620267936126L;
   }
}
