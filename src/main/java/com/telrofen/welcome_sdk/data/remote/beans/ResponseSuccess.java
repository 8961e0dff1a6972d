/*
 * Parses an HTTP response body as a JSON object and wraps one required boolean field in a
 * ResponseSuccess. The field name and the text that toString puts before the value both come from
 * decodeText at run time. decodeText first asks a cached reflective helper for the character
 * count, and reads a count from byteTable or shortTable when that helper returns -1. It then gets
 * the first character through another helper and derives each later one from the previous
 * character and a table entry read backwards. decodeName supplies the helper names, rethrow lets
 * checked throwables escape undeclared, and the static counters are shared across calls.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Keep;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.protection.runtime.DecodeState5;
import com.protection.runtime.cache.ReflectionCache;

@Keep
public class ResponseSuccess 
{
	/**
	 * Read by decodeName only past its first byte; initStatics replaces the null with an array
	 * before any decoding runs.
	 */
	private static byte[] keyBytes = null;
	private static int keySeed = 0;
	private boolean success;
	
	static void initStatics() {
		keyBytes = new byte[] {};
		keySeed = 213;
	}
	static {
		initStatics();
	}

	private static int sequenceA;
	private static int sequenceB;
	private static int stateH;
	private static int stateF;
	/**
	 * Public, unlike ResponseSignature's constructor, so callers can build results directly as
	 * well as through parse.
	 */
	public ResponseSuccess(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		int temp = (stateF + 107) % 128;
		stateH = temp;
		if (temp % 2 != 0) {
			throw null;
		}
		return success;
	}

	public void setSuccess(boolean success) {
		int temp = (stateH + 103) % 128;
		stateF = temp;
		if (temp % 2 != 0) {
			this.success = success;
		} else {
			this.success = success;
			int i = 63 / 0;
		}
		int n = temp + 51;
		stateH = n % 128;
		if (n % 2 != 0) {
			int i = 17 / 0;
		}
	}
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		// toString and parse build their decodeText arguments from framework calls on zero or
		// empty inputs; n2 differs between the two (72180047 plus a zero mode against 72180080
		// minus a zero red channel), so they decode different strings.
		int n = ImageFormat.getBitsPerPixel(0) - 39;
		double d = CdmaCellLocation.convertQuartSecToDecDegrees(0);
		short s = (short)(d > 0.0 ? 1 : (d == 0.0 ? 0 : -1));
		int n2 = 72180047 + View.MeasureSpec.getMode(0);
		byte by = (byte) Color.argb(0, 0, 0, 0);
		int n3 = -1605899357 - ExpandableListView.getPackedPositionChild(0L);
		Object[] arrobject = new Object[1];
		ResponseSuccess.decodeText(n, s, n2, by, n3, arrobject);
		// The result is the decoded prefix, then the boolean as true or false, then a closing
		// brace.
		String string = stringBuilder.append(((String) arrobject[0]).intern()).append(this.success).append('}').toString();
		int n4 = stateH + 109;
		stateF = n4 % 128;
		if (n4 % 2 == 0) {
			int i = 87 / 0;
		}
		return string;
	}

	public static ResponseSuccess parse(ResponseBody responseBody) throws IOException, JSONException {
		// string() consumes the body, so each body can be parsed once; read failures throw
		// IOException and non-object text throws JSONException.
		String response = responseBody.string();
		JSONObject jsonObject = new JSONObject(response);
		int n = -40 - (ViewConfiguration.getTapTimeout() >> 16);
		short s = (short)(ViewConfiguration.getEdgeSlop() >> 16);
		int n2 = 72180080 - Color.red(0);
		byte by = (byte)(android.os.Process.myTid() >> 22);
		int n3 = -1605899333 - TextUtils.lastIndexOf("", '0', 0, 0);
		Object[] arrobject = new Object[1];
		ResponseSuccess.decodeText(n, s, n2, by, n3, arrobject);
		
		// getBoolean throws JSONException when the field is missing or not a boolean (the strings
		// true and false are also accepted), so parse fails instead of defaulting.
		boolean bl = jsonObject.getBoolean(((String) arrobject[0]).intern());
		ResponseSuccess response2 = new ResponseSuccess(bl);
		int n4 = stateH + 123;
		stateF = n4 % 128;
		if (n4 % 2 == 0) {
			throw null;
		}
		return response2;
	}

	// Decodes an obfuscated string from the byte or short table into object[0].
	private static void decodeText(int n, short s, int n2, byte by, int n3, Object[] object) {
		try {
			// decodeState5 holds the read position (index), the current and previous characters
			// (pendingCollector, endpoint) and the produced-character counter (label).
			DecodeState5 decodeState5 = new DecodeState5();
			StringBuilder stringBuilder = new StringBuilder();
			int key = xorKey;
			Throwable error;
			decode: {
				Object[] arrobject;
				Map h;
				Object method;
				try {
					// The first helper turns n and xorKey into the character count; -1 means the
					// count is read from a table instead.
					arrobject = new Object[]{n, key};
					h = ReflectionCache.methodCache;
					method = h.get(-281139680);
				} catch (Throwable throwable) {
					error = throwable;
					break decode;
				}
				Class<Integer> intType = int.class;
				int count;
				try {
					if (method == null) {
						// On a cache miss the class is resolved and the method looked up, then
						// stored under the same key for later calls.
						method = ((Class) ReflectionCache.resolveClass(16 + View.getDefaultSize(0, 0),
								(char) (36655 - View.MeasureSpec.getMode(0)), 34 + KeyEvent.getDeadChar(0, 0)))
								.getMethod("", intType, intType);
						h.put(-281139680, method);
					}
					count = (Integer) ((Method) method).invoke(null, arrobject);
				} catch (Throwable throwable) {
					error = throwable;
					break decode;
				}
				// bl records the table-count path; it later shifts the start index by one.
				boolean bl = count == -1;
				if (bl) {
					sequenceB = (sequenceA + 111) % 128;
					byte[] arrby = byteTable;
					if (arrby != null) {
						int n7 = arrby.length;
						byte[] arrby2 = new byte[n7];
						int i = 0;
						while (i < n7) {
							byte value = arrby[i];
							byte by2;
							try {
								Object[] arrobject2 = new Object[]{(int) value};
								Map h2 = ReflectionCache.methodCache;
								Object method2 = h2.get(1704374954);
								if (method2 == null) {
									Class class_ = (Class) ReflectionCache.resolveClass(21 + ExpandableListView.getPackedPositionChild(0L),
											(char) (60029 - View.resolveSize(0, 0)),
											1131 + KeyEvent.keyCodeFromString(""));
									method2 = class_.getMethod(ResponseSuccess.decodeName(0, (byte) 0, (byte) 1), intType);
									h2.put(1704374954, method2);
								}
								by2 = (Byte) ((Method) method2).invoke(null, arrobject2);
							} catch (Throwable throwable) {
								error = throwable;
								break decode;
							}
							arrby2[i] = by2;
							i++;
							sequenceA = (sequenceB + 25) % 128;
						}
						arrby = arrby2;
					}
					// With a byte table, the count is the entry at an index from the helper plus
					// xorKey, each masked and narrowed to a byte; otherwise it comes from
					// shortTable at n3 plus the unmasked baseOffset, narrowed to a short.
					if (arrby != null) {
						byte[] arrby3 = byteTable;
						int n8 = baseOffset;
						int n9;
						try {
							Object[] arrobject3 = new Object[]{n3, n8};
							Map h3 = ReflectionCache.methodCache;
							Object method4 = h3.get(-281139680);
							if (method4 == null) {
								method4 = ((Class) ReflectionCache.resolveClass(16 + (ViewConfiguration.getDoubleTapTimeout() >> 16),
										(char) (36654 - MotionEvent.axisFromString("")),
										34 - (android.os.Process.myTid() >> 22))).getMethod("", intType, intType);
								h3.put(-281139680, method4);
							}
							n9 = (Integer) ((Method) method4).invoke(null, arrobject3);
						} catch (Throwable throwable) {
							error = throwable;
							break decode;
						}
						count = (byte) ((byte) (int) (arrby3[n9] ^ 0x1cff6c6b20883232L)
								+ (int) (xorKey ^ 0x1cff6c6b20883232L));
					} else {
						count = (short) ((short) (int) (shortTable[n3
								+ (int) (baseOffset ^ 0x1cff6c6b20883232L)] ^ 0x1cff6c6b20883232L)
								+ (int) (xorKey ^ 0x1cff6c6b20883232L));
					}
				}

				// A count of zero or less skips decoding and returns an empty string.
				if (count > 0) {
					// The start index is n3 + count - 2 + the unmasked baseOffset, plus one on the
					// table-count path: n3 plus offset of 10 with count 5 starts at 13, or 14 when
					// bl is set.
					int n11 = n3 + count - 2 + (int) (baseOffset ^ 0x1cff6c6b20883232L);
					int n12;
					if (bl) {
						sequenceA = (sequenceB + 109) % 128;
						n12 = 1;
					} else {
						n12 = 0;
					}
					decodeState5.index = n11 + n12;
					int seed = seedValue;
					Object object6;
					try {
						Object[] arrobject4 = new Object[]{decodeState5, n2, seed, stringBuilder};
						Map h4 = ReflectionCache.methodCache;
						Object method3 = h4.get(-1761541573);
						if (method3 == null) {
							Class class_ = (Class) ReflectionCache.resolveClass(20 - Drawable.resolveOpacity(0, 0),
									(char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
									1010 - ExpandableListView.getPackedPositionChild(0L));
							method3 = class_.getMethod(ResponseSuccess.decodeName(0, (byte) 0, (byte) 0), Object.class, intType, intType, Object.class);
							h4.put(-1761541573, method3);
						}
						// The returned object is cast to StringBuilder and pendingCollector is
						// appended to it, then recorded as the previous character for the loop.
						object6 = ((Method) method3).invoke(null, arrobject4);
					} catch (Throwable throwable) {
						error = throwable;
						break decode;
					}
					((StringBuilder) object6).append(decodeState5.pendingCollector);
					decodeState5.endpoint = decodeState5.pendingCollector;

					// The masked copy only decides whether bytes or shorts are read; the loop
					// reads the table directly and applies the mask itself.
					byte[] arrby = byteTable;
					if (arrby != null) {
						int n13 = arrby.length;
						byte[] arrby5 = new byte[n13];
						for (int i = 0; i < n13; i++) {
							arrby5[i] = (byte) (int) (arrby[i] ^ 0x1cff6c6b20883232L);
						}
						arrby = arrby5;
					}
					boolean useBytes;
					if (arrby != null) {
						sequenceA = (sequenceB + 11) % 128;
						useBytes = true;
					} else {
						useBytes = false;
					}
					// label counts characters already produced, starting at 1 for the first, so
					// the loop adds count - 1 more.
					decodeState5.label = 1;
					sequenceA = (sequenceB + 113) % 128;
					while (decodeState5.label < count) {
						if (useBytes) {
							// Entries are read from the start index downward; each character is
							// the previous one plus the narrowed (masked entry + s) XOR by, so a
							// previous 97, entry 2, s 1 and by 0 give 100.
							byte by3 = (byte) (int) (byteTable[decodeState5.index--] ^ 0x1cff6c6b20883232L);
							decodeState5.pendingCollector = (char) (decodeState5.endpoint + ((byte) (by3 + s) ^ by));
						} else {
							short s3 = (short) (int) (shortTable[decodeState5.index--] ^ 0x1cff6c6b20883232L);
							decodeState5.pendingCollector = (char) (decodeState5.endpoint + ((short) (s3 + s) ^ by));
						}
						stringBuilder.append(decodeState5.pendingCollector);
						decodeState5.endpoint = decodeState5.pendingCollector;
						decodeState5.label++;
					}
				}
				// The method is void, so the string goes back through object[0].
				object[0] = stringBuilder.toString();
				return;
			}
			// Method.invoke wraps target exceptions, so the cause is thrown when present to
			// surface the helper's own error.
			Throwable cause = error.getCause();
			if (cause != null) {
				throw cause;
			}
			throw error;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Builds a reflective method name from the key bytes.
	private static String decodeName(int n, byte by, byte by2) {
		// With n of 0, as both calls pass, arrby has one byte, and the loop stores 101 minus by2
		// and returns without reading keyBytes; by2 of 0 and 1 give 101 and 100, and longer names
		// would add each key byte in turn.
		int n2 = 101 - by2;
		byte[] key = keyBytes;
		int n3 = 4 - by * 3;
		int n4 = n * 2;
		byte[] arrby = new byte[n4 + 1];
		int i;
		if (key == null) {
			i = 0;
			int next = n3;
			next++;
			n2 = n3 + n2;
			n3 = next;
		} else {
			i = 0;
		}
		while (true) {
			arrby[i] = (byte) n2;
			if (i == n4) {
				return new String(arrby, 0);
			}
			i++;
			byte step = key[n3];
			n3++;
			n2 += step;
		}
	}

	// Throws a checked throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Casting to the inferred T lets a checked Throwable escape undeclared; the
		// RuntimeException return type lets callers write throw rethrow(x).
		throw (T) thrown;
	}

	/**
	 * decodeText reads byteTable when it is non-null and shortTable otherwise.
	 */
	private static short[] shortTable;
	private static byte[] byteTable;
	/**
	 * Most reads XOR baseOffset and xorKey with the fixed long before use, but the count helper
	 * receives them as stored.
	 */
	private static int baseOffset;
	private static int xorKey;
	/**
	 * Passed as the third argument of the helper that produces the first character.
	 */
	private static int seedValue;

	static {
		// Starting values for the shared counters and the decoding constants, set once when the
		// class loads.
		sequenceA = 0;
		sequenceB = 1;
		
		stateH = 0;
		stateF = 1;
		
		baseOffset = 2133861998;
		xorKey = 545796629;
		seedValue = -616911567;
		byteTable = new byte[] {};
	}
	
}
