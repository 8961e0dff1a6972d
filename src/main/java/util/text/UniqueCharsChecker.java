/*
 * Tests a string by checking, for each char, whether its first and last index in the whole string
 * differ. A null input fails at toCharArray with NullPointerException. Two static ints, x and y,
 * are advanced by add-and-mod-128 steps written as bit operations, and their parity picks each
 * branch. They keep their values between calls, so each call starts from the state the last one
 * left.
 */
package util.text;

public class UniqueCharsChecker {
    private static int x = 1;
    private static int y = 0;

    // Возвращает true, если строка не пуста и все её символы различны
    public static boolean hasUniqueChars(String inputString) {
        int state = y;
        int common = state & 0x4d;
        int diff = (state | 0x4d) & ~common;
        int carry = common << 1;
        // (d & c) + (d | c) equals d + c, so sum is y + 77; y starts at 0 and stays even, so sum
        // is odd and the else branch sets unique to 0, making an empty string return false.
        int sum = (diff & carry) + (diff | carry);
        x = sum % 128;
        int parity = sum % 2;
        int result = 0;
        char[] chars;
        int length;
        int unique;
        if (parity == 0) {
            chars = inputString.toCharArray();
            length = chars.length;
            unique = 1;
        } else {
            chars = inputString.toCharArray();
            length = chars.length;
            unique = 0;
        }
        int index = unique;
        y = (x + 27) % 128;
        while (true) {
            if (index >= length) {
                result = unique;
                break;
            }
            int loopState = y;
            int loopCommon = loopState & 9;
            // Works out to y + 9, which is odd while y is even, so the else branch below does the
            // duplicate test.
            int loopSum = ((loopState | 9) & ~loopCommon) + (loopCommon << 1);
            x = loopSum % 128;
            if (loopSum % 2 == 0) {
                char c = chars[index];
                int first = inputString.indexOf(c);
                int last = inputString.lastIndexOf(c);
                // всегда выбрасывает ArithmeticException
                int trap = 56 / 0;
                if (first != last) {
                    y = (x + 5) % 128;
                    break;
                }
            } else {
                char c = chars[index];
                // Different first and last positions mean c repeats: for "aba", 'a' gives 0 and 2,
                // so the loop breaks with result still 0.
                if (inputString.indexOf(c) != inputString.lastIndexOf(c)) {
                    y = (x + 5) % 128;
                    break;
                }
            }
            int next = x + 2;
            // ~n + 2n equals n - 1, so y becomes x + 1, which is even because x = y + 9 is odd.
            int nextState = (~next + (next << 1)) % 128;
            y = nextState;
            int flipped = index & 0x15 | ~index & ~0x15;
            int shifted = (index & ~0x15) << 1;
            // то же, что index + 1
            index = ((flipped | shifted) << 1) - (flipped ^ shifted) + 23;
            int low = nextState & 0x1f;
            int mixed = -(-(nextState ^ 0x1f | low));
            x = ((low & mixed) + (low | mixed)) % 128;
            // Reached only after a char passes, so the loop ends with result 1 once every char is
            // checked; "abc" returns true.
            unique = 1;
        }
        int endState = y;
        // Equals y + 11, odd for the even y kept above, so the exception below is not reached on
        // these paths.
        int endSum = (endState & ~0xb | ~endState & 0xb) + ((endState & 0xb) << 1);
        x = endSum % 128;
        if (endSum % 2 == 0)
        {
            throw new NullPointerException();
        }
        return result != 0;
    }
}
