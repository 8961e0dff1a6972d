/*
 * Allocates native memory through the JNA Memory subclass ManagedMemory and reads an int through
 * addresses stored in that memory. allocate or setTarget builds a byte region, a block holding an
 * address inside it, and a scrambled copy of that block's own address. readInt then builds a
 * matching int region, pointer block and masked address block, passes both encoded address blocks
 * to MemoryCopier, and reads the int at pointerOffsetB. The static counters cursor and stateValue
 * are rewritten modulo 128 by most methods, and their parity chooses between branches. readInt
 * fails with IOException until allocate has run, and release or finalize frees both groups of
 * blocks.
 */
package util.memory;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import bridge.MemoryCopier;
import util.core.natives.text.StringKeyMixer;

import java.io.IOException;

public class NativeBuffer {

	/**
	 * Byte count passed to the latest allocate call.
	 */
	private int size = 0;
	/**
	 * Byte region of size plus sizeFactor bytes.
	 */
	private ManagedMemory data = null;

	/**
	 * Long-sized block holding the address pointerOffsetA bytes into data.
	 */
	private ManagedMemory dataPointer = null;
	/**
	 * Scrambled address of dataPointer from createLongMemory; readInt treats null here as "not yet
	 * allocated".
	 */
	private ManagedMemory pointerBlock = null;

	/**
	 * Int-side counterparts: intBuffer is the region read by readInt, intPointer holds an address
	 * inside it, and intBlock holds intPointer's address masked by createXorLongMemory.
	 */
	private ManagedMemory intBuffer = null;
	private ManagedMemory intPointer = null;
	private ManagedMemory intBlock = null;

	/**
	 * Keys XORed into every char produced by decryptString, set in initStaticFields.
	 */
	private static char xorKeyChar;
	private static int xorKeyInt;
	private static long xorKeyLong;

	/**
	 * Static, so shared by all instances; every update keeps it and stateValue in 0..127 through %
	 * 0x80.
	 */
	private static int cursor = 1;
	private static int stateValue;
	/**
	 * Padding added to the data region, so allocate(8) on a 1-byte-char platform asks for 8 + 135
	 * = 143 bytes.
	 */
	private static int sizeFactor;
	private static int intSizeFactor;
	/**
	 * Offsets into data and intBuffer where the stored pointers aim; pointerOffsetB is also the
	 * offset readInt reads from.
	 */
	private static int pointerOffsetA;
	private static int pointerOffsetB;
	public static String label;

	static {
		// The XOR keys must be set before decryptString runs, since it reads them.
		initStaticFields();
		label = new String(decryptString('\0', -121039157, "", "\0\0\0\0", "").intern());
		sizeFactor = 135;
		pointerOffsetA = 100;
		intSizeFactor = 87;
		pointerOffsetB = 68;
		stateValue = (cursor + 105) % 0x80;
	}

	/**
	 * Frees the native blocks when the object is collected.
	 */
	@Override
	protected void finalize() {
		stateValue = (cursor + 63) % 0x80;
		release();
		cursor = (stateValue + 111) % 0x80;
	}

	/**
	 * Frees data, dataPointer and pointerBlock in that order; each field is nulled in a finally
	 * block so it is cleared even if dispose throws.
	 */
	protected void releaseBuffers() {
		int next = stateValue + 111;
		cursor = next % 0x80;
		// Both branches free data; the even branch then throws before the other two blocks are
		// touched.
		if (next % 2 != 0) {
			try {
				data.dispose();
			} finally {
				data = null;
			}
		} else {
			try {
				data.dispose();
			} finally {
				data = null;
			}
			throw new NullPointerException();
		}
		stateValue = (cursor + 97) % 0x80;
		try {
			dataPointer.dispose();
		} finally {
			dataPointer = null;
		}
		cursor = (stateValue + 27) % 0x80;
		try {
			pointerBlock.dispose();
		} finally {
			pointerBlock = null;
		}
		stateValue = (cursor + 113) % 0x80;
		next = stateValue + 27;
		cursor = next % 0x80;
		if (next % 2 == 0) {
			throw new ArithmeticException("/ by zero");
		}
	}

