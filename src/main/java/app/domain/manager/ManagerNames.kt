/*
 * Points the interval manager and download manager names at their types in the upload package.
 */
package app.domain.manager

// The names ServiceLocator imports, for the classes that do the work.

internal typealias ActiveUserStatusIntervalManager = upload.UserStatusIntervalManager
internal typealias SystemDownloadManager = upload.FileUploader
