package app.network

interface PermissionsChecker {
    fun hasStoragePermissions(): Boolean
}
