/*
 * Turns an HTTP response body into a ResponseSignature by parsing it as a JSON object and reading
 * one string field. parse gets that field's name at run time from decodeString instead of a
 * literal. decodeString builds one long per character through reflective helpers, which it
 * resolves once and keeps in ReflectionCache.methodCache, and decodeName supplies those helpers'
 * method names. Failures inside the reflective calls are unwrapped to their cause and thrown
 * through rethrow without being declared. The static counters stateC, stateD, sequenceA and
 * sequenceB are shared by every call and instance and change on each call.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import com.protection.runtime.IndexHolder;
import com.protection.runtime.cache.ReflectionCache;

@Keep
public class ResponseSignature {
	/**
	 * Read by decodeName only past its first byte; initStatics replaces the null with an array, so
	 * the null branch there is not taken after class setup.
	 */
	private static byte[] keyBytes = null;
	private static int keySeed = 0;
	private String mSignature;
	static void initStatics() {
		keyBytes = new byte[] {};
		keySeed = 94;
	}
	static {
		initStatics();
	}
	/**
	 * Private, so parse is the only way to create an instance, and the signature is not changed
	 * afterwards.
	 */
	private ResponseSignature(String signature) {
		this.mSignature = signature;
	}

	public String getSignature() {
		// Shared counter step: after a first parse stateD is (1 + 77) % 128 = 78, so n is (78 +
		// 73) % 128 = 23, which is odd, and the stored signature is returned.
		int n = (stateD + 73) % 128;
		stateC = n;
		if ((n % 2) == 0) {
			throw null;
		}
		return mSignature;
	}

	public static ResponseSignature parse(ResponseBody responseBody) throws IOException, JSONException {
		// string() reads the whole body, so a body can be parsed only once; an unreadable body
		// throws IOException and text that is not a JSON object throws JSONException.
		String response = responseBody.string();
		JSONObject jsonObject = new JSONObject(response);
		// The start, length and key passed to decodeString come from framework calls on empty or
		// zero inputs, so they are fixed values computed at run time.
		int n = -1 - TextUtils.lastIndexOf("", '0', 0);
		int n2 = 9 - (ViewConfiguration.getTouchSlop() >> 8);
		char c = (char) ExpandableListView.getPackedPositionType(0L);
		Object[] arrobject = new Object[1];
		ResponseSignature.decodeString(n, n2, c, arrobject);
		String string = ((String) arrobject[0]).intern();
		// optString returns an empty string when the field is absent or null, so a missing
		// signature gives an instance with an empty value rather than an exception.
		String signature = jsonObject.optString(string);
		ResponseSignature response2 = new ResponseSignature(signature);
		// Advances the shared counter that the next getSignature call reads.
		stateD = (stateC + 77) % 128;
		return response2;
	}

	// Decodes n2 characters of the obfuscated table starting at n with key c into object[0].
	private static void decodeString(int n, int n2, char c, Object[] object) {
		try {
			// The position lives in indexHolder rather than a local, and neither loop increments
			// it itself, so each loop ends only when a reflective call that receives indexHolder
			// has raised index to n2 or more.
			IndexHolder indexHolder = new IndexHolder();
			// One long per output character, filled by the first loop and narrowed to chars by the
			// second.
			long[] arrl = new long[n2];
			indexHolder.index = 0;
			Throwable error;
			while (true) {
				int i = indexHolder.index;
				if (i >= n2) {
					char[] arrc = new char[n2];
					indexHolder.index = 0;
					sequenceB = (sequenceA + 69) % 128;
					while (true) {
						int j = indexHolder.index;
						if (j >= n2) {
							object[0] = new String(arrc);
							return;
						}
						// Narrowing keeps only the low 16 bits of each decoded long.
						arrc[j] = (char) arrl[j];
						try {
							Object[] arrobject7 = new Object[]{indexHolder, indexHolder};
							Map h5 = ReflectionCache.methodCache;
							Object object6 = h5.get(-349473206);
							// Lookup is cached under a fixed integer key: on a miss the class is
							// resolved and the method is found by name, then stored so later calls
							// skip the lookup.
							if (object6 == null) {
								Class class_ = (Class) ReflectionCache.resolveClass((ViewConfiguration.getTapTimeout() >> 16) + 19,
										(char) (TextUtils.indexOf("", '0') + 1),
										713 - (ViewConfiguration.getScrollBarSize() >> 8));
								object6 = class_.getMethod(ResponseSignature.decodeName((byte) 0, (byte) 0, (byte) 0), Object.class, Object.class);
								h5.put(-349473206, object6);
							}
							((Method) object6).invoke(null, arrobject7);
						} catch (Throwable throwable) {
							// A failing reflective call ends decoding; the throwable is handled
							// after the outer loop.
							error = throwable;
							break;
						}
					}
					break;
				}
				// The parity of this shared counter picks which table position is read for index
				// i.
				int n3 = sequenceB + 29;
				sequenceA = n3 % 128;
				if ((n3 % 2) != 0) {
					char c2 = charTable[n / i];
					Map h;
					long charKey;
					try {
						Object[] arrobject = new Object[]{(int) c2};
						h = ReflectionCache.methodCache;
						Object object2 = h.get(2125236548);
						if (object2 == null) {
							Class class_ = (Class) ReflectionCache.resolveClass(Drawable.resolveOpacity(0, 0) + 18,
									(char) ((android.os.Process.myPid() >> 22) + 27884),
									546 - (KeyEvent.getMaxKeyCode() >> 16));
							object2 = class_.getMethod(ResponseSignature.decodeName((byte) 0, (byte) 0, (byte) 8), int.class);
							h.put(2125236548, object2);
						}
						// The first helper maps the table character to a long.
						charKey = (Long) ((Method) object2).invoke(null, arrobject);
					} catch (Throwable throwable) {
						error = throwable;
						break;
					}
					long decoded;
					try {
						// Combines that value with the position i, keyMask and the key c into the
						// decoded long for this character.
						Object[] arrobject3 = new Object[]{charKey, (long) i, ResponseSignature.keyMask, (int) c};
						Object object4 = h.get(-2117570209);
						if (object4 == null) {
							long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
							Class class_ = (Class) ReflectionCache.resolveClass(20 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
									(char) TextUtils.indexOf("", "", 0, 0),
									(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1208);
							object4 = class_.getMethod(ResponseSignature.decodeName((byte) 0, (byte) 0, (byte) 9), long.class, long.class, long.class, int.class);
							h.put(-2117570209, object4);
						}
						decoded = (Long) ((Method) object4).invoke(null, arrobject3);
					} catch (Throwable throwable) {
						error = throwable;
						break;
					}
					arrl[i] = decoded;
					try {
						Object[] arrobject6 = new Object[]{indexHolder, indexHolder};
						Object object5 = h.get(-349473206);
						if (object5 == null) {
							Class class_ = (Class) ReflectionCache.resolveClass(TextUtils.getOffsetAfter("", 0) + 19,
									(char) Color.argb(0, 0, 0, 0),
									713 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
							object5 = class_.getMethod(ResponseSignature.decodeName((byte) 0, (byte) 0, (byte) 0), Object.class, Object.class);
							h.put(-349473206, object5);
						}
						((Method) object5).invoke(null, arrobject6);
						// On success the loop goes on to the next index; reaching the break below
						// means the index step failed.
						continue;
					} catch (Throwable throwable) {
						error = throwable;
					}
				} else {
					char c3 = charTable[n + i];
					Map h2;
					long charKey;
					try {
						Object[] arrobject2 = new Object[]{(int) c3};
						h2 = ReflectionCache.methodCache;
						Object object3 = h2.get(2125236548);
						if (object3 == null) {
							Class class_ = (Class) ReflectionCache.resolveClass(AndroidCharacter.getMirror('0') - 30,
									(char) (View.resolveSizeAndState(0, 0, 0) + 27884),
									TextUtils.getTrimmedLength("") + 546);
							object3 = class_.getMethod(ResponseSignature.decodeName((byte) 0, (byte) 0, (byte) 8), int.class);
							h2.put(2125236548, object3);
						}
						charKey = (Long) ((Method) object3).invoke(null, arrobject2);
					} catch (Throwable throwable) {
						error = throwable;
						break;
					}
					long decoded;
					try {
						Object[] arrobject3 = new Object[]{charKey, (long) i, ResponseSignature.keyMask, (int) c};
						Object object4 = h2.get(-2117570209);
						if (object4 == null) {
							Class class_ = (Class) ReflectionCache.resolveClass(20 - (ViewConfiguration.getLongPressTimeout() >> 16),
									(char) (ViewConfiguration.getEdgeSlop() >> 16), Color.alpha(0) + 1209);
							object4 = class_.getMethod(ResponseSignature.decodeName((byte) 0, (byte) 0, (byte) 9), long.class, long.class, long.class, int.class);
							h2.put(-2117570209, object4);
						}
						decoded = (Long) ((Method) object4).invoke(null, arrobject3);
					} catch (Throwable throwable) {
						error = throwable;
						break;
					}
					arrl[i] = decoded;
					try {
						Object[] arrobject6 = new Object[]{indexHolder, indexHolder};
						Object object5 = h2.get(-349473206);
						if (object5 == null) {
							Class class_ = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("", '0', 0) + 20,
									(char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
									713 - TextUtils.indexOf("", ""));
							object5 = class_.getMethod(ResponseSignature.decodeName((byte) 0, (byte) 0, (byte) 0), Object.class, Object.class);
							h2.put(-349473206, object5);
						}
						((Method) object5).invoke(null, arrobject6);
						continue;
					} catch (Throwable throwable) {
						error = throwable;
					}
				}
				break;
			}
			// Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
			// the cause is thrown when present to surface the helper's own error.
			Throwable cause = error.getCause();
			if (cause != null) {
				throw cause;
			}
			throw error;
		} catch (Throwable undeclared) {
			// Every throwable, checked or not, leaves through rethrow unchanged.
			throw rethrow(undeclared);
		}
	}

	// Builds a reflective method name from the key bytes.
	private static String decodeName(byte n, byte by, byte by2) {
		// With n of 0, as every call here passes, arrby has one byte, and the loop stores 111
		// minus by2 and returns at once without reading keyBytes; by2 of 0, 8 and 9 give bytes
		// 111, 103 and 102.
		int n2 = 2 * n;
		byte[] key = keyBytes;
		int n3 = 111 - by2;
		int n4 = 4 - by * 3;
		byte[] arrby = new byte[n2 + 1];
		int i;
		if (key == null) {
			int start = n4;
			i = 0;
			n4++;
			n3 = start + -n2;
		} else {
			i = 0;
		}
		while (true) {
			arrby[i] = (byte) n3;
			if (i == n2) {
				// The hibyte constructor with 0 maps each byte to the char of the same unsigned
				// value.
				return new String(arrby, 0);
			}
			i++;
			// For longer names, each further byte is the previous one minus the next key byte.
			byte step = key[n4];
			n4++;
			n3 += -step;
		}
	}

	// Throws a checked throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Casting to T, which callers leave inferred as RuntimeException, lets a checked Throwable
		// propagate without a throws clause; the return type only lets callers write throw
		// rethrow(x) so the compiler sees the path end.
		throw (T) thrown;
	}

	/**
	 * Source characters for decodeString, read at n + i or n / i depending on the counter parity.
	 */
	private static char[] charTable;
	/**
	 * Passed unchanged as the third argument of the combining helper.
	 */
	private static long keyMask;
	/**
	 * sequenceA and sequenceB drive decodeString; stateC and stateD link getSignature and parse.
	 */
	private static int sequenceA;
	private static int sequenceB;
	private static int stateD;
	private static int stateC;

	/**
	 * Runs after the earlier static block, in textual order, and sets the counters' starting
	 * values.
	 */
	static
	{
		sequenceA = 0;
		sequenceB = 1;
		stateD = 0;
		stateC = 1;
	}

	static
	{
		charTable = new char[] {};
		keyMask = 69257051133754192L;
	}
}
