/*
 * Maps each use-case name onto a type in app.session. A typealias creates no new type, so code
 * written against an alias and code written against its target are interchangeable. Pointing an
 * alias elsewhere changes every user of that name at once. Alias and target names mostly differ,
 * so follow the target to reach the code.
 */
package app.domain.usecase

// The names ServiceLocator imports, for the classes that do the work.

internal typealias CheckDownloadDirectoryPermissionsUseCase = app.session.PermissionsUseCase
internal typealias CheckIfFileExistsUseCase = app.session.FileAccessUseCase
/**
 * Checking the internet status and subscribing to its changes use two different targets.
 */
internal typealias CheckInternetConnectionStatusUseCase = app.session.InternetConnectionHolder
internal typealias CheckWebSocketConnectionStatus = app.session.WebSocketStatusUseCase
internal typealias ClearCredentialsUseCase = app.session.CredentialsUseCase
internal typealias ClearSessionUseCase = app.session.SubscriptionClientUseCase
internal typealias CreateTempFileUseCase = app.session.ImageUploadHolder
/**
 * The disable and enable notification aliases point at different targets, ChatHistoryHolder and
 * ChatSessionHolder.
 */
internal typealias DisableNotificationsUseCase = app.session.ChatHistoryHolder
internal typealias DownloadFileUseCase = app.session.SystemDownloadUseCase
internal typealias EnableNotificationsUseCase = app.session.ChatSessionHolder
internal typealias GetColorsConfigurationUseCase = app.session.ColorsConfigUseCase
internal typealias GetConfigurationUseCase = app.session.SessionDataUseCase
internal typealias GetConversationHistoryUseCase = app.session.ConversationSyncHolder
internal typealias GetFileDimensionsUseCase = app.session.AttachmentHolder
internal typealias GetFileNameUseCase = app.session.UploadUseCase
internal typealias GetFileTypeUseCase = app.session.FileCacheUseCase
internal typealias GetLayoutConfigurationUseCase = app.session.LayoutConfigUseCase
internal typealias GetStringsConfigurationUseCase = app.session.StringsConfigUseCase
internal typealias GetWidgetConfigUseCase = app.session.WidgetConfigUseCase
internal typealias IsAttachmentFileSizeCorrectUseCase = app.session.ContentSizeValidator
/**
 * The only alias here whose name is the same as its target's.
 */
internal typealias NotifyInitializationErrorOccurredUseCase = app.session.NotifyInitializationErrorOccurredUseCase
internal typealias NotifyMessageDeliveredUseCase = app.session.ChatStateHolder
/**
 * ConversationSessionHolder, ConversationSessionHolder2 and ConversationSessionHolder3 back
 * NotifyMessageReadUseCase, SendContextUseCase and SetUserStatusUseCase, and only the trailing
 * digit tells them apart.
 */
internal typealias NotifyMessageReadUseCase = app.session.ConversationSessionHolder
internal typealias RemoveFileUseCase = app.session.FileHelperUseCase
internal typealias SendButtonUseCase = app.session.SessionConversationHolder
internal typealias SendContextUseCase = app.session.ConversationSessionHolder2
internal typealias SendFileUseCase = app.session.ConversationFileUseCase
/**
 * ConversationLinkHolder backs the referral alias, while ConversationLinkHolderA backs
 * UpdateMessagePreviewUseCase.
 */
internal typealias SendInitialReferralUseCase = app.session.ConversationLinkHolder
internal typealias SendMetadataUseCase = app.session.MessageHolder
internal typealias SendTextUseCase = app.session.ChatSyncHolder
internal typealias SetColorsConfigurationUseCase = app.session.ColorsConfigHolder
internal typealias SetConfigurationUseCase = app.session.SessionDataHolder
internal typealias SetLayoutConfigurationUseCase = app.session.LayoutConfigHolder
internal typealias SetStringsConfigurationUseCase = app.session.StringsConfigHolder
internal typealias SetUserStatusUseCase = app.session.ConversationSessionHolder3
/**
 * Starting and stopping the interval use different targets, UserStatusIntervalUseCase and
 * UserStatusIntervalTracker.
 */
internal typealias StartActiveUserStatusIntervalUseCase = app.session.UserStatusIntervalUseCase
internal typealias StopActiveUserStatusIntervalUseCase = app.session.UserStatusIntervalTracker
internal typealias SubscribeToInternetConnectionStatusChangesUseCase = app.session.InternetConnectionUseCase
internal typealias SubscribeToNewMessagesUseCase = app.session.SubscriptionUseCase
internal typealias SubscribeToWebSocketConnectionStatusChangesUseCase = app.session.WebSocketStatusCheck
internal typealias UpdateMessagePreviewUseCase = app.session.ConversationLinkHolderA
