/*
 * Holds typed references to the views of item_video_file_message. inflate builds it via RowViews
 * and fetches frame, status, footer and video by id, and the two root getters return one
 * ConstraintLayout.
 */
package binding;

import ai.priledex.ui.view.MessageDeliveryStatusView;
import ai.priledex.ui.view.RoundedFrameLayout;
import ai.priledex.ui.view.VideoThumbnailView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import chat.theme.R;

public final class VideoCardBinding implements ViewBinding {
    public final RoundedFrameLayout frame;
    public final FrameLayout footer;
    public final ConstraintLayout rootView;
    public final MessageDeliveryStatusView status;
    public final VideoThumbnailView video;

    /**
     * Arguments come in inflate's lookup order frame, status, footer, video, not the field
     * declaration order.
     */
    public VideoCardBinding(ConstraintLayout constraintLayout, RoundedFrameLayout roundedFrameLayout, MessageDeliveryStatusView messageDeliveryStatusView, FrameLayout frameLayout, VideoThumbnailView videoThumbnailView) {
        this.rootView = constraintLayout;
        this.frame = roundedFrameLayout;
        this.status = messageDeliveryStatusView;
        this.footer = frameLayout;
        this.video = videoThumbnailView;
    }

    /**
     * Throws ClassCastException if the inflated root is not a ConstraintLayout.
     */
    public static VideoCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = RowViews.inflate(inflater, R.layout.item_video_file_message, parent, attachToParent);
        return new VideoCardBinding((ConstraintLayout) root, RowViews.find(root, R.id.frame), RowViews.find(root, R.id.status), RowViews.find(root, R.id.footer), RowViews.find(root, R.id.video));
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
