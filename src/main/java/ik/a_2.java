package ik;

import kotlin.text.CharsKt;

/**
 * Each method only forwards: to c_2 above it in the class chain, or to kotlin.text.CharsKt.
 */
public abstract class a_2 extends c_2 {
    public static int a(int value) {
        return CharsKt.checkRadix(value);
    }

    public static int d(char ch) {
        return c_2.d(ch);
    }
}
