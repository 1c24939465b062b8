/*
 * Displays one image in a dialog by inflating the image-only layout.
 */
package app.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import binding.ImageOnlyBinding

/**
 * Shows one image of the chat full size; the image's address comes in EXTRA_IMAGE_URL.
 */
internal class ImageGalleryDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ImageOnlyBinding.inflate(inflater, container, false)
        // requireArguments throws IllegalStateException when the fragment has no arguments. When
        // there are arguments but no EXTRA_IMAGE_URL, the image is left unloaded.
        requireArguments().getString("EXTRA_IMAGE_URL")?.let { binding.image.loadImageUrl(it) }
        return binding.root
    }
}
