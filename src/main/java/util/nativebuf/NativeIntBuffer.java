/*
 * Manages three chains of JNA native memory (a data region, an int array region and a one-int
 * index region), each made of a raw block, a long-sized block holding a pointer into that block at
 * a fixed offset, and a long-sized block holding the pointer block's own address in scrambled or
 * XOR-masked form. allocate or setDataPointer build the data chain, and allocateArray or writeInts
 * build the array chain. readInt builds the index chain and passes the three encoded address
 * blocks to NativeBridge before reading an int back, while readInts reads the array region
 * directly. release, which finalize also calls, frees all three chains. The static counters busy
 * and cycle change on nearly every call, and their parity at checkpoints decides whether a method
 * throws instead of returning.
 */
package util.nativebuf;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

import natives.NativeBridge;

public class NativeIntBuffer {

    /**
     * Starts with no native memory. Each allocation method disposes an earlier block before
     * replacing it, so null here means there is nothing to free.
     */
    public NativeIntBuffer()
    {
        length = 0;
        dataBlock = null;
        dataPointerBlock = null;
        bufferBlock = null;
        count = 0;
        arrayBlock = null;
        arrayPointerBlock = null;
        mirrorBlock = null;
        indexBlock = null;
        indexPointerBlock = null;
        sizeBlock = null;
    }

