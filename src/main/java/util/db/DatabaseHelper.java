/*
 * Manages a single-table SQLite database for subclasses. The constructor fixes a file name and a
 * table name. openWritableDatabase or openReadableDatabase creates an OpenHelper and stores the
 * opened SQLiteDatabase, and close ends any active transaction before closing it. SQL text, column
 * names and error messages are built at run time by decode and by the inner decodeInts, and
 * isAvailable uses reflection with names built by decodeContextName and decodeListName. Two static
 * counters, controlState and controlStep, are shared by every instance and updated on most calls,
 * each kept in 0..127 by % 128.
 */
package util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import util.core.impl.common.CodedException;
import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import util.core.impl.crypto.CharBlockCipher;

/*
 * Class which helps to manage a SQLite database
 */
abstract class DatabaseHelper {

    /**
     * Encoded character table that decode reads at offset + index; initCipher sets it.
     */
    private static char[] encodedChars;
    /**
     * Byte table walked by decodeContextName and read directly at indexes 8, 13, 19 and 25 in
     * isAvailable; initLookupBytes sets it.
     */
    private static byte[] contextLookupBytes;
    private static int lookupMarker;
    /**
     * Multiplied by the char index in decode, so each position of a decoded string is XORed with a
     * different value.
     */
    private static long cipherKey;
    // Counters that drive the parity checks throughout this class
    private static int controlState;
    /**
     * Paired with controlState: most methods set one of them from the other plus a constant.
     */
    private static int controlStep;
    /**
     * Byte table walked by decodeListName and read at index 11 in isAvailable.
     */
    private static final byte[] listLookupBytes;
    private static int seedValue;
    /**
     * Null until an open call succeeds; getDatabase returns it and close closes it.
     */
    private SQLiteDatabase database;
    /**
     * Replaced by a new OpenHelper on every open call.
     */
    private OpenHelper helper;
    /**
     * Built once in the constructor as the base name plus two decoded suffixes; it is the file
     * name given to SQLiteOpenHelper and the value searched for in isAvailable.
     */
    private final String databaseName;
    private final String tableName;

    /**
     * Inner (non-static) helper, so its constructor can read the enclosing instance's database
     * name; it opens schema version 1.
     */
    class OpenHelper extends SQLiteOpenHelper {
        private static int innerState;
        private static int innerStep = 1;
        /**
         * Key for CharBlockCipher; decodeInts clones it on each call.
         */
        private static int[] cipherKeyInts = {};

        // Decodes pairs of ints into chars with the block cipher
        private static String decodeInts(final int[] encoded, final int length) {
            // Each int carries two chars, so the buffer is twice the input length; the length
            // argument then trims the result.
            final char[] chars = new char[encoded.length << 1];
            // Cloned so that the cipher call works on its own copy of the key for each decode.
            final int[] key = cipherKeyInts.clone();
            OpenHelper.innerStep = (OpenHelper.innerState + 87) % 128;
            for (int index = 0; index < encoded.length; index += 2) {
                OpenHelper.innerStep = (OpenHelper.innerState + 19) % 128;
                final int high = encoded[index];
                final int low = encoded[index + 1];
                // Splits two ints into four 16-bit chars, high half first: 0x00010002 gives chars
                // 1 and 2.
                final char[] block = { (char) (high >> 16), (char) high, (char) (low >> 16), (char) low };
                // Transforms the four-char block in place, with the flag set to false.
                CharBlockCipher.process(block, key, false);
                // The int pair at index 2k fills chars 4k to 4k+3, hence index << 1: index 2
                // writes chars 4 to 7.
                final int target = index << 1;
                chars[target] = block[0];
                chars[target + 1] = block[1];
                chars[target + 2] = block[2];
                chars[target + 3] = block[3];
            }
            return new String(chars, 0, length);
        }

        OpenHelper(Context context) {
            // Passes no cursor factory and version 1; databaseNameOf reads the file name from the
            // enclosing instance.
            super(context, DatabaseHelper.databaseNameOf(DatabaseHelper.this), null, 1);
        }

