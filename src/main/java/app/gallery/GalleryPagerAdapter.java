/*
 * Tracks live pages in views, a SparseArray from position to the page's FrameLayout, and finds the
 * image or video slide as that frame's first child. destroyItem removes the frame from the
 * container and drops the position from views and from the gallery's pages, so later lookups for
 * that position return null.
 */
package app.gallery;

import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.device.DeviceHelper;
import app.pager.BasePagerAdapter;
import app.video.VideoSlideView;
import app.widget.TransitionImageView;

public final class GalleryPagerAdapter extends BasePagerAdapter {

    public UserInfoForm gallery;
    public int count;
    public SparseArray views;
    public int currentIndex;
    public DeviceHelper interpolator;

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, FrameLayout frameLayout) {
        viewGroup.removeView(frameLayout);
        views.remove(position);
        gallery.pages.remove(position);
    }

    public final TransitionImageView getImageView(int position) {
        var slide = (FrameLayout) views.get(position);
        if (slide == null) {
            return null;
        }
        // A video slide gives null here and an image slide gives null from getVideoView, so
        // callers pick the lookup by media type.
        if (slide.getChildAt(0) instanceof TransitionImageView) {
            return (TransitionImageView) slide.getChildAt(0);
        }
        return null;
    }

    public final VideoSlideView getVideoView(int position) {
        var slide = (FrameLayout) views.get(position);
        if (slide == null) {
            return null;
        }
        if (slide.getChildAt(0) instanceof VideoSlideView) {
            return (VideoSlideView) slide.getChildAt(0);
        }
        return null;
    }
}
