package net.brimeza

import app.session.AuthSessionManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AccessTokenQueryInterceptor(private val getAuthorizationTokenUseCase: AuthSessionManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on every request, so the current session's token is the one sent.
        val sessionId: String? = getAuthorizationTokenUseCase.getSessionId()
        // Without a token the request is rebuilt unchanged.
        val request: Request = sessionId?.let { chain.addAccessTokenQuery(it) } ?: chain.request().newBuilder().build()
        return chain.proceed(request)
    }

    companion object {
        // Appends the token to the request URL as the accessToken query parameter.
        fun Interceptor.Chain.addAccessTokenQuery(token: String): Request {
            // Example: token abc on /files gives /files?accessToken=abc, and on /files?a=1 gives
            // /files?a=1&accessToken=abc; the token is URL-encoded.
            val newUrl = request().url.newBuilder().addQueryParameter("accessToken", token).build()
            return request().newBuilder().url(newUrl).build()
        }
    }
}
