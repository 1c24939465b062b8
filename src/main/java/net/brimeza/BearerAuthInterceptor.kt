package net.brimeza

import app.session.AuthSessionManager
import bl.b0_2
import bl.d0_2
import bl.w_2

class BearerAuthInterceptor(private val getAuthorizationTokenUseCase: AuthSessionManager) : w_2 {

    override fun intercept(chain: w_2.a_2): d0_2 {
        // The session id is read on every request, so a changed session applies from the next call
        // on.
        val sessionId = getAuthorizationTokenUseCase.getSessionId()
        // Without a token the request is rebuilt unchanged.
        val request: b0_2 = sessionId?.let { chain.addBearerHeader(it) } ?: chain.j().h().b()
        return chain.a(request)
    }

    companion object {
        fun w_2.a_2.addBearerHeader(token: String): b0_2 {
            return j().h().a("Authorization", "Bearer $token").b()
        }
    }
}
