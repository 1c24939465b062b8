/*
 * Supplies identifiers as random version 4 UUID strings, one per call.
 */
package uuid

import ids.IdGenerator
import java.util.UUID

class UuidProvider : IdGenerator {
    override fun nextId(): String {
        return UUID.randomUUID().toString()
    }
}
