/*
 * Adds a Bearer Authorization header, built from the session id, to each outgoing request when an
 * id exists; without one, the request proceeds as an unchanged copy.
 */
package net.brimeza

import app.session.AuthSessionManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BearerAuthInterceptor(private val getAuthorizationTokenUseCase: AuthSessionManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val sessionId = getAuthorizationTokenUseCase.getSessionId()
        // Without a token the request is rebuilt unchanged.
        val request: Request = sessionId?.let { chain.addBearerHeader(it) } ?: chain.request().newBuilder().build()
        return chain.proceed(request)
    }

    companion object {
        fun Interceptor.Chain.addBearerHeader(token: String): Request {
            // Example: token abc gives the header Authorization: Bearer abc.
            return request().newBuilder().addHeader("Authorization", "Bearer $token").build()
        }
    }
}
