/*
 * Converts a decimal digit char to its int value, throwing for any other char, and compares two
 * chars with optional case folding.
 */
package ik;

import kotlin.text.CharsKt;

abstract class c_2 {
    /**
     * Returns the base-10 value of ch, or throws when CharsKt.digitOf gives a negative result.
     */
    public static int d(char ch) {
        int digit = CharsKt.digitOf(ch, 10);
        if (digit >= 0) {
            return digit;
        }
        throw new IllegalArgumentException("Char " + ch + " is not a decimal digit");
    }

    public static final boolean e(char ch, char other, boolean ignoreCase) {
        boolean result = true;
        if (ch != other) {
            if (!ignoreCase) {
                return false;
            }
            char upperChar = Character.toUpperCase(ch);
            char otherUpperChar = Character.toUpperCase(other);
            // Also compares the lower-case forms of the upper-cased chars, so a pair counts as
            // equal when either form matches; 'a' against 'A' is already equal at the first test.
            if (upperChar != otherUpperChar && Character.toLowerCase(upperChar) != Character.toLowerCase(otherUpperChar)) {
                result = false;
            }
        }
        return result;
    }
}
