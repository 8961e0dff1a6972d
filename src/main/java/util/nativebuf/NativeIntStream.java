/*
 * Wraps three groups of native memory blocks made through JNA: a byte buffer, an int buffer and a
 * one-int cell. Each group is a data block, a second block holding a pointer a fixed distance into
 * the data block, and a third block holding that pointer block's own address, either XOR-masked or
 * byte-scrambled. allocate or setBufferPointer builds the byte group, and allocateInts or
 * writeInts builds the int group. readInt needs both, rebuilds the int cell group, hands the three
 * address cells to a native call, then reads the int back. close frees all three groups in that
 * order. Almost every method also updates the static ints obfState and scratch, which every
 * instance shares.
 */
package util.nativebuf;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import lombok.SneakyThrows;

import java.io.IOException;

/**
 * Each instance owns up to nine native blocks in three groups of three fields. Every block is
 * freed through NativeBlock.dispose, and its field is set to null once it is freed.
 */
public class NativeIntStream
{
    /**
     * Argument of the last allocate call. Only allocate writes it.
     */
    private int count = 0;
    /**
     * Byte data block of count + byteMask bytes. bufferPointer points into it at pointerOffset,
     * and addressCell holds bufferPointer's address XORed with a mask.
     */
    private NativeBlock byteBuffer = null;
    private NativeBlock bufferPointer = null;
    private NativeBlock addressCell = null;
    /**
     * Number of ints readInts copies out of intBuffer. allocateInts sets it, so it always matches
     * the length of the most recent writeInts array.
     */
    private int intCount = 0;
    /**
     * Int data block of intCount native ints plus intMask bytes. intBufferPointer points into it
     * at intOffset, and intBufferAddress holds intBufferPointer's address in byte-scrambled form.
     */
    private NativeBlock intBuffer = null;
    private NativeBlock intBufferPointer = null;
    private NativeBlock intBufferAddress = null;
    /**
     * One-int block group that readInt rebuilds on every call. intCellPointer points into intCell
     * at readOffset, and intCellAddress holds intCellPointer's address XORed with a second mask.
     */
    private NativeBlock intCell = null;
    private NativeBlock intCellPointer = null;
    private NativeBlock intCellAddress = null;
    public static String message;
    /**
     * decodeString subtracts this from every character. It stays 0 until initConstants sets it.
     */
    private static int shiftAmount;
    /**
     * These fields are added to sizes and addresses rather than used as bit masks. byteMask,
     * intMask and cellMask pad each data block, and pointerOffset, intOffset and readOffset are
     * the byte distances into those blocks.
     */
    private static int byteMask;
    private static int pointerOffset;
    private static int intMask;
    private static int intOffset;
    private static int cellMask;
    private static int readOffset;
    /**
     * Static state shared by all instances and both nested types. Many methods read one of
     * obfState and scratch, mix it with a constant, store it modulo 128 in the other, and branch
     * on its parity.
     */
    private static int obfState;
    private static int scratch;
    
    static {
        NativeIntStream.obfState = 1;
        // initConstants has to run before decodeString on the next line, because decodeString
        // subtracts shiftAmount. Reversing the two calls would build message with a shift of 0.
        initConstants();
        NativeIntStream.message = new String(decodeString(23, 17, 181, false, "").intern());
        // The padding and offset pairs keep each access inside its block. 86 is below the 103
        // bytes of padding. An int array read at 96 takes 96 + 4n of the 4n + 133 bytes. The int
        // read at 104 ends at 108, inside a 4 + 153 = 157 byte cell (given 4-byte native ints).
        NativeIntStream.byteMask = 103;
        NativeIntStream.pointerOffset = 86;
        NativeIntStream.intMask = 133;
        NativeIntStream.intOffset = 96;
        NativeIntStream.cellMask = 153;
        NativeIntStream.readOffset = 104;
        final int state = NativeIntStream.scratch;
        NativeIntStream.obfState = ((state ^ 0xB) + ((state & 0xB) << 1)) % 128;
    }
    
    @Override
    protected void finalize() {
        final int state = NativeIntStream.obfState;
        final int next = ((state | 0x23) << 1) - (state ^ 0x23);
        NativeIntStream.scratch = next % 128;
        final int parity = next % 2;
        this.close();
        if (parity != 0) {
            throw null;
        }
        NativeIntStream.obfState = (NativeIntStream.scratch + 85) % 128;
    }
    
