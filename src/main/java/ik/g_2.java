package ik;

import java.io.IOException;
import java.util.List;

/**
 * Static entry point: every method passes its arguments unchanged to p_2, q_2, s_2, h_2, i_2 or
 * o_2 and returns that method's result. Nothing here adds checks, defaults or conversions. The
 * flags and extra parameters reach the target exactly as given, so the target decides which
 * combinations are valid. A new method should follow the same pattern.
 */
public abstract class g_2 extends s_2 {
    public static boolean A(String text, String other, int index, boolean option, int flags, Object extra) {
        return p_2.A(text, other, index, option, flags, extra);
    }

    public static boolean B(String text, String other, boolean option, int flags, Object extra) {
        return p_2.B(text, other, option, flags, extra);
    }

    public static String D0(String text, char ch, String other, int flags, Object extra) {
        return q_2.D0(text, ch, other, flags, extra);
    }

    public static boolean E(CharSequence text, CharSequence other, boolean option) {
        return q_2.E(text, other, option);
    }

    public static String E0(String text, String other, String another, int flags, Object extra) {
        return q_2.E0(text, other, another, flags, extra);
    }

    public static boolean F(CharSequence text, char ch, boolean option, int flags, Object extra) {
        return q_2.F(text, ch, option, flags, extra);
    }

    public static String F0(String text, char ch, String other) {
        return q_2.F0(text, ch, other);
    }

    public static boolean G(CharSequence text, CharSequence other, boolean option, int flags, Object extra) {
        return q_2.G(text, other, option, flags, extra);
    }

    public static String H0(String text, char ch, String other, int flags, Object extra) {
        return q_2.H0(text, ch, other, flags, extra);
    }

    public static String I0(String text, String other, String another, int flags, Object extra) {
        return q_2.I0(text, other, another, flags, extra);
    }

    public static boolean J(CharSequence text, char ch, boolean option, int flags, Object extra) {
        return q_2.J(text, ch, option, flags, extra);
    }

    public static boolean K(CharSequence text, CharSequence other, boolean option, int flags, Object extra) {
        return q_2.K(text, other, option, flags, extra);
    }

    public static String L0(String text, char ch, String other, int flags, Object extra) {
        return q_2.L0(text, ch, other, flags, extra);
    }

    public static String M0(String text, String other, String another, int flags, Object extra) {
        return q_2.M0(text, other, another, flags, extra);
    }

    public static String P0(String text, char ch, String other, int flags, Object extra) {
        return q_2.P0(text, ch, other, flags, extra);
    }

    public static String Q0(String text, String other, String another, int flags, Object extra) {
        return q_2.Q0(text, other, another, flags, extra);
    }

    public static int R(CharSequence text, char ch, int index, boolean option, int flags, Object extra) {
        return q_2.R(text, ch, index, option, flags, extra);
    }

    public static CharSequence R0(CharSequence text) {
        return q_2.R0(text);
    }

    public static int S(CharSequence text, String other, int index, boolean option, int flags, Object extra) {
        return q_2.S(text, other, index, option, flags, extra);
    }

    public static char T0(CharSequence text) {
        return s_2.T0(text);
    }

    public static boolean U(CharSequence text) {
        return q_2.U(text);
    }

    public static String U0(String text, int count) {
        return s_2.U0(text, count);
    }

    public static int X(CharSequence text, char ch, int index, boolean option, int flags, Object extra) {
        return q_2.X(text, ch, index, option, flags, extra);
    }

    public static int Y(CharSequence text, String other, int index, boolean option, int flags, Object extra) {
        return q_2.Y(text, other, index, option, flags, extra);
    }

    public static void a(Appendable appendable, Object element, zj.l_2 transform) throws IOException {
        h_2.a(appendable, element, transform);
    }

    public static String d0(String text, int count, char ch) {
        return q_2.d0(text, count, ch);
    }

    public static String f(String text) {
        return i_2.f(text);
    }

    public static String h(String text, String other, int flags, Object extra) {
        return i_2.h(text, other, flags, extra);
    }

    public static Integer i(String text) {
        return o_2.i(text);
    }

    public static String j0(String text, CharSequence other) {
        return q_2.j0(text, other);
    }

    public static Long k(String text) {
        return o_2.k(text);
    }

    public static String k0(String text, CharSequence other) {
        return q_2.k0(text, other);
    }

    public static String l0(String text, CharSequence other) {
        return q_2.l0(text, other);
    }

    public static String m(char[] chars) {
        return p_2.m(chars);
    }

    public static String n(char[] chars, int start, int end) {
        return p_2.n(chars, start, end);
    }

    public static CharSequence n0(CharSequence text, int start, int end, CharSequence other) {
        return q_2.n0(text, start, end, other);
    }

    public static byte[] o(String text) {
        return p_2.o(text);
    }

    public static boolean p(String text, String other, boolean option) {
        return p_2.p(text, other, option);
    }

    public static boolean q(String text, String other, boolean option, int flags, Object extra) {
        return p_2.q(text, other, option, flags, extra);
    }

    public static boolean r(String text, String other, boolean option) {
        return p_2.r(text, other, option);
    }

    public static List s0(CharSequence text, char[] chars, boolean option, int count, int flags, Object extra) {
        return q_2.s0(text, chars, option, count, flags, extra);
    }

    public static String t(CharSequence text, int count) {
        return p_2.t(text, count);
    }

    public static List t0(CharSequence text, String[] strings, boolean option, int count, int flags, Object extra) {
        return q_2.t0(text, strings, option, count, flags, extra);
    }

    public static String w(String text, char ch, char otherCh, boolean option, int flags, Object extra) {
        return p_2.w(text, ch, otherCh, option, flags, extra);
    }

    public static String x(String text, String other, String another, boolean option, int flags, Object extra) {
        return p_2.x(text, other, another, option, flags, extra);
    }

    public static boolean y(String text, String other, int index, boolean option) {
        return p_2.y(text, other, index, option);
    }

    public static boolean y0(CharSequence text, char ch, boolean option, int flags, Object extra) {
        return q_2.y0(text, ch, option, flags, extra);
    }

    public static boolean z(String text, String other, boolean option) {
        return p_2.z(text, other, option);
    }
}
