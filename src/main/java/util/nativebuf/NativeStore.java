/*
 * Manages groups of JNA native memory blocks whose pointers and encoded addresses go to a
 * NativeBridge call that yields an int. allocate() builds three blocks: a primary buffer, a
 * secondary holding a pointer into the primary at addressOffset, and a tertiary holding the
 * secondary's address XORed with a constant. allocateBytes() and writeString() build a request
 * buffer, a pointer block aimed pointerDelta bytes into it, and an aux block holding that pointer
 * block's address encoded by a key stream. readInt() needs the tertiary and aux blocks, builds a
 * third group the same way, calls the bridge and reads the int back. One release method frees each
 * group, and every method steps the static flowState and flowCursor counters.
 */
package util.nativebuf;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;
import java.nio.charset.Charset;

import util.lib.support.codec.CharMixer;

/**
 * All instances share the static key and counter fields. The block fields belong to each instance,
 * and each is disposed and replaced whenever the method that allocates it runs again.
 */
public class NativeStore {
    /**
     * keyA to keyD are set once by initKeys and passed to CharMixer.mixPair, in the order A, D, C,
     * B, for every pair that decode handles.
     */
    private static char keyA;
    private static char keyB;
    /**
     * flowState and flowCursor are static counters that every method steps, and each assignment
     * takes its value % 128. Several branches test the parity of a step before it is reduced, so
     * these counters decide which path runs.
     */
    private static int flowState = 1;
    private static char keyC;
    private static char keyD;
    /**
     * Set once during class initialisation from decode's result; new String makes it a distinct
     * object from the interned copy.
     */
    public static String sentinel;
    /**
     * These fixed sizes and offsets are set in the static block. The primary block is the pointer
     * size plus baseOffset, and its pointer slot sits addressOffset bytes in. The request buffer
     * is its byte count plus sizeMask, and its payload starts pointerDelta bytes in. The int
     * buffer is the int size plus intSizeBias, and the int is read intPointerDelta bytes in.
     */
    private static int baseOffset;
    private static int addressOffset;
    private static int sizeMask;
    private static int pointerDelta;
    private static int intSizeBias;
    private static int intPointerDelta;
    private static int flowCursor;
    /**
     * Nine blocks in three groups: primary, secondary and tertiary from allocate; request, pointer
     * and aux from allocateBytes; int, length and result from readInt. Each group is freed by its
     * own release method.
     */
    private NativeBlock primaryBlock = null;
    private NativeBlock secondaryBlock = null;
    private NativeBlock tertiaryBlock = null;
    /**
     * Holds the length most recently passed to allocateBytes, before the size padding is added.
     */
    private int requestedSize = 0;
    private NativeBlock requestBlock = null;
    private NativeBlock pointerBlock = null;
    private NativeBlock auxBlock = null;
    private NativeBlock intBlock = null;
    private NativeBlock lengthBlock = null;
    private NativeBlock resultBlock = null;

    static {
        // The keys must be set before the first decode, because decode hands them to CharMixer.
        initKeys();
        sentinel = new String(decode("")
                .intern());
        baseOffset = 123;
        addressOffset = 98;
        sizeMask = 131;
        pointerDelta = 92;
        intSizeBias = 111;
        intPointerDelta = 78;
        // Field initialisers run before this block, and decode changes only flowCursor, so
        // flowState is still 1 here. step is 40, flowCursor becomes 40, and because 40 is even the
        // block below does not run.
        int step = flowState + 39;
        flowCursor = step % 128;
        if (step % 2 != 0) {
            int trap = 80 / 0;
        }
    }