    /**
     * Frees the byte group. Each dispose sits in try/finally, so the field becomes null even when
     * dispose throws. The fields are dereferenced without a null check, so allocate must have run
     * first.
     */
    protected void releaseByteBuffers() {
        final int state = NativeIntStream.obfState;
        final int next = (state ^ 0x30) + ((state & 0x30) << 1) - 1;
        NativeIntStream.scratch = next % 128;
        if (next % 2 != 0) {
            try {
                this.byteBuffer.dispose();
            }
            finally {
                this.byteBuffer = null;
            }
            final int trap = 45 / 0;
        }
        else {
            try {
                this.byteBuffer.dispose();
            }
            finally {
                this.byteBuffer = null;
            }
        }
        final int second = NativeIntStream.scratch;
        final int secondXor = second & ~0x59 | ~second & 0x59;
        final int secondCarry = (second & 0x59) << 1;
        NativeIntStream.obfState = ((secondXor ^ secondCarry) + ((secondCarry & secondXor) << 1)) % 128;
        try {
            this.bufferPointer.dispose();
        }
        finally {
            this.bufferPointer = null;
        }
        final int third = NativeIntStream.obfState;
        final int thirdXor = third & ~0x4D | ~third & 0x4D;
        final int thirdCarry = (third & 0x4D) << 1;
        final int thirdState = (((thirdXor | thirdCarry) << 1) - (thirdCarry ^ thirdXor)) % 128;
        NativeIntStream.scratch = thirdState;
        NativeIntStream.obfState = ((thirdState & ~0x77 | ~thirdState & 0x77) - ~((thirdState & 0x77) << 1) - 1) % 128;
        try {
            this.addressCell.dispose();
        }
        finally {
            this.addressCell = null;
        }
        final int fourth = NativeIntStream.obfState;
        final int fourthState = (((fourth | 0x5B) << 1) - (fourth ^ 0x5B)) % 128;
        NativeIntStream.scratch = fourthState;
        final int fourthXor = fourthState ^ 0x3;
        final int fourthCarry = (fourthState & 0x3) << 1;
        NativeIntStream.obfState = ((fourthXor & fourthCarry) + (fourthXor | fourthCarry)) % 128;
    }
    
    // Stores the address XORed with a fixed mask in a new cell.
    @SneakyThrows
    private NativeBlock newLongCell(final long address) {
        // Sized for one native long, which is enough for a 64-bit address.
        final NativeBlock cell = new NativeBlock((long)Native.getNativeSize(Long.TYPE));
        // Applying the same XOR again gives back the address, because (a ^ m) ^ m == a.
        final long scrambled = address ^ 0x7384D976L;
        try {
            final Object[] args = { 0L, scrambled };
            final Class[] parameterTypes = { Long.TYPE, Long.TYPE };
            // Reaches the inherited Memory.setLong(long offset, long value) by name. It writes the
            // masked value at offset 0.
            NativeBlock.class.getMethod("setLong", parameterTypes).invoke(cell, args);
        }
        catch (Throwable error) {
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException.
            // Rethrowing its cause gives the caller the original exception, and @SneakyThrows lets
            // the checked Throwable pass without being declared.
            final Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        }
        final int state = NativeIntStream.obfState;
        NativeIntStream.scratch = ((state ^ 0x55) + ((state & 0x55) << 1)) % 128;
        return cell;
    }
    
    @SneakyThrows
    public void allocate(final int count) {
        final int state = NativeIntStream.obfState;
        final int stateXor = state & ~0x65 | ~state & 0x65;
        final int stateCarry = -(-((state & 0x65) << 1));
        final int entry = (((stateXor | stateCarry) << 1) - (stateCarry ^ stateXor)) % 128;
        NativeIntStream.scratch = entry;
        this.count = count;
        if (this.byteBuffer != null) {
            final int low = entry & 0x11;
            final int high = entry | 0x11;
            final int next = ((low | high) << 1) - (high ^ low);
            NativeIntStream.obfState = next % 128;
            if (next % 2 != 0) {
                try {
                    this.byteBuffer.dispose();
                }
                finally {
                    this.byteBuffer = null;
                }
            }
            else {
                try {
                    this.byteBuffer.dispose();
                }
                finally {
                    this.byteBuffer = null;
                }
                throw null;
            }
        }
        final int byteSize = Native.getNativeSize(Byte.TYPE) * count;
        final int padding = NativeIntStream.byteMask;
        final int combined = byteSize | padding;
        // The bit expression adds byteSize and padding: 2*(b|p) - ((b|p) & ~(b&p)) equals 2*(b|p)
        // - (b^p), which is b + p. For count 10 this allocates 10 + 103 = 113 bytes. A negative
        // count gives a negative size, which Memory rejects.
        this.byteBuffer = new NativeBlock((long)((combined << 1) - ~-(~(padding & byteSize) & combined) - 1));
        if (this.bufferPointer != null) {
            final int current = NativeIntStream.scratch;
            NativeIntStream.obfState = ((current & 0x9) - ~(current | 0x9) - 1) % 128;
            try {
                this.bufferPointer.dispose();
            }
            finally {
                this.bufferPointer = null;
            }
            final int after = NativeIntStream.scratch;
            NativeIntStream.obfState = ((after ^ 0xB) + ((after & 0xB) << 1)) % 128;
        }
        // One native long wide, so it can hold a pointer on 32-bit or 64-bit JVMs.
        this.bufferPointer = new NativeBlock((long)Native.getNativeSize(Long.TYPE));
        try {
            final Object[] args = { this.byteBuffer };
            if (Native.POINTER_SIZE > 0) {}
            final Class[] parameterTypes = { Pointer.class };
            // Pointer.nativeValue is static, which is why invoke gets null as the receiver. It
            // returns the raw address of byteBuffer. Adding pointerOffset makes the stored pointer
            // aim 86 bytes into the buffer, so a base of 0x1000 becomes 0x1056.
            final long base = ((Long)Pointer.class.getMethod("nativeValue", parameterTypes).invoke(null, args)).longValue();
            final long target = base + NativeIntStream.pointerOffset;
            final Object[] constructorArgs = { target };
            final Class[] constructorTypes = { Long.TYPE };
            // Builds a Pointer from a raw address through JNA's Pointer(long) constructor and
            // stores it in slot 0 of bufferPointer.
            final Object instance = Pointer.class.getDeclaredConstructor(constructorTypes).newInstance(constructorArgs);
            NativeBlock.class.getMethod("setPointer", new Class[] { Long.TYPE, Pointer.class }).invoke(this.bufferPointer, new Object[] { 0L, instance });
        }
        catch (Throwable error) {
            final Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        }
        if (this.addressCell != null) {
            final int current = NativeIntStream.obfState;
            final int merged = current | 0x17;
            final int doubled = merged << 1;
            final int negated = -(~(current & 0x17) & merged);
            NativeIntStream.scratch = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            try {
                this.addressCell.dispose();
            }
            finally {
                this.addressCell = null;
            }
            final int after = NativeIntStream.obfState;
            final int afterMerged = after | 0x31;
            NativeIntStream.scratch = ((afterMerged << 1) - ~-(~(after & 0x31) & afterMerged) - 1) % 128;
        }
        final long pointerAddress;
        try {
            final Object[] args = { this.bufferPointer };
            final Class[] parameterTypes = { Pointer.class };
            // This is the address of bufferPointer itself, not of byteBuffer. That gives the chain
            // addressCell → bufferPointer → byteBuffer + 86.
            pointerAddress = ((Long)Pointer.class.getMethod("nativeValue", parameterTypes).invoke(null, args)).longValue();
        }
        catch (Throwable error) {
            final Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        }
        // The new cell replaces the one freed above. Only the masked form of the pointer block's
        // address is kept.
        this.addressCell = this.newLongCell(pointerAddress);
        final int tail = NativeIntStream.obfState;
        final int tailLow = tail & 0x3;
        final int tailXor = (tail | 0x3) & ~tailLow;
        final int tailCarry = tailLow << 1;
        final int exit = (tailXor & tailCarry) + (tailXor | tailCarry);
        NativeIntStream.scratch = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
    }
    
