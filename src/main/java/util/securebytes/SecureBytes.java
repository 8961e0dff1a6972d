/*
 * Keeps a byte payload in a private array that callers reach only through copies: the constructor
 * clones its input and can wipe the caller's array, toByteArray hands out a fresh clone, and
 * hashCode and equals work on such clones and wipe them in a finally block. wipe passes the held
 * array itself to Checks.wipe, and cloneArray builds a new instance from the held bytes, which
 * clone returns. Every method also rewrites the two static counters, which all instances and
 * threads share without synchronization.
 */
package util.securebytes;

import com.welrotec.idp.mobile.core.util.SecureByteArray;

import java.util.Arrays;

/**
 * Holds a private copy of a byte array. Temporary copies made for hashing and
 * comparison are wiped after use.
 */
public class SecureBytes
implements SecureByteArray {
    // Static counters driving the obfuscated control flow.
    private static int counter_state;
    private static int counter = 1;
    /**
     * Owned copy of the payload; it stays null after the no-argument constructor until a subclass
     * assigns it.
     */
    protected byte[] bytes = null;

    @Override
    public Object clone() throws CloneNotSupportedException {
        int state = counter;
        // This equals counter + 3, because xor plus twice the shared bits is addition; with the
        // initial counter of 1 it gives 4, so the even path below is taken.
        int next = (state ^ 3) - ~((state & 3) << 1) - 1;
        counter_state = next % 128;
        if (next % 2 != 0) {
            cloneArray();
            throw null;
        }
        // Delegates to cloneArray and never calls Object.clone, so a subclass that overrides
        // cloneArray changes what clone returns.
        SecureByteArray array = cloneArray();
        int current = counter_state;
        int masked = current & 0x1d;
        int result = masked - ~(current ^ 0x1d | masked) - 1;
        counter = result % 128;
        if (result % 2 == 0) {
            throw null;
        }
        return array;
    }

    /**
     * Leaves bytes null so a subclass constructor can assign its own array.
     */
    protected SecureBytes() {
    }

    public SecureBytes(byte[] data, boolean wipeSource) {
        Checks.checkAllNotNull(new Object[]{data});
        // The clone is taken before the optional wipe, so wiping the caller's array with
        // wipeSource true leaves the stored copy intact.
        this.bytes = (byte[]) data.clone();
        if (wipeSource) {
            Checks.wipe(data);
        }
    }

    @Override
    public int hashCode() {
        int state = counter;
        counter_state = ((state ^ 0x46) + ((state & 0x46) << 1) - 1) % 128;
        byte[] copy = null;
        int hash;
        try {
            // Hashes a temporary copy rather than the field, and the finally block wipes that copy
            // even if hashing throws.
            copy = this.toByteArray();
            hash = Arrays.hashCode(copy);
        } finally {
            Checks.wipe(copy);
        }
        // These steps add 31 to the array hash: doubled is (hash | 31) << 1, negated is -(hash ^
        // 31), and the return sums them; for hash 0 that gives 62 - 31 = 31, so equal payloads
        // still hash equal.
        int value = -(-hash);
        int mixed = 0x1f ^ value;
        int doubled = (value & 0x1f | mixed) << 1;
        int negated = -mixed;
        int current = counter;
        counter_state = (((current | 0x3f) << 1) - ~-(current ^ 0x3f) - 1) % 128;
        return (doubled ^ negated) + ((doubled & negated) << 1);
    }

    @Override
    public boolean equals(Object other) {
        int state = counter_state;
        int masked = state & 0x5d;
        int mixed = state ^ 0x5d | masked;
        int next = ((masked & mixed) + (mixed | masked)) % 128;
        counter = next;
        if (this == other) {
            int branch = (next ^ 0x25) + ((next & 0x25) << 1);
            counter_state = branch % 128;
            if (branch % 2 != 0) {
                throw null;
            }
            return true;
        }
        if (other == null) {
            next += 19;
            counter_state = next % 128;
            return false;
        }
        // Exact class match, so a SecureBytes never equals a subclass instance holding the same
        // bytes; this check also guards the cast below.
        if (this.getClass() != other.getClass()) {
            int current = counter_state;
            counter = (((current | 0x7e) << 1) - (current ^ 0x7e) - 1) % 128;
            return false;
        }
        SecureBytes that = (SecureBytes) other;
        byte[] own = null;
        byte[] others = null;
        boolean equal;
        try {
            // Both sides are compared as copies, and both copies are wiped in finally whether or
            // not the comparison throws.
            own = this.toByteArray();
            others = that.toByteArray();
            equal = Arrays.equals(own, others);
        } finally {
            Checks.wipeAll(new byte[][]{own, others});
        }
        int current = counter_state;
        int low = current & 0x73;
        int branch = low + (current ^ 0x73 | low);
        counter = branch % 128;
        if (branch % 2 == 0) {
            throw null;
        }
        return equal;
    }

    @Override
    public byte[] toByteArray() {
        int state = counter;
        int masked = state & 0x1b;
        int next = ((state | 0x1b) & ~masked) + (masked << 1);
        counter_state = next % 128;
        if (next % 2 != 0) {
            this.bytes.clone();
            throw null;
        }
        // Each call returns a new clone, so the caller owns it and changes to it never reach the
        // held array.
        return (byte[]) this.bytes.clone();
    }

    @Override
    public int length() {
        int state = counter_state;
        int next = (state & ~0x37 | ~state & 0x37) + ((state & 0x37) << 1);
        counter = next % 128;
        if (next % 2 == 0) {
            int length = this.bytes.length;
            throw null;
        }
        // The count is in bytes, not characters.
        int length = this.bytes.length;
        counter = ((state ^ 0x6d) + ((state & 0x6d) << 1)) % 128;
        return length;
    }

    @Override
    public void wipe() {
        int state = counter_state;
        int masked = state & 0x71;
        counter = (((state | 0x71) & ~masked) - ~(masked << 1) - 1) % 128;
        // The held array itself, not a copy, goes to Checks.wipe, so later toByteArray, equals and
        // hashCode calls see whatever that call leaves in it.
        Checks.wipe(this.bytes);
        int current = counter_state;
        int doubled = (current ^ 0x25 | current & 0x25) << 1;
        int negated = -(~current & 0x25 | current & ~0x25);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public SecureByteArray cloneArray() {
        // wipeSource is false so this instance keeps its bytes, and the constructor clones them so
        // the two instances share no array.
        SecureBytes copy = new SecureBytes(this.bytes, false);
        int state = counter_state;
        counter = ((state & 0x67) + (state | 0x67)) % 128;
        return copy;
    }
}
