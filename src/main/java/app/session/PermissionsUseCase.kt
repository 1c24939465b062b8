/*
 * Reports whether storage permissions are granted, as the checker answers.
 */
package app.session

import app.network.PermissionsChecker

class PermissionsUseCase(private val permissionsChecker: PermissionsChecker)
{
    operator fun invoke(): Boolean = permissionsChecker.hasStoragePermissions()
}
