/*
 * Builds the chat client's object graph by hand. Each property names an interface and a lambda
 * that constructs its implementation from other properties of this class. Calls flow from use
 * cases through repositories to the Apollo client providers and OkHttp clients. Configuration
 * flows from local stores through repositories to the providers used by UI helpers. Many lambdas
 * read properties declared further down, so a lambda may only run when its property is read after
 * the constructor has finished. Reading any of these properties from an init block placed above
 * those declarations would hit delegates that are not yet assigned.
 */
package app.di

import android.app.Application
import android.content.Context
import android.os.Build
import app.chat2.BubbleStyler
import app.connection.ConnectionStore
import app.conversation.ApolloQueryRepositoryImpl
import app.conversation.ApolloRemoteRepository
import app.conversation.ColorsConfigurationRepositoryImpl
import app.conversation.ConversationRepositoryImpl
import app.conversation.CredentialsRepositoryImpl
import app.conversation.LayoutConfigurationRepositoryImpl
import app.conversation.SessionRepositoryImpl
import app.conversation.StringsConfigurationRepositoryImpl
import app.data.mapper.PublicModelsMapper
import app.data.network.NetworkUtils
import app.data.network.NetworkUtilsImpl
import app.conversation2.ApolloRequestFactory
import app.conversation2.ConversationEventFactory
import app.mapper.ApolloObjectsMapper
import app.mapper.GraphqlMessageMapper
import app.data.network.rest.service.FileRestService
import app.upload.FileUploadRepository
import app.domain.checker.InternetConnectionStatusChecker
import app.domain.checker.PermissionsChecker
import app.domain.checker.WebSocketConnectionStatusChecker
import app.domain.factory.ConfigurationFactory
import app.domain.generator.IdGenerator
import app.domain.helper.FileHelper
import app.domain.manager.ActiveUserStatusIntervalManager
import upload.SubscriptionManager
import app.domain.manager.SystemDownloadManager
import app.domain.processor.ChatProcessor
import app.domain.processor.holder.ChatProcessorMessagesHolder
import app.domain.provider.ColorsProvider
import app.domain.provider.StringsProvider
import app.domain.repository.AuthenticationRepository
import app.domain.repository.ColorsConfigurationRepository
import app.domain.repository.ConversationRepository
import app.domain.repository.CredentialsRepository
import app.domain.repository.LayoutConfigurationRepository
import app.domain.repository.SessionDataRepository
import app.domain.repository.StringsConfigurationRepository
import app.domain.repository.WidgetConfigRepository
import app.session.AuthSessionManager
import app.domain.usecase.CheckDownloadDirectoryPermissionsUseCase
import app.domain.usecase.CheckIfFileExistsUseCase
import app.domain.usecase.CheckInternetConnectionStatusUseCase
import app.domain.usecase.CheckWebSocketConnectionStatus
import app.domain.usecase.ClearCredentialsUseCase
import app.domain.usecase.ClearSessionUseCase
import app.domain.usecase.CreateTempFileUseCase
import app.domain.usecase.DisableNotificationsUseCase
import app.domain.usecase.DownloadFileUseCase
import app.domain.usecase.EnableNotificationsUseCase
import app.domain.usecase.GetColorsConfigurationUseCase
import app.domain.usecase.GetConfigurationUseCase
import app.domain.usecase.GetConversationHistoryUseCase
import app.domain.usecase.GetFileDimensionsUseCase
import app.domain.usecase.GetFileNameUseCase
import app.domain.usecase.GetFileTypeUseCase
import app.domain.usecase.GetLayoutConfigurationUseCase
import app.domain.usecase.GetStringsConfigurationUseCase
import app.domain.usecase.GetWidgetConfigUseCase
import app.domain.usecase.IsAttachmentFileSizeCorrectUseCase
import app.domain.usecase.NotifyInitializationErrorOccurredUseCase
import app.domain.usecase.NotifyMessageDeliveredUseCase
import app.domain.usecase.NotifyMessageReadUseCase
import app.domain.usecase.RemoveFileUseCase
import app.domain.usecase.SendButtonUseCase
import app.domain.usecase.SendContextUseCase
import app.domain.usecase.SendFileUseCase
import app.domain.usecase.SendInitialReferralUseCase
import app.domain.usecase.SendMetadataUseCase
import app.domain.usecase.SendTextUseCase
import app.domain.usecase.SetColorsConfigurationUseCase
import app.domain.usecase.SetConfigurationUseCase
import app.domain.usecase.SetLayoutConfigurationUseCase
import app.domain.usecase.SetStringsConfigurationUseCase
import app.domain.usecase.SetUserStatusUseCase
import app.domain.usecase.StartActiveUserStatusIntervalUseCase
import app.domain.usecase.StopActiveUserStatusIntervalUseCase
import app.domain.usecase.SubscribeToInternetConnectionStatusChangesUseCase
import app.domain.usecase.SubscribeToNewMessagesUseCase
import app.domain.usecase.SubscribeToWebSocketConnectionStatusChangesUseCase
import app.domain.usecase.UpdateMessagePreviewUseCase
import app.download.ChatProcessorHolder
import app.download.DownloadRepository
import app.download.SubscriptionManagerImpl
import fileaccess.ContentResolverFiles
import app.image.ImageLoaderImpl
import app.messages.MessageRepository
import net.brimeza.AccessTokenQueryInterceptor
import net.brimeza.BearerAuthInterceptor
import app.network.NetworkConnectivityMonitor
import app.network.StoragePermissionChecker
import app.network.SubscriptionStateMonitor
import app.notify.NotificationHub
import app.notify.Notifier
import app.provider.AppResources
import app.provider.AuthenticatedApolloClientProvider
import app.provider.NotAuthenticatedApolloClientProvider
import app.provider.StringResources
import session.AppResourceConfig
import session.GraphqlClientHolder
import session.NotAuthenticatedClientHolder
import session.StringResourceProvider
import app.storage.DefaultKeyValueStore
import app.storage.DefaultModelStore
import app.storage.DefaultProfileStore
import app.storage.DefaultSessionDataLocalDataSource
import app.storage.DefaultStringStore
import app.storage.DefaultStringsConfigurationLocalDataSource
import storage.KeyValueStore
import storage.ModelStore
import storage.ProfileStore
import storage.SessionDataLocalDataSource
import storage.StringStore
import storage.StringsConfigurationLocalDataSource
import app.theme.ThemeResolver
import events.UrlClickNotifier
import app.chat.messagelist.MessageListFormatter as ChatItemsMapper
import app.ui.factory.AlertDialogFactory
import app.util.dispatchersprovider.DefaultDispatchersProvider
import app.util.dispatchersprovider.DispatchersProvider
import uuid.UuidProvider
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class ServiceLocator(application: Application) {
    /**
     * Holds the Application rather than an Activity, so components given this context can keep it
     * for as long as the process runs without pinning a screen.
     */
    val context: Context by single { application }

    // Dispatchers
    val dispatchersProvider: DispatchersProvider by factory { DefaultDispatchersProvider() }

    // Checkers
    private val permissionsChecker: PermissionsChecker by factory { StoragePermissionChecker(context) }

    /**
     * Declared single and handed to the download repository, the subscription manager and two use
     * cases. Those consumers therefore share whatever state this monitor keeps while single
     * returns one instance.
     */
    private val internetConnectionStatusChecker: InternetConnectionStatusChecker by single { NetworkConnectivityMonitor(context) }

    /**
     * Derives the WebSocket status from the same authenticated client provider that
     * conversationRepository and widgetConfigRepository use, so it reports on the subscription
     * connection those repositories open.
     */
    private val webSocketConnectionStatusChecker: WebSocketConnectionStatusChecker by factory { SubscriptionStateMonitor(authenticatedApolloClientProvider) }

    // Data Sources
    private val modelStore: ModelStore by single { DefaultModelStore(configurationFactory) }

    /**
     * Built from configurationFactory, the same ThemeResolver source that modelStore uses, so
     * string and colour defaults come from one place.
     */
    private val stringsConfigurationLocalDataSource: StringsConfigurationLocalDataSource by single { DefaultStringsConfigurationLocalDataSource(configurationFactory) }

    private val stringStore: StringStore by single { DefaultStringStore() }

    /**
     * Persists through the Context, and its only consumer here is credentialsRepository.
     */
    private val keyValueStore: KeyValueStore by single { DefaultKeyValueStore(context) }

    /**
     * Handed to the session repository, the file upload service and both Apollo client holders, so
     * each reads the session data the others write while single yields one instance.
     */
    private val sessionDataLocalDataSource: SessionDataLocalDataSource by single { DefaultSessionDataLocalDataSource() }

    private val profileStore: ProfileStore by single { DefaultProfileStore() }

    /**
     * Combines appResourceConfig and stringResourceProvider into the configuration defaults read
     * by modelStore, stringsConfigurationLocalDataSource and publicModelsMapper.
     */
    private val configurationFactory: ConfigurationFactory by factory { ThemeResolver(appResourceConfig, stringResourceProvider) }

    /**
     * Only chatProcessor receives this generator.
     */
    private val idGenerator: IdGenerator by factory { UuidProvider() }

    /**
     * Backs every file use case below: create, name, type, dimensions, size, existence and
     * removal.
     */
    private val fileHelper: FileHelper by factory { ContentResolverFiles(context) }

    /**
     * Combines storage permission, localized strings, connectivity and dispatchers. It is reached
     * only through downloadFileUseCase.
     */
    private val systemDownloadManager: SystemDownloadManager by factory {
        DownloadRepository(
            context,
            permissionsChecker,
            stringsProvider,
            internetConnectionStatusChecker,
            dispatchersProvider
        )
    }

    /**
     * Declared single because subscribeToNewMessagesUseCase starts subscriptions and
     * clearSessionUseCase must tear down those same subscriptions. Two separate instances would
     * leave clearing unable to reach what subscribing opened.
     */
    private val subscriptionManager: SubscriptionManager by single {
        SubscriptionManagerImpl(
            sessionDataRepository,
            conversationRepository,
            internetConnectionStatusChecker,
            authenticatedApolloClientProvider,
            dispatchersProvider
        )
    }

    /**
     * Passed to chatProcessor as globalNotificationNotifier and also exposed internally, so other
     * components can observe what the processor emits through the same hub.
     */
    internal val notificationHub: Notifier by single { NotificationHub() }

    private val connectionStore by single { ConnectionStore() }

    // Chat

    internal val chatItemsMapper by factory {
        // ChatItemsMapper is the import alias of MessageListFormatter. It reads the layout
        // configuration through getLayoutConfigurationUseCase when formatting list items.
        ChatItemsMapper(getLayoutConfigurationUseCase)
    }

    /**
     * Typed as ActiveUserStatusIntervalManager and given to both the start and the stop use cases.
     * Stopping only halts the interval that starting began because single hands both the same
     * holder.
     */
    private val chatProcessorHolder: ActiveUserStatusIntervalManager by single {
        ChatProcessorHolder(
            conversationRepository,
            sessionDataRepository,
            dispatchersProvider
        )
    }
    /**
     * Uses configurationFactory, so public models are mapped against the same defaults the stores
     * use.
     */
    internal val publicModelsMapper by factory { PublicModelsMapper(configurationFactory) }

    /**
     * Maps GraphQL payloads using session data and the string store. It is shared by the
     * authentication, conversation and widget-config repositories.
     */
    private val apolloObjectsMapper: ApolloObjectsMapper by factory { GraphqlMessageMapper(sessionDataRepository, stringStore) }

    internal val chatProcessor by factory {
        // Named arguments bind each dependency to its parameter, so reordering the list cannot
        // swap two use cases of the same shape. The processor talks to the network only through
        // these use cases and the notifier.
        ChatProcessor(
            chatProcessorMessagesHolder = chatProcessorMessagesHolder,
            sendTextUseCase = sendTextUseCase,
            subscribeToNewMessagesUseCase = subscribeToNewMessagesUseCase,
            sendInitialReferralUseCase = sendInitialReferralUseCase,
            getConversationHistoryUseCase = getConversationHistoryUseCase,
            sendFileUseCase = sendFileUseCase,
            sendButtonUseCase = sendButtonUseCase,
            createTempFileUseCase = createTempFileUseCase,
            idGenerator = idGenerator,
            getFileNameUseCase = getFileNameUseCase,
            getFileTypeUseCase = getFileTypeUseCase,
            getFileDimensionsUseCase = getFileDimensionsUseCase,
            removeFileUseCase = removeFileUseCase,
            notifyMessageReadUseCase = notifyMessageReadUseCase,
            notifyMessageDeliveredUseCase = notifyMessageDeliveredUseCase,
            globalNotificationNotifier = notificationHub,
            subscribeToWebSocketConnectionStatusChangesUseCase = subscribeToWebSocketConnectionStatusChangesUseCase,
            checkInternetConnectionStatusUseCase = checkInternetConnectionStatusUseCase,
            dispatchersProvider = dispatchersProvider
        )
    }

    /**
     * MessageRepository keeps the in-memory message list that chatProcessor reads and updates.
     */
    private val chatProcessorMessagesHolder: ChatProcessorMessagesHolder by factory { MessageRepository(dispatchersProvider) }

    private val stringResourceProvider: StringResources by single { StringResourceProvider(context) }

    private val appResourceConfig: AppResources by single { AppResourceConfig(context) }

    /**
     * Builds dialogs with texts from stringsProvider, so dialogs follow the same strings
     * configuration as the rest of the UI.
     */
    internal val alertDialogFactory by factory { AlertDialogFactory(stringsProvider) }

    /**
     * Reads colours through getColorsConfigurationUseCase, which resolves from modelStore via the
     * colours repository.
     */
    val colorsProvider: ColorsProvider by single { ColorsProvider(getColorsConfigurationUseCase) }

    /**
     * Styles chat bubbles from colorsProvider, so colour changes set through
     * setColorsConfigurationUseCase apply here when the provider reads again.
     */
    internal val bubbleStyler: BubbleStyler by single { BubbleStyler(colorsProvider) }

    internal val urlClickNotifier by single { UrlClickNotifier() }

    /**
     * Resolves texts from the strings configuration and the Context. It is also handed to the
     * download repository and the dialog factory.
     */
    val stringsProvider: StringsProvider by single { StringsProvider(getStringsConfigurationUseCase, context) }

    // Image Loading

    // Animated images: platform ImageDecoder on API 28+, GIF decoder below
    private val coilImageLoader: ImageLoader by single {
        ImageLoader.Builder(context)
            .components {
                add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
            }
            .build()
    }

    /**
     * Wraps the Coil loader so the rest of the code depends on ImageLoaderImpl rather than on Coil
     * types.
     */
    internal val imageLoader by single { ImageLoaderImpl(coilImageLoader) }

    // Data Repository
    val sessionDataRepository: SessionDataRepository by factory { SessionRepositoryImpl(sessionDataLocalDataSource, credentialsRepository) }

    /**
     * Reads and writes colours in modelStore. Both the get and the set colours use cases go
     * through this repository.
     */
    private val colorsConfigurationRepository: ColorsConfigurationRepository by factory {
        ColorsConfigurationRepositoryImpl(
            modelStore
        )
    }

    /**
     * Backs both the get and the set strings use cases, which therefore act on the same local data
     * source.
     */
    private val stringsConfigurationRepository: StringsConfigurationRepository by factory {
        StringsConfigurationRepositoryImpl(
            stringsConfigurationLocalDataSource
        )
    }

    /**
     * Stores layout settings in profileStore. getLayoutConfigurationUseCase and
     * setLayoutConfigurationUseCase both use it.
     */
    private val layoutConfigurationRepository: LayoutConfigurationRepository by factory { LayoutConfigurationRepositoryImpl(profileStore) }

    /**
     * Uses the not-authenticated client, whose HTTP client has no auth interceptor.
     * authSessionManager depends on this repository, and both interceptors depend on
     * authSessionManager. Building it on the authenticated client would make the construction loop
     * back into authSessionManager.
     */
    private val authenticationRepository: AuthenticationRepository by factory {
        ApolloRemoteRepository(
            notAuthenticatedApolloClientProvider,
            apolloRequestFactory,
            apolloObjectsMapper,
            dispatchersProvider
        )
    }

    /**
     * Sends every conversation request through the authenticated client provider. File transfers
     * go through fileRestService instead.
     */
    val conversationRepository: ConversationRepository by factory {
        ConversationRepositoryImpl(
            authenticatedApolloClientProvider,
            apolloRequestFactory,
            fileRestService,
            apolloObjectsMapper,
            dispatchersProvider
        )
    }

    /**
     * Persists credentials in keyValueStore. sessionDataRepository, authSessionManager and
     * clearCredentialsUseCase all use it.
     */
    private val credentialsRepository: CredentialsRepository by factory { CredentialsRepositoryImpl(keyValueStore) }

    /**
     * Fetches widget configuration with the authenticated client, the same request factory and the
     * same mapper as conversationRepository.
     */
    private val widgetConfigRepository: WidgetConfigRepository by factory {
        ApolloQueryRepositoryImpl(
            authenticatedApolloClientProvider,
            apolloRequestFactory,
            apolloObjectsMapper,
            dispatchersProvider
        )
    }

    // Interceptors
    private val loggingInterceptor by single { HttpLoggingInterceptor().apply {
        // At NONE nothing is logged. Raising the level logs traffic on all four HTTP clients,
        // since each adds this interceptor.
        level = HttpLoggingInterceptor.Level.NONE
    } }

    /**
     * Adds authorization from authSessionManager. It is used by bearerHttpClient and
     * fileUploadHttpClient.
     */
    private val bearerAuthInterceptor by single { BearerAuthInterceptor(authSessionManager) }

    /**
     * Carries the access token from authSessionManager. It is used only by accessTokenHttpClient.
     */
    private val accessTokenQueryInterceptor by single { AccessTokenQueryInterceptor(authSessionManager) }

    // Http Client
    private val baseHttpClient by single {
        // Built without any auth interceptor, for the not-authenticated client provider. Each
        // timeout is 60 seconds.
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.writeTimeout(60L, TimeUnit.SECONDS)
        builder.addInterceptor(loggingInterceptor)
        builder.build()
    }

    /**
     * Logging is added before the token interceptor. OkHttp runs application interceptors in the
     * order added, so logs show the request before the token is attached.
     */
    private val accessTokenHttpClient by single {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.writeTimeout(60L, TimeUnit.SECONDS)
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(accessTokenQueryInterceptor)
        builder.build()
    }

    /**
     * Given to GraphqlClientHolder together with accessTokenHttpClient. The holder chooses between
     * the two.
     */
    private val bearerHttpClient by single {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.writeTimeout(60L, TimeUnit.SECONDS)
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(bearerAuthInterceptor)
        builder.build()
    }

    /**
     * Configured the same way as bearerHttpClient but built as its own client. It is used only by
     * FileUploadRepository.
     */
    private val fileUploadHttpClient by single {
        val builder2 = OkHttpClient.Builder()
        builder2.connectTimeout(60L, TimeUnit.SECONDS)
        builder2.readTimeout(60L, TimeUnit.SECONDS)
        builder2.writeTimeout(60L, TimeUnit.SECONDS)
        builder2.addInterceptor(loggingInterceptor)
        builder2.addInterceptor(bearerAuthInterceptor)
        builder2.build()
    }

    // Client Providers

    private val networkUtils: NetworkUtils by factory { NetworkUtilsImpl() }

    /**
     * ConversationEventFactory builds the Apollo requests for the authentication, conversation and
     * widget-config repositories.
     */
    private val apolloRequestFactory: ApolloRequestFactory by factory { ConversationEventFactory() }

    /**
     * Uploads files over fileUploadHttpClient, reading session data from the shared local data
     * source.
     */
    private val fileRestService: FileRestService by factory {
        FileUploadRepository(
            fileUploadHttpClient,
            sessionDataLocalDataSource,
            networkUtils
        )
    }

    /**
     * Holds both authenticated HTTP clients plus session data. clearSessionUseCase receives this
     * same holder so it can reset it.
     */
    private val authenticatedApolloClientProvider: AuthenticatedApolloClientProvider by single {
        GraphqlClientHolder(
            bearerHttpClient,
            accessTokenHttpClient,
            sessionDataLocalDataSource,
            networkUtils
        )
    }

    /**
     * Built on baseHttpClient, so its requests carry no auth interceptor. clearSessionUseCase also
     * receives it.
     */
    private val notAuthenticatedApolloClientProvider: NotAuthenticatedApolloClientProvider by single {
        NotAuthenticatedClientHolder(baseHttpClient, sessionDataLocalDataSource, networkUtils)
    }

    // UseCases

    private val getConfigurationUseCase by factory { GetConfigurationUseCase(sessionDataRepository) }

    /**
     * Reads colours through colorsConfigurationRepository. It feeds colorsProvider.
     */
    private val getColorsConfigurationUseCase by factory { GetColorsConfigurationUseCase(colorsConfigurationRepository) }

    internal val setColorsConfigurationUseCase by factory { SetColorsConfigurationUseCase(colorsConfigurationRepository) }

    /**
     * Feeds stringsProvider. Updates made through setStringsConfigurationUseCase reach the same
     * repository.
     */
    private val getStringsConfigurationUseCase by factory { GetStringsConfigurationUseCase(stringsConfigurationRepository) }

    internal val setStringsConfigurationUseCase by factory { SetStringsConfigurationUseCase(stringsConfigurationRepository) }

    /**
     * Combines remote authentication, session data and stored credentials. Both auth interceptors
     * read from this one manager while single yields one instance.
     */
    internal val authSessionManager by single {
        AuthSessionManager(
            authenticationRepository,
            sessionDataRepository,
            credentialsRepository
        )
    }

    internal val sendMetadataUseCase by factory { SendMetadataUseCase(conversationRepository, sessionDataRepository) }

    internal val sendContextUseCase by factory {
        SendContextUseCase(
            conversationRepository,
            sessionDataRepository
        )
    }

    private val sendTextUseCase by factory { SendTextUseCase(conversationRepository, sessionDataRepository) }

    /**
     * Subscribes through the shared subscriptionManager rather than a repository directly.
     */
    private val subscribeToNewMessagesUseCase by factory { SubscribeToNewMessagesUseCase(subscriptionManager) }

    private val sendInitialReferralUseCase by factory {
        SendInitialReferralUseCase(
            conversationRepository,
            sessionDataRepository
        )
    }

    /**
     * Unlike the other conversation use cases, it also takes dispatchersProvider.
     */
    private val getConversationHistoryUseCase by factory {
        GetConversationHistoryUseCase(
            conversationRepository,
            sessionDataRepository,
            dispatchersProvider
        )
    }

    private val sendButtonUseCase by factory { SendButtonUseCase(conversationRepository, sessionDataRepository) }

    /**
     * Downloads go through systemDownloadManager, which checks permission and connectivity itself.
     */
    internal val downloadFileUseCase by factory { DownloadFileUseCase(systemDownloadManager) }

    /**
     * Uses the same StoragePermissionChecker that the download repository receives.
     */
    internal val checkDownloadDirectoryPermissionsUseCase by factory { CheckDownloadDirectoryPermissionsUseCase(permissionsChecker) }

    internal val checkIfFileExistsUseCase by factory { CheckIfFileExistsUseCase(fileHelper) }

    /**
     * Takes fileHelper in addition to the repositories, so it can work with the file content
     * before sending.
     */
    private val sendFileUseCase by factory {
        SendFileUseCase(
            conversationRepository,
            sessionDataRepository,
            fileHelper
        )
    }

    private val createTempFileUseCase by factory { CreateTempFileUseCase(fileHelper) }

    private val getFileNameUseCase by factory { GetFileNameUseCase(fileHelper) }

    /**
     * Checks attachment size through fileHelper.
     */
    internal val isAttachmentFileSizeCorrectUseCase by factory { IsAttachmentFileSizeCorrectUseCase(fileHelper) }

    private val getFileTypeUseCase by factory { GetFileTypeUseCase(fileHelper) }

    private val getFileDimensionsUseCase by factory { GetFileDimensionsUseCase(fileHelper) }

    private val removeFileUseCase by factory { RemoveFileUseCase(fileHelper) }

    /**
     * Enable and disable notifications each combine conversationRepository and
     * sessionDataRepository.
     */
    internal val enableNotificationsUseCase by factory {
        EnableNotificationsUseCase(
            conversationRepository,
            sessionDataRepository
        )
    }

    internal val disableNotificationsUseCase by factory {
        DisableNotificationsUseCase(
            conversationRepository,
            sessionDataRepository
        )
    }

    private val setUserStatusUseCase by factory {
        SetUserStatusUseCase(
            conversationRepository,
            sessionDataRepository
        )
    }

    /**
     * Delivery and read receipts both go to chatProcessor.
     */
    private val notifyMessageDeliveredUseCase by factory {
        NotifyMessageDeliveredUseCase(
            conversationRepository,
            sessionDataRepository
        )
    }

    private val notifyMessageReadUseCase by factory {
        NotifyMessageReadUseCase(
            conversationRepository,
            sessionDataRepository
        )
    }

    /**
     * Listens through webSocketConnectionStatusChecker, which tracks the authenticated client
     * provider.
     */
    private val subscribeToWebSocketConnectionStatusChangesUseCase by factory { SubscribeToWebSocketConnectionStatusChangesUseCase(webSocketConnectionStatusChecker) }

    /**
     * Exposed internally and also injected into chatProcessor.
     */
    internal val checkInternetConnectionStatusUseCase by factory { CheckInternetConnectionStatusUseCase(internetConnectionStatusChecker) }

    /**
     * Receives the subscription manager and both client holders, so clearing a session can stop
     * subscriptions and reset clients.
     */
    internal val clearSessionUseCase by factory {
        ClearSessionUseCase(
            subscriptionManager,
            sessionDataRepository,
            authenticatedApolloClientProvider,
            notAuthenticatedApolloClientProvider
        )
    }

    /**
     * Removes stored credentials through the same repository authSessionManager reads.
     */
    internal val clearCredentialsUseCase by factory { ClearCredentialsUseCase(credentialsRepository) }

    internal val updateMessagePreviewUseCase by factory {
        UpdateMessagePreviewUseCase(
            conversationRepository,
            sessionDataRepository
        )
    }


    /**
     * Reads widget configuration over the authenticated Apollo client.
     */
    internal val getWidgetConfigUseCase by factory { GetWidgetConfigUseCase(widgetConfigRepository) }

    internal val notifyInitializationErrorOccurredUseCase by factory { NotifyInitializationErrorOccurredUseCase() }

    /**
     * Starts the interval on the shared chatProcessorHolder.
     */
    internal val startActiveUserStatusIntervalUseCase by factory { StartActiveUserStatusIntervalUseCase(chatProcessorHolder) }

    /**
     * Stops the interval on that same chatProcessorHolder.
     */
    internal val stopActiveUserStatusIntervalUseCase by factory { StopActiveUserStatusIntervalUseCase(chatProcessorHolder) }

    /**
     * Also injected into chatItemsMapper, which formats list items with this layout.
     */
    internal val getLayoutConfigurationUseCase by factory { GetLayoutConfigurationUseCase(layoutConfigurationRepository) }

    internal val setLayoutConfigurationUseCase by factory { SetLayoutConfigurationUseCase(layoutConfigurationRepository) }

    /**
     * Writes configuration through sessionDataRepository.
     */
    internal val setConfigurationUseCase by factory { SetConfigurationUseCase(sessionDataRepository) }

    /**
     * Uses the same connectivity monitor as checkInternetConnectionStatusUseCase.
     */
    internal val subscribeToInternetConnectionStatusChangesUseCase by factory { SubscribeToInternetConnectionStatusChangesUseCase(internetConnectionStatusChecker) }

    private val checkWebSocketConnectionStatus by factory { CheckWebSocketConnectionStatus(webSocketConnectionStatusChecker) }

}