    /**
     * Runs when an instance is finalised. The first update sets flowState to cursor plus 13, since
     * XOR plus the doubled AND is a plain sum: a cursor of 20 gives 33.
     */
    @Override
    protected void finalize() {
        int cursor = flowCursor;
        flowState = ((cursor & ~0xd | ~cursor & 0xd) + ((cursor & 0xd) << 1)) % 128;
        // releaseAll needs every block field set. A null one makes dispose throw
        // NullPointerException, and the finaliser thread ignores exceptions thrown from finalize.
        this.releaseAll();
        int next = flowCursor;
        // ((next | k) << 1) - (next ^ k) equals next + k, so step is flowCursor + 125 before it is
        // reduced.
        int step = ((next | 0x7d) << 1) - (next ^ 0x7d);
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Frees the three blocks that allocate() made, in the order primary, secondary, tertiary. Each
     * field is nulled in a finally, so it is cleared even when dispose throws. Each must be
     * non-null on entry, or dispose throws NullPointerException and the later blocks stay
     * allocated.
     */
    protected void releasePrimary() {
        int state = flowState;
        // These three lines compute state + 0x7b (123). For state 4, doubled is 254, negated is
        // -127 and step is 127.
        int doubled = (state ^ 0x7b | state & 0x7b) << 1;
        int negated = -(~state & 0x7b | state & ~0x7b);
        int step = (doubled & negated) + (negated | doubled);
        flowCursor = step % 128;
        int parity = step % 2;
        primaryRelease: {
            trapped: {
                try {
                    if (parity != 0) {
                        this.primaryBlock.dispose();
                        break trapped;
                    }
                    this.primaryBlock.dispose();
                } finally {
                    this.primaryBlock = null;
                }
                break primaryRelease;
            }
            int trap = 53 / 0;
        }
        int cursor = flowCursor;
        // ((cursor | k) << 1) - (cursor ^ k) - 1 is cursor + 26 - 1, so flowState becomes
        // flowCursor + 25 modulo 128.
        int shifted = (((cursor | 0x1a) << 1) - (cursor ^ 0x1a) - 1) % 128;
        flowState = shifted;
        int common = shifted & 0x43;
        // Since ~x equals -x - 1, secondStep works out to shifted + 0x43 (67).
        int secondStep = common - ~-(-(shifted ^ 0x43 | common)) - 1;
        flowCursor = secondStep % 128;
        int secondParity = secondStep % 2;
        secondaryRelease: {
            trapped: {
                try {
                    if (secondParity != 0) {
                        this.secondaryBlock.dispose();
                        break trapped;
                    }
                    this.secondaryBlock.dispose();
                } finally {
                    this.secondaryBlock = null;
                }
                break secondaryRelease;
            }
            int trap = 65 / 0;
        }
        int thirdCursor = flowCursor;
        // (c ^ k) + ((c & k) << 1) - 1 is c + 116 - 1.
        flowState = ((thirdCursor ^ 0x74) + ((thirdCursor & 0x74) << 1) - 1) % 128;
        // The tertiary block is freed with no parity split, but the finally still clears the field
        // if dispose throws.
        try {
            this.tertiaryBlock.dispose();
        } finally {
            this.tertiaryBlock = null;
        }
        int lastCursor = flowCursor;
        int low = lastCursor & 0x31;
        int high = -(-(lastCursor ^ 0x31 | low));
        flowState = (((low | high) << 1) - (low ^ high)) % 128;
        flowState = ((lastCursor & 0x3d) + (lastCursor | 0x3d)) % 128;
    }

    /**
     * Returns a new long-sized block holding address XOR 0x258613e6 at offset 0; allocate() stores
     * this as the tertiary block. The constant is a positive value below 2^31, so only the low 32
     * bits of the address change. For example, 0x10000000 becomes 0x358613e6.
     */
    private NativeBlock maskAddress(long address) {
        try {
            NativeBlock nativeBlock = new NativeBlock((long) Native.getNativeSize(long.class));
            long masked = address ^ 0x258613e6L;
            try {
                // The call is made by reflection. An InvocationTargetException is unwrapped so
                // that the exception setLong itself threw propagates, and any other reflective
                // failure is rethrown as it is. The same pattern wraps every reflective call
                // below.
                NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(nativeBlock, 0L, masked);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            // flowCursor becomes flowState + 63 modulo 128.
            flowCursor = (flowState + 63) % 128;
            return nativeBlock;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes a string stored as char pairs. Each pair goes through CharMixer.mixPair with the
     * four keys, the first decoded char gives a length, and the result is that many chars starting
     * at index 1. The input must have an even length, or encoded[i + 1] runs past the end. A null
     * text leaves source null, so encoded.length throws NullPointerException.
     */
    private static String decode(String text) {
        Object source = text;
        if (text != null) {
            source = text.toCharArray();
            flowCursor = (flowState + 41) % 128;
        }
        char[] encoded = (char[]) source;
        char[] decoded = new char[encoded.length];
        for (int i = 0; i < encoded.length; i += 2) {
            flowCursor = (flowState + 121) % 128;
            char first = encoded[i];
            int next = i + 1;
            // A fresh two-char array is built for each pair, and the outputs are read back from
            // its two entries after mixPair returns.
            char[] pair = {first, encoded[next]};
            CharMixer.mixPair(pair, keyA, keyD, keyC, keyB);
            decoded[i] = pair[0];
            decoded[next] = pair[1];
        }
        // The first decoded char is used as a count, so it must not exceed decoded.length - 1, or
        // the String constructor throws.
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    /**
     * Builds the primary group. It frees any existing primary, secondary and tertiary blocks, then
     * allocates a primary of pointer size plus baseOffset bytes. Next comes a long-sized secondary
     * holding a Pointer to the primary's address plus addressOffset, then a tertiary from
     * maskAddress that encodes the secondary's address. readInt needs the tertiary block, so this
     * must run before it.
     */
    public void allocate() {
        try {
            int cursor = flowCursor;
            // (cursor & k) + (cursor | k) equals cursor + k, here cursor + 107: a cursor of 5
            // gives 1 + 111 = 112.
            flowState = ((cursor & 0x6b) + (cursor | 0x6b)) % 128;
            NativeBlock primary = this.primaryBlock;
            // An existing primary is freed and its field cleared before the replacement is made,
            // so the instance holds one primary at a time.
            if (primary != null) {
                int common = cursor & 0x5b;
                int rest = (cursor | 0x5b) & ~common;
                int doubled = -(-(common << 1));
                int step = ((rest | doubled) << 1) - (rest ^ doubled);
                flowState = step % 128;
                int parity = step % 2;
                release: {
                    try {
                        if (parity != 0) {
                            primary.dispose();
                            break release;
                        }
                        primary.dispose();
                    } finally {
                        this.primaryBlock = null;
                    }
                    throw null;
                }
                int state = flowState;
                flowCursor = ((state ^ 1) + ((state & 1) << 1)) % 128;
            }
            int pointerSize;
            int offset;
            // (a ^ b) + ((a & b) << 1) is a + b. With 8-byte pointers the primary is 8 + 123 = 131
            // bytes, so the pointer slot at 98 (bytes 98 to 105) fits inside it.
            this.primaryBlock = new NativeBlock(((pointerSize = Native.POINTER_SIZE) ^ (offset = -(-baseOffset)))
                    + ((pointerSize & offset) << 1));
            NativeBlock secondary = this.secondaryBlock;
            if (secondary != null) {
                flowCursor = (flowState + 83) % 128;
                try {
                    secondary.dispose();
                } finally {
                    this.secondaryBlock = null;
                }
                flowState = (flowCursor + 31) % 128;
            }
            // The chained assignment stores the new block in secondaryBlock and keeps it in
            // pointerHolder for the setPointer call below.
            NativeBlock pointerHolder = this.secondaryBlock = new NativeBlock((long) Native.getNativeSize(long.class));
            NativeBlock base = this.primaryBlock;
            long baseAddress;
            try {
                int pointerWidth = Native.POINTER_SIZE;
                // Pointer.nativeValue is JNA's static accessor for a Pointer's raw address, and a
                // Memory is a Pointer, so this yields the primary block's native address.
                baseAddress = (Long) Pointer.class.getMethod("nativeValue", Pointer.class).invoke(null, base);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            // For a primary at address A, the secondary will hold A + 98, which is the slot that
            // getPointer reads.
            long address = baseAddress + addressOffset;
            Object target;
            try {
                // The long constructor wraps a raw address without allocating anything, so target
                // owns no memory of its own.
                target = Pointer.class.getDeclaredConstructor(long.class).newInstance(address);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            try {
                NativeBlock.class.getMethod("setPointer", long.class, Pointer.class).invoke(pointerHolder, 0L, target);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            // The old tertiary is freed only now, because its replacement is computed from the new
            // secondary's address.
            NativeBlock tertiary = this.tertiaryBlock;
            if (tertiary != null) {
                flowCursor = (flowState + 19) % 128;
                try {
                    tertiary.dispose();
                } finally {
                    this.tertiaryBlock = null;
                }
                int tertiaryCursor = flowCursor;
                flowState = ((tertiaryCursor & ~0x6d | ~tertiaryCursor & 0x6d) + ((tertiaryCursor & 0x6d) << 1)) % 128;
            }
            NativeBlock holder = this.secondaryBlock;
            long holderAddress;
            try {
                holderAddress = (Long) Pointer.class.getMethod("nativeValue", Pointer.class).invoke(null, holder);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            // The secondary's address is only ever stored here in encoded form, XORed with the
            // constant in maskAddress.
            this.tertiaryBlock = this.maskAddress(holderAddress);
            int last = flowCursor;
            int lastCommon = last & 0x6d;
            int lastDoubled = (last ^ 0x6d | lastCommon) << 1;
            int lastNegated = -((0x6d | last) & ~lastCommon);
            // lastDoubled plus lastNegated is 2(last | k) - (last ^ k), so flowState ends as
            // flowCursor + 0x6d (109) modulo 128.
            flowState = ((lastDoubled & lastNegated) + (lastDoubled | lastNegated)) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the pointer value stored addressOffset bytes into the primary block, which is the
     * slot the secondary block points at. If no primary exists it calls allocate() first, so the
     * first call also creates the whole primary group.
     */
    public Pointer getPointer() {
        try {
            int cursor = flowCursor;
            flowState = ((cursor & 0x51) + (cursor | 0x51)) % 128;
            if (this.primaryBlock == null) {
                cursor += 33;
                flowState = cursor % 128;
                this.allocate();
                flowCursor = (flowState + 1) % 128;
            }
            NativeBlock primary = this.primaryBlock;
            // -(-x) is x, so the offset is addressOffset, 98.
            long offset = -(-addressOffset);
            Pointer pointer;
            try {
                pointer = (Pointer) NativeBlock.class.getMethod("getPointer", long.class).invoke(primary, offset);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            int state = flowState;
            int common = state & 0x3b;
            int merged = -(-(state ^ 0x3b | common));
            // common plus merged is (state & k) + (state | k), so step is flowState + 0x3b (59).
            int step = (common ^ merged) + ((merged & common) << 1);
            flowCursor = step % 128;
            if (step % 2 != 0) {
                int trap = 31 / 0;
            }
            return pointer;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Frees the request, pointer and aux blocks that allocateBytes made, nulling each in a
     * finally. All three must be set, so this may only run after allocateBytes or write.
     */
    protected void releaseRequest() {
        flowState = (flowCursor + 95) % 128;
        try {
            this.requestBlock.dispose();
        } finally {
            this.requestBlock = null;
        }
        int cursor = flowCursor;
        // This makes flowState flowCursor + 0x45 (69) modulo 128.
        flowState = ((cursor & 0x45) + (cursor | 0x45)) % 128;
        try {
            this.pointerBlock.dispose();
        } finally {
            this.pointerBlock = null;
        }
        int state = flowState;
        int rest = state & ~0x39 | ~state & 0x39;
        int doubled = -(-((state & 0x39) << 1));
        // rest is state ^ 0x39 and doubled is the doubled AND, so step is state + 57.
        int step = (rest ^ doubled) + ((doubled & rest) << 1);
        flowCursor = step % 128;
        int parity = step % 2;
        auxRelease: {
            trapped: {
                try {
                    if (parity != 0) {
                        this.auxBlock.dispose();
                        break trapped;
                    }
                    this.auxBlock.dispose();
                } finally {
                    this.auxBlock = null;
                }
                break auxRelease;
            }
            int trap = 1 / 0;
        }
        int next = flowState;
        int shifted = ((next | 0x20) << 1) - (next ^ 0x20);
        // ~shifted + (shifted << 1) is shifted - 1, and shifted is next + 32, so last is next +
        // 31.
        int last = ~shifted + (shifted << 1);
        flowCursor = last % 128;
        if (last % 2 != 0) {
            int trap = 61 / 0;
        }
    }

    /**
     * Encodes address into a new long-sized block. It splits the address into little-endian bytes,
     * XORs each with the low byte of a running key that starts at 1254051955 and changes after
     * every byte, then packs the bytes into a long stored at offset 0. allocateBytes keeps the
     * result as auxBlock for readInt's bridge call.
     */
    private NativeBlock scrambleForAux(long address) {
        try {
            NativeBlock nativeBlock = new NativeBlock((long) Native.getNativeSize(long.class));
            int longSize = Native.getNativeSize(long.class);
            // One array slot per byte of a Java long, which has a native size of 8 bytes, while a
            // byte has a native size of 1.
            byte[] bytes = new byte[longSize / Native.getNativeSize(byte.class)];
            int state = flowState;
            flowCursor = (-2 - ~((state ^ 0xa) + ((state & 0xa) << 1))) % 128;
            int index = 0;
            while (index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                int current = flowState;
                int common = current & 0x4f;
                int merged = current ^ 0x4f | common;
                int step = ((common | merged) << 1) - (merged ^ common);
                flowCursor = step % 128;
                if (step % 2 != 0) {
                    bytes[index] = (byte) (int) (address - (255L << (index >>> 123)) << index * 112);
                    int advanced = (index & 0x11) - ~-(-(index | 0x11)) - 1;
                    index = -2 - ~(((advanced | 0x41) << 1) - (advanced ^ 0x41));
                    continue;
                }
                // On the even-parity path, entry index takes address bits index*8 to index*8+7.
                // For address 0x1234, bytes[0] is 0x34 and bytes[1] is 0x12.
                int shift = index * 8;
                bytes[index] = (byte) (int) ((address & 255L << shift) >> shift);
                // (index & 1) + (index | 1) is index + 1.
                index = (index & 1) + (index | 1);
            }
            int afterBytes = flowState;
            int sum = (afterBytes & 8) + (afterBytes | 8);
            flowCursor = (~sum + (sum << 1)) % 128;
            // The starting value of the running key. Each later key is derived from the current
            // key and the byte's value before encoding.
            int key = 1254051955;
            int position = 0;
            while (position < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                int cursor = flowCursor;
                flowState = ((cursor & 0x22) + (cursor | 0x22) - 1) % 128;
                byte original = bytes[position];
                // Only the key's low 8 bits mix into each byte.
                byte keyByte = (byte) (key & 0xff);
                // XOR of the byte with the low byte of the running key
                bytes[position] = (byte) ((original | keyByte) & ~(original & keyByte));
                // left is the key shifted left by position mod 32, and right is the key shifted
                // right by 31 minus that amount. At position 0, right is key >>> 31.
                int left = key << position % (Native.getNativeSize(int.class) * 8);
                int right = key >>> Native.getNativeSize(int.class) * 8 - 1 - position % (Native.getNativeSize(int.class) * 8);
                int diff = left ^ right;
                int both = right & left;
                // both and diff share no bits, so the first factor reduces to left | right. It is
                // multiplied by the complement of the unencoded byte; for original 0x05 that
                // factor is ~5 = -6.
                key = (both & diff | diff ^ both) * ~(original & 0xff);
                int moved = (position & 0x60) - ~-(-(position | 0x60)) - 1;
                int high = (moved ^ 0xffffffa1 | moved & ~0x5e) << 1;
                int low = -(~moved & ~0x5e | moved & 0x5e);
                // This reduces to position + 1: moved is position + 0x60, and high + low works out
                // to moved - 0x5e - 1.
                position = ((high & low) << 1) + (high ^ low);
                int after = flowCursor;
                int flipped = after ^ 0x5d;
                flowState = (((after & 0x5d | flipped) << 1) - flipped) % 128;
            }
            int mixState = flowState;
            int mixHigh = (mixState ^ 0xd | mixState & 0xd) << 1;
            int mixLow = -(~mixState & 0xd | mixState & ~0xd);
            flowCursor = ((mixHigh & mixLow) + (mixLow | mixHigh)) % 128;
            // Reassembly: on the even-parity path each encoded byte goes back to bits slot*8 and
            // up, so value is the encoded bytes read as a little-endian long.
            long value = 0L;
            int slot = 0;
            while (slot < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                int current = flowState;
                int step = ((current | 9) << 1) - (current ^ 9);
                int cursorValue = step % 128;
                flowCursor = cursorValue;
                if (step % 2 != 0) {
                    byte raw = bytes[slot];
                    int shared = raw & 0x3475;
                    int masked = ~shared & (raw | 0x3475);
                    value %= (long) (masked & shared | masked ^ shared) >> slot / 13;
                    int common = slot & 0x46;
                    int merged = -(-(slot ^ 0x46 | common));
                    slot = ((common | merged) << 1) - (common ^ merged);
                } else {
                    value |= (long) (bytes[slot] & 0xff) << slot * 8;
                    slot++;
                }
                flowState = ((cursorValue ^ 0x45) + ((cursorValue & 0x45) << 1)) % 128;
            }
            try {
                // The encoded long is written at offset 0 of the returned block.
                NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(nativeBlock, 0L, value);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            int tail = flowState;
            int tailStep = ((tail ^ 1 | tail & 1) << 1) - ~-(~tail & 1 | tail & ~1) - 1;
            flowCursor = tailStep % 128;
            if (tailStep % 2 != 0) {
                int trap = 76 / 0;
            }
            return nativeBlock;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the request group for a payload of length bytes. It frees any existing request,
     * pointer and aux blocks, then allocates a request buffer of length plus sizeMask bytes. Next
     * comes a long-sized pointer block holding the request address plus pointerDelta, then an aux
     * block with that pointer block's address encoded by scrambleForAux. writeString fills the
     * buffer starting at pointerDelta, where the pointer block points.
     */
    public void allocateBytes(int length) {
        try {
            int state = flowState;
            int step = (state & 0x3d) + (state | 0x3d);
            flowCursor = step % 128;
            requestRelease: {
                if (step % 2 != 0) {
                    this.requestedSize = length;
                    NativeBlock current = this.requestBlock;
                    int trap = 17 / 0;
                    if (current == null) {
                        break requestRelease;
                    }
                } else {
                    this.requestedSize = length;
                    if (this.requestBlock == null) {
                        break requestRelease;
                    }
                }
                // The old request block is freed only when one exists; when requestBlock is null
                // the labelled break jumps past this.
                try {
                    this.requestBlock.dispose();
                } finally {
                    this.requestBlock = null;
                }
                int cursor = flowCursor;
                int rest = cursor & ~0x3b | ~cursor & 0x3b;
                int doubled = (cursor & 0x3b) << 1;
                flowState = (((rest | doubled) << 1) - (doubled ^ rest)) % 128;
            }
            int byteCount = Native.getNativeSize(byte.class) * length;
            int padding = sizeMask;
            int overlap = byteCount & padding;
            int remainder = (padding | byteCount) & ~overlap;
            int carry = -(-(overlap << 1));
            // The size is byteCount + sizeMask, because remainder is the XOR and carry the doubled
            // AND, and their sum is the plain sum. For length 4 the buffer is 4 + 131 = 135 bytes.
            this.requestBlock = new NativeBlock((remainder ^ carry) + ((remainder & carry) << 1));
            NativeBlock pointerHolder = this.pointerBlock;
            if (pointerHolder != null) {
                int holderCursor = flowCursor;
                int holderCommon = holderCursor & 0x69;
                int holderStep = holderCommon + (holderCursor ^ 0x69 | holderCommon);
                flowState = holderStep % 128;
                int parity = holderStep % 2;
                release: {
                    try {
                        if (parity != 0) {
                            pointerHolder.dispose();
                            break release;
                        }
                        pointerHolder.dispose();
                    } finally {
                        this.pointerBlock = null;
                    }
                    throw null;
                }
            }
            long longSize = Native.getNativeSize(long.class);
            // The new pointer block is stored in the field and kept locally for the setPointer
            // call.
            NativeBlock holder = this.pointerBlock = new NativeBlock(longSize);
            NativeBlock request = this.requestBlock;
            long requestAddress;
            try {
                int pointerWidth = Native.POINTER_SIZE;
                requestAddress = (Long) Pointer.class.getMethod("nativeValue", Pointer.class).invoke(null, request);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            // For a request buffer at address R, the pointer block holds R + 92, the start of the
            // payload area that writeString fills.
            long address = requestAddress + pointerDelta;
            Object target;
            try {
                target = Pointer.class.getDeclaredConstructor(long.class).newInstance(address);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            try {
                NativeBlock.class.getMethod("setPointer", long.class, Pointer.class).invoke(holder, 0L, target);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            // The old aux block is freed only now, because its replacement is computed from the
            // new pointer block's address.
            NativeBlock aux = this.auxBlock;
            if (aux != null) {
                int auxState = flowState;
                flowCursor = ((auxState & 0x11) + (0x11 | auxState)) % 128;
                try {
                    aux.dispose();
                } finally {
                    this.auxBlock = null;
                }
                flowCursor = (flowState + 73) % 128;
            }
            NativeBlock holderBlock = this.pointerBlock;
            long holderAddress;
            try {
                holderAddress = (Long) Pointer.class.getMethod("nativeValue", Pointer.class).invoke(null, holderBlock);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            // readInt treats a null aux block as an error, so this assignment must complete before
            // readInt runs.
            this.auxBlock = this.scrambleForAux(holderAddress);
            int last = flowState;
            int finalStep = ((last | 3) << 1) - (last ^ 3);
            flowCursor = finalStep % 128;
            if (finalStep % 2 != 0) {
                int trap = 34 / 0;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes string in the platform default charset through writeString, which replaces the whole
     * request group.
     */
    public void write(String string) throws IOException {
        int cursor = flowCursor;
        int flipped = cursor ^ 0x2d;
        int doubled = (cursor & 0x2d) << 1;
        // flipped plus doubled is cursor + 45, so flowState becomes flowCursor + 45 modulo 128.
        flowState = (((flipped | doubled) << 1) - (doubled ^ flipped)) % 128;
        this.writeString(string, Charset.defaultCharset());
        int next = flowCursor;
        flowState = (((next | 0x79) << 1) - (next ^ 0x79)) % 128;
    }

    /**
     * Encodes string with charset and copies it into a freshly sized request buffer. On the path
     * taken when step is odd, it requests length + 1 bytes, copies the bytes to offset
     * pointerDelta and writes a zero byte right after them. A null string throws
     * NullPointerException at getBytes.
     */
    protected void writeString(String string, Charset charset) throws IOException {
        try {
            int cursor = flowCursor;
            int common = cursor & 0x39;
            // Since ~-x is x - 1, step is 2(cursor | k) - (cursor ^ k), which is flowCursor + 0x39
            // (57).
            int step = ((cursor ^ 0x39 | common) << 1) - ~-((cursor | 0x39) & ~common) - 1;
            flowState = step % 128;
            int parity = step % 2;
            if (parity == 0) {
                byte[] bytes = string.getBytes(charset);
                this.allocateBytes(bytes.length);
                NativeBlock nativeBlock = this.requestBlock;
                long offset = 0 / pointerDelta;
                int length = bytes.length;
                try {
                    NativeBlock.class.getMethod("write", long.class, byte[].class, int.class, int.class)
                            .invoke(nativeBlock, offset, bytes, 0, length);
                } catch (Throwable ex) {
                    Throwable throwable = ex.getCause();
                    if (throwable != null) {
                        throw throwable;
                    }
                    throw ex;
                }
                NativeBlock target = this.requestBlock;
                long end = bytes.length % pointerDelta;
                try {
                    NativeBlock.class.getMethod("setByte", long.class, byte.class).invoke(target, end, (byte) 1);
                    return;
                } catch (Throwable ex) {
                    Throwable throwable = ex.getCause();
                    if (throwable != null) {
                        throw throwable;
                    }
                    throw ex;
                }
            }
            byte[] bytes = string.getBytes(charset);
            // The size passed below, ((length | 1) << 1) - (length ^ 1), is length + 1: "abc"
            // requests 4 bytes and so gets a 135-byte buffer.
            int length = bytes.length;
            // room for the bytes plus a terminating zero
            this.allocateBytes(((length | 1) << 1) - (length ^ 1));
            NativeBlock nativeBlock = this.requestBlock;
            int delta = -(-pointerDelta);
            int twice = delta << 1;
            int negated = -delta;
            // twice is 184 and negated is -92, so offset is their sum, 92: the payload starts
            // where the pointer block points.
            long offset = (twice ^ negated) + ((negated & twice) << 1);
            int count = bytes.length;
            try {
                NativeBlock.class.getMethod("write", long.class, byte[].class, int.class, int.class)
                        .invoke(nativeBlock, offset, bytes, 0, count);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            NativeBlock target = this.requestBlock;
            int total = bytes.length;
            int shift = pointerDelta;
            // end is total + 92, written as XOR plus the doubled AND. For "abc" the bytes fill
            // offsets 92 to 94 and the zero goes at 95, inside the 135-byte buffer.
            long end = (~shift & total | ~total & shift) - ~((total & shift) << 1) - 1;
            try {
                NativeBlock.class.getMethod("setByte", long.class, byte.class).invoke(target, end, (byte) 0);
                return;
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Frees the int, length and result blocks that readInt made, nulling each in a finally. All
     * three must be non-null, so readInt must have finished allocating them first.
     */
    protected void releaseResult() {
        int cursor = flowCursor;
        // Since ~-(-x) is ~x, this is (cursor & k) + (cursor | k), which is flowCursor + 57.
        flowState = ((cursor & 0x39) - ~-(-(cursor | 0x39)) - 1) % 128;
        try {
            this.intBlock.dispose();
        } finally {
            this.intBlock = null;
        }
        int state = flowState;
        int common = state & 0x43;
        // common plus merged is state + 0x43, so flowCursor becomes flowState + 67 modulo 128.
        int merged = -(-(state | 0x43));
        flowCursor = (((common | merged) << 1) - (merged ^ common)) % 128;
        try {
            this.lengthBlock.dispose();
        } finally {
            this.lengthBlock = null;
        }
        int lengthState = flowState;
        // lengthCursor is lengthState + 0x77 (119) modulo 128.
        int lengthCursor = ((lengthState ^ 0x77) + ((lengthState & 0x77) << 1)) % 128;
        flowCursor = lengthCursor;
        int doubled = (lengthCursor ^ 0x2b | lengthCursor & 0x2b) << 1;
        int negated = -(~lengthCursor & 0x2b | lengthCursor & ~0x2b);
        flowState = ((doubled & negated) + (doubled | negated)) % 128;
        try {
            this.resultBlock.dispose();
        } finally {
            this.resultBlock = null;
        }
        int resultState = flowState;
        int resultCursor = (((resultState ^ 0x29 | resultState & 0x29) << 1)
                - ~-(~resultState & 0x29 | resultState & ~0x29) - 1) % 128;
        flowCursor = resultCursor;
        int step = (resultCursor & ~0x71 | ~resultCursor & 0x71) + ((resultCursor & 0x71) << 1);
        flowState = step % 128;
        if (step % 2 == 0) {
            int trap = 32 / 0;
        }
    }

    /**
     * Uses the same encoding as scrambleForAux with a different starting key, 1390728219. It
     * splits address into little-endian bytes, XORs each with the low byte of a running key, and
     * packs them into a long at offset 0 of a new block. readInt passes the result to the bridge.
     */
    private NativeBlock scrambleForResult(long address) {
        try {
            NativeBlock nativeBlock = new NativeBlock((long) Native.getNativeSize(long.class));
            int longSize = Native.getNativeSize(long.class);
            byte[] bytes = new byte[longSize / Native.getNativeSize(byte.class)];
            int state = flowState;
            flowCursor = ((state & 2) + (state | 2) - 1) % 128;
            int stepHigh;
            int stepLow;
            for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class);
                    index = (stepHigh & stepLow) + (stepHigh | stepLow)) {
                int current = flowState;
                int common = current & 0x15;
                int merged = current ^ 0x15 | common;
                int step = (common ^ merged) + ((merged & common) << 1);
                flowCursor = step % 128;
                if (step % 2 != 0) {
                    bytes[index] = (byte) (int) (address - (255L >>> index % 115) >>> (index << 70));
                    int advanced = ((index | 0xa2) << 1) - (index ^ 0xa2) - 1;
                    stepHigh = advanced & 0x5e | ~advanced & ~0x5e;
                    stepLow = (advanced & ~0x5e) << 1;
                } else {
                    int shift = index * 8;
                    // Shifts bind tighter than &, so the mask 255L << shift is built first and
                    // byte index of the address is extracted.
                    bytes[index] = (byte) (int) ((255L << shift & address) >> shift);
                    int flipped = index ^ 1;
                    // The loop update adds stepHigh and stepLow, which gives 2(index | 1) - (index
                    // ^ 1), that is index + 1.
                    stepHigh = (index & 1 | flipped) << 1;
                    stepLow = -flipped;
                }
            }
            int cursor = flowCursor;
            int common = cursor & 0x19;
            int merged = cursor ^ 0x19 | common;
            flowState = ((common ^ merged) + ((merged & common) << 1)) % 128;
            int key = 1390728219;
            int position = 0;
            while (position < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                int current = flowCursor;
                flowState = (((current | 0x35) << 1) - (current ^ 0x35)) % 128;
                byte original = bytes[position];
                int inverted = ~(original & 0xff);
                byte keyByte = (byte) (key & 0xff);
                int onlyOriginal = ~keyByte & original;
                int onlyKey = ~original & keyByte;
                // XOR of the byte with the low byte of the running key
                bytes[position] = (byte) (onlyKey & onlyOriginal | onlyOriginal ^ onlyKey);
                int left = key << position % (Native.getNativeSize(int.class) * 8);
                int bits = Native.getNativeSize(int.class) * 8;
                int twice = (~bits | bits) << 1;
                int plusOne = -~bits;
                // twice is -2 and plusOne is 33, so width is 31 for a 4-byte int. The shift below
                // is therefore 31 minus position mod 32, matching scrambleForAux.
                int width = (twice ^ plusOne) + ((plusOne & twice) << 1);
                int negShift = -(position % (Native.getNativeSize(int.class) * 8));
                int right = key >>> (width & negShift) + (negShift | width);
                // As in scrambleForAux, this is (left | right) times the complement of the
                // unencoded byte.
                key = (right & left | (~right & left | ~left & right)) * inverted;
                int advanced = (position & 0x58) - ~-(-(position | 0x58)) - 1;
                int kept = advanced & ~0x56;
                int flippedBits = (advanced | 0xffffffa9) & ~kept;
                int doubled = kept << 1;
                // This reduces to position + 1: advanced is position + 0x58, and doubled +
                // flippedBits works out to advanced - 0x56 - 1.
                position = (doubled | flippedBits) + (flippedBits & doubled);
                int after = flowState;
                flowCursor = ((after & ~0x3f | ~after & 0x3f) + ((after & 0x3f) << 1)) % 128;
            }
            int cursorAfter = flowCursor;
            flowState = ((cursorAfter & 0x12) + (cursorAfter | 0x12) - 1) % 128;
            long value = 0L;
            int index = 0;
            while (index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                int current = flowState;
                int low = current & 0x4f;
                int step = low - ~(current ^ 0x4f | low) - 1;
                flowCursor = step % 128;
                if (step % 2 != 0) {
                    byte raw = bytes[index];
                    int masked = ~raw & 0x19a8 | raw & ~0x19a8;
                    int shared = raw & 0x19a8;
                    value %= (long) (shared & masked | masked ^ shared) >> (index >> 34);
                    index = (index ^ 0x4f) + ((index & 0x4f) << 1);
                    continue;
                }
                // On the even-parity path, the value is rebuilt as a little-endian long from the
                // encoded bytes.
                value |= (long) (bytes[index] & 0xff) << index * 8;
                index++;
            }
            try {
                NativeBlock.class.getMethod("setLong", long.class, long.class).invoke(nativeBlock, 0L, value);
            } catch (Throwable ex) {
                Throwable throwable = ex.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw ex;
            }
            // flowState becomes flowCursor + 57 modulo 128.
            flowState = (flowCursor + 57) % 128;
            return nativeBlock;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs the native call and returns its int. It needs the tertiary block from allocate() and
     * the aux block from allocateBytes or write; if either is null, control skips to the
     * IOException at the end. Otherwise it replaces the int group: an int buffer, a length block
     * pointing intPointerDelta bytes into it, and a result block with the length block's address
     * encoded. It then calls NativeBridge and reads the int at intPointerDelta.
     */
    public int readInt() throws IOException {
        try {
            int state = flowState;
            int common = state & 0x6f;
            int step = common + (state ^ 0x6f | common);
            int cursor = step % 128;
            flowCursor = cursor;
            if (step % 2 != 0) {
                throw null;
            }
            if (this.tertiaryBlock != null) {
                int low = cursor & 0x15;
                int rest = ~low & (cursor | 0x15);
                int doubled = -(-(low << 1));
                int next = (rest & doubled) + (doubled | rest);
                flowState = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                if (this.auxBlock != null) {
                    int shared = cursor & 0x43;
                    int merged = cursor ^ 0x43 | shared;
                    int advanced = (flowState = ((shared & merged) + (merged | shared)) % 128) + 91;
                    flowCursor = advanced % 128;
                    if (advanced % 2 != 0) {
                        throw null;
                    }
                    NativeBlock ints = this.intBlock;
                    if (ints != null) {
                        try {
                            ints.dispose();
                        } finally {
                            this.intBlock = null;
                        }
                        int intCursor = flowState;
                        flowCursor = (((intCursor | 0x55) << 1) - (intCursor ^ 0x55)) % 128;
                    }
                    int intSize;
                    int bias;
                    // ((a | b) << 1) - (a ^ b) is a + b, so the buffer is 4 + 111 = 115 bytes and
                    // the 4-byte int at offset 78 fits inside it.
                    this.intBlock = new NativeBlock((((intSize = Native.getNativeSize(int.class)) | (bias = -(-intSizeBias))) << 1)
                            - (intSize ^ bias));
                    NativeBlock lengths = this.lengthBlock;
                    if (lengths != null) {
                        int lengthState = flowState;
                        int lengthFlip = lengthState ^ 0xf;
                        int lengthStep = ((lengthState & 0xf | lengthFlip) << 1) - ~-lengthFlip - 1;
                        flowCursor = lengthStep % 128;
                        int lengthParity = lengthStep % 2;
                        release: {
                            try {
                                if (lengthParity == 0) {
                                    lengths.dispose();
                                    break release;
                                }
                                lengths.dispose();
                            } finally {
                                this.lengthBlock = null;
                            }
                            throw null;
                        }
                    }
                    NativeBlock holder = this.lengthBlock = new NativeBlock((long) Native.getNativeSize(long.class));
                    NativeBlock source = this.intBlock;
                    long baseAddress;
                    try {
                        int pointerWidth = Native.POINTER_SIZE;
                        baseAddress = (Long) Pointer.class.getMethod("nativeValue", Pointer.class).invoke(null, source);
                    } catch (Throwable ex) {
                        Throwable throwable = ex.getCause();
                        if (throwable != null) {
                            throw throwable;
                        }
                        throw ex;
                    }
                    // For an int buffer at address B, the length block holds B + 78, the same
                    // offset that getInt reads below.
                    long address = baseAddress + intPointerDelta;
                    Object target;
                    try {
                        target = Pointer.class.getDeclaredConstructor(long.class).newInstance(address);
                    } catch (Throwable ex) {
                        Throwable throwable = ex.getCause();
                        if (throwable != null) {
                            throw throwable;
                        }
                        throw ex;
                    }
                    try {
                        NativeBlock.class.getMethod("setPointer", long.class, Pointer.class).invoke(holder, 0L, target);
                    } catch (Throwable ex) {
                        Throwable throwable = ex.getCause();
                        if (throwable != null) {
                            throw throwable;
                        }
                        throw ex;
                    }
                    // The old result block is freed only now, because its replacement encodes the
                    // new length block's address.
                    NativeBlock result = this.resultBlock;
                    if (result != null) {
                        int resultCursor = flowCursor;
                        flowState = ((resultCursor & 0x53) + (resultCursor | 0x53)) % 128;
                        try {
                            result.dispose();
                        } finally {
                            this.resultBlock = null;
                        }
                        int resultState = flowState;
                        int resultRest = resultState & ~0x79 | ~resultState & 0x79;
                        int resultDoubled = -(-((resultState & 0x79) << 1));
                        flowCursor = ((resultRest & resultDoubled) + (resultDoubled | resultRest)) % 128;
                    }
                    NativeBlock holderBlock = this.lengthBlock;
                    long holderAddress;
                    try {
                        holderAddress = (Long) Pointer.class.getMethod("nativeValue", Pointer.class).invoke(null, holderBlock);
                    } catch (Throwable ex) {
                        Throwable throwable = ex.getCause();
                        if (throwable != null) {
                            throw throwable;
                        }
                        throw ex;
                    }
                    NativeBlock scrambled = this.resultBlock = this.scrambleForResult(holderAddress);
                    // The bridge receives the encoded length-block address along with the tertiary
                    // and aux blocks. Afterwards the int is read from the slot the length block
                    // points at.
                    NativeBridge.INSTANCE._KtGpiBpRci1thW7QcBtvPcMNLNZhRkDpdqyaL49ARDSyEpSWuMuxUK(scrambled,
                            this.tertiaryBlock, this.auxBlock);
                    NativeBlock valueBlock = this.intBlock;
                    long offset = intPointerDelta;
                    int value;
                    try {
                        value = (Integer) NativeBlock.class.getMethod("getInt", long.class).invoke(valueBlock, offset);
                    } catch (Throwable ex) {
                        Throwable throwable = ex.getCause();
                        if (throwable != null) {
                            throw throwable;
                        }
                        throw ex;
                    }
                    int tail = flowState;
                    flowCursor = (((tail ^ 0x51 | tail & 0x51) << 1) - ~-(~tail & 0x51 | tail & ~0x51) - 1) % 128;
                    return value;
                }
            }
            // Reached when tertiaryBlock or auxBlock is null. The message is decoded when the
            // exception is thrown, and intern returns the pooled copy.
            throw new IOException(decode("")
                    .intern());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Frees all three groups in the order primary, request, result. An exception from one stops
     * the rest: if readInt never ran, the first two groups are freed but releaseResult throws
     * NullPointerException.
     */
    public void releaseAll() {
        int cursor = flowCursor;
        // (c ^ k) + ((c & k) << 1) - 1 is flowCursor + 38 - 1, that is flowCursor + 37.
        flowState = ((cursor ^ 0x26) + ((cursor & 0x26) << 1) - 1) % 128;
        this.releasePrimary();
        this.releaseRequest();
        this.releaseResult();
        int state = flowState;
        int common = state & 0x19;
        int rest = (state | 0x19) & ~common;
        int doubled = common << 1;
        flowCursor = (((rest | doubled) << 1) - (rest ^ doubled)) % 128;
    }

    /**
     * Sets the four char keys. The static block calls it before the first decode, and calling it
     * again restores the same values.
     */
    static void initKeys() {
        keyB = '\u041e';
        keyA = '\udfff';
        keyC = '\u5a37';
        keyD = '\u87b7';
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so no cast check happens at run time and the original throwable leaves
        // unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(thrown), so that statement ends the path.
        throw (T) thrown;
    }

    /**
     * JNA Memory subclass used for every block here: the size constructor allocates native memory
     * and dispose frees it. As an inner class, each instance keeps a reference to the NativeStore
     * that created it.
     */
    class NativeBlock
            extends Memory {
        private static int guardCounter = 1;
        private static int guardIndex;

        public NativeBlock(long size) {
            super(size);
        }

        @Override
        public void dispose() {
            // With guardCounter at 1, dispose sets guardIndex to 1 + 105 = 106 before freeing the
            // memory and to 1 + 71 = 72 after.
            int counter = guardCounter;
            guardIndex = (((counter | 0x69) << 1) - (counter ^ 0x69)) % 128;
            super.dispose();
            int next = guardCounter;
            guardIndex = ((next & ~0x47 | ~next & 0x47) + ((next & 0x47) << 1)) % 128;
        }
    }
}
