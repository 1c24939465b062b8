/*
 * Pairs a page of untyped messages with an optional, nullable next offset.
 */
package chat.model

import java.util.ArrayList

data class PaginatedMessages(val messages: ArrayList<*>, val nextOffset: Long?)
