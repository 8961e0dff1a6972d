/*
 * Stores and clears face-match result rows through Room, and exposes both operations as RxJava
 * types. The insertion adapter binds nine entity fields to a prepared statement, and the shared
 * statement holds the delete-all query. Both build their query text at runtime by decoding through
 * reflected helper methods, and cache those helpers in ReflectionCache.methods under integer keys.
 * insert() and deleteAll() wrap the database work in fromCallable, so nothing runs until a
 * subscriber arrives, and each run happens inside its own transaction. A failure in a reflective
 * call is unwrapped to its cause where there is one and rethrown unchecked through sneakyThrow.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding.dao;

import com.telrofen.welcome_sdk.data.local.db.onboarding.FaceMatchResultDao;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity;
import com.protection.runtime.DecodeIndexState;
import com.protection.runtime.DecodeState3;
import com.protection.runtime.reflect.ReflectionCache;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class FaceMatchResultDao_Impl implements FaceMatchResultDao {
	/**
	 * Static, so every instance shares it; getDependencies, deleteAll and insert read it and write
	 * index modulo 128.
	 */
	private static int counter = 1;
	private static int index = 0;
	/**
	 * The callables in deleteAll and insert use it to begin, commit and end their transactions.
	 */
	final RoomDatabase database;
	/**
	 * Room hands out one compiled statement for reuse, so every acquire must be paired with a
	 * release, as deleteInTransaction does in its finally block.
	 */
	final SharedSQLiteStatement deleteAllStatement;
	/**
	 * Compiles the text returned by createQuery, binds an entity through bind, and runs the insert
	 * for the callable built in insert().
	 */
	final EntityInsertionAdapter<FaceMatchResultEntity> insertAdapter;

	/**
	 * Both helpers are bound to the same database, so their statements share its connection and
	 * the transactions opened by the callables.
	 */
	public FaceMatchResultDao_Impl(RoomDatabase roomdatabase) {
		super();
		database = roomdatabase;
		insertAdapter = new EntityInsertionAdapter<FaceMatchResultEntity>(roomdatabase) {
			private static int decodeIndex;
			private static int decodeCounter = 1;
			private static int stateCounter = 1;
			private static int stateIndex;
			private static char[] table = {};
			private static char keyChar = '\u52b6';

			@Override
			public void bind(SupportSQLiteStatement supportSQLiteStatement, FaceMatchResultEntity faceMatchResultEntity) {
				stateCounter = (stateIndex + 101) % 128;
				bindValues(supportSQLiteStatement, faceMatchResultEntity);
				stateIndex = (stateCounter + 19) % 128;
			}

			@Override
			public String createQuery() {
				stateCounter = (stateIndex + 65) % 128;
				float complexToFloat = TypedValue.complexToFloat(0);
				byte offset = (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 44);
				int length = KeyEvent.normalizeMetaState(0) + 229;
				Object[] result = new Object[1];
				decrypt("", offset, length, result);
				String string = ((String) result[0]).intern();
				stateIndex = (stateCounter + 25) % 128;
				return string;
			}

			// Placeholder indexes 1 to 9 must match the column order of the statement text from
			// createQuery; reordering any bind call would write values into the wrong columns.
			// Booleans are stored as 1 or 0, so a matched face binds 1 at index 3.
			private static void bindValues(SupportSQLiteStatement supportSQLiteStatement, FaceMatchResultEntity entity) {
				supportSQLiteStatement.bindLong(1, entity.getLocalId());
				supportSQLiteStatement.bindLong(2, entity.getFaceMatchId());
				supportSQLiteStatement.bindDouble(3, entity.getFaceMatchConfidence());
				supportSQLiteStatement.bindLong(4, (long)(entity.isFaceMatched() ? 1 : 0));
				supportSQLiteStatement.bindLong(5, (long)(entity.isExistingUser() ? 1 : 0));
				// A nullable string gets bindNull rather than bindString, so an absent interview
				// id is stored as SQL NULL and not as text.
				if (entity.getExistingInterviewId() == null) {
					supportSQLiteStatement.bindNull(6);
				} else {
					supportSQLiteStatement.bindString(6, entity.getExistingInterviewId());
				}
				// Starts at 1 and drops to 0 only when the name did not match, giving the same 1/0
				// encoding as the other booleans.
				long l = 1L;
				if (!entity.isNameMatched()) {
					l = 0L;
				}
				supportSQLiteStatement.bindLong(7, l);
				// Result code and error message follow the same null rule as the interview id, at
				// placeholders 8 and 9.
				if (entity.getResultCode() == null) {
					stateIndex = (stateCounter + 7) % 128;
					supportSQLiteStatement.bindNull(8);
				} else {
					supportSQLiteStatement.bindString(8, entity.getResultCode());
				}
				if ((entity.getErrorMessage()) == null) {
					stateIndex = (stateCounter + 111) % 128;
					supportSQLiteStatement.bindNull(9);
				} else {
					supportSQLiteStatement.bindString(9, entity.getErrorMessage());
				}
			}

			// Decodes an obfuscated string into result[0].
			private static void decrypt(String encoded, byte offset, int length, Object[] result) {
				char[] input = encoded != null ? encoded.toCharArray() : null;
				// This one state object carries the pair position and the row and column fields
				// that the reflected helpers receive and that the pair loop reads back.
				DecodeState3 state = new DecodeState3();
				char[] alphabet = table;
				Class<Integer> intType = int.class;
				Throwable failure;
				decode: {
					// Before any lookup, each alphabet character is replaced by the result of a
					// reflected one-argument method, so the grid is built from the mapped
					// characters rather than the stored ones.
					if (alphabet != null) {
						decodeIndex = (decodeCounter + 25) % 128;
						int alphabetLength = alphabet.length;
						char[] decoded = new char[alphabetLength];
						for (int position = 0; position < alphabetLength; position++) {
							char value = alphabet[position];
							char decodedValue;
							try {
								Object[] arguments = {(int) value};
								Map methods = ReflectionCache.methods;
								// The helper is resolved by reflection only when the cache has no
								// entry for this key; after that every call reuses the stored
								// Method.
								Object method = methods.get(-1930102742);
								if (method == null) {
									float complexToFloat = TypedValue.complexToFloat(0);
									method = ((Class) ReflectionCache.resolveClass(16
											- (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
											(char) (49990 - Color.red(0)), Drawable.resolveOpacity(0, 0) + 135))
											.getMethod("", intType);
									methods.put(-1930102742, method);
								}
								decodedValue = (Character) ((Method) method).invoke(null, arguments);
							} catch (Throwable throwable) {
								failure = throwable;
								break decode;
							}
							decoded[position] = decodedValue;
						}
						alphabet = decoded;
					}
					// The grid width comes from keyChar through the same cached reflected method,
					// and every row*width+column index below depends on it.
					char key = keyChar;
					char gridSize;
					try {
						Object[] arguments = {(int) key};
						Map methods = ReflectionCache.methods;
						Object method = methods.get(-1930102742);
						if (method == null) {
							method = ((Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "") + 16,
									(char) (49990 - (ViewConfiguration.getPressedStateDuration() >> 16)),
									TextUtils.lastIndexOf("", '0') + 136)).getMethod("", intType);
							methods.put(-1930102742, method);
						}
						gridSize = (Character) ((Method) method).invoke(null, arguments);
					} catch (Throwable throwable) {
						failure = throwable;
						break decode;
					}
					// The output has exactly length characters, and input is read up to the same
					// count.
					char[] output = new char[length];
					int pairLength;
					if (length % 2 != 0) {
						int next = decodeIndex + 87;
						decodeCounter = next % 128;
						if (next % 2 == 0) {
							pairLength = length + 84;
							output[pairLength] = (char) (input[pairLength] << offset);
						} else {
							// On this path the odd final character is decoded alone by subtracting
							// offset, and pairLength excludes it; for a length of 229, the pairs
							// cover indexes 0 to 227.
							pairLength = length - 1;
							output[pairLength] = (char) (input[pairLength] - offset);
						}
					} else {
						pairLength = length;
					}
					// Characters are handled two at a time, and state.index moves forward by two
					// at the end of each pass.
					if (pairLength > 1) {
						state.index = 0;
						while (true) {
							int position = state.index;
							if (position >= pairLength) {
								break;
							}
							int next = (decodeCounter + 83) % 128;
							decodeIndex = next;
							char first = input[position];
							state.first = first;
							char second = input[position + 1];
							state.second = second;
							// A pair of two identical characters skips the grid lookup, and each
							// character has only the offset subtracted.
							if (first == second) {
								output[position] = (char) (first - offset);
								position++;
								output[position] = (char) (second - offset);
								next += 27;
								decodeCounter = next % 128;
							} else {
								Map methods;
								int comparedColumn;
								try {
									// The helper takes thirteen arguments in a fixed order of
									// state and grid width; this order must match the
									// parameterTypes array, or getMethod resolves nothing.
									Object[] arguments = new Object[13];
									arguments[12] = state;
									arguments[11] = (int) gridSize;
									arguments[10] = state;
									arguments[9] = state;
									arguments[8] = (int) gridSize;
									arguments[7] = state;
									arguments[6] = state;
									arguments[5] = (int) gridSize;
									arguments[4] = state;
									arguments[3] = state;
									arguments[2] = (int) gridSize;
									arguments[1] = state;
									arguments[0] = state;
									methods = ReflectionCache.methods;
									Object method = methods.get(-731968015);
									if (method == null) {
										long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
										Class decoderClass = (Class) ReflectionCache.resolveClass(18
												- (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
												(char) (49495 - (android.os.Process.myTid() >> 22)),
												49 - android.os.Process.getGidForName(""));
										Class[] parameterTypes = new Class[13];
										parameterTypes[0] = Object.class;
										parameterTypes[1] = Object.class;
										Class<Integer> intParameter = int.class;
										parameterTypes[2] = intParameter;
										parameterTypes[3] = Object.class;
										parameterTypes[4] = Object.class;
										parameterTypes[5] = intParameter;
										parameterTypes[6] = Object.class;
										parameterTypes[7] = Object.class;
										parameterTypes[8] = intParameter;
										parameterTypes[9] = Object.class;
										parameterTypes[10] = Object.class;
										parameterTypes[11] = intParameter;
										parameterTypes[12] = Object.class;
										method = decoderClass.getMethod("", parameterTypes);
										methods.put(-731968015, method);
									}
									comparedColumn = (Integer) ((Method) method).invoke(null, arguments);
								} catch (Throwable throwable) {
									failure = throwable;
									break decode;
								}
								// After the helper call, the row and column fields are read from
								// state, and the helper's return value is compared with the second
								// column.
								int secondColumn = state.secondColumn;
								// In this case a second reflected helper supplies the first
								// alphabet index, and the second index is row*width+column. With a
								// width of 5, row 2 and column 3 give index 13.
								if (comparedColumn == secondColumn) {
									int firstIndex;
									try {
										Object[] arguments = new Object[11];
										arguments[10] = state;
										arguments[9] = (int) gridSize;
										arguments[8] = state;
										arguments[7] = (int) gridSize;
										arguments[6] = (int) gridSize;
										arguments[5] = state;
										arguments[4] = state;
										arguments[3] = (int) gridSize;
										arguments[2] = (int) gridSize;
										arguments[1] = state;
										arguments[0] = state;
										Object method = methods.get(494649780);
										if (method == null) {
											long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
											Class decoderClass = (Class) ReflectionCache.resolveClass((elapsedCpuTime < 0L ? -1
													: elapsedCpuTime == 0L ? 0 : 1) + 15,
													(char) (36655 - Color.argb(0, 0, 0, 0)),
													MotionEvent.axisFromString("") + 35);
											Class[] parameterTypes = new Class[11];
											parameterTypes[0] = Object.class;
											parameterTypes[1] = Object.class;
											Class<Integer> intParameter = int.class;
											parameterTypes[2] = intParameter;
											parameterTypes[3] = intParameter;
											parameterTypes[4] = Object.class;
											parameterTypes[5] = Object.class;
											parameterTypes[6] = intParameter;
											parameterTypes[7] = intParameter;
											parameterTypes[8] = Object.class;
											parameterTypes[9] = intParameter;
											parameterTypes[10] = Object.class;
											method = decoderClass.getMethod("", parameterTypes);
											methods.put(494649780, method);
										}
										firstIndex = (Integer) ((Method) method).invoke(null, arguments);
									} catch (Throwable throwable) {
										failure = throwable;
										break decode;
									}
									int secondIndex = state.secondRow * gridSize + state.secondColumn;
									int target = state.index;
									output[target] = alphabet[firstIndex];
									output[target + 1] = alphabet[secondIndex];
								} else {
									int firstRow = state.firstRow;
									int secondRow = state.secondRow;
									// When both characters share a row, each column moves one step
									// left and wraps around: (column + width - 1) % width turns
									// column 0 into 4 for a width of 5. The shifted columns are
									// also written back into state.
									if (firstRow == secondRow) {
										int firstColumn = state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize;
										int shiftedColumn = state.secondColumn = (secondColumn + gridSize - 1) % gridSize;
										int target = state.index;
										output[target] = alphabet[firstRow * gridSize + firstColumn];
										output[target + 1] = alphabet[secondRow * gridSize + shiftedColumn];
									} else {
										int secondIndex = secondRow * gridSize + state.firstColumn;
										int target = state.index;
										output[target] = alphabet[firstRow * gridSize + secondColumn];
										output[target + 1] = alphabet[secondIndex];
									}
								}
							}
							state.index += 2;
						}
					}
					// Every output position, including an odd final character, is XORed with the
					// same constant after the pair step.
					for (int position = 0; position < length; position++) {
						output[position] ^= 0x359a;
					}
					result[0] = new String(output);
					return;
				}
				// Method.invoke wraps an exception thrown by the target, so the cause is rethrown
				// where one exists and keeps the real exception type for the caller; otherwise the
				// reflection failure itself is thrown.
				Throwable cause = failure.getCause();
				if (cause != null) {
					sneakyThrow(cause);
				}
				sneakyThrow(failure);
			}
		};
		deleteAllStatement = new SharedSQLiteStatement(roomdatabase) {
			private static byte[] nameTable = null;
			private static int nameSeed = 0;
			private static int decodeIndex;
			private static int decodeCounter;
			private static int stateIndex;
			private static int stateCounter;
			private static char[] table;

			static {
				// initNameTable runs first, so nameTable is filled before any later use of
				// buildLookupName.
				initNameTable();
				decodeIndex = 0;
				decodeCounter = 1;
				stateIndex = 0;
				stateCounter = 1;
				table = new char[]{};
			}

			@Override
			public String createQuery() {
				// Calls decrypt with reverse set to false, so only the alphabet slice, the
				// per-byte mix, the rotation and the shift can change the result; the text is
				// interned as in the insert query.
				stateIndex = (stateCounter + 61) % 128;
				int[] keys = {};
				Object[] result = new Object[1];
				decrypt(keys, false, "", result);
				String string = ((String) result[0]).intern();
				int next = stateCounter + 107;
				stateIndex = next % 128;
				if (next % 2 != 0) {
					throw null;
				}
				return string;
			}

			// Decodes an obfuscated string into result[0].
			private static void decrypt(int[] keys, boolean reverse, String encoded, Object[] result) {
				Object source = encoded;
				int counterValue = decodeCounter;
				decodeIndex = (counterValue + 65) % 128;
				// When encoded is given, its bytes serve as a per-position flag array that picks
				// which mixing helper decodes each character.
				if (encoded != null) {
					counterValue += 49;
					decodeIndex = counterValue % 128;
					try {
						source = encoded.getBytes("");
					} catch (UnsupportedEncodingException exception) {
						sneakyThrow(exception);
					}
				}
				byte[] bytes = (byte[]) source;
				DecodeIndexState state = new DecodeIndexState();
				int start = keys[0];
				int length = keys[1];
				int shift = keys[2];
				int rotation = keys[3];
				char[] alphabet = table;
				Class<Integer> intType = int.class;
				Throwable failure;
				decode: {
					if (alphabet != null) {
						int alphabetLength = alphabet.length;
						char[] decoded = new char[alphabetLength];
						for (int position = 0; position < alphabetLength; position++) {
							decodeIndex = (decodeCounter + 43) % 128;
							char value = alphabet[position];
							char decodedValue;
							try {
								Object[] arguments = {(int) value};
								Map methods = ReflectionCache.methods;
								Object method = methods.get(-779255673);
								if (method == null) {
									int classId = TextUtils.indexOf("", '0', 0, 0) + 21;
									long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
									Class decoderClass = (Class) ReflectionCache.resolveClass(classId,
											(char) (1 - (currentThreadTimeMillis < -1L ? -1
											: currentThreadTimeMillis == -1L ? 0 : 1)), 836 - Color.red(0));
									byte zero = (byte) 0;
									byte nameOffset = (byte) zero;
									method = decoderClass.getMethod(buildLookupName(zero, nameOffset, (byte) nameOffset), intType);
									methods.put(-779255673, method);
								}
								decodedValue = (Character) ((Method) method).invoke(null, arguments);
							} catch (Throwable throwable) {
								failure = throwable;
								break decode;
							}
							decoded[position] = decodedValue;
						}
						alphabet = decoded;
					}
					char[] chars = new char[length];
					// The working buffer is the slice of length alphabet characters that begins at
					// start; a start plus length beyond the alphabet would make arraycopy throw.
					System.arraycopy(alphabet, start, chars, 0, length);
					// Each character is combined with the previous decoded character through one
					// of two reflected two-argument helpers, so every output depends on all the
					// ones before it; the first position uses '\0' as previous.
					if (bytes != null) {
						char[] mixed = new char[length];
						state.index = 0;
						char previous = '\0';
						while (true) {
							int position = state.index;
							if (position >= length) {
								chars = mixed;
								break;
							}
							if (bytes[position] == 1) {
								char current = chars[position];
								char decodedValue;
								try {
									Object[] arguments = new Object[2];
									arguments[1] = (int) previous;
									arguments[0] = (int) current;
									Map methods = ReflectionCache.methods;
									Object method = methods.get(1344417955);
									if (method == null) {
										long elapsedRealtime = SystemClock.elapsedRealtime();
										Class decoderClass = (Class) ReflectionCache.resolveClass((elapsedRealtime < 0L ? -1
												: elapsedRealtime == 0L ? 0 : 1) + 18,
												(char) (ViewConfiguration.getWindowTouchSlop() >> 8),
												206 - Color.alpha(0));
										byte zero = (byte) 0;
										byte nameOffset = (byte) (zero + 3);
										method = decoderClass.getMethod(buildLookupName(zero, nameOffset, (byte) (nameOffset - 3)), intType, intType);
										methods.put(1344417955, method);
									}
									decodedValue = (Character) ((Method) method).invoke(null, arguments);
								} catch (Throwable throwable) {
									failure = throwable;
									break decode;
								}
								mixed[position] = decodedValue;
							} else {
								char current = chars[position];
								char decodedValue;
								try {
									Object[] arguments = new Object[2];
									arguments[1] = (int) previous;
									arguments[0] = (int) current;
									Map methods = ReflectionCache.methods;
									Object method = methods.get(177184505);
									if (method == null) {
										float minVolume = AudioTrack.getMinVolume();
										int classId = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 18;
										char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
										long elapsedRealtime = SystemClock.elapsedRealtime();
										Class decoderClass = (Class) ReflectionCache.resolveClass(classId, classKey,
												(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 563);
										byte zero = (byte) 0;
										method = decoderClass.getMethod(buildLookupName(zero, (byte) (zero | 7), zero), intType, intType);
										methods.put(177184505, method);
									}
									decodedValue = (Character) ((Method) method).invoke(null, arguments);
								} catch (Throwable throwable) {
									failure = throwable;
									break decode;
								}
								mixed[position] = decodedValue;
							}
							// Nothing else in this loop changes state.index, so the reflected
							// helper called with state is what moves the loop forward; the char
							// just produced becomes the previous value for the next position.
							previous = mixed[state.index];
							try {
								Object[] arguments = new Object[2];
								arguments[1] = state;
								arguments[0] = state;
								Map methods = ReflectionCache.methods;
								Object method = methods.get(1992222872);
								if (method == null) {
									long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
									double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
									Class decoderClass = (Class) ReflectionCache.resolveClass((zoomControlsTimeout < 0L ? -1
											: zoomControlsTimeout == 0L ? 0 : 1) + 18,
											(char) (convertQuartSecToDecDegrees > 0.0 ? 1
											: convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
											TextUtils.getOffsetAfter("", 0) + 973);
									byte zero = (byte) 0;
									method = decoderClass.getMethod(buildLookupName(zero, (byte) (zero | 6), zero), Object.class, Object.class);
									methods.put(1992222872, method);
								}
								((Method) method).invoke(null, arguments);
							} catch (Throwable throwable) {
								failure = throwable;
								break decode;
							}
						}
					}
					// Rotates left by rotation positions using a copy. With length 5 and rotation
					// 2, "abcde" becomes "cdeab": copy[0..1] goes to the end and copy[2..4] moves
					// to the front.
					if (rotation > 0) {
						char[] copy = new char[length];
						System.arraycopy(chars, 0, copy, 0, length);
						int remaining = length - rotation;
						System.arraycopy(copy, 0, chars, remaining, rotation);
						System.arraycopy(copy, rotation, chars, 0, remaining);
					}
					if (reverse) {
						char[] reversed = new char[length];
						reverseLoop: while (true) {
							state.index = 0;
							while (true) {
								int position = state.index;
								if (position < length) {
									int next = decodeIndex + 31;
									decodeCounter = next % 128;
									if (next % 2 == 0) {
										reversed[position] = chars[length + position];
										break;
									}
									// On this path the output is the mirror image, with position i
									// taking chars[length - i - 1].
									reversed[position] = chars[length - position - 1];
									position++;
									state.index = position;
									continue;
								}
								decodeCounter = (decodeIndex + 89) % 128;
								chars = reversed;
								break reverseLoop;
							}
						}
					}
					// Subtracts the shift from every character; a shift of 3 turns 'd' into 'a'.
					if (shift > 0) {
						state.index = 0;
						while (true) {
							int position = state.index;
							if (position >= length) {
								break;
							}
							chars[position] -= keys[2];
							position++;
							state.index = position;
						}
					}
					result[0] = new String(chars);
					return;
				}
				Throwable cause = failure.getCause();
				if (cause != null) {
					sneakyThrow(cause);
				}
				sneakyThrow(failure);
			}

			// Builds a reflective method name from nameTable.
			private static String buildLookupName(short offset, byte seed, byte size) {
				int value = seed + 112;
				int nameLength = size * 2 + 1;
				byte[] table = nameTable;
				int tableIndex = 4 - offset * 4;
				byte[] name = new byte[nameLength];
				int position;
				if (table == null) {
					position = 0;
					value += -nameLength;
					tableIndex++;
				} else {
					position = 0;
				}
				while (true) {
					name[position] = (byte) value;
					if (++position == nameLength) {
						return new String(name, 0);
					}
					value += -table[tableIndex];
					tableIndex++;
				}
			}

			// Sets the table and seed that buildLookupName reads, and is run by the static
			// initializer before the other static fields.
			static void initNameTable() {
				nameTable = new byte[]{};
				nameSeed = 31;
			}
		};
	}

	// Rethrows a checked throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
		// Type erasure removes the cast at runtime, so any Throwable, checked or not, passes
		// through without a ClassCastException and without a throws clause at the call sites.
		throw (T) throwable;
	}

	/**
	 * Returns an immutable empty list.
	 */
	public static List<Class<?>> getDependencies() {
		List list = Collections.emptyList();
		int i = counter + 69;
		index = i % 128;
		if (i % 2 != 0) {
			int trap = 58 / 0;
		}
		return list;
	}

	@Override
	public final Completable deleteAll() {
		Completable completable = Completable.fromCallable(new Callable<Void>() {
			private static int stateCounter;
			private static int stateIndex = 1;

			@Override
			public Void call() throws Exception {
				int i = stateCounter + 121;
				stateIndex = i % 128;
				if (i % 2 == 0) {
					deleteInTransaction();
					throw null;
				}
				Void result = deleteInTransaction();
				stateIndex = (stateCounter + 107) % 128;
				return result;
			}

			// The statement is acquired before the transaction begins and released in the finally
			// block, so it returns to the pool even when the delete throws.
			// setTransactionSuccessful is reached only after executeUpdateDelete returns, so on
			// failure endTransaction rolls back and nothing is removed.
			private Void deleteInTransaction() throws Exception {
				stateCounter = (stateIndex + 107) % 128;
				SupportSQLiteStatement sqliteStatement = FaceMatchResultDao_Impl.this.deleteAllStatement.acquire();
				FaceMatchResultDao_Impl.this.database.beginTransaction();
				try {
					sqliteStatement.executeUpdateDelete();
					FaceMatchResultDao_Impl.this.database.setTransactionSuccessful();
				} finally {
					FaceMatchResultDao_Impl.this.database.endTransaction();
					deleteAllStatement.release(sqliteStatement);
				}
				stateCounter = (stateIndex + 63) % 128;
				return null;
			}
		});
		int i = counter + 91;
		index = i % 128;
		if (i % 2 != 0) {
			int trap = 7 / 0;
		}
		return completable;
	}

	@Override
	public final Single<Long> insert(FaceMatchResultEntity faceMatchResultEntity) {
		Single single = Single.fromCallable(new Callable<Long>() {
			private static int stateA = 1;
			private static int stateB;

			// insertAndReturnId yields the new row id, which is boxed only after the insert
			// succeeds. The transaction is committed by setTransactionSuccessful and closed in
			// finally, so a failed insert is rolled back and its exception reaches the subscriber.
			private Long insertInTransaction() throws Exception {
				stateA = (stateB + 117) % 128;
				FaceMatchResultDao_Impl.this.database.beginTransaction();
				Long result;
				try {
					long l = insertAdapter.insertAndReturnId(faceMatchResultEntity);
					FaceMatchResultDao_Impl.this.database.setTransactionSuccessful();
					result = Long.valueOf(l);
				} finally {
					FaceMatchResultDao_Impl.this.database.endTransaction();
				}
				int i = stateB + 107;
				stateA = i % 128;
				if (i % 2 == 0) {
					throw null;
				}
				return result;
			}

			@Override
			public Long call() throws Exception {
				int i = stateA + 23;
				stateB = i % 128;
				if (i % 2 != 0) {
					Long result = this.insertInTransaction();
					int trap = 35 / 0;
					return result;
				}
				return this.insertInTransaction();
			}
		});
		int i = counter + 47;
		index = i % 128;
		if (i % 2 != 0) {
			int trap = 90 / 0;
		}
		return single;
	}
}
