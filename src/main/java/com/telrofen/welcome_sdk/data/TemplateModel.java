/*
 * Room entity for the "templates" table that pairs a string key, templateId, with a template body.
 * The no-argument constructor is hidden from Room by @Ignore, and @Keep stops code shrinkers from
 * removing the class. toString() joins two labels produced by decode() with the field values.
 * decode() passes each character through two methods found by reflection and cached in the shared
 * ReflectionCache.cache map, so the byte table and key fields set in the static initializer must
 * be in place before any call.
 */
package com.telrofen.welcome_sdk.data;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.decoder.reflect.DecodeState2;
import com.decoder.reflect.tables.ReflectionCache;

import java.lang.reflect.Method;
import java.util.Map;

@Entity(tableName = "templates")
@Keep
public class TemplateModel {
    private static byte[] whenAvailable = null;
    private static int whenComplete = 0;
    private static int write = 1;
    private static int writeln = 0;
    private static int writef = 0;
    private static int writefln = 1;
    /**
     * Combined with a fixed constant inside decode() to form the mask XORed into each
     * per-character value.
     */
    private static long writefln2 = -8767777207402405415L;
    String template;
    /**
     * Primary key of the table; Room requires it to be non-null when a row is written.
     */
    @PrimaryKey
    @NonNull
    String templateId;

    static {
        // Fills the byte table read by decodeName() before any instance can be created.
        initTables();
        writeln = 0;
        writefln = 1;
        writef = 0;
        write = 1;
    }

    @Ignore
    public TemplateModel() {
    }

    public TemplateModel(String str, String str2) {
        this.templateId = str;
        this.template = str2;
    }

    public String getTemplateId() {
        int i = writef = (write + 33) % 128;
        String str = this.templateId;
        int i2 = i + 125;
        write = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 0 / 0;
        }
        return str;
    }

    public void setTemplateId(String str) {
        int i = write;
        this.templateId = str;
        writef = (i + 61) % 128;
    }

    public String getTemplate() {
        int i = write;
        String str = this.template;
        int i2 = i + 61;
        writef = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Both branches assign template first, so the new value is stored whichever branch is taken.
     */
    public void setTemplate(String str) {
        int i = writef + 19;
        int i2 = i % 128;
        write = i2;
        if (i % 2 == 0) {
            this.template = str;
            throw null;
        }
        this.template = str;
        i2 += 5;
        writef = i2 % 128;
    }

    @Override
    public String toString() {
        // The result is a decoded label, then templateId, a quote, a second decoded label,
        // template, a quote and a closing brace; a null field appears as the text null, as
        // StringBuilder does for null strings.
        StringBuilder sb = new StringBuilder();
        int key = TextUtils.getOffsetBefore("", 0) + 58693;
        Object[] objArr = new Object[1];
        // decode() writes its string into objArr[0] rather than returning it, and the key selects
        // which label comes out.
        decode("", key, objArr);
        sb.append(((String) objArr[0]).intern());
        sb.append(this.templateId);
        sb.append('\'');
        int key2 = 13296 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] objArr2 = new Object[1];
        decode("", key2, objArr2);
        sb.append(((String) objArr2[0]).intern());
        sb.append(this.template);
        sb.append('\'');
        sb.append('}');
        String sb2 = sb.toString();
        int i = write + 47;
        writef = i % 128;
        if (i % 2 != 0) {
            int i2 = 19 / 0;
        }
        return sb2;
    }

    // Decodes an obfuscated string with the given key and stores the result in out[0].
    private static void decode(String str, int key, Object[] out) {
        // Works in two passes over the input. First, each character becomes a long by way of a
        // reflected method. Then each long is narrowed back to a char in the result. Neither loop
        // increments state.index itself; the second reflected method, called with the state
        // object, advances it, so the loops end only if that call moves the index forward.
        try {
            char[] chars = (char[]) (str != null ? str.toCharArray() : str);
            DecodeState2 state = new DecodeState2();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            Throwable error;
            while (true) {
                int index = state.index;
                if (index >= chars.length) {
                    char[] result = new char[length];
                    state.index = 0;
                    writefln = (writeln + 5) % 128;
                    while (true) {
                        int position = state.index;
                        if (position >= chars.length) {
                            out[0] = new String(result);
                            return;
                        }
                        writefln = (writeln + 5) % 128;
                        // Narrowing keeps only the low 16 bits of each stored long.
                        result[position] = (char) (int) values[position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map cache = ReflectionCache.cache;
                            // Methods are looked up once per integer id and kept in a static cache
                            // shared with other classes, so later calls skip the class-loading and
                            // getMethod step.
                            Object method = cache.get(1887609901);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getFadingEdgeLength() >> 16) + 16,
                                        (char) (TextUtils.lastIndexOf("", '0') + 36656),
                                        34 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(1887609901, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    break;
                }
                char ch = chars[index];
                Map cache;
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) ch;
                    cache = ReflectionCache.cache;
                    Object method = cache.get(-1844831685);
                    if (method == null) {
                        int classKey = 19 - Color.blue(0);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class cls = (Class) ReflectionCache.loadClass(classKey,
                                (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                TextUtils.indexOf("", "", 0, 0) + 638);
                        byte b = (byte) 0;
                        byte b2 = (byte) b;
                        method = cls.getMethod(decodeName(b, b2, (byte) b2), int.class, Object.class, Object.class);
                        cache.put(-1844831685, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    error = t;
                    break;
                }
                values[index] = longValue ^ (writefln2 ^ 0x98864539846d8770L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(1887609901);
                    if (method == null) {
                        int classKey = 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        char classChar = (char) (36654 - (byte) KeyEvent.getModifierMetaStateMask());
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass(classKey, classChar,
                                35 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                .getMethod("", Object.class, Object.class);
                        cache.put(1887609901, method);
                    }
                    ((Method) method).invoke(null, args);
                    // A successful advance goes straight to the next character; reaching the break
                    // below means the call threw.
                    continue;
                } catch (Throwable t) {
                    error = t;
                }
                break;
            }
            // Reflective calls wrap failures, so the underlying cause is thrown when there is one,
            // and the caught throwable itself otherwise.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Passes any throwable on unchanged, checked or not, through rethrow().
            throw rethrow(thrown);
        }
    }

    // Builds a method name from the byte table.
    private static String decodeName(byte b, int i, int i2) {
        // Produces i2*2+1 bytes, where each byte after the first subtracts the next table entry
        // from the previous value, reading the table from offset i4 upward. With i2 = 0 only one
        // byte is written and the table is never read. The deprecated String(byte[], int)
        // constructor with high byte 0 maps each byte to a char from 0 to 255.
        byte[] bArr = whenAvailable;
        int i3 = i2 * 2 + 1;
        int i4 = 4 - b * 4;
        int i5 = i * 4 + 108;
        byte[] bArr2 = new byte[i3];
        int i6;
        if (bArr == null) {
            int i7 = i4;
            i7++;
            i5 = -i4 + i3;
            i4 = i7;
            i6 = 0;
        } else {
            i6 = 0;
        }
        while (true) {
            int i7 = i6 + 1;
            bArr2[i6] = (byte) i5;
            if (i7 == i3) {
                return new String(bArr2, 0);
            }
            byte b2 = bArr[i4];
            i4++;
            i5 = -b2 + i5;
            i6 = i7;
        }
    }

    static void initTables() {
        whenAvailable = new byte[]{};
        whenComplete = 25;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves without a throws clause. The
        // RuntimeException return type lets callers write throw rethrow(t) and satisfy the
        // compiler's flow checks.
        throw (T) thrown;
    }
}
