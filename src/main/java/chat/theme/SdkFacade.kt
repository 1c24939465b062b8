/*
 * Exposes the chat SDK as one process-wide object: initialize() builds the ServiceLocator once,
 * and every other call first checks that it has run. The session-bound calls (setContext,
 * sendMetadata and the two notification switches) return at once. Their work runs on a shared
 * background scope, and their listeners run on the main dispatcher. The settings calls and
 * login/clearAnonymousSession run synchronously on the caller's thread. A one-shot error listener
 * carries SDK-wide errors from onSdkError() back to whoever registered it last.
 */
package chat.theme

import android.annotation.SuppressLint
import android.app.Application
import androidx.fragment.app.Fragment
import app.chat.ChatFragment
import app.di.ServiceLocator
import app.flow.LockedScope
import app.flow.launchCollect
import chat.model.SdkError
import errors.MissingConfigException
import chat.theme.PriledexLogger as Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import settings.mapper.SettingsMapper

/**
 * The object keeps the ServiceLocator, which is built with the Application, for the life of the
 * process; the annotation silences the lint check on that static reference.
 */
@SuppressLint("StaticFieldLeak")
object SdkFacade {
    /**
     * Becomes true on the first initialize() and is never reset, so a second initialize() keeps
     * the existing object graph.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * Reading it before initialize() throws UninitializedPropertyAccessException;
     * checkInitialized() at the top of each public call reports the missing setup with a clearer
     * message instead.
     */
    internal lateinit var dependencies: ServiceLocator

    /**
     * Set by reportInitError() and set back to null by onSdkError() after a single report.
     */
    internal var errorListener: ErrorListener? = null

    fun initialize(application: Application) {
        // getAndSet reads and flips the flag in one atomic step, so when two threads race, only
        // one of them sees false and builds the graph.
        if (!initialized.getAndSet(true)) {
            dependencies = ServiceLocator(application)
            Logger.info("initialize() success")
        } else {
            Logger.warn("sdk already initialized")
        }
    }

    /**
     * Returns before any work is done: the outcome arrives only through the listeners, and both
     * are optional, so a caller without them never learns whether the call failed.
     */
    fun setContext(
        contextId: String,
        errorListener: ErrorListener? = null,
        successListener: SuccessListener? = null,
    ) {
        checkInitialized()
        // Any throwable from the block, including a missing session id or a repository failure,
        // goes to errorHandler instead of reaching the caller.
        scope.launchCollect(
            errorHandler = {
                Logger.errorWithThrowable("setContext() error", it)
                Logger.debugWithThrowable("setContext() error", it)
                withContext(dependencies.dispatchersProvider.main()) {
                    // The cause is only logged; the listener always gets UNKNOWN, whatever the
                    // exception was.
                    errorListener?.onError(ErrorCode.UNKNOWN)
                }
            }
        ) {
            val conversationSessionHolder = dependencies.conversationSessionHolder
            // The session id is stored by the sign-in, which runs first when none is stored. Without
            // it the call fails with MissingConfigException, which the caller sees as UNKNOWN.
            val sessionId = dependencies.authSessionManager.getSessionId()
                ?: throw MissingConfigException()
            conversationSessionHolder.repository.setContext(sessionId, contextId)
            Logger.info("setContext() success")
            // Success is logged on the background thread, and only the listener call is switched
            // to the main dispatcher.
            withContext(dependencies.dispatchersProvider.main()) {
                successListener?.onSuccess()
            }
        }
    }

    /**
     * Follows the same pattern as setContext(), but the public metadata is mapped inside the
     * coroutine, so a mapping failure is also reported as UNKNOWN.
     */
    fun sendMetadata(
        metadata: ChatMetadata,
        errorListener: ErrorListener? = null,
        successListener: SuccessListener? = null,
    ) {
        checkInitialized()
        scope.launchCollect(
            errorHandler = {
                Logger.errorWithThrowable("sendMetadata() error", it)
                Logger.debugWithThrowable("sendMetadata() error", it)
                withContext(dependencies.dispatchersProvider.main()) {
                    errorListener?.onError(ErrorCode.UNKNOWN)
                }
            }
        ) {
            val mappedMetadata = dependencies.settingsMapper.toMetadata(metadata)
            val messageHolder = dependencies.messageHolder
            val sessionId = dependencies.authSessionManager.getSessionId()
                ?: throw MissingConfigException()
            messageHolder.repository.sendMetadata(sessionId, mappedMetadata)
            Logger.info("sendMetadata() success")
            withContext(dependencies.dispatchersProvider.main()) {
                successListener?.onSuccess()
            }
        }
    }

