/*
 * Two getters over injected dependencies. strings() invokes the StringsConfigUseCase as a
 * function, and appName() loads the application label through the package manager of the held
 * Context, converted to a String.
 */
package strings

import android.content.Context
import app.session.StringsConfigUseCase
import chat.model.StringsConfiguration

/**
 * The chat screen's texts: those set through SdkFacade.setStrings(), over the defaults from
 * resources. Read anew on each call.
 */
class StringsProvider(
    private val getStringsConfigurationUseCase: StringsConfigUseCase,
    private val context: Context,
) {
    fun strings(): StringsConfiguration = getStringsConfigurationUseCase()

    // The host application's label, used to name downloaded files that come without a name.
    fun appName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()
}
