/*
 * Lazily builds one authenticated Apollo client for the stored chat host and hands out that
 * instance until close() drops it. Building reads chatHost from session data and derives an HTTP
 * URL and a WebSocket URL from it, each used with its own injected OkHttp client, and registers a
 * Long adapter for CustomType.LONG.
 */
package session

import okhttp3.OkHttpClient
import param.model.CustomType
import param.model.LongCustomTypeAdapter
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import exception.MissingConfigException
import com.apollographql.apollo.ApolloClient
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import network.NetworkUtils
import provider.AuthenticatedApolloClientProvider
import storage.SessionDataLocalDataSource

internal class GraphqlClientHolder(
    private val graphqlAuthenticatedOkHttpClient: OkHttpClient,
    private val graphqlWebSocketAuthenticatedOkHttpClient: OkHttpClient,
    private val sessionDataLocalDataSource: SessionDataLocalDataSource,
    private val networkUtils: NetworkUtils,
) : AuthenticatedApolloClientProvider {

    /**
     * Guards every read and write of cachedClient, so concurrent first calls build only one client
     * and close() cannot interleave with a build.
     */
    private val clientLock = ReentrantLock()

    @Volatile
    private var cachedClient: ApolloClient? = null

    private val client: ApolloClient
        get() = clientLock.withLock {
            // If createClient throws, nothing is cached and the next call tries again.
            cachedClient ?: createClient().also { cachedClient = it }
        }

    override fun client(): ApolloClient = client

    override fun close() {
        clientLock.withLock {
            // Stops the subscription manager before dropping the reference, so the next access
            // rebuilds from the session data stored at that time.
            cachedClient?.subscriptionManager?.stop()
            cachedClient = null
        }
    }

    private fun createClient(): ApolloClient {
        // Throws MissingConfigException when there is no session data or no chatHost; each URL
        // reads session data separately.
        val httpUrl = networkUtils.buildHttpUrl(sessionDataLocalDataSource.getSessionData()?.chatHost ?: throw MissingConfigException())
        val webSocketUrl = networkUtils.buildWebSocketUrl(sessionDataLocalDataSource.getSessionData()?.chatHost ?: throw MissingConfigException())
        return ApolloClient.builder()
            .serverUrl(httpUrl)
            .subscriptionTransportFactory(
                WebSocketSubscriptionTransport.Factory(
                    webSocketUrl,
                    graphqlWebSocketAuthenticatedOkHttpClient,
                ),
            )
            .okHttpClient(graphqlAuthenticatedOkHttpClient)
            .addCustomTypeAdapter(CustomType.LONG, LongCustomTypeAdapter)
            .build()
    }
}