        /* (non-Javadoc)
         * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Only updates the inner counter; no SQL is run here when SQLite creates the file.
            OpenHelper.innerStep = (OpenHelper.innerState + 115) % 128;
        }

        /* (non-Javadoc)
         * @see android.database.sqlite.SQLiteOpenHelper#onOpen(android.database.sqlite.SQLiteDatabase)
         */
        @Override
        public void onOpen(SQLiteDatabase db) {
            final int state = OpenHelper.innerState;
            // (a & b) + (a | b) equals a + b, so this is innerState + 21 mod 128; a state of 0
            // gives 21.
            OpenHelper.innerStep = ((state & 0x15) + (state | 0x15)) % 128;
        }

        /* (non-Javadoc)
         * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            final int step = OpenHelper.innerStep;
            // (a ^ b) + ((a & b) << 1) also equals a + b, giving innerStep + 91 mod 128; an
            // innerStep of 1 gives 92.
            OpenHelper.innerState = ((step ^ 0x5b) + ((step & 0x5b) << 1)) % 128;
            if(db != null) {
                // The statement is a decoded 22-char prefix, then the table name, then a decoded
                // 1-char suffix; onCreate then runs on the same database.
                db.execSQL(decodeInts(new int[]{}, 22).intern() + DatabaseHelper.tableNameOf(DatabaseHelper.this)
                        + decodeInts(new int[]{}, 1).intern());
                onCreate(db);
                final int state = OpenHelper.innerState;
                OpenHelper.innerStep = ((state ^ 0x29) + ((state & 0x29) << 1)) % 128;
            }
            final int next = OpenHelper.innerState + 103;
            OpenHelper.innerStep = next % 128;
            if(next % 2 == 0) {
                int unused = 41 / 0;
            }
        }
    }

    static {
        // Fills the tables read by the decoding methods; class initialization finishes before any
        // of them can be called.
        initLookupBytes();
        DatabaseHelper.controlState = 0;
        DatabaseHelper.controlStep = 1;
        initCipher();
        listLookupBytes = new byte[]{};
        DatabaseHelper.seedValue = 249;
        final int next = DatabaseHelper.controlStep + 79;
        DatabaseHelper.controlState = next % 128;
        if(next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Static accessor used by the OpenHelper constructor to get the file name from the enclosing
     * instance.
     */
    static String databaseNameOf(final DatabaseHelper databaseHelper) {
        final int next = DatabaseHelper.controlState + 47;
        DatabaseHelper.controlStep = next % 128;
        final int parity = next % 2;
        final String name = databaseHelper.databaseName;
        if(parity == 0) {
            int unused = 3 / 0;
        }
        return name;
    }

    /**
     * Used by OpenHelper.onUpgrade to splice the table name into its SQL.
     */
    static String tableNameOf(final DatabaseHelper databaseHelper) {
        final int step = DatabaseHelper.controlStep;
        // By the same identity this is controlStep + 119 mod 128; a step of 10 becomes 1.
        final int state = DatabaseHelper.controlState = ((step & 0x77) + (step | 0x77)) % 128;
        final String name = databaseHelper.tableName;
        DatabaseHelper.controlStep = (state + 15) % 128;
        return name;
    }

    public void close() {
        final int next = DatabaseHelper.controlStep + 101;
        final int state = next % 128;
        DatabaseHelper.controlState = state;
        if(next % 2 != 0) {
            throw null;
        }
        // Nothing to release when no open call has succeeded.
        final SQLiteDatabase current = this.database;
        if(current != null) {
            final int step = (state & 0x47) + (state | 0x47);
            DatabaseHelper.controlStep = step % 128;
            final int parity = step % 2;
            transaction: {
                try {
                    if(parity == 0) {
                        current.inTransaction();
                        throw null;
                    }
                    // Only an active transaction is ended; the labeled break skips straight to the
                    // close step.
                    if(!current.inTransaction()) {
                        break transaction;
                    }
                    this.database.endTransaction();
                }
                catch(Exception ex) {
                    // If ending the transaction throws an Exception, the database is still closed
                    // when open and the error is not passed on.
                    if(this.database.isOpen()) {
                        this.database.close();
                    }
                    return;
                }
                catch(Throwable ex) {
                    // Any other Throwable also closes the database first and then propagates.
                    if(this.database.isOpen()) {
                        this.database.close();
                    }
                    throw ex;
                }
                final int afterEnd = DatabaseHelper.controlStep;
                DatabaseHelper.controlState = ((afterEnd ^ 0x2d) + ((afterEnd & 0x2d) << 1)) % 128;
            }
            // Closes only when the database is still open.
            if(this.database.isOpen()) {
                final int beforeClose = DatabaseHelper.controlStep;
                DatabaseHelper.controlState = ((beforeClose ^ 0x6f) + ((beforeClose & 0x6f) << 1)) % 128;
                this.database.close();
                final int afterClose = DatabaseHelper.controlState;
                DatabaseHelper.controlStep = (((afterClose | 0x6d) << 1) - (afterClose ^ 0x6d)) % 128;
            }
            return;
        }
    }