    /**
     * Needs a stored session id like the other async calls and takes no token; any failure reaches
     * errorListener as UNKNOWN.
     */
    fun disableNotifications(
        errorListener: ErrorListener? = null,
        successListener: SuccessListener? = null,
    ) {
        checkInitialized()
        scope.launchCollect(
            errorHandler = {
                Logger.errorWithThrowable("disableNotifications() error", it)
                Logger.debugWithThrowable("disableNotifications() error", it)
                withContext(dependencies.dispatchersProvider.main()) {
                    errorListener?.onError(ErrorCode.UNKNOWN)
                }
            }
        ) {
            val chatHistoryHolder = dependencies.chatHistoryHolder
            val sessionId = dependencies.authSessionManager.getSessionId()
                ?: throw MissingConfigException()
            chatHistoryHolder.repository.disableNotifications(sessionId)
            Logger.info("disableNotifications() success")
            withContext(dependencies.dispatchersProvider.main()) {
                successListener?.onSuccess()
            }
        }
    }

    /**
     * Passes fcmToken unchanged to the repository together with the session id.
     */
    fun enableNotifications(
        fcmToken: String,
        errorListener: ErrorListener? = null,
        successListener: SuccessListener? = null,
    ) {
        checkInitialized()
        scope.launchCollect(
            errorHandler = {
                Logger.errorWithThrowable("enableNotifications() error", it)
                Logger.debugWithThrowable("enableNotifications() error", it)
                withContext(dependencies.dispatchersProvider.main()) {
                    errorListener?.onError(ErrorCode.UNKNOWN)
                }
            }
        ) {
            val chatSessionHolder = dependencies.chatSessionHolder
            val sessionId = dependencies.authSessionManager.getSessionId()
                ?: throw MissingConfigException()
            chatSessionHolder.repository.enableNotifications(sessionId, fcmToken)
            Logger.info("enableNotifications() success")
            withContext(dependencies.dispatchersProvider.main()) {
                successListener?.onSuccess()
            }
        }
    }

    /**
     * Runs synchronously with no listeners, so a mapping or storage exception propagates straight
     * to the caller.
     */
    fun setConfiguration(configuration: ChatConfiguration) {
        checkInitialized()
        val sessionConfiguration = dependencies.settingsMapper.toConfiguration(configuration)
        dependencies.setConfigurationUseCase(sessionConfiguration)
        // Saving a new configuration also ends the signed-in session, so the next request signs in
        // with it.
        clearSession()
        Logger.info("setConfiguration() success")
    }

    /**
     * Unlike setConfiguration(), saving strings leaves the current session in place; the same
     * holds for the layout and color setters below.
     */
    fun setStrings(strings: ChatStrings) {
        checkInitialized()
        val stringsConfiguration = dependencies.settingsMapper.toStringsConfiguration(strings)
        dependencies.setStringsConfigurationUseCase(stringsConfiguration)
        Logger.info("setStrings() success")
    }

    fun setLayoutConfiguration(layoutConfiguration: ChatLayoutConfiguration) {
        checkInitialized()
        val layoutConfig = dependencies.settingsMapper.toLayoutConfiguration(layoutConfiguration)
        dependencies.setLayoutConfigurationUseCase(layoutConfig)
        Logger.info("setLayoutConfiguration() success")
    }

    fun setColors(colors: ChatColorScheme) {
        checkInitialized()
        val colorsConfiguration = dependencies.settingsMapper.toColorsConfiguration(colors)
        dependencies.setColorsConfigurationUseCase(colorsConfiguration)
        Logger.info("setColors() success")
    }

    /**
     * The instance id is saved first and the session cleared second. If either step throws,
     * runCatching turns it into UNKNOWN on the calling thread, and the successListener is skipped.
     */
    fun login(
        instanceId: String,
        errorListener: ErrorListener? = null,
        successListener: SuccessListener? = null,
    ) {
        checkInitialized()
        runCatching {
            dependencies.sessionDataRepository.saveInstanceId(instanceId)
            clearSession()
        }.onFailure {
            errorListener?.onError(ErrorCode.UNKNOWN)
        }.onSuccess {
            successListener?.onSuccess()
        }
    }