    /**
     * Builds a string of length characters from encoded. It shifts each character, rotates the
     * array left by rotation places, and reverses it if reverse is set. encoded must hold at least
     * length characters.
     */
    private static String decodeString(final int length, final int rotation, final int offset, final boolean reverse, final String encoded) {
        char[] value = null;
        if (encoded != null) {
            final int next = NativeIntStream.scratch + 49;
            NativeIntStream.obfState = next % 128;
            if (next % 2 == 0) {
                encoded.toCharArray();
                throw null;
            }
            value = encoded.toCharArray();
        }
        final char[] array = new char[length];
        int i = 0;
        while (i < length) {
            final int next = NativeIntStream.obfState + 77;
            NativeIntStream.scratch = next % 128;
            if (next % 2 != 0) {
                array[i] = (char) ((char)(value[i] + offset) << NativeIntStream.shiftAmount);
                i += 39;
                continue;
            }
            // Each output character is the input character plus offset, minus shiftAmount, cut to
            // 16 bits by the char casts.
            array[i] = (char) ((char)(value[i] + offset) - NativeIntStream.shiftAmount);
            ++i;
        }
        // Moves the first rotation characters to the end. With "ABCDE" and rotation 2, split is 3:
        // dest[0..1] goes to positions 3 and 4, dest[2..4] goes to positions 0 to 2, and the
        // result is "CDEAB". rotation must not be greater than length.
        if (rotation > 0) {
            final char[] dest = new char[length];
            System.arraycopy(array, 0, dest, 0, length);
            final int split = length - rotation;
            System.arraycopy(dest, 0, array, split, rotation);
            System.arraycopy(dest, rotation, array, 0, split);
        }
        char[] result = array;
        if (reverse) {
            result = new char[length];
            // Copies the array backwards, so "CDEAB" becomes "BAEDC".
            for (int k = 0; k < length; ++k) {
                result[k] = array[length - k - 1];
            }
        }
        return new String(result);
    }
    
