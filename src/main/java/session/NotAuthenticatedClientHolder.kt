/*
 * Lazily builds and caches an Apollo client for unauthenticated HTTP requests against the stored
 * chat host, with no subscription transport and a Long adapter for CustomType.LONG; close() drops
 * the cache so the next client() call rebuilds.
 */
package session

import okhttp3.OkHttpClient
import param.model.CustomType
import param.model.LongCustomTypeAdapter
import exception.MissingConfigException
import com.apollographql.apollo.ApolloClient
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import network.NetworkUtils
import provider.NotAuthenticatedApolloClientProvider
import storage.SessionDataLocalDataSource

internal class NotAuthenticatedClientHolder(
    private val graphqlNotAuthenticatedOkHttpClient: OkHttpClient,
    private val sessionDataLocalDataSource: SessionDataLocalDataSource,
    private val networkUtils: NetworkUtils,
) : NotAuthenticatedApolloClientProvider {

    /**
     * Shared by the getter and close(), so concurrent first calls build only one client.
     */
    private val clientLock = ReentrantLock()

    @Volatile
    private var cachedClient: ApolloClient? = null

    private val client: ApolloClient
        get() = clientLock.withLock {
            cachedClient ?: createClient().also { cachedClient = it }
        }

    override fun client(): ApolloClient = client

    override fun close() {
        clientLock.withLock {
            cachedClient = null
        }
    }

    private fun createClient(): ApolloClient {
        // Throws MissingConfigException, caching nothing, when session data or its chatHost is
        // null.
        val url = networkUtils.buildHttpUrl(sessionDataLocalDataSource.getSessionData()?.chatHost ?: throw MissingConfigException())
        return ApolloClient.builder()
            .serverUrl(url)
            .okHttpClient(graphqlNotAuthenticatedOkHttpClient)
            .addCustomTypeAdapter(CustomType.LONG, LongCustomTypeAdapter)
            .build()
    }
}
