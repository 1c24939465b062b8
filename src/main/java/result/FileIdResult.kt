/*
 * A data class wrapping one file id, compared by value.
 */
package result

data class FileIdResult(val fileId: String)