    @SneakyThrows
    public void setBufferPointer(final Pointer pointer) {
        final int state = NativeIntStream.obfState;
        final int low = state & 0x1B;
        final int next = low - ~(state ^ 0x1B | low) - 1;
        NativeIntStream.scratch = next % 128;
        if (next % 2 != 0) {
            this.allocate(Native.POINTER_SIZE);
            try {
                final Object[] args = { 0L, pointer };
                if (Native.POINTER_SIZE > 0) {}
                NativeBlock.class.getMethod("setPointer", new Class[] { Long.TYPE, Pointer.class }).invoke(this.bufferPointer, args);
            }
            catch (Throwable error) {
                final Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
        }
        else {
            this.allocate(Native.POINTER_SIZE);
            try {
                final Object[] args = { 0L, pointer };
                if (Native.POINTER_SIZE > 0) {}
                NativeBlock.class.getMethod("setPointer", new Class[] { Long.TYPE, Pointer.class }).invoke(this.bufferPointer, args);
            }
            catch (Throwable error) {
                final Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
        }
    }
    
    /**
     * Frees the int group in the order data block, pointer block, address cell, nulling each field
     * in finally. allocateInts or writeInts must have run first, since none of these fields is
     * checked for null.
     */
    protected void releaseIntBuffers() {
        final int state = NativeIntStream.scratch;
        final int low = state & 0x19;
        final int high = state | 0x19;
        NativeIntStream.obfState = ((low & high) + (high | low)) % 128;
        try {
            this.intBuffer.dispose();
        }
        finally {
            this.intBuffer = null;
        }
        final int second = NativeIntStream.obfState;
        final int secondLow = second & 0x5F;
        final int secondHigh = -(-(second ^ 0x5F | secondLow));
        final int next = (NativeIntStream.scratch = ((secondLow ^ secondHigh) + ((secondHigh & secondLow) << 1)) % 128) + 55;
        NativeIntStream.obfState = next % 128;
        if (next % 2 != 0) {
            try {
                this.intBufferPointer.dispose();
            }
            finally {
                this.intBufferPointer = null;
            }
        }
        else {
            try {
                this.intBufferPointer.dispose();
            }
            finally {
                this.intBufferPointer = null;
            }
            throw null;
        }
        final int third = NativeIntStream.obfState;
        final int thirdState = ((third ^ 0x47) + ((third & 0x47) << 1)) % 128;
        NativeIntStream.scratch = thirdState;
        NativeIntStream.obfState = ((thirdState ^ 0x49) - ~-(-((thirdState & 0x49) << 1)) - 1) % 128;
        try {
            this.intBufferAddress.dispose();
        }
        finally {
            this.intBufferAddress = null;
        }
        final int fourth = NativeIntStream.obfState;
        final int fourthDoubled = (fourth ^ 0x3B | fourth & 0x3B) << 1;
        final int fourthNegated = -(~fourth & 0x3B | fourth & ~0x3B);
        final int fourthState = (((fourthDoubled | fourthNegated) << 1) - (fourthNegated ^ fourthDoubled)) % 128;
        NativeIntStream.scratch = fourthState;
        final int fifthLow = fourthState & 0x71;
        final int fifthHigh = -(-(fourthState ^ 0x71 | fifthLow));
        final int exit = ((fifthLow | fifthHigh) << 1) - (fifthLow ^ fifthHigh);
        NativeIntStream.obfState = exit % 128;
        if (exit % 2 == 0) {
            throw null;
        }
    }
    
    // Splits the address into bytes, XORs them with a rolling key and stores the result in a new cell.
    @SneakyThrows
    private NativeBlock newScrambledCell(final long address) {
        // The eight-byte cell that receives the scrambled address.
        final NativeBlock cell = new NativeBlock((long)Native.getNativeSize(Long.TYPE));
        final int longSize = Native.getNativeSize(Long.TYPE);
        // One slot per byte of a native long, which is 8 entries in JNA.
        final byte[] array = new byte[longSize / Native.getNativeSize(Byte.TYPE)];
        final int state = NativeIntStream.obfState;
        NativeIntStream.scratch = ((state & 0x15) + (state | 0x15)) % 128;
        int i = 0;
        while (i < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
            final int current = NativeIntStream.obfState;
            final int currentXor = current & ~0x7D | ~current & 0x7D;
            final int currentCarry = (current & 0x7D) << 1;
            final int next = (currentXor & currentCarry) + (currentCarry | currentXor);
            NativeIntStream.scratch = next % 128;
            if (next % 2 != 0) {
                array[i] = (byte)(int)((255L << (i >>> 39)) * address >>> (i << 51));
                i = (i ^ 0x19) + ((i & 0x19) << 1) - 1;
                continue;
            }
            // Takes byte i of the address with little-endian order, so 0x1234 gives array[0] =
            // 0x34 and array[1] = 0x12.
            final int shift = i * 8;
            array[i] = (byte)(int)((address & 255L << shift) >> shift);
            // ((i|1)<<1) - (i^1) equals 2*(i|1) - (i^1), which is i + 1.
            i = ((i | 1) << 1) - (i ^ 1);
        }
        final int afterSplit = NativeIntStream.obfState;
        NativeIntStream.scratch = ((afterSplit & 0x70) + (afterSplit | 0x70) - 1) % 128;
        // Starting value of the rolling key. Each byte XOR uses the key's low 8 bits, and the key
        // changes after every byte.
        int key = 2115129578;
        int j = 0;
        while (j < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
            final int current = NativeIntStream.scratch;
            final int currentLow = current & 0x33;
            NativeIntStream.obfState = (((current ^ 0x33 | currentLow) << 1) - ~-((current | 0x33) & ~currentLow) - 1) % 128;
            final byte original = array[j];
            final byte keyByte = (byte)(key & 0xFF);
            // (o|k) & ~(o&k) is o ^ k, so each byte is XORed with the current key byte.
            array[j] = (byte)((original | keyByte) & ~(original & keyByte));
            final int rotatedLeft = key << j % (Native.getNativeSize(Integer.TYPE) * 8);
            final int bits = Native.getNativeSize(Integer.TYPE) * 8;
            final int minusTwo = (~bits | bits) << 1;
            final int bitsPlusOne = -~bits;
            // (-1 << 1) + (bits + 1) gives bits - 1, which is 31 for a 4-byte int.
            final int bitsMinusOne = ((minusTwo | bitsPlusOne) << 1) - (bitsPlusOne ^ minusTwo);
            final int negatedShift = -(j % (Native.getNativeSize(Integer.TYPE) * 8));
            // The long shift expression reduces to x + y with x = 31 and y = -(j % 32), so the key
            // is shifted right without sign by 31 - j.
            final int rotatedRight = key >>> (((bitsMinusOne ^ negatedShift | bitsMinusOne & negatedShift) << 1) - ~-(negatedShift & ~bitsMinusOne | ~negatedShift & bitsMinusOne) - 1);
            // (r & l) | (l ^ r) is l | r. The next key is the two shifted keys ORed together,
            // times ~(original & 0xFF), which is -(original + 1). The new key therefore depends on
            // the plain byte just consumed.
            key = (rotatedRight & rotatedLeft | rotatedLeft ^ rotatedRight) * ~(original & 0xFF);
            ++j;
            final int tail = NativeIntStream.obfState;
            final int tailLow = tail & 0x4D;
            NativeIntStream.scratch = (tailLow - ~(tail ^ 0x4D | tailLow) - 1) % 128;
        }
        final int beforeJoin = NativeIntStream.obfState;
        final int joinDoubled = (beforeJoin | 0x27) << 1;
        final int joinNegated = -(beforeJoin ^ 0x27);
        NativeIntStream.scratch = (((joinDoubled | joinNegated) << 1) - (joinNegated ^ joinDoubled)) % 128;
        int k = 0;
        long value = 0L;
        while (k < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
            final int current = NativeIntStream.scratch;
            final int shifted = current + 120;
            NativeIntStream.obfState = (~shifted + (shifted << 1)) % 128;
            // Puts the scrambled bytes back together in the same little-endian order they were
            // split in.
            value |= (long)(array[k] & 0xFF) << k * 8;
            final int stepDoubled = (k ^ 0xFFFFFF83 | k & ~0x7C) << 1;
            final int stepNegated = -(~k & ~0x7C | k & 0x7C);
            final int stepBase = ((stepDoubled | stepNegated) << 1) - (stepNegated ^ stepDoubled);
            final int stepXor = stepBase & ~0x7E | 0x7E & ~stepBase;
            final int stepCarry = -(-((stepBase & 0x7E) << 1));
            // This arithmetic advances k by one for the byte indices used here (for example 0 to 1
            // and 1 to 2).
            k = ((stepXor | stepCarry) << 1) - (stepXor ^ stepCarry);
            final int tailXor = current ^ 0x61;
            final int tailCarry = (current & 0x61) << 1;
            NativeIntStream.obfState = ((tailXor ^ tailCarry) + ((tailCarry & tailXor) << 1)) % 128;
        }
        try {
            final Object[] args = { 0L, value };
            // Stores the scrambled 64-bit value at offset 0 of the cell.
            NativeBlock.class.getMethod("setLong", new Class[] { Long.TYPE, Long.TYPE }).invoke(cell, args);
        }
        catch (Throwable error) {
            final Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        }
        final int exit = NativeIntStream.obfState;
        NativeIntStream.scratch = (((exit | 0x65) << 1) - (exit ^ 0x65)) % 128;
        return cell;
    }
    
    @SneakyThrows
    public void allocateInts(final int intCount) {
        final int state = NativeIntStream.scratch;
        final int entry = -2 - ~(((state | 0x4E) << 1) - (state ^ 0x4E));
        NativeIntStream.obfState = entry % 128;
        if (entry % 2 == 0) {
            this.intCount = intCount;
            throw null;
        }
        this.intCount = intCount;
        if (this.intBuffer != null) {
            try {
                this.intBuffer.dispose();
            }
            finally {
                this.intBuffer = null;
            }
            final int after = NativeIntStream.scratch;
            NativeIntStream.obfState = ((after & 0x3) + (after | 0x3)) % 128;
        }
        final int intBytes = Native.getNativeSize(Integer.TYPE) * intCount;
        final int padding = -(-NativeIntStream.intMask);
        final int overlap = intBytes & padding;
        // The expression reduces to padding + intBytes, because (p^i) + 2*(p&i) == p + i. With 10
        // four-byte ints this allocates 40 + 133 = 173 bytes.
        this.intBuffer = new NativeBlock((long)(((padding | intBytes) & ~overlap) - ~(overlap << 1) - 1));
        if (this.intBufferPointer != null) {
            NativeIntStream.obfState = (NativeIntStream.scratch + 37) % 128;
            try {
                this.intBufferPointer.dispose();
            }
            finally {
                this.intBufferPointer = null;
            }
            final int after = NativeIntStream.obfState;
            final int afterXor = after ^ 0x79;
            final int afterCarry = -(-((after & 0x79) << 1));
            NativeIntStream.scratch = ((afterXor & afterCarry) + (afterCarry | afterXor)) % 128;
        }
        this.intBufferPointer = new NativeBlock((long)Native.getNativeSize(Long.TYPE));
        try {
            final Object[] args = { this.intBuffer };
            if (Native.POINTER_SIZE > 0) {}
            final Class[] parameterTypes = { Pointer.class };
            final long base = ((Long)Pointer.class.getMethod("nativeValue", parameterTypes).invoke(null, args)).longValue();
            // The stored pointer aims intOffset (96) bytes into intBuffer. readInts and writeInts
            // use that same offset.
            final long target = base + NativeIntStream.intOffset;
            final Object[] constructorArgs = { target };
            final Class[] constructorTypes = { Long.TYPE };
            final Object instance = Pointer.class.getDeclaredConstructor(constructorTypes).newInstance(constructorArgs);
            NativeBlock.class.getMethod("setPointer", new Class[] { Long.TYPE, Pointer.class }).invoke(this.intBufferPointer, new Object[] { 0L, instance });
        }
        catch (Throwable error) {
            final Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        }
        if (this.intBufferAddress != null) {
            final int current = NativeIntStream.obfState;
            final int low = current & 0x1F;
            final int high = current ^ 0x1F | low;
            final int next = (low & high) + (high | low);
            NativeIntStream.scratch = next % 128;
            if (next % 2 != 0) {
                try {
                    this.intBufferAddress.dispose();
                }
                finally {
                    this.intBufferAddress = null;
                }
                final int trap = 72 / 0;
            }
            else {
                try {
                    this.intBufferAddress.dispose();
                }
                finally {
                    this.intBufferAddress = null;
                }
            }
        }
        final long pointerAddress;
        try {
            final Object[] args = { this.intBufferPointer };
            final Class[] parameterTypes = { Pointer.class };
            // As in allocate, this is the pointer block's own address, which the next line
            // scrambles into intBufferAddress.
            pointerAddress = ((Long)Pointer.class.getMethod("nativeValue", parameterTypes).invoke(null, args)).longValue();
        }
        catch (Throwable error) {
            final Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        }
        this.intBufferAddress = this.newScrambledCell(pointerAddress);
        final int tail = NativeIntStream.scratch;
        final int tailLow = tail & 0x55;
        final int tailXor = (tail | 0x55) & ~tailLow;
        final int tailCarry = tailLow << 1;
        final int exit = (tailXor & tailCarry) + (tailXor | tailCarry);
        NativeIntStream.obfState = exit % 128;
        if (exit % 2 == 0) {
            throw null;
        }
    }
    
    @SneakyThrows
    public int[] readInts() throws IOException {
        final int state = NativeIntStream.obfState;
        final int stateXor = state & ~1 | ~state & 1;
        final int stateCarry = -(-((state & 1) << 1));
        NativeIntStream.scratch = ((stateXor ^ stateCarry) + ((stateCarry & stateXor) << 1)) % 128;
        if (this.intBuffer == null) {
            throw new IOException(decodeString(37, 14, 196, true, "").intern());
        }
        final int size = this.intCount;
        final int[] array = new int[size];
        // -2 - ~(0 - ~x) reduces to x, so the read starts at intOffset, which is 96.
        final long offset = -2 - ~(0 - ~NativeIntStream.intOffset);
        try {
            final Object[] args = { offset, array, 0, size };
            final Class[] parameterTypes = { Long.TYPE, int[].class, Integer.TYPE, Integer.TYPE };
            // Calls the inherited Memory.read(long offset, int[] buf, int index, int length) by
            // name to fill the whole array. A count of 0 returns an empty array.
            NativeBlock.class.getMethod("read", parameterTypes).invoke(this.intBuffer, args);
        }
        catch (Throwable error) {
            final Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        }
        final int tail = NativeIntStream.obfState;
        final int next = (tail ^ 0x31) + ((tail & 0x31) << 1);
        NativeIntStream.scratch = next % 128;
        if (next % 2 != 0) {
            final int trap = 62 / 0;
        }
        return array;
    }
    
    @SneakyThrows
    public void writeInts(final int[] array) throws IOException {
        final int state = NativeIntStream.obfState;
        NativeIntStream.scratch = (-2 - ~(((state | 0x48) << 1) - (state ^ 0x48))) % 128;
        this.allocateInts(array.length);
        final NativeBlock buffer = this.intBuffer;
        // -1 - ~-(-x) reduces to x, so writing starts at intOffset (96), the same place readInts
        // reads from.
        final long offset = -1 - ~-(-NativeIntStream.intOffset);
        try {
            final Object[] args = { offset, array, 0, array.length };
            final Class[] parameterTypes = { Long.TYPE, int[].class, Integer.TYPE, Integer.TYPE };
            NativeBlock.class.getMethod("write", parameterTypes).invoke(buffer, args);
        }
        catch (Throwable error) {
            final Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        }
        final int tail = NativeIntStream.obfState;
        final int tailXor = tail & ~0x49 | ~tail & 0x49;
        final int tailCarry = -(-((tail & 0x49) << 1));
        NativeIntStream.scratch = ((tailXor & tailCarry) + (tailCarry | tailXor)) % 128;
    }
    
    /**
     * Frees the int cell group that readInt builds. Like the other release methods, it expects
     * every field to be non-null, so readInt must have run before close.
     */
    protected void releaseIntCells() {
        final int state = NativeIntStream.scratch;
        NativeIntStream.obfState = (((state ^ 0x2F | state & 0x2F) << 1) - (~state & 0x2F | state & ~0x2F)) % 128;
        try {
            this.intCell.dispose();
        }
        finally {
            this.intCell = null;
        }
        final int second = NativeIntStream.scratch;
        final int low = second & 0x41;
        final int high = -(-(second ^ 0x41 | low));
        final int next = (low & high) + (high | low);
        NativeIntStream.obfState = next % 128;
        if (next % 2 == 0) {
            try {
                this.intCellPointer.dispose();
            }
            finally {
                this.intCellPointer = null;
            }
            final int trap = 33 / 0;
        }
        else {
            try {
                this.intCellPointer.dispose();
            }
            finally {
                this.intCellPointer = null;
            }
        }
        NativeIntStream.scratch = (-2 - ~(NativeIntStream.obfState + 48)) % 128;
        try {
            this.intCellAddress.dispose();
        }
        finally {
            this.intCellAddress = null;
        }
        final int tail = NativeIntStream.obfState;
        final int tailXor = tail ^ 0x1B;
        final int tailCarry = -(-((tail & 0x1B) << 1));
        final int exit = (tailXor & tailCarry) + (tailCarry | tailXor);
        NativeIntStream.scratch = exit % 128;
        if (exit % 2 != 0) {
            final int trap = 61 / 0;
        }
    }
    
    // Stores the address XORed with a fixed mask in a new cell.
    @SneakyThrows
    private NativeBlock newCellFromAddress(final long address) {
        final NativeBlock cell = new NativeBlock((long)Native.getNativeSize(Long.TYPE));
        // This mask is different from the one newLongCell applies to the byte group's address.
        final long scrambled = address ^ 0x77CB70F7L;
        try {
            final Object[] args = { 0L, scrambled };
            final Class[] parameterTypes = { Long.TYPE, Long.TYPE };
            NativeBlock.class.getMethod("setLong", parameterTypes).invoke(cell, args);
        }
        catch (Throwable error) {
            final Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        }
        final int state = NativeIntStream.obfState;
        final int low = state & 0x6B;
        NativeIntStream.scratch = (((state ^ 0x6B | low) << 1) - ((state | 0x6B) & ~low)) % 128;
        return cell;
    }
    
    // Lets the native side fill intCell from the prepared cells, then reads the int it wrote.
    @SneakyThrows
    public int readInt() throws IOException {
        final int state = NativeIntStream.obfState;
        final int entry = (((state | 0xC) << 1) - (state ^ 0xC) - 1) % 128;
        NativeIntStream.scratch = entry;
        if (this.addressCell != null) {
            final int low = entry & 0x75;
            final int high = (entry | 0x75) & ~low;
            final int carry = -(-(low << 1));
            final int next = (high ^ carry) + ((carry & high) << 1);
            final int checked = next % 128;
            NativeIntStream.obfState = checked;
            if (next % 2 == 0) {
                throw null;
            }
            if (this.intBufferAddress != null) {
                final int checkedXor = checked & ~0x2D | ~checked & 0x2D;
                final int checkedCarry = (checked & 0x2D) << 1;
                NativeIntStream.scratch = ((checkedXor & checkedCarry) + (checkedXor | checkedCarry)) % 128;
                NativeIntStream.scratch = (checked + 21) % 128;
                if (this.intCell != null) {
                    final int disposeCheck = (checked ^ 0x7B) + ((checked & 0x7B) << 1);
                    NativeIntStream.scratch = disposeCheck % 128;
                    if (disposeCheck % 2 == 0) {
                        try {
                            this.intCell.dispose();
                        }
                        finally {
                            this.intCell = null;
                        }
                    }
                    else {
                        try {
                            this.intCell.dispose();
                        }
                        finally {
                            this.intCell = null;
                        }
                        throw null;
                    }
                    NativeIntStream.obfState = (NativeIntStream.scratch + 35) % 128;
                }
                final int intSize = Native.getNativeSize(Integer.TYPE);
                final int padding = -(-NativeIntStream.cellMask);
                // (a & p) + (a | p) equals a + p, so the cell is intSize + 153 bytes, which is 157
                // for a 4-byte int.
                this.intCell = new NativeBlock((long)((intSize & padding) + (intSize | padding)));
                if (this.intCellPointer != null) {
                    final int current = NativeIntStream.obfState;
                    final int pointerCheck = ((current | 0x37) << 1) - (current ^ 0x37);
                    NativeIntStream.scratch = pointerCheck % 128;
                    if (pointerCheck % 2 == 0) {
                        try {
                            this.intCellPointer.dispose();
                        }
                        finally {
                            this.intCellPointer = null;
                        }
                    }
                    else {
                        try {
                            this.intCellPointer.dispose();
                        }
                        finally {
                            this.intCellPointer = null;
                        }
                        throw null;
                    }
                }
                this.intCellPointer = new NativeBlock((long)Native.getNativeSize(Long.TYPE));
                try {
                    final Object[] args = { this.intCell };
                    if (Native.POINTER_SIZE > 0) {}
                    final Class[] parameterTypes = { Pointer.class };
                    final long base = ((Long)Pointer.class.getMethod("nativeValue", parameterTypes).invoke(null, args)).longValue();
                    // The pointer aims readOffset (104) bytes into intCell. The getInt below reads
                    // at that same offset.
                    final long target = base + NativeIntStream.readOffset;
                    final Object[] constructorArgs = { target };
                    final Class[] constructorTypes = { Long.TYPE };
                    final Object instance = Pointer.class.getDeclaredConstructor(constructorTypes).newInstance(constructorArgs);
                    NativeBlock.class.getMethod("setPointer", new Class[] { Long.TYPE, Pointer.class }).invoke(this.intCellPointer, new Object[] { 0L, instance });
                }
                catch (Throwable error) {
                    final Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                if (this.intCellAddress != null) {
                    final int current = NativeIntStream.scratch;
                    final int currentLow = current & 0x65;
                    NativeIntStream.obfState = (((current | 0x65) & ~currentLow) - ~(currentLow << 1) - 1) % 128;
                    try {
                        this.intCellAddress.dispose();
                    }
                    finally {
                        this.intCellAddress = null;
                    }
                    final int after = NativeIntStream.scratch;
                    NativeIntStream.obfState = (((after | 0x8) << 1) - (after ^ 0x8) - 1) % 128;
                }
                final long pointerAddress;
                try {
                    final Object[] args = { this.intCellPointer };
                    final Class[] parameterTypes = { Pointer.class };
                    // This is the address of intCellPointer itself. It is masked into
                    // intCellAddress so the chain has the same shape as in the other two groups.
                    pointerAddress = ((Long)Pointer.class.getMethod("nativeValue", parameterTypes).invoke(null, args)).longValue();
                }
                catch (Throwable error) {
                    final Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                this.intCellAddress = this.newCellFromAddress(pointerAddress);
                // Arguments go in the order int cell, byte group, int group, each passed as its
                // masked or scrambled address cell. The int cell is sized before this call and
                // read right after it.
                NativeBridge.Calls._485a2wdgkUMag7WUz4ZTqF(this.intCellAddress, this.addressCell, this.intBufferAddress);
                final int value;
                try {
                    final Object[] args = { (long)NativeIntStream.readOffset };
                    final Class[] parameterTypes = { Long.TYPE };
                    // Reads one native int at readOffset through the inherited
                    // Memory.getInt(long). This is the position the intCellPointer chain refers
                    // to.
                    value = ((Integer)NativeBlock.class.getMethod("getInt", parameterTypes).invoke(this.intCell, args)).intValue();
                }
                catch (Throwable error) {
                    final Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                final int tail = NativeIntStream.obfState;
                final int tailXor = tail & ~0x3B | ~tail & 0x3B;
                final int tailCarry = (tail & 0x3B) << 1;
                NativeIntStream.scratch = (((tailXor | tailCarry) << 1) - (tailCarry ^ tailXor)) % 128;
                return value;
            }
        }
        // Reached when addressCell or intBufferAddress is null.
        throw new IOException(decodeString(50, 2, 195, false, "").intern());
    }
    
    /**
     * Frees the byte group, then the int group, then the int cell group. Each release method
     * dereferences its fields without a check, so all three groups must exist when close is
     * called.
     */
    public void close() {
        final int state = NativeIntStream.obfState;
        final int low = state & 0x13;
        final int next = ((state ^ 0x13 | low) << 1) - ((state | 0x13) & ~low);
        NativeIntStream.scratch = next % 128;
        final int parity = next % 2;
        this.releaseByteBuffers();
        this.releaseIntBuffers();
        this.releaseIntCells();
        if (parity != 0) {
            throw null;
        }
    }
    
    static void initConstants() {
        // Sets the value that decodeString subtracts from each character. The static initializer
        // calls this before any string is decoded.
        NativeIntStream.shiftAmount = 97;
    }
    
    /**
     * A JNA Memory block whose public methods (setLong, setPointer, read, write and getInt) the
     * outer class calls by name through reflection. As an inner class, each block is tied to its
     * NativeIntStream instance.
     */
    class NativeBlock extends Memory
    {
        private static int disposeState;
        private static int initState;
        
        static {
            NativeBlock.initState = 1;
        }
        
        public NativeBlock(final long size) {
            super(size);
        }
        
        @Override
        public void dispose() {
            final int state = NativeBlock.disposeState;
            final int low = state & 0x21;
            NativeBlock.initState = (((state | 0x21) & ~low) + (low << 1)) % 128;
            // Memory.dispose frees the native allocation. The owner nulls its reference afterwards
            // so the freed block is not used again.
            super.dispose();
            final int after = NativeBlock.initState;
            final int doubled = (after | 0x21) << 1;
            final int negated = -(~after & 0x21 | after & ~0x21);
            final int next = (doubled ^ negated) + ((negated & doubled) << 1);
            NativeBlock.disposeState = next % 128;
            if (next % 2 != 0) {
                final int trap = 8 / 0;
            }
        }
    }
}
