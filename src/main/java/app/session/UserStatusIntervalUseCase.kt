/*
 * Only holds the user status interval manager for callers to reach directly.
 */
package app.session

import upload.UserStatusIntervalManager

class UserStatusIntervalUseCase(
    val userStatusIntervalManager: UserStatusIntervalManager
)
