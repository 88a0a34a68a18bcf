package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zennovo.velnolix.R;
import com.zennovo.velnolix.common.preview.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture viewer's settings for one showing: the pictures' addresses, the thumbnails they open
 * from (none when the caller has no views), the loader, the page-loading spinner holder, the
 * placeholders and the animation times. BottomSheetController.apply hands them to the panel.
 */
public class BannerModifiers {

    public Context context;
    public List<String> urls = new ArrayList<>();
    public List<ImageView> imageViews = new ArrayList<>();
    public GlideImageLoader loader;
    public TaggedHolder loadingHolder;
    public int currentIndex;
    public boolean skipPreview;
    public long duration = 300;
    public long animationDuration = 300;
    public Drawable placeholderDrawable;
    public int placeholderResId;
    public int errorResId;

    public List<String> getUrls() {
        return urls;
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    /** The configured placeholder, else the app's default picture. */
    public Drawable getPlaceholder(Context context) {
        if (placeholderDrawable != null) {
            return placeholderDrawable;
        }
        return context.getResources().getDrawable(placeholderResId != 0 ? placeholderResId : R.drawable.velnolix_img_default);
    }

    /** Shown where a picture failed to load: the configured error picture, else the app's default. */
    public Drawable getErrorDrawable(Context context) {
        return context.getResources().getDrawable(errorResId != 0 ? errorResId : R.drawable.velnolix_img_default);
    }
}
