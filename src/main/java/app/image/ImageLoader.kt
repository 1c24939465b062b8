/*
 * Loads an image from a URL string with a progress view, or from a ContentUri.
 */
package app.image

import android.widget.ImageView
import android.widget.ProgressBar
import chat.model.ContentUri

interface ImageLoader {
    fun loadWithProgress(imageUrl: String, imageView: ImageView, loadingView: ProgressBar)

    fun loadContentUri(contentUri: ContentUri, imageView: ImageView)
}
