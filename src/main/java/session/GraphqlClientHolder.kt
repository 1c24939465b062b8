package session

import bl.z_2
import da.j_2
import exception.MissingConfigException
import g9.b_2
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import network.NetworkUtils
import provider.AuthenticatedApolloClientProvider
import storage.SessionDataLocalDataSource

internal class GraphqlClientHolder(
    private val graphqlAuthenticatedOkHttpClient: z_2,
    private val graphqlWebSocketAuthenticatedOkHttpClient: z_2,
    private val sessionDataLocalDataSource: SessionDataLocalDataSource,
    private val networkUtils: NetworkUtils,
) : AuthenticatedApolloClientProvider {

    private val clientLock = ReentrantLock()

    @Volatile
    private var cachedClient: b_2? = null

    override val client: b_2
        get() = clientLock.withLock {
            // Built under the lock, so concurrent callers share one instance. If creation throws,
            // nothing is cached and the next access tries again.
            cachedClient ?: createClient().also { cachedClient = it }
        }

    override fun close() {
        clientLock.withLock {
            // Calls stop on c() before dropping the reference, so the next access rebuilds from
            // the session data stored at that time.
            cachedClient?.c()?.stop()
            cachedClient = null
        }
    }

    private fun createClient(): b_2 {
        // Throws MissingConfigException when no session data or no chatHost is stored.
        val httpUrl = networkUtils.buildHttpUrl(sessionDataLocalDataSource.getSessionData()?.chatHost ?: throw MissingConfigException())
        val webSocketUrl = networkUtils.buildWebSocketUrl(sessionDataLocalDataSource.getSessionData()?.chatHost ?: throw MissingConfigException())
        return b_2.b()
            .e(httpUrl)
            .f(
                j_2.a_2(
                    webSocketUrl,
                    graphqlWebSocketAuthenticatedOkHttpClient,
                ),
            )
            .d(graphqlAuthenticatedOkHttpClient)
            .a()
    }
}
