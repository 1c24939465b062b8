/*
 * Holds typed references to the views of item_media_message. inflate builds it via RowViews and
 * fetches actionButtons, content, image, frame and video by id, and both root getters return the
 * same ConstraintLayout.
 */
package binding;

import ai.priledex.ui.view.ActionButtonsContainerView;
import ai.priledex.ui.view.ImageWithLoadingView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class VideoMessageBinding implements ViewBinding {
    public final ActionButtonsContainerView actionButtons;
    public final ConstraintLayout content;
    public final ImageWithLoadingView image;
    public final RoundedFrameLayout frame;
    public final ConstraintLayout rootView;
    public final VideoThumbnailView video;

    /**
     * The first ConstraintLayout is the root and the second the content child. They share a type,
     * so they would still compile if swapped; keep the order inflate uses.
     */
    public VideoMessageBinding(ConstraintLayout constraintLayout, ActionButtonsContainerView actionButtonsContainerView, ConstraintLayout constraintLayout2, ImageWithLoadingView imageWithLoadingView, RoundedFrameLayout roundedFrameLayout, VideoThumbnailView videoThumbnailView) {
        this.rootView = constraintLayout;
        this.actionButtons = actionButtonsContainerView;
        this.content = constraintLayout2;
        this.image = imageWithLoadingView;
        this.frame = roundedFrameLayout;
        this.video = videoThumbnailView;
    }

    /**
     * Throws ClassCastException if the inflated root is not a ConstraintLayout.
     */
    public static VideoMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.item_media_message, parent, attachToParent);
        return new VideoMessageBinding((ConstraintLayout) root, RowViews.find(root, R.id.actionButtons), RowViews.find(root, R.id.content), RowViews.find(root, R.id.image), RowViews.find(root, R.id.frame), RowViews.find(root, R.id.video));
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
