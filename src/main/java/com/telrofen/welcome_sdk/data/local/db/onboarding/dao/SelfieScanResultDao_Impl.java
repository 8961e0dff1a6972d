/*
 * Stores and clears selfie scan result rows through Room and exposes both operations as RxJava
 * types: insert yields the new row id in a Single, and deleteAll signals completion through a
 * Completable. Each operation wraps its database work in a Callable, so nothing touches the
 * database until a subscriber arrives, and each write runs inside its own transaction on the
 * shared RoomDatabase. The constructor builds the two Room helpers these calls depend on: an
 * insertion adapter that binds five entity fields, and a shared delete statement. Each helper
 * builds its SQL text in createQuery from a character table, using helper methods looked up by
 * reflection and cached in DecodeTables.methodCache, then interns the result.
 */
package com.telrofen.welcome_sdk.data.local.db.onboarding.dao;

import com.telrofen.welcome_sdk.data.local.db.onboarding.SelfieScanResultDao;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face.SelfieScanResultEntity;

import com.stringguard.runtime.DecodeBuffer;
import com.stringguard.runtime.DecodeCursor;
import com.stringguard.runtime.tables.DecodeTables;

public final class SelfieScanResultDao_Impl implements SelfieScanResultDao {
	private static int flowStateA;
	private static int flowIndex = 1;
	/**
	 * Database shared by both helpers and both operations; every write opens and ends a
	 * transaction on it.
	 */
	final RoomDatabase database;
	/**
	 * Built once in the constructor; Room compiles its createQuery text, and bind fills the
	 * placeholders for each entity.
	 */
	final EntityInsertionAdapter<SelfieScanResultEntity> insertionAdapter;
	/**
	 * Reusable compiled delete statement; every acquire must be matched by a release, which
	 * doDelete does in its finally block.
	 */
	final SharedSQLiteStatement deleteAllStatement;

	/**
	 * Returns a deferred Single: Single.fromCallable runs call() on each subscription, so
	 * subscribing twice inserts the same entity twice.
	 */
	@Override
	public final Single<Long> insert(SelfieScanResultEntity faceEntity) {
		SelfieScanResultDao_Impl dao = this;
		Single single = Single.fromCallable(new Callable() {
			private static int callStateA;
			private static int callStateB = 1;

			@Override
			public Object call() throws Exception {
				callStateA = (callStateB + 35) % 128;
				// The boxed row id returned here becomes the Single's success value; an exception
				// from doInsert becomes its error signal.
				Long result = doInsert();
				callStateB = (callStateA + 19) % 128;
				return result;
			}

			private Long doInsert() throws Exception {
				callStateB = (callStateA + 19) % 128;
				// The transaction must start before the insert. If insertAndReturnId throws,
				// setTransactionSuccessful is skipped, the finally block's endTransaction rolls
				// back, and the exception reaches the subscriber.
				dao.database.beginTransaction();
				Long result;
				try {
					// The row id comes from SQLite for the inserted row and goes back to the
					// caller unchanged.
					long insertedId = dao.insertionAdapter.insertAndReturnId(faceEntity);
					dao.database.setTransactionSuccessful();
					// Autoboxed into the Long result; for example, an id of 42 reaches the
					// subscriber as Long 42.
					result = insertedId;
				} finally {
					dao.database.endTransaction();
				}
				callStateA = (callStateB + 23) % 128;
				return result;
			}
		});
		flowIndex = (flowStateA + 37) % 128;
		return single;
	}

