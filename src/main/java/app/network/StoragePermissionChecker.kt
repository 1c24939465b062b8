/*
 * Reports whether storage read and write permissions are granted, and checks them only on API
 * levels 23 through 28.
 */
package app.network

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP_MR1
import android.os.Build.VERSION_CODES.P
import app.status.PermissionsChecker

class StoragePermissionChecker(private val context: Context) : PermissionsChecker {

    override fun hasStoragePermissions(): Boolean {
        // Outside that range the method returns true without checking. Inside it, both permissions
        // must be granted for a true result.
        return if (SDK_INT > LOLLIPOP_MR1 && SDK_INT <= P) {
            listOf(
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE
            ).all { permission ->
                context.checkSelfPermission(permission) == PERMISSION_GRANTED
            }
        } else true
    }
}
