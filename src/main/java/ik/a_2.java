package ik;

/**
 * Each method only forwards to the matching method higher in the class chain.
 */
public abstract class a_2 extends c_2 {
    public static int a(int value) {
        return b_2.a(value);
    }

    public static int d(char ch) {
        return c_2.d(ch);
    }
}
