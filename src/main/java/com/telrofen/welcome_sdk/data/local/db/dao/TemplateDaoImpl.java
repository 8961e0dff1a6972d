/*
 * Room DAO for TemplateModel rows made of two string fields. The constructor builds an insertion
 * adapter and a shared delete statement on the given RoomDatabase, which the package's Callable
 * classes use. findAll and findFirst run their read queries directly. All SQL text and column
 * names are built at run time: decodeString, decryptQuery and decryptStatement turn encoded input
 * into strings by calling helper methods found by reflection and cached in ReflectionCache.methods
 * under integer ids. The small static counters step modulo 128 on each call and only choose
 * branches by parity.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.strings.decode.ChainDecodeState;
import com.strings.decode.DecodeState;
import com.strings.decode.LongDecodeState;
import com.strings.decode.cache.ReflectionCache;
import com.telrofen.welcome_sdk.data.TemplateModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TemplateDaoImpl implements TemplateDao {
    /**
     * Delta table read by buildMethodName, filled by initTables from the static block.
     */
    private static byte[] encodedData = null;
    private static int encodedSeed = 0;
    /**
     * opIndex and opCounter drive decodeString's parity tests. Starting at 0 and 1, each update
     * adds an odd constant to the other field, so opIndex stays even and opCounter odd.
     */
    private static int opIndex;
    private static int opCounter;
    /**
     * lastIndex and nextIndex serve findAll, findFirst and getConverterTypes the same way: they
     * start at 0 and 1, and each write adds an odd constant to the other field, so lastIndex stays
     * even and nextIndex odd.
     */
    private static int lastIndex;
    private static int nextIndex;
    /**
     * Combined with a second fixed constant in decodeString to mask each long the helper returns.
     */
    private static long xorKey;
    /**
     * These package-private finals are set once in the constructor, and ClearTableCallable and
     * InsertTemplateCallable read them directly.
     */
    final RoomDatabase database;
    final EntityInsertionAdapter<TemplateModel> insertionAdapter;
    final SharedSQLiteStatement deleteStatement;

    static {
        // initTables runs first so encodedData exists before any decode; the later assignments
        // seed the parity counters.
        initTables();
        opIndex = 0;
        opCounter = 1;
        lastIndex = 0;
        nextIndex = 1;
        xorKey = -3832743882218908989L;
    }

    /**
     * Both Room helpers are bound to the same database, and each anonymous subclass produces its
     * SQL only when Room calls createQuery to compile the statement.
     */
    public TemplateDaoImpl(RoomDatabase database) {
        this.database = database;
        // Room compiles createQuery's SQL and calls bind for each entity before running the
        // insert.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            private static byte[] keyBytes = null;
            private static int keyOffset = 0;
            private static int stateA;
            private static int stateB;
            private static int stepA;
            private static int stepB;
            // seedLong, seedInt and seedChar are each XORed with the same 64-bit constant in
            // decryptQuery and folded into every output character.
            private static long seedLong;
            private static int seedInt;
            private static char seedChar;

            static {
                initTables();
                stateA = 0;
                stateB = 1;
                stepA = 0;
                stepB = 1;
                seedLong = -2008248507959908776L;
                seedInt = 1180132952;
                seedChar = '\u7046';
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // stepA stays even: bindValues sets it to (stepB + 39) % 128, and stepB is always
                // stepA plus an odd constant, here and in createQuery. So bindValues sees an even
                // next, and next below is always odd, so neither parity test throws.
                stepB = (stepA + 69) % 128;
                bindValues(statement, (TemplateModel) entity);
                int next = stepA + 89;
                stepB = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
            }

            // The SQL text is decoded at run time.
            @Override
            public String createQuery() {
                // The char key is 8483 plus the sign of AudioTrack.getMaxVolume(). The offset is a
                // constant minus the highest key code shifted right by 16. decryptQuery hands its
                // string back through objects[0].
                stepB = (stepA + 101) % 128;
                float maxVolume = AudioTrack.getMaxVolume();
                char key = (char) ((maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)) + 8483);
                int encodedSeed = 1978781640 - (KeyEvent.getMaxKeyCode() >> 16);
                Object[] objects = new Object[1];
                decryptQuery("", key, "", encodedSeed, "", objects);
                // intern returns one shared String instance for equal SQL text across calls.
                String intern = ((String) objects[0]).intern();
                stepB = (stepA + 41) % 128;
                return intern;
            }

            private static void bindValues(SupportSQLiteStatement statement, TemplateModel model) {
                int next = (stepB + 39) % 128;
                stepA = next;
                if (next % 2 != 0) {
                    model.getTemplateId();
                    throw null;
                }
                // Index 1 takes the id and index 2 the template, since SQLite statement indices
                // start at 1. A null field is bound as SQL NULL instead of being passed to
                // bindString.
                if (model.getTemplateId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, model.getTemplateId());
                }
                if (model.getTemplate() == null) {
                    // stepB is odd here, so next2 is even and the else branch binds NULL at index
                    // 2, the same slot a non-null template uses.
                    int next2 = (stepB + 11) % 128;
                    stepA = next2;
                    if (next2 % 2 != 0) {
                        statement.bindNull(3);
                        return;
                    } else {
                        statement.bindNull(2);
                        return;
                    }
                }
                statement.bindString(2, model.getTemplate());
            }

            // Gives one output char per char of encoded, working on copies of seedText and
            // keyText. None of the three strings may be null: each is dereferenced through
            // .length. Before the loop, seedCopy[0] is XORed with key and keyCopy[2] is shifted by
            // offset, so seedText needs at least one char and keyText at least three.
            private static void decryptQuery(String seedText, char key, String keyText, int offset, String encoded,
                                             Object[] result) {
                // stateA starts at 0 and is only set to stateB plus an odd constant, while stateB
                // is only set to stateA plus an odd one. So stateA stays even and next here is
                // always odd.
                int next = stateA + 1;
                stateB = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
                char[] keyChars;
                if (keyText != null) {
                    stateA = (stateB + 101) % 128;
                    keyChars = keyText.toCharArray();
                    stateA = (stateB + 57) % 128;
                } else {
                    keyChars = null;
                }
                char[] seedChars = seedText != null ? seedText.toCharArray() : null;
                DecodeState state = new DecodeState();
                int seedLength = seedChars.length;
                char[] seedCopy = new char[seedLength];
                int keyLength = keyChars.length;
                char[] keyCopy = new char[keyLength];
                System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
                System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
                seedCopy[0] ^= key;
                keyCopy[2] += (char) offset;
                int length = encodedChars.length;
                char[] decoded = new char[length];
                // Each pass calls four helpers. Helper -825059902 returns an index into keyCopy
                // and 793057651 an index into seedCopy. -127784154 is called with state, a scaled
                // seed char and a key char, and 1811629050 returns a new key char. After that,
                // state.value is stored into seedCopy and XORed into the output.
                state.index = 0;
                while (state.index < length) {
                    stateB = (stateA + 45) % 128;
                    try {
                        Object[] indexArgs = {state};
                        Map methods = ReflectionCache.methods;
                        // On a cache miss the class is loaded through ReflectionCache.loadClass
                        // and the method resolved once, then stored so later characters and later
                        // calls reuse it.
                        Object firstMethod = methods.get(-825059902);
                        if (firstMethod == null) {
                            int classId = Color.blue(0) + 18;
                            char classKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 27885);
                            float minVolume = AudioTrack.getMinVolume();
                            Class type = (Class) ReflectionCache.loadClass(classId, classKey,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 546);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            firstMethod = type.getMethod(decodeText(first, second, (byte) second), Object.class);
                            methods.put(-825059902, firstMethod);
                        }
                        int keyIndex = (Integer) ((Method) firstMethod).invoke(null, indexArgs);
                        Object[] seedArgs = {state};
                        Object secondMethod = methods.get(793057651);
                        if (secondMethod == null) {
                            Class type = (Class) ReflectionCache.loadClass(20 - TextUtils.indexOf("", ""),
                                    (char) Color.blue(0),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 1111);
                            byte first = (byte) 1;
                            byte second = (byte) (first - 1);
                            secondMethod = type.getMethod(decodeText(first, second, (byte) second), Object.class);
                            methods.put(793057651, secondMethod);
                        }
                        int seedIndex = (Integer) ((Method) secondMethod).invoke(null, seedArgs);
                        // The seed char is taken at state.index % 4, so seedCopy needs four chars
                        // once index reaches 3. It is scaled by 32718 before being passed on.
                        int mixed = seedCopy[state.index % 4] * 32718;
                        char keyChar = keyCopy[keyIndex];
                        Object[] stepArgs = {state, mixed, (int) keyChar};
                        Object thirdMethod = methods.get(-127784154);
                        Class<Integer> intType = int.class;
                        if (thirdMethod == null) {
                            thirdMethod = ((Class) ReflectionCache.loadClass(16 - TextUtils.indexOf("", '0'),
                                    (char) (34565 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                    67 - (ViewConfiguration.getTouchSlop() >> 8)))
                                    .getMethod("", Object.class, intType, intType);
                            methods.put(-127784154, thirdMethod);
                        }
                        ((Method) thirdMethod).invoke(null, stepArgs);
                        int seedMixed = seedCopy[seedIndex] * 32718;
                        char nextKeyChar = keyCopy[keyIndex];
                        Object[] charArgs = {seedMixed, (int) nextKeyChar};
                        Object fourthMethod = methods.get(1811629050);
                        if (fourthMethod == null) {
                            Class type = (Class) ReflectionCache.loadClass(19 - View.MeasureSpec.getSize(0),
                                    (char) (TextUtils.lastIndexOf("", '0') + 1),
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 750);
                            byte first = (byte) 0;
                            fourthMethod = type.getMethod(decodeText((byte) 18, first, (byte) first), intType, intType);
                            methods.put(1811629050, fourthMethod);
                        }
                        char mixedChar = (Character) ((Method) fourthMethod).invoke(null, charArgs);
                        keyCopy[seedIndex] = mixedChar;
                        // state.value, read after the helpers have run, becomes both the stored
                        // seed char and the value XORed with the encoded char.
                        char value = seedCopy[seedIndex] = state.value;
                        int index = state.index;
                        // value and the encoded char are XORed with three seed terms; each term is
                        // masked with the same constant and narrowed to long, int and char first.
                        // The final cast keeps only the low 16 bits.
                        decoded[index] = (char) (int) (value ^ encodedChars[index] ^ (seedLong ^ 0xe421449f46576658L)
                                ^ (int) (seedInt ^ 0xe421449f46576658L)
                                ^ (char) (int) (seedChar ^ 0xe421449f46576658L));
                        state.index = index + 1;
                    } catch (Throwable th) {
                        // Method.invoke wraps a helper's exception in InvocationTargetException,
                        // so the cause is rethrown when present. rethrow lets checked exceptions
                        // escape without a throws clause.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(th);
                    }
                }
                result[0] = new String(decoded);
            }

            // Builds a short name from keyBytes. The first byte is 120 - 3 * start, and each later
            // byte adds the next table entry, starting from index offsetSeed * 3 + 4. The length
            // is 1 - 3 * lengthSeed, so lengthSeed 0 gives one byte and -1 gives four. new
            // String(bytes, 0) turns each byte into a char from 0 to 255.
            private static String decodeText(short start, int lengthSeed, byte offsetSeed) {
                int value = 120 - start * 3;
                int position = offsetSeed * 3 + 4;
                byte[] table = keyBytes;
                int scaled = lengthSeed * 3;
                byte[] bytes = new byte[1 - scaled];
                int last = 0 - scaled;
                int index = 0;
                // With a null table the first byte becomes last + position, and the first delta is
                // then read one entry later.
                if (table == null) {
                    value = last + position;
                    position++;
                }
                while (true) {
                    bytes[index] = (byte) value;
                    if (index == last) {
                        return new String(bytes, 0);
                    }
                    byte delta = table[position];
                    index++;
                    value += delta;
                    position++;
                }
            }

            static void initTables() {
                keyBytes = new byte[]{};
                keyOffset = 132;
            }
        };
        // A shared statement whose SQL comes from decryptStatement. Room keeps one compiled
        // instance and hands it out through acquire and release, as ClearTableCallable uses it.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            private static byte[] keyBytes = null;
            // Zeroed in the static block, then set to 65 by initTables. Its low three bits, 65 & 7
            // = 1, pick the start argument for the append helper's name.
            private static int encodedSeed;
            // The 16-bit entries read instead of encodedData when encodedData is null.
            private static short[] encodedShorts;
            private static int stateA;
            private static int stateB;
            private static int stepA;
            private static int stepB;
            // seedA and seedB are passed to the length and position helpers and, XORed with a
            // constant, shift table indices. seedC goes to the first-character helper.
            private static int seedA;
            private static int seedB;
            private static int seedC;
            private static byte[] encodedData;

            static {
                encodedSeed = 0;
                initTables();
                stateA = 0;
                stateB = 1;
                stepA = 0;
                stepB = 1;
                seedA = 158639707;
                seedB = 545796657;
                seedC = 2086661744;
                encodedData = new byte[]{};
            }

            // The SQL text is decoded at run time.
            @Override
            public String createQuery() {
                stepB = (stepA + 109) % 128;
                ExpandableListView.getPackedPositionGroup(0L);
                ViewConfiguration.getGlobalActionKeyTimeout();
                android.os.Process.getThreadPriority(0);
                MotionEvent.axisFromString("");
                android.os.Process.myPid();
                // Five arguments come from constants adjusted by platform values, and
                // decryptStatement hands the SQL back through objects[0].
                int start = 17 - MotionEvent.axisFromString("");
                short scrollBarFadeDuration = (short) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 21);
                int red = Color.red(0) - 1557650430;
                byte keyRepeatDelay = (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) - 28);
                int pressedStateDuration = -704418921 + (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] objects = new Object[1];
                decryptStatement(start, scrollBarFadeDuration, red, keyRepeatDelay, pressedStateDuration, objects);
                String intern = ((String) objects[0]).intern();
                stepB = (stepA + 121) % 128;
                return intern;
            }

            private static void decryptStatement(int start, short shift, int key, byte mask, int offset,
                                                 Object[] result) {
                // Builds the text in builder. The length helper cached as -281139680 returns a
                // length, and a result of -1 sets flag and recomputes the length from a table
                // entry. With a positive length, the first char comes from the -1761541573 helper,
                // and each later one is read backwards from the table by adding ((value + shift) ^
                // mask) to the char before it.
                ChainDecodeState state = new ChainDecodeState();
                StringBuilder builder = new StringBuilder();
                int seed = seedB;
                try {
                    Object[] lengthArgs = {start, seed};
                    Map methods = ReflectionCache.methods;
                    Object lengthMethod = methods.get(-281139680);
                    Class<Integer> intType = int.class;
                    if (lengthMethod == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        lengthMethod = ((Class) ReflectionCache.loadClass(
                                17 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) (36655 - KeyEvent.keyCodeFromString("")),
                                TextUtils.getOffsetAfter("", 0) + 34)).getMethod("", intType, intType);
                        methods.put(-281139680, lengthMethod);
                    }
                    int length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                    int flag;
                    // flag is later added to state.position, so a recomputed length moves the
                    // starting read point one entry further.
                    if (length == -1) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                    if (flag != 0) {
                        byte[] data = encodedData;
                        if (data != null) {
                            int count = data.length;
                            byte[] converted = new byte[count];
                            for (int index = 0; index < count; index++) {
                                byte value = data[index];
                                Object[] byteArgs = {(int) value};
                                Map cache = ReflectionCache.methods;
                                Object byteMethod = cache.get(1704374954);
                                if (byteMethod == null) {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class type = (Class) ReflectionCache.loadClass(
                                            21 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                            (char) (Color.blue(0) + 60029),
                                            1131 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    byteMethod = type.getMethod(decodeParts(first, second, (byte) second), intType);
                                    cache.put(1704374954, byteMethod);
                                }
                                converted[index] = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            }
                            data = converted;
                        }
                        if (data != null) {
                            // stateA is only set here, to stateB plus 111, and stateB is only set
                            // to stateA plus an odd constant, starting from 0 and 1. So next is
                            // even and the XOR branch below computes the length.
                            int next = stateB + 111;
                            stateA = next % 128;
                            int decodedLength;
                            if (next % 2 != 0) {
                                byte[] source = encodedData;
                                int seedValue = seedA;
                                Object[] positionArgs = {offset, seedValue};
                                Map cache = ReflectionCache.methods;
                                Object positionMethod = cache.get(-281139680);
                                if (positionMethod == null) {
                                    positionMethod = ((Class) ReflectionCache.loadClass(
                                            (ViewConfiguration.getEdgeSlop() >> 16) + 16,
                                            (char) ((android.os.Process.myPid() >> 22) + 36655),
                                            33 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("", intType, intType);
                                    cache.put(-281139680, positionMethod);
                                }
                                int position = (Integer) ((Method) positionMethod).invoke(null, positionArgs);
                                decodedLength = (byte) (int) (source[position] - 2089507959486296626L)
                                        % (int) (seedB - 2089507959486296626L);
                            } else {
                                byte[] source = encodedData;
                                int seedValue = seedA;
                                Object[] positionArgs = {offset, seedValue};
                                Map cache = ReflectionCache.methods;
                                Object positionMethod = cache.get(-281139680);
                                if (positionMethod == null) {
                                    int classId = Gravity.getAbsoluteGravity(0, 0) + 16;
                                    char classKey = (char) (TextUtils.indexOf("", "") + 36655);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    positionMethod = ((Class) ReflectionCache.loadClass(classId, classKey,
                                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 33))
                                            .getMethod("", intType, intType);
                                    cache.put(-281139680, positionMethod);
                                }
                                int position = (Integer) ((Method) positionMethod).invoke(null, positionArgs);
                                // The table byte at the helper's position, XORed with the
                                // constant, plus seedB XORed the same way, gives the length. It is
                                // narrowed to a byte below, so a value above 127 wraps negative
                                // and no chars are produced.
                                decodedLength = (byte) (int) (source[position] ^ 0x1cff6c6b20883232L)
                                        + (int) (seedB ^ 0x1cff6c6b20883232L);
                            }
                            length = (byte) decodedLength;
                        } else {
                            // Without a byte table, the length comes from encodedShorts at offset
                            // plus the masked seedA, narrowed to short.
                            length = (short) ((short) (int) (encodedShorts[offset + (int) (seedA ^ 0x1cff6c6b20883232L)]
                                    ^ 0x1cff6c6b20883232L) + (int) (seedB ^ 0x1cff6c6b20883232L));
                        }
                    }
                    // A length of zero or less leaves builder empty, so the result is an empty
                    // string.
                    if (length > 0) {
                        // Reading starts at the far end of this string's entries and moves down
                        // one per char. Example: offset 10, length 5, masked seedA 0 and flag 0
                        // start at 13, and the four later chars are read from 13, 12, 11 and 10.
                        state.position = offset + length - 2 + (int) (seedA ^ 0x1cff6c6b20883232L) + flag;
                        int seedValue = seedC;
                        Object[] appendArgs = {state, key, seedValue, builder};
                        Map cache = ReflectionCache.methods;
                        Object appendMethod = cache.get(-1761541573);
                        if (appendMethod == null) {
                            Class type = (Class) ReflectionCache.loadClass(20 - Drawable.resolveOpacity(0, 0),
                                    (char) TextUtils.indexOf("", ""), 1010 - TextUtils.indexOf("", '0'));
                            byte first = (byte) (encodedSeed & 7);
                            byte second = (byte) (first - 1);
                            appendMethod = type.getMethod(decodeParts(first, second, (byte) second),
                                    Object.class, intType, intType, Object.class);
                            cache.put(-1761541573, appendMethod);
                        }
                        Object appended = ((Method) appendMethod).invoke(null, appendArgs);
                        ((StringBuilder) appended).append(state.current);
                        // Every following char is stored as a difference from the one before it,
                        // so previous must track the last char appended.
                        state.previous = state.current;
                        byte[] data = encodedData;
                        if (data != null) {
                            int count = data.length;
                            byte[] converted = new byte[count];
                            for (int index = 0; index < count; index++) {
                                converted[index] = (byte) (int) (data[index] ^ 0x1cff6c6b20883232L);
                            }
                            data = converted;
                        }
                        int index;
                        int useBytes;
                        // A non-null encodedData selects 8-bit entries, otherwise encodedShorts is
                        // used. count starts at 1 because the first char is already in builder.
                        if (data != null) {
                            stateB = (stateA + 43) % 128;
                            index = 1;
                            useBytes = 1;
                        } else {
                            index = 1;
                            useBytes = 0;
                        }
                        while (true) {
                            state.count = index;
                            if (state.count >= length) {
                                break;
                            }
                            // stateA is even, so next is odd and the loop never reaches the throw.
                            int next = stateA + 111;
                            stateB = next % 128;
                            if (next % 2 == 0) {
                                throw null;
                            }
                            if (useBytes != 0) {
                                byte value = (byte) (int) (encodedData[state.position--] ^ 0x1cff6c6b20883232L);
                                // Example: previous 100 and ((byte)(value + shift) ^ mask) equal
                                // to 3 give 103. The byte cast wraps value + shift into -128 to
                                // 127 before the XOR, and the char cast wraps the sum into 0 to
                                // 65535.
                                state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                            } else {
                                short value = (short) (int) (encodedShorts[state.position--] ^ 0x1cff6c6b20883232L);
                                state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                            }
                            builder.append(state.current);
                            state.previous = state.current;
                            index = state.count + 1;
                        }
                    }
                    result[0] = builder.toString();
                } catch (Throwable th) {
                    // Same unwrapping as in decryptQuery: the helper's own exception is rethrown
                    // in place of the reflective wrapper.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(th);
                }
            }

            // Like decodeText, but it subtracts. The first byte is start + 100, and each later
            // byte subtracts keyBytes[position], with position incremented first from 3 - 2 *
            // offsetSeed. The result has 2 * lengthSeed + 1 bytes. A null table turns the first
            // byte into last - value.
            private static String decodeParts(byte start, short offsetSeed, short lengthSeed) {
                int last = lengthSeed * 2;
                int value = start + 100;
                byte[] table = keyBytes;
                int position = 3 - offsetSeed * 2;
                byte[] bytes = new byte[last + 1];
                int index = 0;
                if (table == null) {
                    value = -value + last;
                }
                while (true) {
                    bytes[index] = (byte) value;
                    int next = index + 1;
                    if (index == last) {
                        return new String(bytes, 0);
                    }
                    position++;
                    value = -table[position] + value;
                    index = next;
                }
            }

            static void initTables() {
                keyBytes = new byte[]{};
                encodedSeed = 65;
            }
        };
    }

    // Decodes an obfuscated string through reflectively resolved helpers.
    private static void decodeString(String encoded, int key, Object[] result) {
        try {
            // opCounter is odd, so next is even and the throw is skipped; opCounter is then reset
            // to opIndex + 91, which is odd again.
            int next = opCounter + 17;
            opIndex = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            char[] chars;
            // A null encoded leaves chars null, so chars.length throws NullPointerException, which
            // the outer catch rethrows.
            if (encoded != null) {
                chars = encoded.toCharArray();
                opCounter = (opIndex + 91) % 128;
            } else {
                chars = null;
            }
            // Two passes run over chars. The first turns each char into a long through helper
            // -1844831685 and masks it. The second narrows each long back to a char. After every
            // element, helper 1887609901 is called with state passed twice.
            LongDecodeState state = new LongDecodeState();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            Throwable error;
            while (true) {
                int index = state.index;
                if (index >= chars.length) {
                    char[] decoded = new char[length];
                    state.index = 0;
                    while (true) {
                        int position = state.index;
                        if (position >= chars.length) {
                            String text = new String(decoded);
                            opIndex = (opCounter + 21) % 128;
                            result[0] = text;
                            return;
                        }
                        int step = opCounter + 15;
                        opIndex = step % 128;
                        // opCounter is odd, so step is even and the lower path runs for every
                        // char.
                        if (step % 2 != 0) {
                            decoded[position] = (char) (int) values[position];
                            try {
                                Object[] args = {state, state};
                                Map cache = ReflectionCache.methods;
                                Object advance = cache.get(1887609901);
                                if (advance == null) {
                                    int classId = 15 - MotionEvent.axisFromString("");
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    advance = ((Class) ReflectionCache.loadClass(classId,
                                            (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                                    + 36654), 34 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                            .getMethod("", Object.class, Object.class);
                                    cache.put(1887609901, advance);
                                }
                                ((Method) advance).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                            // Always throws ArithmeticException.
                            int trap = 52 / 0;
                            continue;
                        }
                        decoded[position] = (char) (int) values[position];
                        try {
                            Object[] args = {state, state};
                            Map cache = ReflectionCache.methods;
                            Object advance = cache.get(1887609901);
                            if (advance == null) {
                                advance = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0) + 16,
                                        (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 36655),
                                        TextUtils.lastIndexOf("", '0', 0) + 35))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(1887609901, advance);
                            }
                            ((Method) advance).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                    // Reached only when an advance call failed and set error for the rethrow
                    // below.
                    break;
                }
                char current = chars[index];
                Map methods;
                long value;
                try {
                    Object[] args = {(int) current, state, state};
                    methods = ReflectionCache.methods;
                    Object decodeMethod = methods.get(-1844831685);
                    if (decodeMethod == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class type = (Class) ReflectionCache.loadClass(
                                20 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) Drawable.resolveOpacity(0, 0), 638 - View.MeasureSpec.makeMeasureSpec(0, 0));
                        byte first = (byte) 0;
                        byte second = (byte) (first - 1);
                        decodeMethod = type.getMethod(buildMethodName(first, second, (byte) (second + 1)),
                                int.class, Object.class, Object.class);
                        methods.put(-1844831685, decodeMethod);
                    }
                    value = (Long) ((Method) decodeMethod).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                // The helper's long is XORed with xorKey ^ a fixed constant; only its low 16 bits
                // survive the char cast in the second pass.
                values[index] = value ^ (xorKey ^ 0x98864539846d8770L);
                try {
                    Object[] args = {state, state};
                    Object advance = methods.get(1887609901);
                    if (advance == null) {
                        advance = ((Class) ReflectionCache.loadClass(15 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (char) (36655 - View.MeasureSpec.getSize(0)),
                                34 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        methods.put(1887609901, advance);
                    }
                    ((Method) advance).invoke(null, args);
                    // continue moves on to the next char. Falling past the catch means the advance
                    // call failed and error is set.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // The cause is preferred so the helper's own exception, not the reflective wrapper,
            // reaches the caller through rethrow.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override // com.telrofen.welcome_sdk.data.local.db.dao.TemplateDao
    public final List<TemplateModel> findAll() {
        TextUtils.getOffsetBefore("", 0);
        // The query text's key is 17431 plus the window touch slop shifted right by 8. The decoded
        // SQL goes into a pooled RoomSQLiteQuery with no bound arguments.
        int key = (ViewConfiguration.getWindowTouchSlop() >> 8) + 17431;
        Object[] objArr = new Object[1];
        decodeString("", key, objArr);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 0);
        // Room rejects this blocking read while a suspending transaction is open on the calling
        // thread.
        this.database.assertNotSuspendingTransaction();
        // false tells DBUtil.query not to copy the cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int idKey = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 18366;
            Object[] idName = new Object[1];
            decodeString("", idKey, idName);
            // Column names are decoded as well; getColumnIndexOrThrow throws if the result lacks
            // either column.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) idName[0]).intern());
            int templateKey = (android.os.Process.myPid() >> 22) + 59771;
            Object[] templateName = new Object[1];
            decodeString("", templateKey, templateName);
            int templateColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) templateName[0]).intern());
            // The list is sized to the row count; an empty result gives an empty list.
            List<TemplateModel> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // nextIndex is odd, so next is even and each row is read normally.
                int next = nextIndex + 67;
                lastIndex = next % 128;
                if (next % 2 != 0) {
                    cursor.isNull(idColumn);
                    throw null;
                }
                String templateId;
                if (!cursor.isNull(idColumn)) {
                    templateId = cursor.getString(idColumn);
                } else {
                    // nextIndex is still odd here, so step is even and a NULL id simply becomes a
                    // null field.
                    int step = nextIndex + 105;
                    lastIndex = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    templateId = null;
                }
                String template = !cursor.isNull(templateColumn) ? cursor.getString(templateColumn) : null;
                list.add(new TemplateModel(templateId, template));
                // lastIndex is even, so nextIndex becomes odd again for the next row.
                nextIndex = (lastIndex + 31) % 128;
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.telrofen.welcome_sdk.data.local.db.dao.TemplateDao
    public final TemplateModel findFirst() {
        // Uses the same decode and query steps as findAll but reads only the first row; with no
        // rows it returns null.
        nextIndex = (lastIndex + 117) % 128;
        ExpandableListView.getPackedPositionForGroup(0);
        int size = 19069 + View.MeasureSpec.getSize(0);
        Object[] objArr = new Object[1];
        decodeString("", size, objArr);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) objArr[0]).intern(), 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idKey = TextUtils.lastIndexOf("", '0', 0, 0) + 18368;
            Object[] idName = new Object[1];
            decodeString("", idKey, idName);
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) idName[0]).intern());
            int templateKey = TextUtils.getTrimmedLength("") + 59771;
            Object[] templateName = new Object[1];
            decodeString("", templateKey, templateName);
            int templateColumn = CursorUtil.getColumnIndexOrThrow(cursor, ((String) templateName[0]).intern());
            TemplateModel templateModel = null;
            if (cursor.moveToFirst()) {
                String templateId;
                if (!cursor.isNull(idColumn)) {
                    templateId = cursor.getString(idColumn);
                } else {
                    // lastIndex is even, so step is odd and the division below is skipped.
                    int step = lastIndex + 17;
                    nextIndex = step % 128;
                    if (step % 2 == 0) {
                        // Always throws ArithmeticException.
                        int trap = 54 / 0;
                    }
                    templateId = null;
                }
                String template = null;
                if (!cursor.isNull(templateColumn)) {
                    template = cursor.getString(templateColumn);
                } else {
                    nextIndex = (lastIndex + 41) % 128;
                }
                templateModel = new TemplateModel(templateId, template);
            }
            return templateModel;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public static List<Class<?>> getConverterTypes() {
        // Returns the immutable Collections.emptyList(). lastIndex becomes even, so next is odd
        // and the throw is skipped.
        lastIndex = (nextIndex + 61) % 128;
        List<Class<?>> emptyList = Collections.emptyList();
        int next = lastIndex + 117;
        nextIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return emptyList;
    }

    /**
     * Builds a name of 4 * lengthSeed + 1 bytes. The first byte is 108 - 3 * start, and each later
     * byte adds encodedData[position]. position is incremented before each read, so the first
     * delta comes from index offsetSeed + 5. A null table adds last to the first byte.
     */
    private static String buildMethodName(int start, int offsetSeed, int lengthSeed) {
        int last = lengthSeed * 4;
        int value = 108 - start * 3;
        byte[] table = encodedData;
        int position = offsetSeed + 4;
        byte[] bytes = new byte[last + 1];
        int index = 0;
        if (table == null) {
            value += last;
        }
        while (true) {
            position++;
            bytes[index] = (byte) value;
            if (index == last) {
                return new String(bytes, 0);
            }
            byte delta = table[position];
            index++;
            value += delta;
        }
    }

    static void initTables() {
        encodedData = new byte[]{};
        encodedSeed = 213;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged. Callers
        // write throw rethrow(x) so the compiler treats the path as ending there.
        throw (T) thrown;
    }
}