    /**
     * Creates a new OpenHelper on each call and keeps both it and the database. A failed open
     * becomes CodedException 10801. openReadableDatabase uses 10802 with the same decoded message,
     * so only the code tells the two apart.
     */
    protected void openWritableDatabase() throws CodedException {
        final OpenHelper openHelper = this.helper = new OpenHelper(ApplicationContextHolder.getContext());
        try {
            this.database = openHelper.getWritableDatabase();
        }
        catch(SQLiteException ex) {
            throw new CodedException(decode('\0', 57, 62).intern(), 10801);
        }
        final int state = DatabaseHelper.controlState;
        DatabaseHelper.controlStep = ((state ^ 0x43) + ((state & 0x43) << 1)) % 128;
        final int next = (state ^ 0x17) + ((state & 0x17) << 1);
        DatabaseHelper.controlStep = next % 128;
        if(next % 2 == 0) {
            throw null;
        }
    }

    DatabaseHelper(final String tableName, final String baseName) {
        // Both names must be non-null and non-empty; an empty name is rejected the same way as
        // null.
        if(tableName == null || tableName.length() == 0 || baseName == null || baseName.length() == 0) {
            throw new IllegalArgumentException(decode('\0', 37, 0).intern());
        }
        // File name is baseName, then a decoded 1-char string, then a decoded 9-char string.
        this.databaseName = baseName + decode('\u3ba8', 1, 37).intern() + decode('\ubcc8', 9, 38).intern();
        this.tableName = tableName;
    }

    // Decodes a string from the encoded char table
    private static String decode(final char mask, final int length, final int offset) {
        DatabaseHelper.controlStep = (DatabaseHelper.controlState + 69) % 128;
        final char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            final int next = DatabaseHelper.controlStep + 125;
            DatabaseHelper.controlState = next % 128;
            if(next % 2 != 0) {
                chars[index] = (char) (int) (DatabaseHelper.encodedChars[offset / index] / (index / DatabaseHelper.cipherKey) / mask);
                index += 88;
                continue;
            }
            // Precedence makes this table[offset + index] ^ (index * cipherKey) ^ mask, computed
            // as a long and cut to the low 16 bits; at index 0 only the mask applies.
            chars[index] = (char) (int) (DatabaseHelper.encodedChars[offset + index] ^ index * DatabaseHelper.cipherKey ^ mask);
            index++;
        }
        return new String(chars);
    }

    protected String getTableName() {
        final int state = DatabaseHelper.controlState;
        // ((a | b) << 1) - (a ^ b) equals a + b, so this is controlState + 31.
        final int next = ((state | 0x1f) << 1) - (state ^ 0x1f);
        int step = next % 128;
        DatabaseHelper.controlStep = step;
        if(next % 2 == 0) {
            throw null;
        }
        final String tableName = this.tableName;
        step += 71;
        DatabaseHelper.controlState = step % 128;
        if(step % 2 != 0) {
            throw null;
        }
        return tableName;
    }

    protected final String getKeyColumn() {
        // The column name depends on counter parity. With controlStep 0 the sum is 27, which is
        // odd, so 11 chars are decoded from offset 120; an even sum decodes 8 chars from offset
        // 47.
        final int next = DatabaseHelper.controlStep + 27;
        DatabaseHelper.controlState = next % 128;
        int length;
        int offset;
        if(next % 2 != 0) {
            length = 11;
            offset = 120;
        }
        else {
            length = 8;
            offset = 47;
        }
        final String intern = decode('\u704c', length, offset).intern();
        DatabaseHelper.controlStep = (DatabaseHelper.controlState + 105) % 128;
        return intern;
    }

