/*
 * Wraps an image view and a progress bar from one inflated layout, and passes image requests to
 * the SDK's image loader. The constructor inflates the layout, tints the progress bar and sets the
 * fit-center scale before any load call can run. Content URIs and URL strings take separate loader
 * calls, and only the URL path hands the progress bar to the loader. The extension property at the
 * end exposes the image's scale type through the same binding.
 */
package ai.priledex.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBindings
import app.image.ImageLoader
import app.ui.getColorCompat
import binding.ImageWithLoadingViewBinding
import chat.model.ContentUri
import chat.theme.SdkFacade
import sdk.R

internal class ImageWithLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned in inflateViews during init, so it is set once construction returns; it is public
     * because the scaleType extension property reads it.
     */
    lateinit var binding: ImageWithLoadingViewBinding

    /**
     * Resolved on the first loadImage or loadImageUrl call, not when the view is built.
     */
    private val priledexSdkImageLoader: ImageLoader by lazy {
        SdkFacade.dependencies.imageLoader
    }

    init {
        // The color can be read before inflation, but the tint must be applied after inflateViews
        // because setLoadingViewColorTint goes through binding.
        @ColorInt val animationColor = context.getColorCompat(R.color.basic_disabled)
        inflateViews()
        setLoadingViewColorTint(animationColor)
        setScaleType(ImageView.ScaleType.FIT_CENTER)
    }

    // Inflates the layout into this view and binds its required children.
    private fun inflateViews() {
        LayoutInflater.from(context).inflate(R.layout.image_with_loading_view, this)
        // Each lookup throws with the resource name when the layout lacks that id, so the binding
        // never holds a missing child.
        val imageLoadingView = ViewBindings.findChildViewById<ProgressBar>(this, R.id.imageLoadingView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.imageLoadingView)
            )
        val imageView = ViewBindings.findChildViewById<ImageView>(this, R.id.imageView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.imageView)
            )
        binding = ImageWithLoadingViewBinding(this, imageLoadingView, imageView)
    }

    fun loadImage(contentUri: ContentUri) {
        // Only the image view is passed here, so the progress bar is not given to the loader on
        // this path.
        priledexSdkImageLoader.loadContentUri(contentUri, binding.imageView)
    }

    fun loadImageUrl(imageUrl: String) {
        priledexSdkImageLoader.loadWithProgress(imageUrl, binding.imageView, binding.imageLoadingView)
    }

    fun setLoadingViewColorTint(@ColorInt color: Int) {
        // A single-color list applies the same tint in every view state.
        binding.imageLoadingView.indeterminateTintList = ColorStateList.valueOf(color)
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        binding.imageView.scaleType = scaleType
    }
}

/**
 * The image's scale type, as a property.
 */
internal var ImageWithLoadingView.scaleType: ImageView.ScaleType
    get() = binding.imageView.scaleType
    set(value) = setScaleType(value)