    /**
     * Builds the data chain: dataBlock, then dataPointerBlock holding an address inside dataBlock,
     * then bufferBlock holding dataPointerBlock's address scrambled by createLongBlock. readInt
     * later passes bufferBlock to the native bridge.
     */
    public void allocate(int size)
    {
        // An even busy throws here, before any memory is touched, but length has already been
        // updated by then.
        busy  = (cycle + 33) % 128;
        length = size;
        if (busy % 2 == 0)
        {
            throw new ArithmeticException("/ by zero");
        }

        // The field is nulled in finally, so even a failing dispose leaves no reference that a
        // later call would free a second time.
        if (dataBlock != null) {
            try {
                dataBlock.dispose();
            } finally {
                dataBlock = null;
            }
            busy  = (cycle + 0x5b) % 128;
        }

        // The byte size is 1, so this allocates size plus instanceOffset bytes; size 8 gives 8 +
        // 119 = 127 bytes.
        dataBlock = new NativeSegment((size * Native.getNativeSize(byte.class)) + instanceOffset);


        if (dataPointerBlock != null) {
            cycle  = (busy + 0x75) % 128;
            try {
                dataPointerBlock.dispose();
            } finally {
                dataPointerBlock = null;
            }
            if (cycle % 2 != 0)
            {
                throw new ArithmeticException("/ by zero");
            }
        }

        // Sized as a long so the block can hold a 64-bit address whatever the platform pointer
        // width.
        dataPointerBlock = new NativeSegment(Native.getNativeSize(long.class));

        long dataPointer = Pointer.nativeValue(dataBlock);
        // pointerOffset (84) stays inside dataBlock for any non-negative size, because the block
        // is at least 119 bytes.
        Pointer bufferPointer = new Pointer(dataPointer + pointerOffset);



        dataPointerBlock.setPointer(0, bufferPointer);

        if (bufferBlock != null) {
            busy  = (cycle + 0x55) % 128;
            try {
                bufferBlock.dispose();
            } finally {
                bufferBlock = null;
            }
            cycle  = (busy + 43) % 128;
        }

        long bufferPointerValue = Pointer.nativeValue(dataPointerBlock);

        bufferBlock = createLongBlock(bufferPointerValue);
        cycle  = (busy + 0x77) % 128;
        if (cycle % 2 != 0)
        {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Rebuilds the data chain with a pointer-sized data block, then overwrites dataPointerBlock
     * with the caller's pointer. bufferBlock still encodes dataPointerBlock's own address, so
     * following that indirection now leads to the caller's memory rather than to dataBlock.
     */
    public void setDataPointer(Pointer pointer) {
        cycle  = (busy + 97) % 128;
        allocate(Native.POINTER_SIZE);

        dataPointerBlock.setPointer(0, pointer);
        cycle  = (busy + 0x15) % 128;
        if (cycle % 2 != 0)
        {
            throw null;
        }
    }

    /**
     * Frees the data chain in the order it was built. Both branches of each parity test dispose
     * and clear the block, so the memory is freed whether or not the method then throws. A null
     * dataBlock raises NullPointerException before anything is freed.
     */
    protected void disposeDataBlocks()
    {
        busy  = (cycle + 0x3f) % 128;
        if (busy % 2 != 0)
        {
            try {
                dataBlock.dispose();
            } finally {
                dataBlock = null;
            }
        }
        else
        {
            try {
                dataBlock.dispose();
            } finally {
                dataBlock = null;
            }
            throw null;
        }

        // (c & 0x22) + (c | 0x22) equals c + 0x22, so this is (cycle + 33) % 128.
        busy  = ((cycle & 0x22) + (cycle | 0x22) - 1) % 128;
        try {
            dataPointerBlock.dispose();
        } finally {
            dataPointerBlock = null;
        }

        cycle  = (busy + 0x27) % 128;
        if (cycle % 2 == 0)
        {
            try {
                bufferBlock.dispose();
            } finally {
                bufferBlock = null;
            }
        }
        else
        {
            try {
                bufferBlock.dispose();
            } finally {
                bufferBlock = null;
            }
            throw null;
        }

        cycle  = (busy + 4 - 1) % 128;
        if (cycle % 2 != 0)
        {
            throw null;
        }
    }


    // Scrambles the value byte by byte with a rolling key and stores it in a long-sized block.
    private NativeSegment createLongBlock(long source)
    {
        NativeSegment ns = new NativeSegment(Native.getNativeSize(long.class));


        // Splits the value into bytes, least significant first; for 0x0102, bytes[0] is 0x02 and
        // bytes[1] is 0x01.
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        busy  = (cycle + 0x17) % 128;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); ++i)
        {
            cycle  = (busy + 0x65) % 128;
            bytes[i] = (byte)((source & (0xFFL << (i * 8)))  >> (i * 8));
            busy  = (cycle + 0x59) % 128;

        }


        busy  = (cycle + 0x13) % 128;
        // Each byte is XORed with the key's low byte. The key is then rebuilt from itself shifted
        // left by i, ORed with itself shifted right by 31 - i, and multiplied by the complement of
        // the byte's original value. So output byte i depends on every earlier input byte, and
        // undoing it needs the same starting key and the same order.
        int key = 1311529527;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); ++i)
        {
            busy  = (cycle + 29) % 128;
            byte before = bytes[i];
            bytes[i] ^= (byte)(key  & 0xFF);

            key = ((key << (i % (Native.getNativeSize(int.class) * 8))) | (key >>> ((Native.getNativeSize(int.class) * 8) - 1 - (i % (Native.getNativeSize(int.class) * 8))))) * ~(before & 0xFF);
            busy  = (cycle + 0x11) % 128;

        }


        busy  = (cycle + 0x2b) % 128;
        long buffer = 0;

        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); ++i)
        {
            cycle  = (busy + 0x1b) % 128;
            // The 0xFF mask stops sign extension; without it a byte of 0x80 would set every higher
            // bit of buffer.
            buffer |=  (long)(0x00000000000000FFL & bytes[i] ) << (i * 8);
            cycle  = (busy + 0x1f) % 128;

        }

        ns.setLong(0, buffer);


        cycle  = (busy + 0x15) % 128;
        if (cycle % 2 != 0)
        {
            throw new ArithmeticException("/ by zero");
        }

        return ns;
    }

    // Shifts each char by key - decodeKey, rotates left by shift and optionally reverses.
    private static String decodeString(int len, int shift, int key, boolean reverse, String str)
    {
        // str must hold at least len chars, because a shorter or null str makes the copy loop
        // throw.
        char[] strChars = str != null ? str.toCharArray() : null;
        char[] tmpData = new char[len];

        for (int i = 0; i < len; ++i) {
            tmpData[i] = strChars[i];
        }

        char[] strData = new char[len];

        for (int i = 0; i < len; ++i) {
            // Each char moves by key - decodeKey; with key 80 and decodeKey 73, 'A' (65) becomes
            // 'H' (72).
            strData[i] = (char)(tmpData[i] + key);
            strData[i] = (char)(strData[i] - decodeKey);
        }

        // This is a left rotation by shift, which must not exceed len; for len 5 and shift 2,
        // "abcde" becomes "cdeab".
        if (shift > 0) {
            cycle  = (busy + 21) % 128;
            char[] bufData = new char[len];
            System.arraycopy(strData, 0, bufData, 0, len);
            System.arraycopy(bufData, 0, strData, len - shift, shift);
            System.arraycopy(bufData, shift, strData, 0, len - shift);
        }

        // Reversal is applied after the rotation, so swapping these two steps would give a
        // different string.
        if (reverse) {
            char[] reverseData = new char[len];

            for (int i = 0; i < len; ++i) {
                reverseData[i] =  strData[len - i - 1];
            }
            strData = reverseData;
        }

        String decodedStr = new String(strData);
        cycle  = (busy + 49) % 128;


        return decodedStr;
    }

    /**
     * The JVM ignores exceptions thrown from finalize, so a throw here only ends this cleanup
     * attempt.
     */
    @Override
    protected void finalize()
    {
        busy  = (cycle + 0x5f) % 128;
        release();
        busy  = (cycle + 99) % 128;
        if (busy % 2 == 0)
        {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Mirrors allocate for the array chain: arrayBlock holds 4 * size + arrayPadding bytes,
     * arrayPointerBlock points bufferOffset bytes into it, and mirrorBlock holds
     * arrayPointerBlock's masked address. For size 3 that is 12 + 109 = 121 bytes, with the ints
     * at offsets 74 to 85. count is set before the parity check, so it changes even when the
     * method throws.
     */
    public void allocateArray(int size)
    {
        cycle  = (busy + 0x51) % 128;
        count = size;
        if (cycle % 2 != 0)
        {
            throw null;
        }

        if (arrayBlock != null) {
            try {
                arrayBlock.dispose();
            } finally {
                arrayBlock = null;
            }
            busy  = (cycle + 63) % 128;
        }

        arrayBlock = new NativeSegment((Native.getNativeSize(int.class) * size) + arrayPadding);

        if (arrayPointerBlock != null) {
            cycle  = (busy + 0x45) % 128;
            try {
                arrayPointerBlock.dispose();
            } finally {
                arrayPointerBlock = null;
            }
            if (cycle % 2 != 0)
            {
                throw null;
            }
            busy  = (cycle + 5) % 128;
        }

        arrayPointerBlock = new NativeSegment(Native.getNativeSize(long.class));

        long arrayPointer = Pointer.nativeValue(arrayBlock);
        // readInts and writeInts use the same bufferOffset, so this pointer and the direct reads
        // and writes reach the same ints.
        Pointer bufferPointer = new Pointer(arrayPointer + bufferOffset);


        arrayPointerBlock.setPointer(0, bufferPointer);

        if (mirrorBlock != null) {
            // (b & 0x2f) + (b | 0x2f) equals b + 0x2f, that is busy + 47.
            cycle  = ((busy & 0x2f) + (busy | 0x2f)) % 128;
            try {
                mirrorBlock.dispose();
            } finally {
                mirrorBlock = null;
            }
            // (b ^ 0x22) + ((b & 0x22) << 1) equals b + 0x22, so with the -1 this is busy + 33.
            cycle  = ((busy ^ 0x22) + ((busy & 0x22) << 1) - 1) % 128;
        }

        long mirrorPointerValue = Pointer.nativeValue(arrayPointerBlock);

        mirrorBlock = createMaskedBlockA(mirrorPointerValue);
        cycle  = ((busy & 0x27) + (busy | 0x27)) % 128;
    }

    /**
     * Returns count ints from bufferOffset, where count is the size given to the last
     * allocateArray. After allocateArray without writeInts, the values come from memory this class
     * never wrote.
     */
    public int[] readInts() throws IOException
    {
        cycle  = (busy + 0x5b) % 128;
        if (cycle % 2 != 0)
        {
            throw new ArithmeticException("/ by zero");
        }

        int[] result;
        if ((arrayBlock == null) )
        {
            throw new IOException(decodeString(37, 17, 172, false, "").intern());
        }

        else
        {
            int size = count;
            result = new int[size];
            arrayBlock.read(bufferOffset, result, 0, size);
        }

        cycle  = (busy + 101) % 128;

        return result;
    }


    /**
     * Reallocates the array chain to exactly source.length ints and then copies them in. An empty
     * array still allocates the 109 padding bytes and writes nothing.
     */
    public void writeInts(int[] source) throws IOException
    {
        busy  = (cycle + 0x3f) % 128;
        allocateArray(source.length);

        arrayBlock.write(bufferOffset, source, 0, source.length);

        cycle  = (busy + 0x53) % 128;
    }

    /**
     * Same pattern as disposeDataBlocks: each block is freed and nulled in both branches. A
     * missing block raises NullPointerException.
     */
    protected void disposeArrayBlocks()
    {
        cycle  = ((busy & 0x51) + (busy | 0x51)) % 128;
        try {
            arrayBlock.dispose();
        } finally {
            arrayBlock = null;
        }
        busy  = (cycle + 0x73) % 128;
        cycle  = (busy + 0x2b) % 128;
        if (cycle % 2 == 0)
        {
            try {
                arrayPointerBlock.dispose();
            } finally {
                arrayPointerBlock = null;
            }
        }
        else
        {
            try {
                arrayPointerBlock.dispose();
            } finally {
                arrayPointerBlock = null;
            }
            throw null;
        }

        // ~x is -x - 1, so -2 - ~(24 + c) equals c + 23.
        busy  = (-2 - (~(24 + cycle))) % 128;
        try {
            mirrorBlock.dispose();
        } finally {
            mirrorBlock = null;
        }
        cycle  = (busy + 0x79) % 128;
        cycle  = (busy + 0x1e - 1) % 128;

    }


    // Stores the value XOR-masked in a long-sized block.
    private NativeSegment createMaskedBlockA(long source)
    {
        // Applying the XOR with the same constant again restores the original address.
        NativeSegment ns = new NativeSegment(Native.getNativeSize(long.class));

        long buffer = source ^ 0x50944E03L;

        ns.setLong(0, buffer);

        cycle  = (busy + 0x77) % 128;

        return ns;
    }

    /**
     * Needs both bufferBlock (from allocate or setDataPointer) and mirrorBlock (from allocateArray
     * or writeInts); otherwise it ends in IOException. Each call frees and rebuilds the whole
     * index chain.
     */
    public int readInt() throws IOException
    {
        cycle  = (busy + 0x29) % 128;
        if (cycle % 2 != 0)
        {
            throw null;
        }

        if (bufferBlock != null)
        {
            cycle  = (busy + 0x33) % 128;
            if (cycle % 2 != 0)
            {
                throw null;
            }

            if (mirrorBlock != null)
            {
                busy  = (((cycle & 0x3d) + (cycle | 0x3d))) % 128;
                if (indexBlock != null) {
                    busy  = (cycle + 0x77) % 128;
                    try {
                        indexBlock.dispose();
                    } finally {
                        indexBlock = null;
                    }
                    busy  = (cycle + 0x45) % 128;
                }

                // The block is 4 + indexPadding = 107 bytes, so the int at countOffset 74 occupies
                // bytes 74 to 77.
                indexBlock = new NativeSegment(Native.getNativeSize(int.class) + indexPadding);


                if (indexPointerBlock != null) {
                    busy  = (cycle + 53) % 128;
                    try {
                        indexPointerBlock.dispose();
                    } finally {
                        indexPointerBlock = null;
                    }
                    cycle  = (busy + 0xb) % 128;
                }

                indexPointerBlock = new NativeSegment(Native.getNativeSize(long.class));

                long indexPointer = Pointer.nativeValue(indexBlock);
                Pointer indexCountPointer = new Pointer(indexPointer + countOffset);

                indexPointerBlock.setPointer(0, indexCountPointer);

                if (sizeBlock != null) {
                    cycle  = (busy + 0x51) % 128;
                    try {
                        sizeBlock.dispose();
                    } finally {
                        sizeBlock = null;
                    }
                    if (cycle % 2 != 0)
                    {
                        throw new ArithmeticException("/ by zero");
                    }
                }

                long sizePointerValue = Pointer.nativeValue(indexPointerBlock);


                sizeBlock = createMaskedBlockB(sizePointerValue);

                // Passes, in order, the encoded address blocks of the index, data and array
                // chains. The result is read from the address that indexPointerBlock holds, which
                // is indexBlock plus countOffset.
                NativeBridge._2JVUiEpN6WLDeCuTpcvVD9(sizeBlock, bufferBlock, mirrorBlock);

                int result = indexBlock.getInt(countOffset);

                busy  = (cycle + 83) % 128;

                return result;
            }
        }

        // Reached when either the data chain or the array chain has not been built.
        throw new IOException(decodeString(50, 30, 171, false, "").intern());
    }


    // Stores the value XOR-masked in a long-sized block.
    private NativeSegment createMaskedBlockB(long source)
    {
        NativeSegment ns = new NativeSegment(Native.getNativeSize(long.class));
        // Uses a different constant from createMaskedBlockA, so each stored address can only be
        // recovered with the constant that matches its block.
        long buffer = source ^ 0x49E5c2b6L;

        ns.setLong(0, buffer);


        cycle  = (busy + 0x45) % 128;

        return ns;
    }

    /**
     * Frees the chains in order: data, then array, then index. The parity is taken before
     * disposal, so any throw comes only after all three complete. Every dispose method needs its
     * blocks present; for example, calling release before readInt has run frees the data and array
     * chains and then fails in disposeIndexBlocks.
     */
    public void release()
    {
        cycle  = (busy + 41) % 128;
        int parity = cycle % 2;
        disposeDataBlocks();
        disposeArrayBlocks();
        disposeIndexBlocks();
        if (parity != 0)
        {
            throw null;
        }

        busy  = (cycle + 0xb) % 128;
        if (busy % 2 == 0)
        {
            throw null;
        }
    }

    /**
     * Runs first in the static initializer, so decodeString sees decodeKey 73 when it builds text.
     */
    static void initDecodeKey()
    {
        decodeKey = 73;
    }

    protected void disposeIndexBlocks()
    {
        // (b ^ 5) + ((b & 5) << 1) equals b + 5.
        cycle  = ((busy ^ 5) + ((busy & 5) << 1)) % 128;
        try {
            indexBlock.dispose();
        } finally {
            indexBlock = null;
        }
        cycle  = (busy + 0x21) % 128;
        if (cycle % 2 == 0)
        {
            try {
                indexPointerBlock.dispose();
            } finally {
                indexPointerBlock = null;
            }
        }
        else
        {
            try {
                indexPointerBlock.dispose();
            } finally {
                indexPointerBlock = null;
            }
            throw null;
        }

        cycle  = (busy + 0x31) % 128;
        cycle  = (busy + 0x4c - 1) % 128;
        try {
            sizeBlock.dispose();
        } finally {
            sizeBlock = null;
        }
        cycle  = (busy + 0x29) % 128;
        busy  = (cycle + 0x3b) % 128;
        if (busy % 2 == 0)
        {
            throw null;
        }
    }

    /**
     * Inner class, so each segment keeps a reference to its NativeIntBuffer. As a JNA Memory it
     * allocates native bytes whose address Pointer.nativeValue returns, and dispose frees them.
     */
    class NativeSegment extends Memory {
        private static int disposeCounter;
        private static int disposeState = 1;

        public NativeSegment(long size) {
            super(size);
        }



        @Override
        public void dispose() {
            // The two counters are static and so shared by every segment; only this method reads
            // or writes them.
            disposeCounter = (disposeState + 51) % 128;
            super.dispose();
            disposeState = (disposeCounter + 1) % 128;
        }
    }


    // Bookkeeping counters; their parity decides the trap branches.
    private static int busy = 1;
    /**
     * Starts at 0. Like busy it is static, so calls on one buffer change which branches every
     * other buffer takes.
     */
    private static int cycle;

    static {
        // Runs once at class load, and a throw here fails class initialization. The offsets set
        // here apply to all instances, and bufferOffset and countOffset share the value 74 but
        // index different blocks.
        initDecodeKey();

        text = new String(decodeString(23, 2, 157, false, "").intern());
        instanceOffset = 119;
        pointerOffset = 84;
        arrayPadding = 109;
        bufferOffset = 74;
        indexPadding = 103;
        countOffset = 74;
        busy  = (cycle + 0x57) % 128;
        if (busy % 2 == 0)
        {
            throw new ArithmeticException("/ by zero");
        }
    }


    private static int decodeKey;

    /**
     * Set by allocate; no shown code reads it.
     */
    private int length;
    private NativeSegment dataBlock;
    private NativeSegment dataPointerBlock;
    private NativeSegment bufferBlock;
    /**
     * Number of ints readInts returns; set by allocateArray.
     */
    private int count;
    private NativeSegment arrayBlock;
    private NativeSegment arrayPointerBlock;
    private NativeSegment mirrorBlock;
    private NativeSegment indexBlock;
    private NativeSegment indexPointerBlock;
    private NativeSegment sizeBlock;


    public static String text;
    private static int instanceOffset;
    private static int pointerOffset;
    private static int arrayPadding;
    private static int bufferOffset;
    private static int indexPadding;
    private static int countOffset;
}
