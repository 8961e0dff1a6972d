/*
 * Manages native memory regions through JNA for passing a byte array and an int across a native
 * call. setCapacity and allocateBuffers each allocate a padded region, a block holding a pointer
 * to a fixed offset inside it, and a third block holding that pointer block's address with its
 * bytes masked. readInt builds a similar trio and passes all three masked blocks to PointerLinker
 * before reading an int back. Most methods advance the shared static counters cursor and opCounter
 * and throw on a given parity, so call order decides which branches run. releaseAll, also reached
 * from finalize, disposes all nine blocks and needs each allocated.
 */
package util.nativebuf;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import natives.PointerLinker;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class NativeStream {
    /**
     * Every region the stream owns is a Block, so each dispose of a field goes through the
     * override below.
     */
    class Block extends Memory {
        private static int disposeCounter = 1;
        private static int disposeFlags;

        public Block(long size) {
            super(size);
        }

        @Override
        public void dispose() {
            // While disposeFlags holds its default 0, disposeCounter becomes 17, which is odd, so
            // the exception is skipped and the counter ends at 67.
            disposeCounter = (disposeFlags + 17) % 128;
            int parity = disposeCounter % 2;
            // The native memory is freed before the parity check, so it is released even on the
            // path that throws.
            super.dispose();
            if (parity == 0) {
                throw new ArithmeticException("/ by zero");
            }
            disposeCounter = (disposeFlags + 67) % 128;
        }
    }

    /**
     * Records the last capacity given to setCapacity.
     */
    private int length = 0;
    /**
     * headBlock, tailBlock and scratchBlock are replaced together by setCapacity and released
     * together by releaseMainBlocks.
     */
    private Block headBlock = null;
    private Block tailBlock = null;
    private Block scratchBlock = null;
    /**
     * Number of bytes readBytes copies out; set by allocateBuffers.
     */
    private int count = 0;
    /**
     * dataBlock, addressBlock and indexBlock are the same kind of trio for allocateBuffers and
     * releaseDataBlocks.
     */
    private Block dataBlock = null;
    private Block addressBlock = null;
    private Block indexBlock = null;
    /**
     * bufferBlock, lengthBlock and mirrorBlock are rebuilt on every successful readInt and
     * released by releaseAuxBlocks.
     */
    private Block bufferBlock = null;
    private Block lengthBlock = null;
    private Block mirrorBlock = null;

    private static boolean reverseMode;
    private static boolean forwardMode;
    /**
     * opCounter and cursor are static, so calls on one stream change which parity branches any
     * other stream takes.
     */
    private static int opCounter;
    private static char[] lookupTable;
    private static int shiftAmount;
    private static int indexOffset;
    private static int addressOffset;
    private static int sizeOffset;
    private static int positionOffset;
    private static int countOffset;
    private static int intOffset;
    private static int cursor;
    public static String unreadyMessage;
    static {
        cursor = 1;
        // Must run before decodeText, which reads lookupTable, shiftAmount and both mode flags.
        initTable();
        unreadyMessage = new String(decodeText(127, null, null, "").intern());
        // Each region is allocated with padding larger than the offset used inside it; for example
        // dataBlock gets size + 87 bytes and is accessed from offset 68, leaving 19 spare bytes
        // after the payload.
        indexOffset = 125;
        addressOffset = 76;
        sizeOffset = 87;
        positionOffset = 68;
        countOffset = 123;
        intOffset = 98;
        // Traced from the defaults: cursor starts at 1, decodeText sets it to 45 with opCounter
        // still 0, which is odd so nothing is thrown, and this step leaves cursor at 95.
        cursor = (opCounter + 95) % 128;
    }

    @Override
    protected void finalize() {
        // releaseAll dereferences all nine blocks without null checks, so this path relies on
        // every one of them still being allocated.
        opCounter = (cursor + 89) % 128;
        releaseAll();
        cursor = (opCounter + 97) % 128;
        if (cursor % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Disposes the setCapacity trio in order; each field is nulled in finally, so it is cleared
     * even when dispose throws, including the NullPointerException raised for a field that was
     * never allocated.
     */
    protected void releaseMainBlocks() {
        opCounter = (cursor + 75) % 128;
        try {
            headBlock.dispose();
        } finally {
            headBlock = null;
        }
        if (opCounter % 2 != 0)
            throw new NullPointerException();
        opCounter = (cursor + 15) % 128;
        try {
            tailBlock.dispose();
        } finally {
            tailBlock = null;
        }
        if (opCounter % 2 != 0)
            throw new NullPointerException();
        opCounter = (cursor + 109) % 128;
        try {
            scratchBlock.dispose();
        } finally {
            scratchBlock = null;
        }
        opCounter = (cursor + 81) % 128;
        opCounter = (cursor + 1) % 128;
        if (opCounter % 2 != 0)
            throw new ArithmeticException("/ by zero");
    }

    /**
     * Returns a Block sized for a Java long holding value with each byte XOR-masked by a rolling
     * key; setCapacity uses it to store tailBlock's address in scratchBlock.
     */
    private Block newLongBlock(long value) {
        Block block = new Block(Native.getNativeSize(long.class));
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        cursor = (opCounter + 21) % 128;
        // split the value into little-endian bytes
        int i = 0;
        while (i < bytes.length) {
            cursor = (opCounter + 11) % 128;
            // Example: value 0x0102 gives bytes[0] = 0x02 and bytes[1] = 0x01, with the remaining
            // bytes 0; the cast to byte drops any sign bits from the shift of the top byte.
            bytes[i] = (byte) (((255L << (i * 8)) & value) >> (i * 8));
            i++;
            cursor = (opCounter + 45) % 128;
        }
        cursor = (opCounter + 27) % 128;
        // mask each byte with a key that changes after every byte
        int key = 532497984;
        int j = 0;
        while (j < bytes.length) {
            cursor = (opCounter + 95) % 128;
            byte original = bytes[j];
            bytes[j] = (byte) (original ^ (byte) (key & 0xff));
            int bits = Native.getNativeSize(int.class) * 8;
            // The next key combines a left shift by j with an unsigned right shift by 31 - j, then
            // multiplies by the complement of the unmasked byte, so every later mask depends on
            // all earlier plain bytes.
            int shiftedLeft = key << j % bits;
            int shiftedRight = key >>> (bits - 1 - j % bits);
            key = (shiftedRight | shiftedLeft) * ~(original & 0xff);
            j++;
            opCounter = (cursor + 83) % 128;
        }
        opCounter = (cursor + 125) % 128;
        long result = 0L;
        int k = 0;
        while (k < bytes.length) {
            opCounter = (cursor + 61) % 128;
            if (opCounter % 2 != 0) {
                result %= (long) (bytes[k] & 0x53fc) >>> (k << 24);
                k += 127;
            } else {
                // Reassembles the masked bytes little-endian, mirroring the split above, so byte k
                // lands in bits 8k to 8k+7 of the stored long.
                result |= (long) (bytes[k] & 0xff) << k * 8;
                k++;
            }
            opCounter = (cursor + 97) % 128;
        }
        block.setLong(0L, result);
        opCounter = (cursor + 35) % 128;
        return block;
    }

    /**
     * Builds a String by reading its input back to front, looking each element up in lookupTable
     * at an index offset by localIdx and subtracting shiftAmount. reverseMode selects the
     * ISO-8859-1 bytes of origLitb, forwardMode the chars of origLita, and otherwise numberArray
     * is used.
     */
    private static String decodeText(int localIdx, int[] numberArray, String origLita, String origLitb) {
        cursor = (opCounter + 45) % 128;
        if (cursor % 2 == 0) {
            throw new NullPointerException();
        }
        // ISO-8859-1 gives one byte per char; a byte above 127 is negative in Java and so lowers
        // the table index.
        byte[] encoded = (origLitb != null) ? origLitb.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] chars = null;
        if (origLita != null) {
            opCounter = (cursor + 35) % 128;
            chars = origLita.toCharArray();
        }
        char[] table = lookupTable;
        int shift = shiftAmount;
        // initTable sets both flags true, so this branch is the one taken and origLitb must be
        // non-null.
        if (reverseMode) {
            int size = encoded.length;
            char[] decoded = new char[size];
            for (int i = 0; i < size; i++) {
                cursor = (opCounter + 63) % 128;
                decoded[i] = (char) (table[encoded[size - 1 - i] + localIdx] - shift);
            }
            return new String(decoded);
        }
        if (forwardMode) {
            int size = chars.length;
            char[] decoded = new char[size];
            int i = 0;
            while (i < size) {
                cursor = (opCounter + 87) % 128;
                if (cursor % 2 == 0) {
                    decoded[i] = (char) (table[chars[(size >>> 1) * i] / localIdx] >> shift);
                    i += 127;
                    continue;
                }
                decoded[i] = (char) (table[chars[size - 1 - i] - localIdx] - shift);
                i++;
            }
            return new String(decoded);
        }
        int size = numberArray.length;
        char[] decoded = new char[size];
        for (int i = 0; i < size; i++) {
            decoded[i] = (char) (table[numberArray[size - 1 - i] - localIdx] - shift);
        }
        return new String(decoded);
    }

    /**
     * Replaces the head trio: headBlock of capacity bytes plus indexOffset padding, tailBlock
     * holding the address headBlock + addressOffset, and scratchBlock holding tailBlock's masked
     * address. Example: capacity 8 gives a 133-byte headBlock whose pointer target sits at offset
     * 76.
     */
    public void setCapacity(int capacity) {
        opCounter = (cursor + 41) % 128;
        this.length = capacity;
        if (headBlock != null) {
            opCounter = (cursor + 25) % 128;
            try {
                headBlock.dispose();
            } finally {
                headBlock = null;
            }
            opCounter = (cursor + 75) % 128;
        }
        headBlock = new Block(Native.getNativeSize(byte.class) * capacity + indexOffset);
        if (tailBlock != null) {
            cursor = (opCounter + 43) % 128;
            try {
                tailBlock.dispose();
            } finally {
                tailBlock = null;
            }
            if (cursor % 2 == 0)
                throw new NullPointerException();
            cursor = (opCounter + 13) % 128;
        }
        // tailBlock holds a pointer into headBlock
        Block pointerBlock = tailBlock = new Block(Native.getNativeSize(long.class));
        // Computed after headBlock is reallocated, so the stored pointer targets the current
        // region, not a disposed one.
        long address = Pointer.nativeValue(headBlock) + addressOffset;
        pointerBlock.setPointer(0L, new Pointer(address));
        if (scratchBlock != null) {
            opCounter = (cursor + 61) % 128;
            try {
                scratchBlock.dispose();
            } finally {
                scratchBlock = null;
            }
            cursor = (opCounter + 69) % 128;
        }
        // Must follow the tailBlock allocation, since it captures that block's address.
        scratchBlock = newLongBlock(Pointer.nativeValue(tailBlock));
        opCounter = (cursor + 109) % 128;
        if (opCounter % 2 != 0)
            throw new NullPointerException();
    }

    /**
     * Both branches call setCapacity first, because it replaces tailBlock, then overwrite the
     * stored pointer with the caller's, so tailBlock no longer points into headBlock.
     */
    public void setBufferPointer(Pointer pointer) {
        cursor = (opCounter + 107) % 128;
        if (cursor % 2 == 0) {
            setCapacity(Native.POINTER_SIZE);
            tailBlock.setPointer(0L, pointer);
        } else {
            setCapacity(Native.POINTER_SIZE);
            tailBlock.setPointer(0L, pointer);
        }
    }

    /**
     * Counterpart of releaseMainBlocks for the allocateBuffers trio, with the same clearing in
     * finally and the same NullPointerException for a block never allocated.
     */
    protected void releaseDataBlocks() {
        opCounter = (cursor + 25) % 128;
        try {
            dataBlock.dispose();
        } finally {
            dataBlock = null;
        }
        if (opCounter % 2 != 0)
            throw new NullPointerException();
        cursor = (opCounter + 75) % 128;
        try {
            addressBlock.dispose();
        } finally {
            addressBlock = null;
        }
        if (cursor % 2 == 0)
            throw new NullPointerException();
        opCounter = (cursor + 23) % 128;
        cursor = (opCounter + 21) % 128;
        try {
            indexBlock.dispose();
        } finally {
            indexBlock = null;
        }
        if (cursor % 2 == 0)
            throw new NullPointerException();
        opCounter = (cursor + 49) % 128;
        if (opCounter % 2 != 0)
            throw new NullPointerException();
    }

    /**
     * Same masking scheme as newLongBlock with its own starting key; allocateBuffers uses it to
     * store addressBlock's address in indexBlock.
     */
    private Block newAddressBlock(long value) {
        Block block = new Block(Native.getNativeSize(long.class));
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        opCounter = (cursor + 53) % 128;
        // split the value into little-endian bytes
        int i = 0;
        while (i < bytes.length) {
            cursor = (opCounter + 81) % 128;
            if (cursor % 2 == 0) {
                bytes[i] = (byte) ((value % (255L << i / 126)) << i / 107);
                i += 34;
                continue;
            }
            bytes[i] = (byte) (((255L << (i * 8)) & value) >> (i * 8));
            i++;
        }
        opCounter = (cursor + 27) % 128;
        // mask each byte with a key that changes after every byte
        int key = 2130932653;
        int j = 0;
        while (j < bytes.length) {
            cursor = (opCounter + 65) % 128;
            byte original = bytes[j];
            bytes[j] = (byte) (original ^ (byte) (key & 0xff));
            int bits = Native.getNativeSize(int.class) * 8;
            int shiftedLeft = key << j % bits;
            int shiftedRight = key >>> (bits - 1 - j % bits);
            key = (shiftedRight | shiftedLeft) * ~(original & 0xff);
            j++;
            cursor = (opCounter + 85) % 128;
        }
        cursor = (opCounter + 81) % 128;
        long result = 0L;
        int k = 0;
        while (k < bytes.length) {
            opCounter = (cursor + 47) % 128;
            if (opCounter % 2 != 0) {
                result %= (long) (bytes[k] & 0x7338) << (k >> 52);
                k += 20;
                continue;
            }
            result |= (long) (bytes[k] & 0xff) << k * 8;
            k++;
        }
        block.setLong(0L, result);
        cursor = (opCounter + 123) % 128;
        return block;
    }

    /**
     * Rebuilds the data trio: dataBlock of size bytes plus sizeOffset padding, addressBlock
     * pointing at dataBlock + positionOffset, and indexBlock holding addressBlock's masked
     * address. A size of 0 still allocates 87 bytes, and readBytes then returns an empty array.
     */
    public void allocateBuffers(int size) {
        opCounter = (cursor + 103) % 128;
        if (opCounter % 2 != 0) {
            count = size;
            throw new NullPointerException();
        }
        // Set before reallocation so readBytes later copies exactly size bytes.
        count = size;
        if (dataBlock != null) {
            opCounter = (cursor + 87) % 128;
            try {
                dataBlock.dispose();
            } finally {
                dataBlock = null;
            }
            if (opCounter % 2 != 0)
                throw new NullPointerException();
        }
        dataBlock = new Block(Native.getNativeSize(byte.class) * size + sizeOffset);
        if (addressBlock != null) {
            opCounter = (cursor + 73) % 128;
            try {
                addressBlock.dispose();
            } finally {
                addressBlock = null;
            }
            cursor = (opCounter + 35) % 128;
        }
        // addressBlock holds a pointer into dataBlock
        Block pointerBlock = addressBlock = new Block(Native.getNativeSize(long.class));
        // Taken after dataBlock is reallocated so the pointer lands inside the new region.
        long address = Pointer.nativeValue(dataBlock) + positionOffset;
        pointerBlock.setPointer(0L, new Pointer(address));
        if (indexBlock != null) {
            cursor = (opCounter + 93) % 128;
            try {
                indexBlock.dispose();
            } finally {
                indexBlock = null;
            }
            opCounter = (cursor + 79) % 128;
        }
        indexBlock = newAddressBlock(Pointer.nativeValue(addressBlock));
        cursor = (opCounter + 11) % 128;
    }

    /**
     * Copies count bytes from dataBlock starting at positionOffset, the spot writeBytes fills;
     * without a prior allocateBuffers it throws IOException.
     */
    public byte[] readBytes() throws IOException {
        opCounter = (cursor + 55) % 128;
        if (opCounter % 2 != 0) {
            throw new NullPointerException();
        }
        Block block = dataBlock;
        if (block == null) {
            throw new IOException(decodeText(127, null, null, "").intern());
        }
        int size = count;
        byte[] bytes = new byte[size];
        long offset = positionOffset;
        // Offset 68 plus count stays within the count + 87 bytes allocated, so the read never runs
        // past the region.
        block.read(offset, bytes, 0, size);
        opCounter = (cursor + 35) % 128;
        if (opCounter % 2 != 0) {
            throw new NullPointerException();
        }
        return bytes;
    }

    /**
     * Resizes the data region to the array length before copying, so a following readBytes returns
     * the same number of bytes; a null array fails at the length lookup.
     */
    public void writeBytes(byte[] byteArray) throws IOException {
        cursor = (opCounter + 89) % 128;
        if (cursor % 2 == 0) {
            allocateBuffers(byteArray.length);
            dataBlock.write(1 >>> positionOffset, byteArray, 0, byteArray.length);
        } else {
            allocateBuffers(byteArray.length);
            // Writes at positionOffset, the offset readBytes reads from.
            dataBlock.write(positionOffset, byteArray, 0, byteArray.length);
        }
        opCounter = (cursor + 77) % 128;
        if (opCounter % 2 != 0)
            throw new NullPointerException();
    }

    /**
     * Disposes the three blocks readInt builds; like the other release methods it needs each one
     * allocated.
     */
    protected void releaseAuxBlocks() {
        cursor = (opCounter + 73) % 128;
        try {
            bufferBlock.dispose();
        } finally {
            bufferBlock = null;
        }
        if (cursor % 2 == 0)
            throw new NullPointerException();
        cursor = (opCounter + 21) % 128;
        try {
            lengthBlock.dispose();
        } finally {
            lengthBlock = null;
        }
        opCounter = (cursor + 71) % 128;
        opCounter = (cursor + 23) % 128;
        try {
            mirrorBlock.dispose();
        } finally {
            mirrorBlock = null;
        }
        opCounter = (cursor + 13) % 128;
        cursor = (opCounter + 71) % 128;
    }

    /**
     * Same masking scheme again with its own starting key; readInt uses it to fill mirrorBlock.
     */
    private Block newValueBlock(long value) {
        Block block = new Block(Native.getNativeSize(long.class));
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        cursor = (opCounter + 27) % 128;
        // split the value into little-endian bytes
        int i = 0;
        while (i < bytes.length) {
            cursor = (opCounter + 45) % 128;
            if (cursor % 2 == 0) {
                bytes[i] = (byte) ((value | 255L >> i % 96) >>> (i >> 121));
                i += 60;
            } else {
                bytes[i] = (byte) ((value & (255L << (i * 8))) >> (i * 8));
                i++;
            }
            cursor = (opCounter + 59) % 128;
        }
        cursor = (opCounter + 121) % 128;
        // mask each byte with a key that changes after every byte
        int key = 95551227;
        int j = 0;
        while (j < bytes.length) {
            cursor = (opCounter + 85) % 128;
            byte original = bytes[j];
            bytes[j] = (byte) (original ^ (byte) (key & 0xff));
            int bits = Native.getNativeSize(int.class) * 8;
            int shiftedLeft = key << j % bits;
            int shiftedRight = key >>> (bits - 1 - j % bits);
            key = (shiftedRight | shiftedLeft) * ~(original & 0xff);
            j++;
            opCounter = (cursor + 125) % 128;
        }
        opCounter = (cursor + 87) % 128;
        long resultLong = 0L;
        int k = 0;
        while (k < bytes.length) {
            opCounter = (cursor + 111) % 128;
            // Unlike the other two builders, reassembly here has no parity branch, so all bytes
            // are always recombined.
            resultLong |= (long) (bytes[k] & 0xff) << k * 8;
            k++;
            cursor = (opCounter + 13) % 128;
        }
        block.setLong(0L, resultLong);
        opCounter = (cursor + 97) % 128;
        return block;
    }

    /**
     * Needs setCapacity (scratchBlock) and allocateBuffers (indexBlock) to have run, otherwise it
     * throws IOException. It rebuilds bufferBlock, lengthBlock pointing 98 bytes into it and
     * mirrorBlock with lengthBlock's masked address, calls PointerLinker, then reads the int at
     * intOffset.
     */
    public int readInt() throws IOException {
        opCounter = (cursor + 119) % 128;
        if (scratchBlock != null) {
            cursor = (opCounter + 15) % 128;
            if (cursor % 2 == 0)
                throw new NullPointerException();
            if (indexBlock != null) {
                opCounter = (cursor + 33) % 128;
                cursor = (opCounter + 45) % 128;
                if (bufferBlock != null) {
                    cursor = (opCounter + 115) % 128;
                    try {
                        bufferBlock.dispose();
                    } finally {
                        bufferBlock = null;
                    }
                    opCounter = (cursor + 79) % 128;
                }
                // 4 bytes for the int plus 123 padding gives 127 bytes; the int at offset 98 ends
                // at byte 102, inside the region.
                bufferBlock = new Block(Native.getNativeSize(int.class) + countOffset);
                if (lengthBlock != null) {
                    cursor = (opCounter + 31) % 128;
                    try {
                        lengthBlock.dispose();
                    } finally {
                        lengthBlock = null;
                    }
                    if (cursor % 2 == 0)
                        throw new ArithmeticException("/ by zero");
                }
                // lengthBlock holds a pointer into bufferBlock
                Block pointerBlock = lengthBlock = new Block(Native.getNativeSize(long.class));
                long address = Pointer.nativeValue(bufferBlock) + intOffset;
                pointerBlock.setPointer(0L, new Pointer(address));
                if (mirrorBlock != null) {
                    cursor = (opCounter + 49) % 128;
                    try {
                        mirrorBlock.dispose();
                    } finally {
                        mirrorBlock = null;
                    }
                    cursor = (opCounter + 51) % 128;
                }
                Block valueBlock = mirrorBlock = newValueBlock(Pointer.nativeValue(lengthBlock));
                // Arguments are the readInt block first, then the setCapacity and allocateBuffers
                // blocks; the int is read only after this call returns.
                PointerLinker._2hhFvpN1PJf5btWVjDxWWfHToLpg5HyEhF1dG1y6XLsf(valueBlock, scratchBlock, indexBlock);
                int value = bufferBlock.getInt(intOffset);
                cursor = (opCounter + 123) % 128;
                if (cursor % 2 == 0) {
                    throw new NullPointerException();
                }
                return value;
            }
        }
        // Reached when either prerequisite block is missing.
        throw new IOException(decodeText(127, null, null, "").intern());
    }

    /**
     * Releases the main, data and aux trios in that order; parity is computed first, so on the
     * throwing path all blocks are already disposed, while an exception inside one release skips
     * the later ones.
     */
    public void releaseAll() {
        opCounter = (cursor + 25) % 128;
        int parity = opCounter % 2;
        releaseMainBlocks();
        releaseDataBlocks();
        releaseAuxBlocks();
        if (parity != 0)
            throw new NullPointerException();
        opCounter = (cursor + 39) % 128;
        if (opCounter % 2 != 0)
            throw new ArithmeticException("/ by zero");
    }

    /**
     * Sets the decoding state read by decodeText: a shift of 24 and both mode flags on, which
     * sends decodeText down its byte-reversing path.
     */
    static void initTable() {
        lookupTable = new char[]{};
        shiftAmount = 24;
        reverseMode = true;
        forwardMode = true;
    }
}