	// Scrambles the value byte by byte and stores the result in a new long-sized block.
	private ManagedMemory createLongMemory(long value) {
		try {
			ManagedMemory memory = new ManagedMemory(Native.getNativeSize(long.class));
			// Number of bytes in a native long, usually 8.
			int byteCount = Native.getNativeSize(long.class) / Native.getNativeSize(byte.class);
			byte[] bytes = new byte[byteCount];
			stateValue = (cursor + 47) % 0x80;
			int index = 0;
			while (index < byteCount) {
				int next = stateValue + 95;
				cursor = next % 0x80;
				if (next % 2 == 0) {
					bytes[index] = (byte) ((value & 255L >> index % 98) >>> index - 44);
					index += 55;
				} else {
					// Little-endian split: with value 0x1234 and index 1, (0x1234 & 0xFF00) >> 8
					// gives byte 0x12.
					int shiftBits = index * 8;
					bytes[index] = (byte) ((value & 255L << shiftBits) >> shiftBits);
					index++;
				}
				stateValue = (cursor + 29) % 0x80;
			}
			cursor = (stateValue + 13) % 0x80;
			// The key evolves with the plaintext: the first byte is XORed with 0x01, the low byte
			// of this starting key. The key is then rebuilt from shifted copies of itself and
			// multiplied by the complement of the original byte, so bytes only unscramble in
			// order.
			int mixKey = 1314535937;
			int intBits = Native.getNativeSize(int.class) * 8;
			int position = 0;
			while (position < byteCount) {
				stateValue = (cursor + 5) % 0x80;
				byte original = bytes[position];
				bytes[position] = (byte) (original ^ (byte) (mixKey & 0xff));
				int left = mixKey << position % intBits;
				int right = mixKey >>> intBits - position % intBits - 1;
				mixKey = (left | right) * ~(original & 0xff);
				position++;
				cursor = (stateValue + 23) % 0x80;
			}
			stateValue = (cursor + 53) % 0x80;
			long packed = 0L;
			int slot = 0;
			// Reassembles the scrambled bytes into a long in the same little-endian order.
			while (slot < byteCount) {
				packed |= (long) (bytes[slot] & 0xff) << slot * 8;
				slot++;
				cursor = (stateValue + 75) % 0x80;
			}
			try {
				// Reflective calls throw InvocationTargetException, so the cause is unwrapped to
				// surface the real error.
				ManagedMemory.class.getMethod("setLong", long.class, long.class)
				   .invoke(memory, new Object[] { 0L, packed });
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null)
					throw cause;
				throw t;
			}
			int next = stateValue + 85;
			cursor = next % 0x80;
			if (next % 2 == 0) {
				throw new NullPointerException();
			}
			return memory;
		} catch (Throwable thrown) {
			// Rethrows checked exceptions without declaring them.
			throw sneakyThrow(thrown);
		}
	}

	// Decodes an obfuscated string literal.
	private static String decryptString(char mask, int counterOffset, String key, String counter, String data) {
		char[] encrypted = null;
		if (data != null) {
			int next = stateValue + 99;
			cursor = next % 0x80;
			if (next % 2 == 0) {
				data.toCharArray();
				throw new NullPointerException();
			}
			encrypted = data.toCharArray();
			cursor = (stateValue + 55) % 0x80;
		}
		char[] counterChars = counter != null ? counter.toCharArray() : null;
		char[] keyChars = null;
		if (key != null) {
			keyChars = key.toCharArray();
			stateValue = (cursor + 121) % 0x80;
		}
		// Clones let StringKeyMixer.advance change per-character state without touching the
		// caller's arrays.
		char[] keyState = keyChars.clone();
		char[] counterState = counterChars.clone();
		// Needs at least one key char and three counter chars; output indexing also reads keyState
		// up to index 3.
		keyState[0] = (char) (mask ^ keyState[0]);
		counterState[2] += (char) counterOffset;
		int length = encrypted.length;
		char[] result = new char[length];
		for (int i = 0; i < length; i++) {
			StringKeyMixer.advance(keyState, counterState, i);
			// Each output char XORs the input char, one rotating key-state slot and the three
			// static keys.
			result[i] = (char) (encrypted[i] ^ keyState[(i + 3) % 4] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
		}
		return new String(result);
	}

	/**
	 * Recreates data, then dataPointer aimed at data + pointerOffsetA, then pointerBlock from
	 * dataPointer's address. This order means pointerBlock always describes the block just
	 * created.
	 */
	public void allocate(int size) {
		try {
			int start = cursor;
			stateValue = (start + 95) % 0x80;
			this.size = size;
			if (this.data != null) {
				int next = start + 89;
				stateValue = next % 0x80;
				if (next % 2 == 0) {
					try {
						data.dispose();
					} finally {
						data = null;
					}
				} else {
					try {
						data.dispose();
					} finally {
						data = null;
					}
					throw new ArithmeticException("/ by zero");
				}
				cursor = (stateValue + 47) % 0x80;
			}
			data = new ManagedMemory(Native.getNativeSize(byte.class) * size + sizeFactor);
			if (dataPointer != null) {
				cursor = (stateValue + 121) % 0x80;
				try {
					dataPointer.dispose();
				} finally {
					dataPointer = null;
				}
				stateValue = (cursor + 95) % 0x80;
			}
			dataPointer = new ManagedMemory(Native.getNativeSize(long.class));
			ManagedMemory target = dataPointer;
			long nativeValue;
			try {
				// Pointer.nativeValue is JNA's static accessor for a pointer's raw address.
				nativeValue = (Long) Pointer.class.getMethod("nativeValue", Pointer.class)
				   .invoke(null, new Object[] { data });
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null)
					throw cause;
				throw t;
			}
			long pointerAddress = nativeValue + pointerOffsetA;
			Pointer nativePointer = null;
			try {
				// Wraps the computed raw address in a new JNA Pointer.
				nativePointer = Pointer.class.getDeclaredConstructor(long.class).newInstance(pointerAddress);
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null)
					throw cause;
				throw t;
			}
			try {
				ManagedMemory.class.getMethod("setPointer", long.class, Pointer.class)
				   .invoke(target, new Object[] { 0L, nativePointer });
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null)
					throw cause;
				throw t;
			}
			if (pointerBlock != null) {
				cursor = (stateValue + 117) % 0x80;
				try {
					pointerBlock.dispose();
				} finally {
					pointerBlock = null;
				}
				stateValue = (cursor + 35) % 0x80;
			}
			long pointerValue;
			try {
				pointerValue = (Long) Pointer.class.getMethod("nativeValue", Pointer.class)
				   .invoke(null, new Object[] { dataPointer });
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null)
					throw cause;
				throw t;
			}
			pointerBlock = createLongMemory(pointerValue);
			cursor = (stateValue + 119) % 0x80;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Allocates a pointer-sized region, then overwrites dataPointer with the given pointer. The
	 * offset is 0 or 1, chosen by the parity of stateValue + 55, so offset 0 replaces the address
	 * allocate stored.
	 */
	public void setTarget(Pointer pointer) {
		try {
			int next = stateValue + 55;
			cursor = next % 0x80;
			long offset = next % 2 == 0 ? 1L : 0L;
			allocate(Native.POINTER_SIZE);
			ManagedMemory target = dataPointer;
			try {
				ManagedMemory.class.getMethod("setPointer", long.class, Pointer.class)
				   .invoke(target, new Object[] { offset, pointer });
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null)
					throw cause;
				throw t;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Frees intBuffer, intPointer and intBlock, nulling each in finally; the parity branches
	 * decide whether an exception follows the first or last release.
	 */
	protected void releaseIntBuffers() {
		int next = stateValue + 13;
		cursor = next % 0x80;
		if (next % 2 != 0) {
			try {
				intBuffer.dispose();
			} finally {
				intBuffer = null;
			}
		} else {
			try {
				intBuffer.dispose();
			} finally {
				intBuffer = null;
			}
			throw new NullPointerException();
		}
		stateValue = (cursor + 113) % 0x80;
		try {
			intPointer.dispose();
		} finally {
			intPointer = null;
		}
		next = stateValue + 95;
		cursor = next % 0x80;
		if (next % 2 == 0) {
			try {
				intBlock.dispose();
			} finally {
				intBlock = null;
			}
			throw new ArithmeticException("/ by zero");
		} else {
			try {
				intBlock.dispose();
			} finally {
				intBlock = null;
			}
		}
		cursor = (stateValue + 123) % 0x80;
	}

	/**
	 * Unlike createLongMemory, this uses a single fixed XOR mask with no per-byte key.
	 */
	private ManagedMemory createXorLongMemory(long value) {
		try {
			ManagedMemory memory = new ManagedMemory(Native.getNativeSize(long.class));
			long masked = value ^ 0xb02f45bL;
			try {
				ManagedMemory.class.getMethod("setLong", long.class, long.class)
				   .invoke(memory, new Object[] { 0L, masked });
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null)
					throw cause;
				throw t;
			}
			cursor = (stateValue + 55) % 0x80;
			return memory;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public int readInt() throws IOException {
		try {
			int start = stateValue;
			cursor = (start + 31) % 0x80;
			// allocate() has to run before anything can be read
			if (this.pointerBlock == null)
				throw new IOException(decryptString('\0', 0, "", "\0\0\0\0", "").intern());
			cursor = (start + 49) % 0x80;
			if (intBuffer != null) {
				cursor = (start + 17) % 0x80;
				try {
					intBuffer.dispose();
				} finally {
					intBuffer = null;
				}
				stateValue = (cursor + 19) % 0x80;
			}
			// With a 4-byte int this is 4 + 87 = 91 bytes, so the int at offset 68 ends at byte
			// 72, inside the block.
			intBuffer = new ManagedMemory(Native.getNativeSize(int.class) + intSizeFactor);
			if (intPointer != null) {
				int next = cursor + 31;
				stateValue = next % 0x80;
				if (next % 2 == 0) {
					try {
						intPointer.dispose();
					} finally {
						intPointer = null;
					}
				} else {
					try {
						intPointer.dispose();
					} finally {
						intPointer = null;
					}
					throw new NullPointerException();
				}
			}
			intPointer = new ManagedMemory(Native.getNativeSize(long.class));
			ManagedMemory target = intPointer;
			long nativeValue;
			try {
				nativeValue = (Long) Pointer.class.getMethod("nativeValue", Pointer.class)
				   .invoke(null, new Object[] { intBuffer });
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null)
					throw cause;
				throw t;
			}
			// intPointer aims at offset pointerOffsetB, the same offset read back at the end.
			long pointerAddress = nativeValue + pointerOffsetB;
			Pointer nativePointer = null;
			try {
				nativePointer = Pointer.class.getDeclaredConstructor(long.class).newInstance(pointerAddress);
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null)
					throw cause;
				throw t;
			}
			try {
				ManagedMemory.class.getMethod("setPointer", long.class, Pointer.class)
				   .invoke(target, new Object[] { 0L, nativePointer });
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null)
					throw cause;
				throw t;
			}
			if (intBlock != null) {
				cursor = (stateValue + 99) % 0x80;
				try {
					intBlock.dispose();
				} finally {
					intBlock = null;
				}
				cursor = (stateValue + 55) % 0x80;
			}
			long intPointerVal;
			try {
				intPointerVal = (Long) Pointer.class.getMethod("nativeValue", Pointer.class)
				   .invoke(null, new Object[] { intPointer });
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null)
					throw cause;
				throw t;
			}
			intBlock = createXorLongMemory(intPointerVal);
			// The masked intPointer address and the scrambled dataPointer address go to
			// MemoryCopier before the int is read.
			MemoryCopier._7n9w1VQQ9t1sFpBUPoUvQ9(intBlock, pointerBlock);
			int value;
			try {
				value = (Integer) ManagedMemory.class.getMethod("getInt", long.class)
				   .invoke(intBuffer, new Object[] { (long) pointerOffsetB });
			} catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null)
					throw cause;
				throw t;
			}
			cursor = (stateValue + 49) % 0x80;
			return value;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Releases the data group before the int group; the parity of stateValue + 31 decides whether
	 * an exception follows.
	 */
	public void release() {
		int next = stateValue + 31;
		cursor = next % 0x80;
		releaseBuffers();
		releaseIntBuffers();
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
	}

	static void initStaticFields() {
		xorKeyChar = '\u5efd';
		xorKeyInt = 0;
		xorKeyLong = 0L;
	}

	/**
	 * Casting to the unchecked type parameter T rethrows any Throwable unchecked; the
	 * RuntimeException return type lets callers write throw sneakyThrow(t).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Inner JNA Memory block whose dispose frees the native memory and then updates the static
	 * counters.
	 */
	class ManagedMemory extends Memory {

		private static byte[] decodeTable = null;
		private static int keyIndex;
		private static int shift;
		private static int mask;

		public ManagedMemory(long value) {
			super(value);
		}

		@Override
		public void dispose() {
			try {
				// shift is only ever 0, so next is 27 (odd) and no exception follows; the second
				// check gives 35, also odd, skipping the reflective branch.
				int next = shift + 27;
				mask = next % 0x80;
				int parity = next % 2;
				super.dispose();
				if (parity == 0) {
					throw new NullPointerException();
				}
				next = shift + 35;
				mask = next % 0x80;
				if (next % 2 == 0) {
					try {
						Object result = Object.class
						   .getMethod(decodeString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
						   .invoke(null, (Object[]) null);
						((Integer) result).getClass();
						return;
					} catch (Throwable t) {
						Throwable cause = t.getCause();
						if (cause != null)
							throw cause;
						throw t;
					}
				}
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}

		private static void initDecodeTables() {
			decodeTable = new byte[] {};
			keyIndex = 224;
		}

		/**
		 * Builds 8 - 3*salt bytes from a running value, adding a table entry plus 3 at each step.
		 */
		private static String decodeString(short offset, short length, int salt) {
			int saltOffset = salt * 3;
			byte[] table = decodeTable;
			int value = 104 - offset * 4;
			int tableIndex = 4 - length * 3;
			byte[] buf = new byte[8 - saltOffset];
			int end = 7 - saltOffset;
			int bufIndex = 0;
			if (table == null) {
				value = value + end + 3;
				tableIndex++;
			}
			while (true) {
				buf[bufIndex] = (byte) value;
				if (bufIndex == end) {
					// This String constructor takes a high byte of 0, so each char equals its byte
					// value from 0 to 255.
					return new String(buf, 0);
				}
				bufIndex++;
				value = value + table[tableIndex] + 3;
				tableIndex++;
			}
		}

		@SuppressWarnings("unchecked")
		private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}

		static {
			// Sets decodeTable and keyIndex before shift and mask get their starting values.
			initDecodeTables();
			shift = 0;
			mask = 1;
		}
	}
}
