/*
 * Reads the online state once, as a snapshot rather than a stream.
 */
package app.session

import app.network.InternetConnectionStatusChecker

class InternetConnectionHolder(private val internetConnectionStatusChecker: InternetConnectionStatusChecker)
{
    operator fun invoke(): Boolean = internetConnectionStatusChecker.isOnline
}