    protected final String getValueColumn() {
        final int step = DatabaseHelper.controlStep;
        DatabaseHelper.controlState = ((step & 0x13) + (step | 0x13)) % 128;
        // With a zero mask, only the index-based key changes each char.
        final String intern = decode('\0', 7, 55).intern();
        final int next = DatabaseHelper.controlState + 53;
        DatabaseHelper.controlStep = next % 128;
        if(next % 2 == 0) {
            throw null;
        }
        return intern;
    }

    protected void createTables(final SQLiteDatabase sqLiteDatabase) {
        // Runs a fixed decoded statement first, then one built from decoded fragments around the
        // table name, key column and value column; those getters also advance the shared counters.
        sqLiteDatabase.execSQL(decode('\ubc0b', 23, 119).intern());
        sqLiteDatabase.execSQL(decode('\0', 28, 142).intern() + this.getTableName() + decode('\0', 42, 170).intern() + this.getKeyColumn()
                + decode('\uac78', 16, 212).intern() + this.getValueColumn() + decode('\0', 16, 228).intern());
        final int next = DatabaseHelper.controlStep + 49;
        DatabaseHelper.controlState = next % 128;
        if(next % 2 != 0) {
            throw null;
        }
    }

    static void initCipher() {
        // Sets the table and the key that decode reads.
        DatabaseHelper.encodedChars = new char[0];
        DatabaseHelper.cipherKey = 3753051314146147786L;
    }

    protected final SQLiteDatabase getDatabase() {
        final int state = DatabaseHelper.controlState;
        final int step = ((state & 1) + (state | 1)) % 128;
        DatabaseHelper.controlStep = step;
        // Still returns the same object after close, since close does not clear the field.
        final SQLiteDatabase current = this.database;
        DatabaseHelper.controlState = ((step & 0x4d) + (step | 0x4d)) % 128;
        return current;
    }

    protected void openReadableDatabase() throws CodedException {
        final OpenHelper openHelper = this.helper = new OpenHelper(ApplicationContextHolder.getContext());
        try {
            // Same steps as openWritableDatabase, but asks for a readable database.
            this.database = openHelper.getReadableDatabase();
        }
        catch(SQLiteException ex) {
            throw new CodedException(decode('\0', 57, 62).intern(), 10802);
        }
        DatabaseHelper.controlStep = (DatabaseHelper.controlState + 43) % 128;
    }

    private static void initLookupBytes() {
        // Sets the byte table read by decodeContextName and isAvailable.
        DatabaseHelper.contextLookupBytes = new byte[0];
        DatabaseHelper.lookupMarker = 54;
    }

