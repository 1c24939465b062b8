package app.session

import app.network.InternetConnectionStatusChecker

class InternetConnectionUseCase(
    private val internetConnectionStatusChecker: InternetConnectionStatusChecker,
)
