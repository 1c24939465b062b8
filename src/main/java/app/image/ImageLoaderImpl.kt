/*
 * Loads images into an ImageView by building Coil ImageRequests and enqueuing them on the injected
 * coil.ImageLoader. loadWithProgress also ties a ProgressBar to the request's lifecycle, while
 * loadContentUri loads the URI's string value with no indicator.
 */
package app.image

import android.widget.ImageView
import android.widget.ProgressBar
import app.ui.ProgressVisibilityListener
import chat.model.ContentUri
import coil.request.ImageRequest

class ImageLoaderImpl(val imageLoader: coil.ImageLoader) : ImageLoader {
    override fun loadWithProgress(imageUrl: String, imageView: ImageView, loadingView: ProgressBar) {
        val request = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .also {
                // One listener serves all four callbacks: the start shows loadingView and every end
                // hides it.
                val progressVisibilityListener = loadingView.ProgressVisibilityListener()
                it.listener(
                    onStart = { progressVisibilityListener(true) },
                    onCancel = { progressVisibilityListener(false) },
                    onError = { _, _ -> progressVisibilityListener(false) },
                    onSuccess = { _, _ -> progressVisibilityListener(false) },
                )
            }
            .build()
        // enqueue returns at once; the image and the listener callbacks arrive later,
        // asynchronously.
        imageLoader.enqueue(request)
    }

    /**
     * No listener is attached here, so nothing shows while this load runs.
     */
    override fun loadContentUri(contentUri: ContentUri, imageView: ImageView) {
        val request = ImageRequest.Builder(imageView.context)
            .data(contentUri.stringValue)
            .target(imageView)
            .build()
        imageLoader.enqueue(request)
    }
}
