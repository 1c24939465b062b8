/*
 * Callable as a function: invoking the use case passes the error straight to SdkFacade.onSdkError
 * and returns its result.
 */
package app.session

import chat.model.SdkError
import chat.theme.SdkFacade

/**
 * Reports an error found while the chat starts to the listener the host registered with
 * SdkFacade.reportInitError().
 */
class NotifyInitializationErrorOccurredUseCase {
    operator fun invoke(sdkError: SdkError) = SdkFacade.onSdkError(sdkError)
}
