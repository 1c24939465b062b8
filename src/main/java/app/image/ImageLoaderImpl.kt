package app.image

import android.widget.ImageView
import android.widget.ProgressBar
import app.ui.ImageRequestListener
import app.ui.ProgressVisibilityListener
import chat.model.ContentUri
import k8.i_2
import z7.j_2

class ImageLoaderImpl(val imageLoader: j_2) : ImageLoader {
    override fun loadWithProgress(imageUrl: String, imageView: ImageView, loadingView: ProgressBar) {
        val request = i_2.a_2(imageView.context)
            .d(imageUrl)
            .l(imageView)
            .also {
                // One listener fills all four ImageRequestListener arguments, so every callback
                // reaches the same object wrapping loadingView.
                val progressVisibilityListener = ProgressVisibilityListener(loadingView)
                it.f(
                    ImageRequestListener(
                        progressVisibilityListener,
                        progressVisibilityListener,
                        progressVisibilityListener,
                        progressVisibilityListener
                    )
                )
            }
            .a()
        imageLoader.a(request)
    }

    /**
     * Unlike loadWithProgress, no listener is attached to this request.
     */
    override fun loadContentUri(contentUri: ContentUri, imageView: ImageView) {
        val request = i_2.a_2(imageView.context)
            .d(contentUri.stringValue)
            .l(imageView)
            .a()
        imageLoader.a(request)
    }
}
