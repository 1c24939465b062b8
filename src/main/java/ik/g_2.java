/*
 * Exposes Kotlin string and char-sequence functions from kotlin.text.StringsKt as plain static
 * Java calls, one method per function overload. Methods that take no flags pass every argument
 * through untouched, so the caller has to supply each option explicitly; the flag-taking methods
 * let a caller leave out trailing options instead.
 */
package ik;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Static entry point: every method passes its arguments to the kotlin.text.StringsKt function it
 * stands for and returns that function's result. Nothing here adds checks or conversions. In the
 * methods with flags, a set bit (1, 2, 4 for the first, second, third argument after the
 * receiver) marks an argument as omitted, and the function's default is used in its place, as in
 * its $default form; extra is unused. A new method should follow the same pattern.
 */
public abstract class g_2 {
    /**
     * Bit 4 forces ignoreCase to false no matter what option holds; index is passed through as
     * given.
     */
    public static boolean A(String text, String other, int index, boolean option, int flags, Object extra) {
        return StringsKt.startsWith(text, other, index, (flags & 4) == 0 && option);
    }

    public static boolean B(String text, String other, boolean option, int flags, Object extra) {
        return StringsKt.startsWith(text, other, (flags & 2) == 0 && option);
    }

    /**
     * Bit 2 makes the value returned when ch is absent equal to text itself: D0("key", '=', "x",
     * 2, null) returns "key", while with flags 0 it returns "x".
     */
    public static String D0(String text, char ch, String other, int flags, Object extra) {
        return StringsKt.substringAfter(text, ch, (flags & 2) != 0 ? text : other);
    }

    public static boolean E(CharSequence text, CharSequence other, boolean option) {
        return StringsKt.contains(text, other, option);
    }

    public static String E0(String text, String other, String another, int flags, Object extra) {
        return StringsKt.substringAfter(text, other, (flags & 2) != 0 ? text : another);
    }

    /**
     * With flags 2, F(text, 'a', true, 2, null) searches case-sensitively even though option is
     * true.
     */
    public static boolean F(CharSequence text, char ch, boolean option, int flags, Object extra) {
        return StringsKt.contains(text, ch, (flags & 2) == 0 && option);
    }

    public static String F0(String text, char ch, String other) {
        return StringsKt.substringAfterLast(text, ch, other);
    }

    public static boolean G(CharSequence text, CharSequence other, boolean option, int flags, Object extra) {
        return StringsKt.contains(text, other, (flags & 2) == 0 && option);
    }

    /**
     * Bit 2 makes the fallback text itself, so when ch is absent from text, H0 returns text
     * unchanged.
     */
    public static String H0(String text, char ch, String other, int flags, Object extra) {
        return StringsKt.substringAfterLast(text, ch, (flags & 2) != 0 ? text : other);
    }

    public static String I0(String text, String other, String another, int flags, Object extra) {
        return StringsKt.substringAfterLast(text, other, (flags & 2) != 0 ? text : another);
    }

    public static boolean J(CharSequence text, char ch, boolean option, int flags, Object extra) {
        return StringsKt.endsWith(text, ch, (flags & 2) == 0 && option);
    }

    public static boolean K(CharSequence text, CharSequence other, boolean option, int flags, Object extra) {
        return StringsKt.endsWith(text, other, (flags & 2) == 0 && option);
    }

    public static String L0(String text, char ch, String other, int flags, Object extra) {
        return StringsKt.substringBefore(text, ch, (flags & 2) != 0 ? text : other);
    }

    public static String M0(String text, String other, String another, int flags, Object extra) {
        return StringsKt.substringBefore(text, other, (flags & 2) != 0 ? text : another);
    }

    /**
     * Example: P0("a.b.c", '.', "x", 0, null) returns "a.b", the part before the last '.'.
     */
    public static String P0(String text, char ch, String other, int flags, Object extra) {
        return StringsKt.substringBeforeLast(text, ch, (flags & 2) != 0 ? text : other);
    }

    public static String Q0(String text, String other, String another, int flags, Object extra) {
        return StringsKt.substringBeforeLast(text, other, (flags & 2) != 0 ? text : another);
    }

    /**
     * Bit 2 starts the search at 0 and bit 4 disables case folding; R(text, 'a', 5, true, 6, null)
     * therefore scans all of text case-sensitively.
     */
    public static int R(CharSequence text, char ch, int index, boolean option, int flags, Object extra) {
        return StringsKt.indexOf(text, ch, (flags & 2) != 0 ? 0 : index, (flags & 4) == 0 && option);
    }

    public static CharSequence R0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static int S(CharSequence text, String other, int index, boolean option, int flags, Object extra) {
        return StringsKt.indexOf(text, other, (flags & 2) != 0 ? 0 : index, (flags & 4) == 0 && option);
    }

    public static char T0(CharSequence text) {
        return StringsKt.first(text);
    }

