package app.video;

import android.content.Context;
import android.view.TextureView;

import app.player.VideoStateListener;

/**
 * A video page of the viewer: a texture the video would play on (getBitmap gives its current
 * frame). Pictures are all the app shows in the viewer, so nothing plays here.
 */
public class VideoSlideView extends TextureView {

    public VideoStateListener stateListener;

    public VideoSlideView(Context context) {
        super(context);
    }

    public void setVideoStateChangeListener(VideoStateListener listener) {
        this.stateListener = listener;
    }
}