	/**
	 * Completable.fromCallable ignores the callable's null return and completes; an exception
	 * thrown by the delete surfaces as onError.
	 */
	@Override
	public final Completable deleteAll() {
		SelfieScanResultDao_Impl dao = this;
		Completable completable = Completable.fromCallable(new Callable() {
			private static int stateA = 1;
			private static int stateB;

			@Override
			public Object call() throws Exception {
				int next = stateB + 67;
				stateA = next % 128;
				if (next % 2 == 0) {
					doDelete();
					throw null;
				}
				Void v = doDelete();
				int next1 = stateB + 79;
				stateA = next1 % 128;
				if (next1 % 2 == 0) {
					throw null;
				}
				return v;
			}

			private Void doDelete() throws Exception {
				stateB = (stateA + 91) % 128;
				// acquire hands out the cached compiled statement, compiling it from createQuery
				// when needed; it must be released in finally so later calls can reuse it.
				SupportSQLiteStatement statement = dao.deleteAllStatement.acquire();
				dao.database.beginTransaction();
				try {
					// The affected-row count is discarded, so deleting from an empty table still
					// completes normally.
					statement.executeUpdateDelete();
					dao.database.setTransactionSuccessful();
				} finally {
					// The transaction is ended before the statement is released, so the commit or
					// rollback finishes while the statement is still held.
					dao.database.endTransaction();
					dao.deleteAllStatement.release(statement);
				}
				stateA = (stateB + 83) % 128;
				return null;
			}
		});
		int next = flowStateA + 89;
		flowIndex = next % 128;
		if (next % 2 == 0) {
			int quotient = 52 / 0;
		}
		return completable;
	}

