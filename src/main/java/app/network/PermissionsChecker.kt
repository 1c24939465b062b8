/*
 * Answers whether storage permission is held; hasPermission delegates to that check.
 */
package app.network

interface PermissionsChecker {
    fun hasStoragePermissions(): Boolean

    fun hasPermission(): Boolean = hasStoragePermissions()
}
