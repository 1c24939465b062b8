package session

import bl.z_2
import exception.MissingConfigException
import g9.b_2
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import network.NetworkUtils
import provider.NotAuthenticatedApolloClientProvider
import storage.SessionDataLocalDataSource

internal class NotAuthenticatedClientHolder(
    private val graphqlNotAuthenticatedOkHttpClient: z_2,
    private val sessionDataLocalDataSource: SessionDataLocalDataSource,
    private val networkUtils: NetworkUtils,
) : NotAuthenticatedApolloClientProvider {

    private val clientLock = ReentrantLock()

    @Volatile
    private var cachedClient: b_2? = null

    override val client: b_2
        get() = clientLock.withLock {
            // Built under the lock, so concurrent callers share one instance. If creation throws,
            // nothing is cached and the next access retries.
            cachedClient ?: createClient().also { cachedClient = it }
        }

    override fun close() {
        clientLock.withLock {
            // Only drops the reference, so the next access builds a new instance from the chatHost
            // stored at that time.
            cachedClient = null
        }
    }

    private fun createClient(): b_2 {
        val url = networkUtils.buildHttpUrl(sessionDataLocalDataSource.getSessionData()?.chatHost ?: throw MissingConfigException())
        return b_2.b()
            .e(url)
            .d(graphqlNotAuthenticatedOkHttpClient)
            .a()
    }
}