    // Looks up the database list through reflection and checks whether this database is in it
    protected final boolean isAvailable(final Context context) {
        // Every throwable, checked ones included, leaves through rethrow unchanged, so the method
        // declares no exceptions.
        try {
            final int next = DatabaseHelper.controlState + 7;
            DatabaseHelper.controlStep = next % 128;
            if(next % 2 != 0) {
                Object names;
                try {
                    final byte[] lookup = DatabaseHelper.contextLookupBytes;
                    final byte first = (byte) lookup[8];
                    // Loads a class and a no-argument method whose names come from the lookup
                    // bytes, then invokes that method on context.
                    final Class<?> type = Class.forName(decodeContextName(first, (byte) (first | 0xd), (byte) lookup[19]));
                    final byte second = (byte) (lookup[8] - 1);
                    final byte third = (byte) lookup[25];
                    names = type.getMethod(decodeContextName(second, third, (byte) (third - 4)), (Class<?>[]) null).invoke(context, (Object[]) null);
                }
                catch(Throwable ex) {
                    // Reflection wraps failures of the invoked method, so the cause is rethrown
                    // when present.
                    final Throwable cause = ex.getCause();
                    if(cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                final int state = (DatabaseHelper.controlStep + 65) % 128;
                DatabaseHelper.controlState = state;
                DatabaseHelper.controlStep = ((state ^ 0x45) + ((state & 0x45) << 1)) % 128;
                List list;
                try {
                    // The first call's result becomes the single element of the Object[] argument
                    // to a static method, and that method's result is cast to List.
                    final Object[] args = { names };
                    final byte[] lookup = DatabaseHelper.listLookupBytes;
                    final byte first = (byte) -lookup[11];
                    final byte second = (byte) (first - 1);
                    final Class<?> type = Class.forName(decodeListName(first, second, (byte) second));
                    final byte raw = lookup[11];
                    final byte negated = (byte) -raw;
                    list = (List) type.getMethod(decodeListName((byte) ((raw & 1) + (raw | 1)), negated, (byte) negated), Object[].class)
                            .invoke(null, args);
                }
                catch(Throwable ex) {
                    Throwable unwrapped;
                    try {
                        final Class<Throwable> type = Throwable.class;
                        final byte zero = (byte) 0;
                        // Unwraps the failure through a no-argument Throwable method found by a
                        // decoded name; a non-null result is thrown, otherwise the original.
                        unwrapped = (Throwable) type.getMethod(decodeContextName(zero, (byte) zero, (byte) DatabaseHelper.contextLookupBytes[13]), (Class<?>[]) null)
                                .invoke(ex, (Object[]) null);
                    }
                    catch(Throwable inner) {
                        final Throwable cause = inner.getCause();
                        if(cause != null) {
                            throw cause;
                        }
                        throw inner;
                    }
                    if(unwrapped != null) {
                        throw unwrapped;
                    }
                    throw ex;
                }
                // True only when the list holds an element equal to databaseName, which includes
                // the constructor's suffixes.
                return list.contains(this.databaseName);
            }
            try {
                final byte[] lookup = DatabaseHelper.contextLookupBytes;
                final byte first = (byte) lookup[8];
                final Class<?> type = Class.forName(decodeContextName(first, (byte) (first | 0xd), (byte) lookup[19]));
                final byte second = (byte) (lookup[8] - 1);
                final byte third = (byte) lookup[25];
                type.getMethod(decodeContextName(second, third, (byte) (third - 4)), (Class<?>[]) null).invoke(context, (Object[]) null);
            }
            catch(Throwable ex) {
                final Throwable cause = ex.getCause();
                if(cause != null) {
                    throw cause;
                }
                throw ex;
            }
            throw null;
        }
        catch(Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a name for reflection from the context lookup bytes
    private static String decodeContextName(final int seed, final int extra, final byte start) {
        // Output is extra + 8 bytes. The first is 103 - 3 * seed and each next adds
        // lookup[position] - 8, with reading starting at 33 - start; a seed of 1 gives a first
        // byte of 100.
        final int index = 33 - start;
        final byte[] lookup = DatabaseHelper.contextLookupBytes;
        int value = 103 - seed * 3;
        final byte[] out = new byte[extra + 8];
        final int last = extra + 7;
        int position;
        int count;
        // With no table, the start position moves on by one and the first value comes from index
        // and last instead.
        if(lookup == null) {
            position = index;
            count = 0;
            position++;
            value = index + last - 8;
        }
        else {
            position = index;
            count = 0;
        }
        while (true) {
            out[count] = (byte) value;
            if(count == last) {
                // new String(bytes, 0) maps each byte to a char whose high byte is 0.
                return new String(out, 0);
            }
            count++;
            final int sum = value + lookup[position];
            position++;
            value = sum - 8;
        }
    }

    // Builds a name for reflection from the list lookup bytes
    private static String decodeListName(final byte start, final short size, final byte seed) {
        // Output length is 16 - 10 * size and the first byte is 106 - 9 * seed. Each next byte
        // adds lookup[position] + 4, reading from 19 - 15 * start; a size of 1 gives 6 bytes.
        int position = 19 - start * 15;
        final byte[] lookup = DatabaseHelper.listLookupBytes;
        int delta = 106 - seed * 9;
        final int length = 16 - size * 10;
        final byte[] out = new byte[length];
        build: {
            int count;
            int value;
            if(lookup == null) {
                DatabaseHelper.controlState = (DatabaseHelper.controlStep + 117) % 128;
                count = 0;
                value = position;
            }
            else {
                value = delta;
                int slot = 0;
                count = slot + 1;
                // The first byte is written before any table entry is read, so a length of 1
                // returns without touching lookup.
                out[slot] = (byte) value;
                if(count == length) {
                    break build;
                }
                delta = lookup[position];
            }
            while (true) {
                position++;
                value = value + delta + 4;
                DatabaseHelper.controlState = (DatabaseHelper.controlStep + 11) % 128;
                int slot = count;
                count = slot + 1;
                out[slot] = (byte) value;
                if(count == length) {
                    break;
                }
                delta = lookup[position];
            }
        }
        return new String(out, 0);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The generic cast is erased, so checked throwables pass through with no throws clause;
        // the RuntimeException return type lets callers write throw rethrow(x) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
