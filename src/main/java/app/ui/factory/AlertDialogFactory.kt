/*
 * Picks the dialog by DialogType and fills it from the strings, read fresh on each create call.
 * Only the positive button runs the callback, and the negative one just dismisses.
 */
package app.ui.factory

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.dialog.DialogType
import strings.StringsProvider

/**
 * Builds the chat screen's dialogs with the texts set through the facade.
 */
internal class AlertDialogFactory(private val stringsProvider: StringsProvider) {
    fun create(activity: Activity, onPositiveButtonClick: () -> Unit, type: DialogType): AlertDialog {
        val strings = stringsProvider.strings()
        // Used as an expression without else, this when must cover every DialogType, so adding a
        // type needs a branch here.
        return when (type) {
            DialogType.STORAGE_PERMISSION -> AlertDialog.Builder(activity)
                .setTitle(strings.readAndWriteStoragePermissionAlertTitle)
                .setMessage(strings.readAndWriteStoragePermissionAlertMessage)
                .setPositiveButton(strings.readAndWriteStoragePermissionAlertPositiveButton) { _, _ -> onPositiveButtonClick() }
                .setNegativeButton(strings.readAndWriteStoragePermissionAlertNegativeButton, null)
                .create()
        }
    }
}