    public static boolean U(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * take returns at most count leading chars; a count longer than text returns all of it, and a
     * negative count throws.
     */
    public static String U0(String text, int count) {
        return StringsKt.take(text, count);
    }

    /**
     * Bit 2 replaces index with the last valid index of text, so the backward search covers the
     * whole sequence; for "abcab" that start is 4.
     */
    public static int X(CharSequence text, char ch, int index, boolean option, int flags, Object extra) {
        return StringsKt.lastIndexOf(text, ch, (flags & 2) != 0 ? StringsKt.getLastIndex(text) : index, (flags & 4) == 0 && option);
    }

    public static int Y(CharSequence text, String other, int index, boolean option, int flags, Object extra) {
        return StringsKt.lastIndexOf(text, other, (flags & 2) != 0 ? StringsKt.getLastIndex(text) : index, (flags & 4) == 0 && option);
    }

    public static void a(Appendable appendable, Object element, Function1 transform) throws IOException {
        StringsKt.appendElement(appendable, element, transform);
    }

    /**
     * padStart adds ch on the left until text is count chars long; "7" with count 3 and '0' gives
     * "007".
     */
    public static String d0(String text, int count, char ch) {
        return StringsKt.padStart(text, count, ch);
    }

    public static String f(String text) {
        return StringsKt.trimIndent(text);
    }

    /**
     * Here the check is bit 1, because other is the first argument after the receiver; a set bit 1
     * uses "|" as the margin prefix.
     */
    public static String h(String text, String other, int flags, Object extra) {
        return StringsKt.trimMargin(text, (flags & 1) != 0 ? "|" : other);
    }

    /**
     * Returns null instead of throwing when text is not a valid int, including out-of-range input
     * such as "2147483648".
     */
    public static Integer i(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static String j0(String text, CharSequence other) {
        return StringsKt.removePrefix(text, other);
    }

    /**
     * Same null-on-failure rule as i, for the long range.
     */
    public static Long k(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static String k0(String text, CharSequence other) {
        return StringsKt.removeSuffix(text, other);
    }

    public static String l0(String text, CharSequence other) {
        return StringsKt.removeSurrounding(text, other);
    }

    /**
     * Builds a String from the whole char array.
     */
    public static String m(char[] chars) {
        return StringsKt.concatToString(chars);
    }

    /**
     * Copies chars from start up to but not including end.
     */
    public static String n(char[] chars, int start, int end) {
        return StringsKt.concatToString(chars, start, end);
    }

    public static CharSequence n0(CharSequence text, int start, int end, CharSequence other) {
        return StringsKt.replaceRange(text, start, end, other);
    }

    /**
     * Encodes text as UTF-8.
     */
    public static byte[] o(String text) {
        return StringsKt.encodeToByteArray(text);
    }

    /**
     * Unlike q, option reaches StringsKt.endsWith unchanged, with no flag masking.
     */
    public static boolean p(String text, String other, boolean option) {
        return StringsKt.endsWith(text, other, option);
    }

    public static boolean q(String text, String other, boolean option, int flags, Object extra) {
        return StringsKt.endsWith(text, other, (flags & 2) == 0 && option);
    }

    public static boolean r(String text, String other, boolean option) {
        return StringsKt.equals(text, other, option);
    }

    /**
     * Bit 4 sends a limit of 0, which StringsKt.split treats as no limit on the number of parts;
     * bit 2 turns off case folding.
     */
    public static List s0(CharSequence text, char[] chars, boolean option, int count, int flags, Object extra) {
        return StringsKt.split(text, chars, (flags & 2) == 0 && option, (flags & 4) != 0 ? 0 : count);
    }

    public static String t(CharSequence text, int count) {
        return StringsKt.repeat(text, count);
    }

    /**
     * Same flag handling as s0, splitting on any of the given strings instead of chars.
     */
    public static List t0(CharSequence text, String[] strings, boolean option, int count, int flags, Object extra) {
        return StringsKt.split(text, strings, (flags & 2) == 0 && option, (flags & 4) != 0 ? 0 : count);
    }

    /**
     * Only bit 4 is tested, since ch and otherCh are always passed as given; it makes the
     * replacement case-sensitive.
     */
    public static String w(String text, char ch, char otherCh, boolean option, int flags, Object extra) {
        return StringsKt.replace(text, ch, otherCh, (flags & 4) == 0 && option);
    }

    public static String x(String text, String other, String another, boolean option, int flags, Object extra) {
        return StringsKt.replace(text, other, another, (flags & 4) == 0 && option);
    }

    public static boolean y(String text, String other, int index, boolean option) {
        return StringsKt.startsWith(text, other, index, option);
    }

    public static boolean y0(CharSequence text, char ch, boolean option, int flags, Object extra) {
        return StringsKt.startsWith(text, ch, (flags & 2) == 0 && option);
    }

    public static boolean z(String text, String other, boolean option) {
        return StringsKt.startsWith(text, other, option);
    }
}
