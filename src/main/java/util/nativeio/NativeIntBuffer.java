/*
 * Stages int values in native memory blocks allocated through JNA and reads them back, and reads
 * one int after a NativeBridge call. allocate sizes blk1 for count ints plus extra bytes and
 * stores in blk3 a pointer into blk1 at pointerOffset. It stores blk3's address in blk6,
 * byte-mixed with a running seed. writeInts fills blk1 at that offset and readInts copies count
 * ints back. readInt builds the same chain over blk2, blk5 and blk4, hands blk4 and blk6 to the
 * bridge, then reads the int at intOffset in blk2; every JNA call goes through reflection, and the
 * static counters are shared by all instances.
 */
package util.nativeio;

import bridge.NativeBridge;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import util.core.natives.cipher.CharMixer;

import java.io.IOException;

/**
 * Passes int values to and from native code through JNA-allocated memory blocks.
 * The static counters are updated throughout; their parity selects trap branches.
 */
public class NativeIntBuffer {
	/**
	 * Modulo-128 counter, rewritten together with opState by almost every method; both are static,
	 * so every instance changes them.
	 */
	private static int state;
	private static char key1;
	private static char key2;
	private static char key3;
	private static char key4;
	public static String decodedText;
	/**
	 * Extra bytes added to blk1 beyond the int data; with pointerOffset at 100 this leaves 45
	 * spare bytes, e.g. nsize 3 gives 12 + 145 = 157 bytes with the ints at 100..111.
	 */
	private static int bufferPointer;
	/**
	 * Byte offset in blk1 where the int array is written and read, and where the pointer stored in
	 * blk3 points.
	 */
	private static int pointerOffset;
	/**
	 * Extra bytes in blk2; 4 + 113 = 117 bytes, so the int at intOffset 88 (bytes 88..91) fits.
	 */
	private static int currentBuflen;
	private static int intOffset;
	private static int opState;

	static {
		// decode reads opState, so it is set before the decode call below, and initKeys must run
		// first because decode uses the keys.
		opState = 1;
		initKeys();
		decodedText = new String(decode("").intern());
		bufferPointer = 145;
		pointerOffset = 100;
		currentBuflen = 113;
		intOffset = 88;
		int next = state + 113;
		opState = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
	}

	// Decodes the chars pairwise; the first decoded char holds the text length.
	private static String decode(String v) {
		Object w = v;
		// A null argument is cast to a null char array and fails at chars.length, so callers must
		// pass a string.
		if (v != null) {
			int next = opState + 23;
			state = next % 128;
			w = v.toCharArray();
			if (next % 2 != 0) {
				int trap = 6 / 0;
			}
			opState = (state + 49) % 128;
		}
		char[] chars = (char[]) w;
		char[] out = new char[chars.length];
		// Reads two chars per step, so the input length must be even or chars[i + 1] goes out of
		// bounds.
		for (int i = 0; i < chars.length; i += 2) {
			char[] pair = {chars[i], chars[i + 1]};
			// The keys go to the mixer in the order key2, key1, key3, key4, which decoding depends
			// on.
			CharMixer.mix(pair, key2, key1, key3, key4);
			out[i] = pair[0];
			out[i + 1] = pair[1];
		}
		char len = out[0];
		// The text starts after the length char, so out[0] must not exceed chars.length - 1.
		String res = new String(out, 1, len);
		opState = (state + 17) % 128;
		return res;
	}

	static void initKeys() {
		key4 = '\u107d';
		key2 = '\uc8e0';
		key3 = '\udb77';
		key1 = '\u5c2c';
	}

	/**
	 * Set by allocate to the requested size; readInts reads exactly this many ints from blk1.
	 */
	private int count = 0;
	/**
	 * blk1 holds the int array, blk3 a pointer into blk1 and blk6 the mixed address of blk3; blk2,
	 * blk5 and blk4 form the same chain for readInt. Each is disposed and nulled before it is
	 * replaced.
	 */
	private NativeBlock blk1 = null;
	private NativeBlock blk2 = null;
	private NativeBlock blk3 = null;
	private NativeBlock blk4 = null;
	private NativeBlock blk5 = null;
	private NativeBlock blk6 = null;

	class NativeBlock extends Memory {
		private static int state0 = 1;
		private static int lastState;
		
		/**
		 * Allocates l bytes of native memory through Memory.
		 */
		public NativeBlock(long l) {
			super(l);
		}

		@Override
		public void dispose() {
			state0 = (lastState + 0x4f) % 128;
			
			// Frees the native memory held by this block.
			super.dispose();
			lastState = (state0 + 0x2f) % 128;
		}
	}

