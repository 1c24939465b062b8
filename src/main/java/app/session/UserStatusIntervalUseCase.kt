package app.session

import upload.UserStatusIntervalManager

class UserStatusIntervalUseCase(
    private val userStatusIntervalManager: UserStatusIntervalManager
)