    /**
     * Deletes the anonymous credentials stored for instanceId and resets the session, so the next
     * request signs up anew. As in login(), the listeners run on the calling thread.
     */
    fun clearAnonymousSession(
        instanceId: String,
        errorListener: ErrorListener? = null,
        successListener: SuccessListener? = null,
    ) {
        checkInitialized()
        runCatching {
            dependencies.clearCredentialsUseCase(instanceId)
            clearSession()
        }.onFailure {
            errorListener?.onError(ErrorCode.UNKNOWN)
        }.onSuccess {
            successListener?.onSuccess()
        }
    }

    // The names the Flutter plug-in calls.
    fun configure(configuration: PriledexConfiguration) = setConfiguration(configuration)

    /**
     * Same behavior as setColors().
     */
    fun setColorScheme(colors: ChatColorScheme) = setColors(colors)

    /**
     * Only renames the listener parameters; the work and the threading are those of
     * sendMetadata().
     */
    fun setMetadata(
        metadata: PriledexMetadata,
        errorCallback: ErrorListener? = null,
        successCallback: SuccessListener? = null,
    ) = sendMetadata(metadata, errorCallback, successCallback)

    /**
     * Registers the listener that the next onSdkError() reports to, once: each registration is
     * answered by one error at most (the Flutter plug-in replies to its call through it).
     */
    fun reportInitError(errorListener: ErrorListener) {
        checkInitialized()
        this.errorListener = errorListener
    }

    /**
     * Returns a new ChatFragment on every call; no instance is cached or reused.
     */
    fun getChatFragment(): Fragment {
        checkInitialized()
        return ChatFragment()
    }

    /**
     * Returns null in every case, so callers must handle an absent SdkConfig.
     */
    fun getConfig(): SdkConfig? {
        return null
    }

    /**
     * Reads the flag only, so it passes as soon as initialize() has flipped it. It throws a plain
     * Exception that the caller must catch.
     */
    private fun checkInitialized() {
        if (!initialized.get()) {
            throw Exception("Acme sdk not initialized! Add Acme.initialize() method to Application's onCreate() method.")
        }
    }

    // Resets the stored session, the subscriptions and both GraphQL clients; the configuration
    // and the stored credentials stay.
    private fun clearSession() {
        dependencies.clearSessionUseCase()
    }

    /**
     * Lazy, so dependencies is first read when the first async call runs, after that call's
     * checkInitialized(). All four async calls share this one scope.
     */
    private val scope by lazy {
        LockedScope(dependencies.dispatchersProvider.background())
    }

    /**
     * Only OUT_OF_ORDER is handled; it reaches the listener only if one is registered.
     */
    internal fun onSdkError(sdkError: SdkError) {
        when (sdkError) {
            // also() clears the field before onError runs on the captured listener, so a listener
            // that registers again inside onError keeps its new registration. Example: register L,
            // and one OUT_OF_ORDER reaches L; a second one finds null and is dropped.
            SdkError.OUT_OF_ORDER -> errorListener?.also { errorListener = null }?.onError(ErrorCode.OUT_OF_ORDER)
        }
    }

}

// launchCollect with only an error handler, under the name the facade's calls use.
private fun CoroutineScope.launchCollect(
    errorHandler: suspend (throwable: Throwable) -> Unit,
    action: suspend CoroutineScope.() -> Unit,
) = launchCollect(onError = errorHandler, action = action)

// The object graph's use cases and mapper under the names the calls above use.
private val ServiceLocator.conversationSessionHolder get() = sendContextUseCase
/**
 * Both the metadata path and setMetadata() reach sendMetadataUseCase through this alias.
 */
private val ServiceLocator.messageHolder get() = sendMetadataUseCase
private val ServiceLocator.chatHistoryHolder get() = disableNotificationsUseCase
private val ServiceLocator.chatSessionHolder get() = enableNotificationsUseCase
/**
 * Explicitly typed as SettingsMapper, so the to* aliases below resolve against it.
 */
private val ServiceLocator.settingsMapper: SettingsMapper get() = publicModelsMapper

/**
 * Each to* alias forwards its argument unchanged to the mapper method named on its line and
 * returns that method's result.
 */
private fun SettingsMapper.toMetadata(metadata: ChatMetadata) = mapMetadata(metadata)
private fun SettingsMapper.toConfiguration(configuration: ChatConfiguration) = mapConfiguration(configuration)
private fun SettingsMapper.toStringsConfiguration(strings: ChatStrings) = mapStrings(strings)
private fun SettingsMapper.toLayoutConfiguration(layoutConfiguration: ChatLayoutConfiguration) = mapLayout(layoutConfiguration)
private fun SettingsMapper.toColorsConfiguration(colors: ChatColorScheme) = mapColors(colors)
