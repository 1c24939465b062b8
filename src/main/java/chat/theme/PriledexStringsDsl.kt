/*
 * Runs the caller's block on a fresh strings builder, then returns its build(), which never
 * throws.
 */
package chat.theme

object PriledexStringsDsl {
    fun create(initializer: PriledexStrings.PriledexStringsBuilder.() -> Unit): PriledexStrings {
        val stringsBuilder = PriledexStrings.PriledexStringsBuilder()
        initializer.invoke(stringsBuilder)
        return stringsBuilder.build()
    }
}
