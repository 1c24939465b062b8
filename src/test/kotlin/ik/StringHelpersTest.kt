/*
 * Calls helpers through their mask-taking forms, where the second-to-last argument marks which
 * parameters count as omitted, and checks each result against the standard library default for
 * those parameters.
 */
package ik

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class StringHelpersTest {

    @Test
    fun omittedArgumentsTakeTheStdlibDefaults() {
        // flags bit 2 = startIndex omitted: search from the last index; bit 1 = missing value omitted.
        assertEquals(5, g_2.X("a.b.c.d", '.', 0, false, 2, null))
        assertEquals("a.b.c.d", g_2.D0("a.b.c.d", ':', null, 2, null))
        assertEquals("b.c.d", g_2.D0("a.b.c.d", '.', null, 2, null))
        assertEquals(listOf("a", "b.c.d"), g_2.s0("a.b.c.d", charArrayOf('.'), false, 2, 2, null))
        // Flags 0 keeps the passed true, while flags 2 drops it for the default, and that alone
        // changes the result.
        assertEquals(true, g_2.B("Chat", "ch", true, 0, null))
        assertEquals(false, g_2.B("Chat", "ch", true, 2, null))
        assertEquals("a\nb", g_2.h("  |a\n  |b", null, 1, null))

        assertEquals(7, a_2.d('7'))
        assertThrows(IllegalArgumentException::class.java) { a_2.d('x') }
    }
}
