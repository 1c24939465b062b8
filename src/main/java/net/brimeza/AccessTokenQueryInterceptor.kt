package net.brimeza

import app.session.AuthSessionManager
import bl.b0_2
import bl.d0_2
import bl.w_2

class AccessTokenQueryInterceptor(private val getAuthorizationTokenUseCase: AuthSessionManager) : w_2 {

    override fun intercept(chain: w_2.a_2): d0_2 {
        // Read on every request, so the current session's token is the one sent.
        val sessionId: String? = getAuthorizationTokenUseCase.getSessionId()
        // Without a token the request is rebuilt unchanged.
        val request: b0_2 = sessionId?.let { chain.addAccessTokenQuery(it) } ?: chain.j().h().b()
        return chain.a(request)
    }

    companion object {
        // Appends the token to the request URL as the accessToken query parameter.
        fun w_2.a_2.addAccessTokenQuery(token: String): b0_2 {
            // Example: token abc on /files gives /files?accessToken=abc; the token is inserted as
            // given.
            val newUrl: String = "${j().j()}?accessToken=$token"
            return j().h().m(newUrl).b()
        }
    }
}