	/**
	 * Splits value into its native-long bytes, lowest first, XORs each with the low byte of a
	 * running seed and stores the reassembled long at offset 0. The seed's low byte starts at
	 * 0x1E, so a low byte of 0x02 becomes 0x1C.
	 */
	private NativeBlock createLongBlock(long value) {
		NativeBlock block = new NativeBlock(Native.getNativeSize(long.class));
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        state = (opState + 0x7d) % 128;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
        	int current = opState;
        	state = (current + 0x55) % 128;
            // Takes bits 8i..8i+7; the byte cast drops any sign bits from the arithmetic shift.
            bytes[i] = (byte) ((value & (0xFFL << (i * 8))) >> (i * 8));
            state = (current + 0x5b) % 128;
        }
        opState = (state + 0x37) % 128;
        // Each byte is XORed with a running seed that depends on the previous bytes
        int seed = 1932755742;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
        	opState = (state + 0x71) % 128;
            byte b = bytes[i];
            // The unmixed byte is captured before the XOR, so the next seed depends on the
            // original value rather than on the output.
            int unsigned = b & 0xff;
            bytes[i] = (byte) (b ^ (byte) (seed & 0xff));
            int bits = Native.getNativeSize(int.class) * 8;
            // The next seed is the seed shifted left by i, OR'd with the seed shifted right
            // unsigned by 31 - i, times the complement of the original byte.
            seed = ((seed << (i % bits))
                    | (seed >>> (bits - i % bits - 1)))
                    * ~unsigned;
            opState = (state + 0x79) % 128;
        }
        opState = (state + 0x6b) % 128;
        long val = 0;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
        	int current = opState;
        	state = (current + 0x13) % 128;
            // The 0xFF mask keeps a negative byte from sign-extending over the higher bytes.
            val |= (((long) (bytes[i] & 0xFF)) << (i * 8));
            state = (current + 0x3b) % 128;
        }
        try {
            // Reflection wraps failures in InvocationTargetException, so the cause is unwrapped
            // and rethrown unchecked.
            block.getClass().getMethod("setLong", new Class[] { long.class, long.class }).invoke(block, new Object[] {
                    0L,
                    val});
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            throw rethrow(cause != null ? cause : t);
        }
        int next = opState + 7;
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return block;
	}

	/**
	 * Uses the same byte mixing as createLongBlock but with a different starting seed, whose low
	 * byte is 0x9D; readInt uses it for blk5's address.
	 */
	private NativeBlock createReadLongBlock(long value) {
		NativeBlock block = new NativeBlock(Native.getNativeSize(long.class));
		byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
		state = (opState + 0x5f) % 128;
		for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); ) {
			int next = state + 0xb;
			opState = next % 128;
			if (next % 2 == 0) {
				bytes[i] = (byte) ((value ^ (0xFFL << (i + 0x48))) >>> (i << 46));
				i += 9;
			} else {
				bytes[i] = (byte) ((value & (0xFFL << (i * 8))) >> (i * 8));
				i++;
			}
		}
		opState = (state + 0x3b) % 128;
		// Each byte is XORed with a running seed that depends on the previous bytes
		int seed = 1861020573;
		for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
			opState = (state + 0x67) % 128;
			byte b = bytes[i];
			int inverted = ~(b & 0xff);
			bytes[i] = (byte) (b ^ (byte) (seed & 0xff));
			int bits = Native.getNativeSize(int.class) * 8;
			seed = ((seed << (i % bits))
					| (seed >>> (bits - i % bits - 1)))
					* inverted;
			state = (opState + 0x25) % 128;
		}
		opState = (state + 0x19) % 128;
		int i = 0;
		long val = 0;
		while (i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
			int next = state + 0x75;
			opState = next % 128;
			if (next % 2 == 0) {
				long masked = bytes[i] & 0x5391;
				val -= masked << (i + 61);
				i += 0x29;
			} else {
				val |= (((long) (bytes[i] & 0xFF)) << (i * 8));
				i++;
			}
			state = (opState + 0x11) % 128;
		}
		try {
			block.getClass().getMethod("setLong", new Class[] { long.class, long.class }).invoke(block, new Object[] {
					0L,
					val});
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			throw rethrow(cause != null ? cause : t);
		}
		int next = state + 5;
		opState = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		return block;
	}
	
	public NativeIntBuffer() {
	}
	
	/**
	 * Releases the native blocks when the object is collected.
	 */
	@Override
	protected void finalize() {
		state = (opState + 0x61) % 128;
		
		reset();
		
		int next = opState + 0x75;
		state = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
	}

	public int readInt() throws IOException {
		int current = state;
		opState = (current + 0x61) % 128;
		// readInt needs blk6, so allocate must have run since the last reset or an IOException is
		// thrown.
		if (blk6 == null)
			throw new IOException(decode("").intern());
		int next = (current + 0x2f) % 128;
		opState = next;
		if (blk2 != null) {
			next += 63;
			state = next % 128;
			try {
				blk2.dispose();
			} finally {
				blk2 = null;
			}
			state = (opState + 0x29) % 128;
		}
		
		// A new blk2 is made on each call; the returned int is read from it at intOffset.
		blk2 = new NativeBlock(Native.getNativeSize(int.class) + currentBuflen);

		if (blk5 != null) {
			int check = state + 71;
			opState = check % 128;
			try {
				blk5.dispose();
			} finally {
				blk5 = null;
			}
			if (check % 2 == 0) {
				int trap = 31 / 0;
			}
			state = (opState + 0x53) % 128;
		}
		blk5 = new NativeBlock(Native.getNativeSize(long.class));
		long ptr = 0;
		try {
			// Pointer.nativeValue gives the raw address of blk2, which is offset by intOffset to
			// build the pointer stored in blk5.
			ptr = (long) Pointer.class.getMethod("nativeValue", new Class[] { Pointer.class })
            .invoke(null, new Object[] { blk2 });
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			throw rethrow(cause != null ? cause : t);
		}
		Pointer p = null;
		try {
			p = (Pointer) Pointer.class.getDeclaredConstructor(new Class[] { long.class })
					.newInstance(new Object[] { ptr + intOffset });
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			throw rethrow(cause != null ? cause : t);
		}
		try {
			blk5.getClass().getMethod("setPointer", new Class[] { long.class, Pointer.class }).invoke(blk5, new Object[] {
					0L,
					p});
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			throw rethrow(cause != null ? cause : t);
		}
		if (blk4 != null) {
			int check = opState + 9;
			state = check % 128;
			try {
				blk4.dispose();
			} finally {
				blk4 = null;
			}
			if (check % 2 != 0) {
				throw null;
			}
		}
		long target = 0;
		try {
			target = (long) Pointer.class.getMethod("nativeValue", new Class[] { Pointer.class })
                    .invoke(null, new Object[] { blk5 });
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			throw rethrow(cause != null ? cause : t);
		}
		// blk4 carries the mixed address of blk5, which points into blk2 at intOffset.
		blk4 = createReadLongBlock(target);
		NativeBridge._U2RvyR59SXwCmibTvkjGGP(blk4, blk6);
		int retVal = 0;
		try {
			// Returns whatever int is at blk2 offset intOffset after the bridge call, the address
			// blk5 points at.
			retVal = (int)  blk2.getClass().getMethod("getInt", new Class[] { long.class }).invoke(blk2, new Object[] {
         			(long) intOffset});
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			throw rethrow(cause != null ? cause : t);
		}
		opState = (state + 0x7d) % 128;
		return retVal;
	}

	/**
	 * Sets count and replaces blk1, blk3 and blk6, disposing old blocks first. With nsize 0, blk1
	 * still gets 145 bytes and readInts returns an empty array.
	 */
	public void allocate(int nsize) {
		int next = opState + 0x43;
		state = next % 128;
		if (next % 2 != 0) {
			count = nsize;
			throw null;
		}
		count = nsize;
		if (blk1 != null) {
			try {
				blk1.dispose();
			} finally {
				blk1 = null;
			}
			state = (opState + 0x21) % 128;
		}
		blk1 = new NativeBlock(Native.getNativeSize(int.class) * nsize + bufferPointer);
		if (blk3 != null) {
			opState = (state + 15) % 128;
			try {
				blk3.dispose();
			} finally {
				blk3 = null;
			}
			state = (opState + 0x2b) % 128;
		}
		blk3 = new NativeBlock(Native.getNativeSize(long.class));
		long ptr = 0; 
		try {
			ptr = (long) Pointer.class.getMethod("nativeValue", new Class[] { Pointer.class })
			            .invoke(null, new Object[] { blk1 });
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			throw rethrow(cause != null ? cause : t);
		}
		Pointer p = null;
		try {
			p = (Pointer) Pointer.class.getDeclaredConstructor(new Class[] { long.class })
					.newInstance(new Object[] { ptr + pointerOffset });
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			throw rethrow(cause != null ? cause : t);
		}
		try {
			blk3.getClass().getMethod("setPointer", new Class[] { long.class, Pointer.class }).invoke(blk3, new Object[] {
					0L,
					p});
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			throw rethrow(cause != null ? cause : t);
		}
		if (blk6 != null) {
			opState = (state + 0x65) % 128;
			try {
				blk6.dispose();
			} finally {
				blk6 = null;
			}
			state = (opState + 29) % 128;
		}
		long dw = 0;
		try {
			dw = (long) Pointer.class.getMethod("nativeValue", new Class[] { Pointer.class })
                    .invoke(null, new Object[] { blk3 });
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			throw rethrow(cause != null ? cause : t);
		}
		// The mixed address of blk3 is the value later passed to the bridge by readInt.
		blk6 = createLongBlock(dw);
		int check = opState + 23;
		state = check % 128;
		if (check % 2 != 0) {
			throw null;
		}
	}

	/**
	 * Frees the allocate blocks, then the readInt blocks; calling allocate again makes the
	 * instance usable.
	 */
	public void reset() {
		opState = (state + 0x5f) % 128;
		
		releaseAll();
		releaseOthers();

		state = (opState + 0x7d) % 128;
	}
	
	/**
	 * Each call reallocates through allocate, so count and blk1 always match the array just
	 * written.
	 */
	public void writeInts(int[] dataarr) throws IOException {
		int next = opState + 5;
		state = next % 128;
		if (next % 2 != 0) {
			int[] values = dataarr;
			allocate(values.length);
			try {
				blk1.getClass().getMethod("write", new Class[] { long.class, int[].class, int.class, int.class })
                   			.invoke(blk1, new Object[] {(long)(pointerOffset ^ 1) + ((pointerOffset & 1) * 2),
                     			  values, 0, values.length});
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				throw rethrow(cause != null ? cause : t);
			}
		} else {
			// The offset below reduces to pointerOffset, 200 - 100 = 100, the same offset readInts
			// reads from.
			int[] values = dataarr;
			allocate(values.length);
			try {
				blk1.getClass().getMethod("write", new Class[] { long.class, int[].class, int.class, int.class })
                   .invoke(blk1, new Object[] {(long)(pointerOffset * 2) - pointerOffset,
                     values, // arr var
                     0, // arr off
                     values.length // arr len
                      });
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				throw rethrow(cause != null ? cause : t);
			}
		}
		state = (opState + 101) % 128;
	}
	
	public int[] readInts() throws IOException {
		int next = opState + 0x39;
		state = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		NativeBlock block = blk1;
		if (block == null) {
			// blk1 is null before any allocate and after reset.
			throw new IOException(decode("").intern());
		}
		int[] arr = new int[count];
		try { 
		    block.getClass().getMethod("read", new Class[] { long.class, int[].class, int.class, int.class })
		    		.invoke(block, new Object[] {(long) pointerOffset, arr, 0, count});
		} catch (Throwable t) {
			Throwable cause = t.getCause();
			throw rethrow(cause != null ? cause : t);
		}
		int check = state + 3;
		opState = check % 128;
		if (check % 2 == 0) {
			int trap = 99 / 0;
		}
		return arr;
	}

	/**
	 * Disposes blk1, blk3 and blk6; the finally blocks null each field even if dispose throws.
	 */
	protected void releaseAll() {
		int next = opState + 0x7b;
		state = next % 128;
		try {
			blk1.dispose();
		} finally {
			blk1 = null;
		}
		if (next % 2 != 0) {
			int trap = 4 / 0;
		}
		state = (opState + 0x2d) % 128;
		try {
			blk3.dispose();
		} finally {
			blk3 = null;
		}
		opState = (state + 0x39) % 128;
		state = (opState + 33) % 128;
		try {
			blk6.dispose();
		} finally {
			blk6 = null;
		}
		int current = (opState + 55) % 128;
		state = current;
		int check = current + 0x5d;
		opState = check % 128;
		if (check % 2 == 0) {
			int trap = 97 / 0;
		}
	}
	
	/**
	 * Disposes blk2, blk5 and blk4, the blocks created by readInt.
	 */
	protected void releaseOthers() { 
		int next = opState + 0x23;
		state = next % 128;
		try {
			blk2.dispose();
		} finally {
			blk2 = null;
		}
		if (next % 2 != 0) {
			int trap = 9 / 0;
		}
		int current = state;
		opState = (current + 0x75) % 128;
		int check = current + 0x13;
		opState = check % 128;
		try {
			blk5.dispose();
		} finally {
			blk5 = null;
		}
		if (check % 2 == 0) {
			throw null;
		}
		state = (opState + 99) % 128;
		try {
			blk4.dispose();
		} finally {
			blk4 = null;
		}
		opState = (state + 0x4f) % 128;
	}

	// Throws any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased and unchecked at run time, so checked throwables pass through;
		// the return type lets callers write throw rethrow(x) so the compiler sees the path end.
		throw (T) thrown;
	}
}
