/*
 * Shows the result of an ID document check in a retained fragment. newInstance stores the two
 * image files and the results bean on the instance, and onCreateView inflates the binding and then
 * either swaps the score and details for a manual-check panel or fills in the score, both ID
 * images and two lists of property rows. Each row's label and value go through
 * ResourceUtils.getTranslatedString with a lookup string built by decodeString. decodeString
 * resolves its helper methods by reflection and caches them in ReflectionCache.methods under
 * integer keys.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.protect.reflect.DecodeState4;
import com.protect.reflect.tables.ReflectionCache;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.binding.IdVerificationBinding;
import com.telrofen.welcome_sdk.commons.utils.ResourceUtils;
import com.telrofen.welcome_sdk.data.remote.beans.IdVerificationResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewIcon;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class IdVerificationResultsFragment extends Fragment{

    /**
     * Table of signed step values that decodeName subtracts one by one from its running byte
     * value.
     */
    private static byte[] nameBytes = new byte[]{};
    /**
     * Passed with every shifted character to the reflectively resolved per-character transform in
     * decodeString.
     */
    private static int decodeKey = -581662980;

    /**
     * Assigned in onCreateView, so bindResults and showManualCheckNeeded may only run after
     * inflation.
     */
    private IdVerificationBinding binding;

    /**
     * Set only by newInstance and never written to a Bundle, so an instance the system creates
     * through the default constructor has it null and onCreateView leaves the layout as inflated.
     */
    private IdVerificationResults verificationResults;

    private File frontImageFile;
    private File backImageFile;

    public static IdVerificationResultsFragment newInstance(File frontImageFile,
                                                            File backImageFile,
                                                            IdVerificationResults verificationResults) {
        IdVerificationResultsFragment fragment = new IdVerificationResultsFragment();
        fragment.frontImageFile = frontImageFile;
        fragment.backImageFile = backImageFile;
        fragment.verificationResults = verificationResults;
        // Keeps this object across configuration changes, which is the only way the non-Bundle
        // fields above persist.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = IdVerificationBinding.inflate(inflater, container);
        View root = binding.getRoot();
        // With no results nothing is bound; the icon is set before branching, so it appears in
        // both the manual-check and the full view.
        if (verificationResults != null) {
            binding.statusIcon.setImageResource(verificationResults.getOverallStatusIconResId());
            if (verificationResults.isManualCheckNeeded()) {
                showManualCheckNeeded();
            } else {
                bindResults(root.getContext());
            }
        }

        return root;
    }

    private void bindResults(@NonNull Context context){

        // The bean supplies a colour resource id, resolved against the view's context.
        binding.overallScoreText.setTextColor(ContextCompat.getColor(context, verificationResults.getOverallStatusColorResId()));
        binding.overallScoreText.setText(verificationResults.getOverallScore());
        loadImageInto(
                frontImageFile,
                R.drawable.onboard_sdk_placeholder_id_front,
                binding.frontIdImage
        );
        loadImageInto(
                backImageFile,
                R.drawable.onboard_sdk_placeholder_id_back,
                binding.backIdImage
        );

        addPropertyViews(binding.photoSecurityContainer, verificationResults.getPhotoSecurityAndQualityMap());
        addPropertyViews(binding.idSpecificContainer, verificationResults.getIdSpecificMap());
    }

    private void loadImageInto(File file, @DrawableRes int placeholder, ImageView imageView){
        // Glide.with(this) ties the load to the fragment's lifecycle. The corner radius is
        // truncated to int and floored at 1, so a dimension of 0.6px becomes 0 and is then raised
        // to 1. Both the memory cache and the disk cache are bypassed, so the file is decoded
        // again on every bind.
        Glide.with(this)
                .load(file)
                .transform(new RoundedCorners(Math.max((int)getResources().getDimension(R.dimen.onboard_sdk_id_corners_rounding_radius), 1)))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * Adds one row per map entry in the map's own iteration order. The counter is bumped before
     * the null check, so a skipped entry still uses up an index: if the second entry's pair is
     * null, the third row gets index 3. Rows are added with width -1 (MATCH_PARENT) and height -2
     * (WRAP_CONTENT).
     */
    private void addPropertyViews(@NonNull LinearLayout propertiesContainer, @NonNull Map<String, Pair<String, ResultsStatus>> valuesMap) {
        Iterator<String> it = valuesMap.keySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            // Reset on each pass so a skipped entry never re-adds the previous row.
            PropertyViewIcon propertyViewIcon = null;
            i++;
            String key = it.next();
            Pair<String, ResultsStatus> pair = valuesMap.get(key);
            // Entries whose pair or text is null produce no row.
            if (pair != null && pair.first != null) {
                PropertyViewIcon pView = new PropertyViewIcon(getContext());
                pView.setIndex(i);
                Context nameContext = getContext();
                // The decodeString arguments are computed from platform calls on zero or empty
                // inputs rather than written as literals.
                double quartSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] nameKey = new Object[1];
                decodeString((quartSeconds > 0.0 ? 1 : quartSeconds == 0.0 ? 0 : -1) + 200,
                        20 - TextUtils.indexOf("", '0'),
                        false,
                        View.MeasureSpec.getSize(0) + 9,
                        "",
                        nameKey);
                // The decoded string is interned and passed to the translation lookup together
                // with the raw map key.
                pView.setName(ResourceUtils.getTranslatedString(nameContext, ((String) nameKey[0]).intern(), key));
                Context context = getContext();
                float complexValue = TypedValue.complexToFloat(0);
                Object[] valueKey = new Object[1];
                decodeString(200 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 27,
                        false,
                        13 - TextUtils.indexOf("", ""),
                        "",
                        valueKey);
                // Locale.US lowercasing keeps the lookup text independent of the device locale,
                // for example the Turkish dotted and dotless i.
                String translatedValue = ResourceUtils.getTranslatedString(context, ((String) valueKey[0]).intern(),
                        pair.first.toLowerCase(Locale.US));
                // Only the text is translated; the status from the original pair is carried over
                // unchanged.
                pView.setValue(new Pair<>(translatedValue, pair.second));
                propertyViewIcon = pView;
            }
            if (propertyViewIcon != null) {
                propertiesContainer.addView(propertyViewIcon, -1, -2);
            }
        }
    }

    // Decodes an encoded string into result[0]; the per-character transform and the index step are resolved reflectively.
    private static void decodeString(int offset, int length, boolean reverse, int rotation, String encoded, Object[] result) {
        try {
            // A null input gives a null source array.
            char[] source = encoded != null ? encoded.toCharArray() : null;
            // Holds the loop index, the current raw character and the rotation. Only the
            // reflective step method advances state.index; this loop never increments it.
            DecodeState4 state = new DecodeState4();
            // Sized by the length argument, not by the encoded string's length.
            char[] chars = new char[length];
            state.index = 0;
            Throwable failure;
            decode:
            while (true) {
                int index = state.index;
                if (index >= length) {
                    // Rotates the buffer left by rotation places. For length 5, rotation 2:
                    // "abcde" becomes "cdeab". A rotation larger than length makes arraycopy
                    // throw.
                    if (rotation > 0) {
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation);
                        System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.index = 0;
                        while (true) {
                            int position = state.index;
                            if (position >= length) {
                                chars = reversed;
                                break;
                            }
                            // Mirrors the buffer; the step call below advances position.
                            reversed[position] = chars[length - position - 1];
                            try {
                                Object[] stepArgs = new Object[]{state, state};
                                Map methodCache = ReflectionCache.methods;
                                // On a cache miss the class is loaded through
                                // ReflectionCache.loadClass and the two-Object method is looked up
                                // and stored, so later calls skip the lookup.
                                Object step = methodCache.get(-1693803558);
                                if (step == null) {
                                    int classId = 19 - TextUtils.indexOf("", "");
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class stepClass = (Class) ReflectionCache.loadClass(classId,
                                            (char) (-1 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                                            206 - View.MeasureSpec.getSize(0));
                                    step = stepClass.getMethod(decodeName((short) 0, 1, 0), Object.class, Object.class);
                                    methodCache.put(-1693803558, step);
                                }
                                ((Method) step).invoke(null, stepArgs);
                            } catch (Throwable e) {
                                // Leaving through the outer label lands on the rethrow path below.
                                failure = e;
                                break decode;
                            }
                        }
                    }
                    // Reached only after every character has been transformed and stepped.
                    result[0] = new String(chars);
                    return;
                }
                // Records the raw source character in the state and stores it shifted by offset
                // before the transform runs.
                char shifted = chars[index] = (char) (offset + (state.current = source[index]));
                Map methodCache;
                char decoded;
                try {
                    Object[] charArgs = new Object[]{(int) shifted, decodeKey};
                    methodCache = ReflectionCache.methods;
                    Object transform = methodCache.get(-815497921);
                    if (transform == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        float complexValue = TypedValue.complexToFloat(0);
                        Class transformClass = (Class) ReflectionCache.loadClass(
                                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 19,
                                (char) (60029 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)),
                                1130 - (byte) KeyEvent.getModifierMetaStateMask());
                        transform = transformClass.getMethod(decodeName((short) 0, 0, 0), int.class, int.class);
                        methodCache.put(-815497921, transform);
                    }
                    // The transform must return a boxed Character, or this cast throws into the
                    // failure path.
                    decoded = (Character) ((Method) transform).invoke(null, charArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                chars[index] = decoded;
                try {
                    Object[] stepArgs = new Object[]{state, state};
                    Object step = methodCache.get(-1693803558);
                    if (step == null) {
                        // Same cache key as in the reverse loop, so whichever path runs first
                        // fills the entry for both.
                        Class stepClass = (Class) ReflectionCache.loadClass(19 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                206 - KeyEvent.getDeadChar(0, 0));
                        step = stepClass.getMethod(decodeName((short) 0, 1, 0), Object.class, Object.class);
                        methodCache.put(-1693803558, step);
                    }
                    ((Method) step).invoke(null, stepArgs);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is unwrapped and the caller sees the original throwable.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Rethrows any throwable, checked ones included, without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hides the score, the details and the overall score text and shows the manual-check panel;
     * the ID images are not loaded in this branch.
     */
    private void showManualCheckNeeded() {
        binding.overallScoreText.setVisibility(View.GONE);
        binding.scoreLayout.setVisibility(View.GONE);
        binding.detailsLayout.setVisibility(View.GONE);
        binding.manualCheckLayout.setVisibility(View.VISIBLE);
    }

    // Builds a method name from the name table, starting at the given seed.
    private static String decodeName(short length, int seed, int start) {
        // Output holds length*4+1 bytes. With a table, byte 0 is seed*2+104 and each later byte is
        // the previous value minus the next table entry, read from start*3+4 onward. For length 1
        // and start 0, entries 4 to 7 are consumed. Without a table, the step is the final index
        // for every byte.
        byte[] source = nameBytes;
        int last = length * 4;
        int position = start * 3 + 4;
        int value = seed * 2 + 104;
        byte[] out = new byte[last + 1];
        decode:
        {
            int step;
            int index;
            if (source == null) {
                step = last;
                index = 0;
            } else {
                out[0] = (byte) value;
                index = 1;
                if (last == 0) {
                    break decode;
                }
                step = source[position];
            }
            while (true) {
                value -= step;
                position++;
                int current = index;
                out[current] = (byte) value;
                index = current + 1;
                if (current == last) {
                    break;
                }
                step = source[position];
            }
        }
        // The hibyte constructor turns each byte into a char with a zero high byte, so negative
        // bytes map into the 0x80 to 0xFF range.
        return new String(out, 0);
    }

    /**
     * The unchecked cast lets a checked throwable escape; the declared return type only lets call
     * sites write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
