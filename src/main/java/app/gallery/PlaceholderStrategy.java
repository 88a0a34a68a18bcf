/*
 * Image transition with no animated open or close: getView dismisses the host and returns null,
 * getViewAt returns null and showImage does nothing, so only removeView fills slides. It shows a
 * cached bitmap when the loader has a cache file for the url, and otherwise a placeholder with a
 * loading holder. In both cases it then starts loadSource with ImageLoadCallback kind 1.
 */
package app.gallery;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import app.widget.TransitionImageView;

import java.io.File;

public final class PlaceholderStrategy extends ImageTransition {

    public PlaceholderStrategy(Object host, int mode) {
        super(host, mode);
    }

    @Override
    public final void showImage(TransitionImageView view, int position) {
    }

    @Override
    public final TransitionImageView getView(int position) {
        var item = (UserInfoForm) this.host;
        item.dismiss();
        return null;
    }

    @Override
    public final void removeView(int position) {
        var item = (UserInfoForm) this.host;
        GalleryPagerAdapter adapter = item.adapter;
        BannerModifiers data = item.config;
        String url = (String) data.getUrls().get(position);
        TransitionImageView slide = adapter.getImageView(position);
        Drawable drawable;
        File cacheFile;
        cacheFile = data.loader.getCache(url);

        // With no cache file, the placeholder is laid out at its own intrinsic width and height.
        // The loading holder is bound to the slide frame before the load, so the callback receives
        // a non-null holder.
        if (cacheFile == null) {
            drawable = data.getPlaceholder(item.getContext());
            layoutTarget(slide, drawable, new int[]{drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()});

            TaggedHolder holder = data.loadingHolder;

            holder.bindSlot(position, (FrameLayout) adapter.views.get(position));

            slide.setImageDrawable(drawable);
            data = ((UserInfoForm) this.host).config;
            data.loader.loadSource(url, new ImageLoadCallback(this, holder, position, slide, url, 1));
        } else {
            // A cache file that fails to decode still falls back to the placeholder. The holder
            // passed here is null, which ImageLoadCallback kind 1 accepts in onStart.
            var bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            Drawable presetImageDrawable;
            if (bitmap == null) {
                presetImageDrawable = data.getPlaceholder(item.getContext());
                slide.setImageDrawable(presetImageDrawable);
            } else {
                slide.setImageBitmap(bitmap);
            }
            data = item.config;
            data.loader.loadSource(url, new ImageLoadCallback(this, null, position, slide, url, 1));
        }
    }

    @Override
    public final TransitionImageView getViewAt(int position) {
        return null;
    }
}
