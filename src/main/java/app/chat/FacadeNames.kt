/*
 * Exposes the facade's dependencies and the locator's members under the names callers use. Each
 * entry only forwards and reads the property again on every access, so nothing is copied or cached
 * here.
 */
package app.chat

import app.di.ServiceLocator
import chat.theme.SdkFacade

// The object graph under the names the chat screen's view model factory and rows read it by.

internal fun SdkFacade.component() = dependencies

/**
 * Returns the same object as component(); the two names are interchangeable.
 */
internal fun SdkFacade.get() = dependencies

internal val ServiceLocator.colors get() = colorsProvider
internal val ServiceLocator.theme get() = bubbleStyler
internal val ServiceLocator.systemDownloadUseCase get() = downloadFileUseCase
internal val ServiceLocator.permissionsUseCase get() = checkDownloadDirectoryPermissionsUseCase
internal val ServiceLocator.fileAccessUseCase get() = checkIfFileExistsUseCase
internal val ServiceLocator.contentSizeValidator get() = isAttachmentFileSizeCorrectUseCase
/**
 * Several names differ from what they return: conversationLinkHolder gives
 * updateMessagePreviewUseCase, userStatusIntervalTracker the stop use case. Read the right side
 * before trusting a name.
 */
internal val ServiceLocator.conversationLinkHolder get() = updateMessagePreviewUseCase
internal val ServiceLocator.globalNotificationNotifier get() = notificationHub
internal val ServiceLocator.widgetConfigUseCase get() = getWidgetConfigUseCase
internal val ServiceLocator.internetConnectionHolder get() = checkInternetConnectionStatusUseCase
internal val ServiceLocator.userStatusIntervalUseCase get() = startActiveUserStatusIntervalUseCase
internal val ServiceLocator.userStatusIntervalTracker get() = stopActiveUserStatusIntervalUseCase
internal val ServiceLocator.dispatchersProvider2 get() = dispatchersProvider

// The theme the rows ask the facade for is the object graph's own styler and providers.
internal val SdkFacade.instance get() = dependencies
/**
 * Returns the locator itself, so theme().bubbleStyler() and bubbleStyler() reach the same styler.
 */
internal fun ServiceLocator.theme() = this
internal fun ServiceLocator.bubbleStyler() = bubbleStyler
internal fun ServiceLocator.colorsProvider() = colorsProvider
internal fun ServiceLocator.fileIconProvider() = stringsProvider
internal fun ServiceLocator.stringsProvider() = stringsProvider