	/**
	 * Both helpers get the same RoomDatabase, so their statements compile against the database
	 * whose transactions insert and deleteAll manage.
	 */
	public SelfieScanResultDao_Impl(RoomDatabase roomDatabase) {
		this.database = roomDatabase;
		SelfieScanResultDao_Impl self = this;
		this.insertionAdapter = new EntityInsertionAdapter<SelfieScanResultEntity>(roomDatabase) {
			private static byte[] nameBytes = null;
			private static int nameSeed = 0;
			private static int decodeStateA;
			private static int decodeStateB;
			private static int stateIndex;
			private static int stateSeed;
			// Source character table for decodeQuery; each entry is passed through a reflective
			// helper before the slice is taken.
			private static char[] encodedChars;

			static {
				initNameTable();
				decodeStateA = 0;
				decodeStateB = 1;
				stateIndex = 0;
				stateSeed = 1;
				encodedChars = new char[]{};
			}

			// Room calls bind once per entity before running the compiled insert; all the column
			// work is done by bindEntity.
			@Override
			public void bind(SupportSQLiteStatement supportSQLiteStatement, SelfieScanResultEntity faceEntity) {
				int next = stateSeed + 19;
				stateIndex = next % 128;
				int parity = next % 2;
				bindEntity(supportSQLiteStatement, faceEntity);
				if (parity != 0) {
					throw null;
				}
			}

			// The parity of stateSeed + 15 decides only the reverse flag given to decodeQuery. The
			// String left in out[0] is interned, so equal query text shares one instance.
			@Override
			public String createQuery() {
				int next = stateSeed + 15;
				stateIndex = next % 128;
				Object intern;
				try {
					if (next % 2 != 0) {
						int[] layout = {};
						Object[] out = new Object[1];
						decodeQuery(layout, false,
								"",
								out);
						intern = out[0];
					} else {
						int[] layout = {};
						Object[] out = new Object[1];
						decodeQuery(layout, true,
								"",
								out);
						intern = out[0];
					}
				} catch (Throwable failure) {
					// Any failure, checked or not, goes out through rethrow, so this override
					// needs no throws clause.
					throw rethrow(failure);
				}
				return ((String) intern).intern();
			}

			// Binds positions 1 to 5 in the order id, timestamp, completed flag, image path,
			// result JSON; the placeholder order in the insert SQL must match these indexes.
			private static void bindEntity(SupportSQLiteStatement statement, SelfieScanResultEntity entity) {
				stateSeed = (stateIndex + 79) % 128;
				statement.bindLong(1, entity.getId());
				statement.bindLong(2, entity.getTimestamp());
				// SQLite has no boolean column type, so the flag is stored as 1 for true and 0 for
				// false.
				statement.bindLong(3, (long) (entity.isCompleted() ? 1 : 0));
				// Nullable text goes through bindNull because the statement's bindString does not
				// accept null.
				if (entity.getImagePath() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getImagePath());
					stateSeed = (stateIndex + 115) % 128;
				}
				if (entity.getResultJson() == null) {
					statement.bindNull(5);
					return;
				}
				statement.bindString(5, entity.getResultJson());
			}

			// Decodes the obfuscated SQL text; the character transforms are looked up reflectively.
			private static void decodeQuery(int[] layout, boolean reverse, String mask, Object[] out) throws Throwable {
				decodeStateA = (decodeStateB + 65) % 128;
				byte[] maskBytes = mask != null ? mask.getBytes("") : null;
				DecodeBuffer buffer = new DecodeBuffer();
				// layout must hold at least four ints: start offset and length of the slice taken
				// from the table, an amount subtracted from every char, and a left-rotation count.
				int offset = layout[0];
				int length = layout[1];
				int shift = layout[2];
				int rotation = layout[3];
				char[] source = encodedChars;
				Class<Integer> intType = int.class;
				Throwable failure;
				decode: {
					// Each table char is first mapped through a one-int helper. Its Method is
					// cached under a fixed key, so only the first char pays for loadClass and
					// getMethod.
					if (source != null) {
						int count = source.length;
						char[] decoded = new char[count];
						for (int index = 0; index < count; index++) {
							char encoded = source[index];
							char charValue;
							try {
								Object[] args = {(int) encoded};
								Map cache = DecodeTables.methodCache;
								Object method = cache.get(-779255673);
								if (method == null) {
									Class decoderClass = (Class) DecodeTables.loadClass(20 - (ViewConfiguration.getTouchSlop() >> 8),
											(char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
											(ViewConfiguration.getMaximumFlingVelocity() >> 16) + 836);
									byte zero = (byte) 0;
									byte minusOne = (byte) (zero - 1);
									method = decoderClass.getMethod(decodeMethodName(zero, minusOne, (byte) (minusOne & 7)), intType);
									cache.put(-779255673, method);
								}
								// invoke wraps any exception from the helper; the catch stores it
								// and leaves the block, and the tail unwraps the cause.
								charValue = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable e) {
								failure = e;
								break decode;
							}
							decoded[index] = charValue;
						}
						source = decoded;
					}
					char[] chars = new char[length];
					// Copies the slice [offset, offset + length); for example, offset 3 and length
					// 5 take table chars 3 to 7. offset + length must not exceed the table size.
					System.arraycopy(source, offset, chars, 0, length);
					// maskBytes needs at least length entries. A position whose mask byte is 1
					// uses one two-int helper and any other position uses another. Both receive
					// the current char and the previously written output char, so each output
					// depends on the one before it.
					if (maskBytes != null) {
						char[] masked = new char[length];
						buffer.position = 0;
						char previous = '\0';
						while (true) {
							int position = buffer.position;
							if (position >= length) {
								chars = masked;
								break;
							}
							if (maskBytes[position] == 1) {
								int next = decodeStateB + 97;
								decodeStateA = next % 128;
								if (next % 2 != 0) {
									char current = chars[position];
									char charValue;
									try {
										Object[] args = new Object[2];
										args[1] = (int) previous;
										args[0] = (int) current;
										Map cache = DecodeTables.methodCache;
										Object method = cache.get(1344417955);
										if (method == null) {
											int classKey = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19;
											char classSeed = (char) Color.green(0);
											long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
											Class decoderClass = (Class) DecodeTables.loadClass(classKey, classSeed,
													(globalActionKeyTimeout < 0L ? -1
													: globalActionKeyTimeout == 0L ? 0 : 1) + 205);
											byte zero = (byte) 0;
											method = decoderClass.getMethod(decodeMethodName(zero, (byte) (zero - 1), (byte) nameBytes.length), intType, intType);
											cache.put(1344417955, method);
										}
										charValue = (Character) ((Method) method).invoke(null, args);
									} catch (Throwable e) {
										failure = e;
										break decode;
									}
									masked[position] = charValue;
									throw null;
								}
								char current = chars[position];
								char charValue;
								try {
									Object[] args = new Object[2];
									args[1] = (int) previous;
									args[0] = (int) current;
									Map cache = DecodeTables.methodCache;
									Object method = cache.get(1344417955);
									if (method == null) {
										Class decoderClass = (Class) DecodeTables.loadClass(TextUtils.getOffsetAfter("", 0) + 19,
												(char) (TextUtils.indexOf("", '0') + 1),
												(ViewConfiguration.getTouchSlop() >> 8) + 206);
										byte zero = (byte) 0;
										method = decoderClass.getMethod(decodeMethodName(zero, (byte) (zero - 1), (byte) nameBytes.length), intType, intType);
										cache.put(1344417955, method);
									}
									charValue = (Character) ((Method) method).invoke(null, args);
								} catch (Throwable e) {
									failure = e;
									break decode;
								}
								masked[position] = charValue;
							} else {
								char current = chars[position];
								char charValue;
								try {
									Object[] args = new Object[2];
									args[1] = (int) previous;
									args[0] = (int) current;
									Map cache = DecodeTables.methodCache;
									Object method = cache.get(177184505);
									if (method == null) {
										Class decoderClass = (Class) DecodeTables.loadClass((ViewConfiguration.getKeyRepeatDelay() >> 16)
												+ 18, (char) (ViewConfiguration.getTapTimeout() >> 16),
												564 - Color.alpha(0));
										byte zero = (byte) 0;
										byte minusOne = (byte) (zero - 1);
										method = decoderClass.getMethod(decodeMethodName(zero, minusOne, (byte) (minusOne + 1)), intType, intType);
										cache.put(177184505, method);
									}
									charValue = (Character) ((Method) method).invoke(null, args);
								} catch (Throwable e) {
									failure = e;
									break decode;
								}
								masked[position] = charValue;
							}
							// The char just written becomes the previous input for the next
							// position.
							previous = masked[buffer.position];
							// The loop ends only when buffer.position reaches length, and in this
							// loop the position changes only through this reflective call, which
							// receives the buffer as both arguments.
							try {
								Object[] args = new Object[2];
								args[1] = buffer;
								args[0] = buffer;
								Map cache = DecodeTables.methodCache;
								Object method = cache.get(1992222872);
								if (method == null) {
									int classKey = KeyEvent.getDeadChar(0, 0) + 19;
									long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
									Class decoderClass = (Class) DecodeTables.loadClass(classKey,
											(char) (-1
											- (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
											(ViewConfiguration.getTapTimeout() >> 16) + 973);
									byte zero = (byte) 0;
									byte minusOne = (byte) (zero - 1);
									method = decoderClass.getMethod(decodeMethodName(zero, minusOne, (byte) -minusOne), Object.class, Object.class);
									cache.put(1992222872, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable e) {
								failure = e;
								break decode;
							}
						}
					}
					// Left-rotates by rotation places, which must not exceed length. For length 5
					// and rotation 2, split is 3, and "abcde" becomes "cdeab".
					if (rotation > 0) {
						char[] copy = new char[length];
						System.arraycopy(chars, 0, copy, 0, length);
						int split = length - rotation;
						System.arraycopy(copy, 0, chars, split, rotation);
						System.arraycopy(copy, rotation, chars, 0, split);
					}
					// Mirrors the array; for length 3, "abc" becomes "cba".
					if (reverse) {
						char[] reversed = new char[length];
						buffer.position = 0;
						while (true) {
							int position = buffer.position;
							if (position >= length) {
								break;
							}
							reversed[position] = chars[length - position - 1];
							position++;
							buffer.position = position;
						}
						chars = reversed;
					}
					// Subtracts the same amount from every char; with a shift of 3, 'd' becomes
					// 'a'.
					if (shift > 0) {
						buffer.position = 0;
						while (true) {
							int position = buffer.position;
							if (position >= length) {
								break;
							}
							chars[position] -= layout[2];
							position++;
							buffer.position = position;
						}
					}
					out[0] = new String(chars);
					return;
				}
				// Reflective failures arrive wrapped, so the real cause is thrown when there is
				// one; otherwise the throwable itself is rethrown.
				Throwable cause = failure.getCause();
				if (cause != null) {
					throw cause;
				}
				throw failure;
			}

			// Builds a reflective method name from the name table.
			private static String decodeMethodName(byte indexSeed, byte offsetSeed, byte valueSeed) {
				// Output holds 1 - 3 * indexSeed bytes. The first is 119 - valueSeed, and each
				// later byte subtracts the next table entry from the running value, starting at
				// table[offsetSeed + 5]. With indexSeed 0 it writes a single byte and returns
				// without reading the table.
				int scaled = indexSeed * 3;
				byte[] table = nameBytes;
				int position = offsetSeed + 4;
				int value = 119 - valueSeed;
				byte[] result = new byte[1 - scaled];
				int last = 0 - scaled;
				int index;
				if (table == null) {
					index = 0;
					value = position + -last;
				} else {
					index = 0;
				}
				while (true) {
					position++;
					result[index] = (byte) value;
					if (index == last) {
						// The hibyte form of the String constructor with 0 maps each byte b to the
						// char (b & 0xFF), so the name is made only of chars U+0000 to U+00FF.
						return new String(result, 0);
					}
					index++;
					value += -table[position];
				}
			}

			// The static block calls this before anything else, so nameBytes is non-null before
			// decodeMethodName reads nameBytes.length.
			static void initNameTable() {
				nameBytes = new byte[]{};
				nameSeed = 96;
			}
		};
		final SelfieScanResultDao_Impl selfCopy = self;
		// Room compiles this createQuery text when the statement is first needed and reuses the
		// compiled statement across deleteAll calls.
		this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
			private static byte[] nameBytes = null;
			private static int nameSeed = 0;
			private static int decodeStateA;
			private static int decodeStateB;
			private static int nextState;
			private static int stateIndex;
			private static char[] encodedChars;
			private static int charOffsetKey;
			private static boolean decodeFromChars;
			private static boolean decodeFromBytes;

			static {
				initNameTable();
				decodeStateA = 0;
				decodeStateB = 1;
				nextState = 0;
				stateIndex = 1;
				encodedChars = new char[]{};
				charOffsetKey = -1918702625;
				decodeFromChars = true;
				decodeFromBytes = true;
			}

			// The parity of nextState + 35 selects the offset argument. Both branches pass only a
			// mask, with codes and charCodes null, so while decodeFromBytes is true the text comes
			// from the byte path.
			@Override
			public String createQuery() {
				int next = nextState + 35;
				stateIndex = next % 128;
				Object intern;
				try {
					if (next % 2 == 0) {
						ImageFormat.getBitsPerPixel(1);
						int capsMode = TextUtils.getCapsMode("", 1, 0) * 104;
						Object[] out = new Object[1];
						decodeQuery("",
								null, null, capsMode, out);
						intern = out[0];
					} else {
						ImageFormat.getBitsPerPixel(0);
						int capsMode = 127 - TextUtils.getCapsMode("", 0, 0);
						Object[] out = new Object[1];
						decodeQuery("",
								null, null, capsMode, out);
						intern = out[0];
					}
				} catch (Throwable failure) {
					throw rethrow(failure);
				}
				return ((String) intern).intern();
			}

			// Decodes the obfuscated SQL text from bytes, chars or codes, in reverse order.
			private static void decodeQuery(String mask, int[] codes, String charCodes, int offset, Object[] out) throws Throwable {
				char[] chars;
				// charCodes is optional, and chars stays null without it; the char path later
				// reads its length, so that path needs a non-null charCodes.
				if (charCodes != null) {
					chars = charCodes.toCharArray();
					decodeStateB = (decodeStateA + 5) % 128;
				} else {
					chars = null;
				}
				byte[] bytes = mask != null ? mask.getBytes("") : null;
				DecodeCursor cursor = new DecodeCursor();
				char[] source = encodedChars;
				Class<Integer> intType = int.class;
				Throwable failure;
				decode: {
					// Same per-char mapping as the insert adapter, through a one-int helper cached
					// under its own key.
					if (source != null) {
						int count = source.length;
						char[] decoded = new char[count];
						for (int index = 0; index < count; index++) {
							char encoded = source[index];
							char charValue;
							try {
								Object[] args = {(int) encoded};
								Map cache = DecodeTables.methodCache;
								Object method = cache.get(-2117190757);
								if (method == null) {
									long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
									Class decoderClass = (Class) DecodeTables.loadClass((packedPositionForChild < 0L ? -1
											: packedPositionForChild == 0L ? 0 : 1) + 20,
											(char) (-1 - MotionEvent.axisFromString("")),
											435 - (android.os.Process.myTid() >> 22));
									byte zero = (byte) 0;
									byte same = zero;
									method = decoderClass.getMethod(decodeMethodName(zero, same, (byte) (same | 0x12)), intType);
									cache.put(-2117190757, method);
								}
								charValue = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable e) {
								failure = e;
								break decode;
							}
							decoded[index] = charValue;
						}
						source = decoded;
					}
					// charOffsetKey is turned into charShift by a reflective helper, and charShift
					// is subtracted from every output char on all three paths.
					int key = charOffsetKey;
					int charShift;
					try {
						Object[] args = {key};
						Map cache = DecodeTables.methodCache;
						Object method = cache.get(1128506686);
						if (method == null) {
							long uptimeMillis = SystemClock.uptimeMillis();
							Class decoderClass = (Class) DecodeTables.loadClass((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18,
									(char) (44891 - TextUtils.indexOf("", '0', 0)),
									169 - Gravity.getAbsoluteGravity(0, 0));
							byte zero = (byte) 0;
							byte same = zero;
							method = decoderClass.getMethod(decodeMethodName(zero, same, (byte) (same | 0x13)), intType);
							cache.put(1128506686, method);
						}
						charShift = (Integer) ((Method) method).invoke(null, args);
					} catch (Throwable e) {
						failure = e;
						break decode;
					}
					// Walks the mask back to front: output i reads bytes[end - 1 - i], adds offset
					// to index the table, then subtracts charShift. With bytes {2, 0}, offset 1,
					// table "abcd" and charShift 0, the result is "bd".
					if (decodeFromBytes) {
						char[] result = new char[cursor.end = bytes.length];
						cursor.index = 0;
						while (true) {
							int index = cursor.index;
							int end = cursor.end;
							if (index >= end) {
								out[0] = new String(result);
								return;
							}
							end--;
							// end-- changes only the local copy, so cursor.end stays at the full
							// length for the loop test.
							result[index] = (char) (source[bytes[end - index] + offset] - charShift);
							try {
								Object[] args = new Object[2];
								args[1] = cursor;
								args[0] = cursor;
								Map cache = DecodeTables.methodCache;
								Object method = cache.get(-1135964978);
								if (method == null) {
									long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
									double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
									Class decoderClass = (Class) DecodeTables.loadClass(21 - (currentThreadTimeMillis < -1L ? -1
											: currentThreadTimeMillis == -1L ? 0 : 1),
											(char) ((convertQuartSecToDecDegrees > 0.0 ? 1
											: convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 40197),
											913 - TextUtils.indexOf("", ""));
									byte zero = (byte) 0;
									byte same = zero;
									method = decoderClass.getMethod(decodeMethodName(zero, same, (byte) same), Object.class, Object.class);
									cache.put(-1135964978, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable e) {
								failure = e;
								break decode;
							}
						}
					}
					// Runs only when decodeFromBytes is false. It uses the same reversed walk, but
					// subtracts offset from each char code to index the table.
					if (decodeFromChars) {
						int next = decodeStateB + 103;
						decodeStateA = next % 128;
						char[] result;
						if (next % 2 != 0) {
							result = new char[cursor.end = chars.length];
							cursor.index = 1;
						} else {
							result = new char[cursor.end = chars.length];
							cursor.index = 0;
						}
						while (true) {
							int index = cursor.index;
							int end = cursor.end;
							if (index >= end) {
								out[0] = new String(result);
								return;
							}
							end--;
							result[index] = (char) (source[chars[end - index] - offset] - charShift);
							try {
								Object[] args = new Object[2];
								args[1] = cursor;
								args[0] = cursor;
								Map cache = DecodeTables.methodCache;
								Object method = cache.get(-1135964978);
								if (method == null) {
									int classKey = 20 - (ViewConfiguration.getJumpTapTimeout() >> 16);
									char classSeed = (char) (TextUtils.getTrimmedLength("") + 40197);
									float scrollFriction = ViewConfiguration.getScrollFriction();
									Class decoderClass = (Class) DecodeTables.loadClass(classKey, classSeed,
											914 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
									byte zero = (byte) 0;
									byte same = zero;
									method = decoderClass.getMethod(decodeMethodName(zero, same, (byte) same), Object.class, Object.class);
									cache.put(-1135964978, method);
								}
								((Method) method).invoke(null, args);
							} catch (Throwable e) {
								failure = e;
								break decode;
							}
						}
					}
					// Fallback when both flags are false. The int codes must then be non-null;
					// they are walked in the same reversed order, advancing the index directly
					// rather than through a helper.
					char[] result = new char[cursor.end = codes.length];
					cursor.index = 0;
					while (true) {
						int index = cursor.index;
						int end = cursor.end;
						if (index >= end) {
							break;
						}
						end--;
						result[index] = (char) (source[codes[end - index] - offset] - charShift);
						index++;
						cursor.index = index;
					}
					out[0] = new String(result);
					return;
				}
				// Unwraps the reflective wrapper exactly as in the insert adapter's decodeQuery.
				Throwable cause = failure.getCause();
				if (cause != null) {
					throw cause;
				}
				throw failure;
			}

			// Builds a reflective method name from the name table.
			private static String decodeMethodName(short indexSeed, short lengthSeed, byte valueSeed) {
				// Output holds lengthSeed * 4 + 1 bytes. With a table present, the first is 122 -
				// 3 * valueSeed, and each later byte subtracts the next entry, starting at table[3
				// * indexSeed + 4]. With lengthSeed 0 only that first byte is written.
				int value = indexSeed * 3 + 4;
				byte[] table = nameBytes;
				int last = lengthSeed * 4;
				byte[] result = new byte[last + 1];
				int step = 122 - valueSeed * 3;
				build: {
					int next;
					int position;
					if (table == null) {
						next = 0;
						position = value;
					} else {
						position = value;
						value = step;
						int index = 0;
						result[index] = (byte) value;
						next = index + 1;
						if (index == last) {
							break build;
						}
						step = table[position];
					}
					while (true) {
						value += -step;
						position++;
						int index = next;
						result[index] = (byte) value;
						next = index + 1;
						if (index == last) {
							break;
						}
						step = table[position];
					}
				}
				return new String(result, 0);
			}

			// Called from the static block first, so nameBytes is set before decodeMethodName
			// reads it.
			static void initNameTable() {
				nameBytes = new byte[]{};
				nameSeed = 102;
			}
		};
	}

	public static List<Class<?>> getSupportedTypes() {
		flowIndex = (flowStateA + 19) % 128;
		// The shared immutable empty list; any add on it throws UnsupportedOperationException.
		List list = Collections.EMPTY_LIST;
		flowIndex = (flowStateA + 65) % 128;
		return list;
	}

	// Rethrows the throwable unchanged from a method that declares no checked exceptions.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		// The cast to T is erased, so the original throwable is thrown unchanged. The
		// RuntimeException return type only lets callers write throw rethrow(e), which tells the
		// compiler that the path ends there.
		throw (T) throwable;
	}
}
