/*
 * Holds a video thumbnail image with its play button and the root view that getRoot returns; the
 * three references are final and set in the constructor.
 */
package binding;

import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.PlayButtonView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class VideoThumbnailBinding implements ViewBinding {
    public final ImageWithLoadingView thumbnail;
    public final PlayButtonView playButton;
    public final View rootView;

    /**
     * The thumbnail and then the play button follow the root.
     */
    public VideoThumbnailBinding(View rootView, ImageWithLoadingView thumbnail, PlayButtonView playButton) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.playButton = playButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
