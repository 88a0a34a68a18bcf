/*
 * Provides the image-transition steps for a gallery host in three modes fixed at construction.
 * Mode 0 shows the source ImageView's drawable or a placeholder and loads the full source with a
 * loading holder. Mode 1 shows images from the loader's disk cache. Any other mode serves video
 * slides, using frame snapshots under the app cache directory. Each step casts host to
 * UserInfoForm and reads its BannerModifiers config, whose url list and image-view list share the
 * same positions. Transition views go into the host at child index 1, and a second cross-fading
 * view at index 2. The base class always receives 0, and the mode field here drives every switch.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.media.FileCacheUtil;
import app.player.VideoStateListener;
import app.video.VideoSlideView;
import app.widget.TransitionImageView;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pl.droidsonroids.gif.GifDrawable;

public final class CacheStrategy extends ImageTransition {

    /**
     * Any value other than 0 or 1 selects the video behaviour in getView, removeView and
     * getViewAt.
     */
    public final int mode;

    public CacheStrategy(UserInfoForm gallery, int mode) {
        super(gallery, 0);
        this.mode = mode;
    }

    private final void resetImage(TransitionImageView view, int position) {
    }

    @Override
    public final void showImage(TransitionImageView view, int position) {
        switch (mode) {
            case 0:
                // Mode 0 lays the view out with getImageSize(position, 1) before setting the
                // source drawable or the placeholder.
                Drawable placeholderDrawable = placeholderDrawable(position);
                layoutTarget(view, placeholderDrawable, getImageSize(position, 1));
                view.setImageDrawable(placeholderDrawable);
                return;
            case 1:
                UserInfoForm item = (UserInfoForm) this.host;
                BannerModifiers banner = item.config;
                String url = (String) banner.getUrls().get(position);
                File cacheFile = banner.loader.getCache(url);
                // Mode 1 changes nothing on a cache miss. On a hit, file type 1 is opened as an
                // animated GifDrawable, any other type is decoded with BitmapFactory, and then
                // loaded is set.
                if (cacheFile != null) {
                    if (FileCacheUtil.getFileType(cacheFile) == 1) {
                        try {
                            Drawable gif = new GifDrawable(cacheFile.getPath());
                            view.setImageDrawable(gif);
                        } catch (IOException ignored) {
                        }
                    } else {
                        view.setImageBitmap(BitmapFactory.decodeFile(cacheFile.getAbsolutePath()));
                    }
                    view.loaded = true;
                    return;
                }
                return;
        }
    }

    @Override
    public final TransitionImageView getView(int position) {
        switch (mode) {
            case 0:
                UserInfoForm item = (UserInfoForm) this.host;
                ImageView view = (ImageView) item.config.getImageViews().get(position);
                TransitionImageView anchorImageView = this.createTransitionView(view, true);
                // Mode 0 copies the source drawable and sets state 200, direction 1 and nextState
                // 201, the same values getViewAt mode 0 uses except for direction 2. It then sets
                // dirty and calls invalidate so the new fields are drawn.
                anchorImageView.setImageDrawable(view.getDrawable());
                anchorImageView.state = 200;
                anchorImageView.direction = 1;
                anchorImageView.nextState = 201;
                anchorImageView.dirty = true;
                anchorImageView.invalidate();
                item.addView(anchorImageView, 1);
                return anchorImageView;
            case 1:
                item = (UserInfoForm) this.host;
                BannerModifiers banner = item.config;
                view = (ImageView) banner.getImageViews().get(position);
                anchorImageView = this.createTransitionView(view, true);
                String cacheUrl = (String) banner.getUrls().get(position);
                // Mode 1 takes the image from the loader cache or the placeholder. Passing
                // setupOnly true makes applyCachedBitmap only call prepare.
                applyCachedBitmap(cacheUrl, anchorImageView, true);
                item.addView(anchorImageView, 1);
                return anchorImageView;
            default:
                item = (UserInfoForm) this.host;
                banner = item.config;
                var settingList = banner.getImageViews();
                view = null;
                // Other modes bound-check the image-view list. An empty list or a position past
                // its end leaves view null. A null view or a null drawable then dismisses the host
                // instead of animating.
                if (!settingList.isEmpty()) {
                    if (position < settingList.size()) {
                        view = (ImageView) settingList.get(position);
                    }
                }
                String key = (String) banner.getUrls().get(position);
                if (view != null && view.getDrawable() != null) {
                    // vd at index 1 fades the source drawable from 1 to 0. d at index 2 is created
                    // only if a frame snapshot exists at cacheFile(key), and it fades that
                    // snapshot from 0 to 1 over the same animationDuration. vd is returned even
                    // when d is not created.
                    var vd = this.createTransitionView(view, true);
                    vd.setImageDrawable(view.getDrawable());
                    vd.setAlpha(1f);
                    vd.animate().alpha(0f).setDuration(banner.animationDuration);
                    vd.prepare();
                    item.addView(vd, 1);
                    File cacheFile = cacheFile(key);
                    if (cacheFile.exists()) {
                        var d = this.createTransitionView(view, false);
                        Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                        d.setImageBitmap(bitmap);
                        d.setAlpha(0f);
                        d.animate().alpha(1f).setDuration(banner.animationDuration);
                        d.prepare();
                        item.addView(d, 2);
                    }
                    return vd;
                } else {
                    item.dismiss();
                    return null;
                }
        }
    }

    @Override
    public final void removeView(int position) {
        switch (mode) {
            case 0:
                var item = (UserInfoForm) this.host;
                GalleryPagerAdapter adapter = item.adapter;
                BannerModifiers data = item.config;
                String url = (String) data.getUrls().get(position);
                TransitionImageView slide = adapter.getImageView(position);
                Drawable drawable;

                TaggedHolder holder = data.loadingHolder;

                // Mode 0 uses placeholderDrawable in both branches, but only without skipPreview
                // is it laid out to getImageSize(position, 1). The shared loading holder is bound
                // to this slide's FrameLayout before loadSource, so it is attached before
                // ImageLoadCallback kind 0 reports.
                if (data.skipPreview) {
                    drawable = placeholderDrawable(position);
                } else {
                    drawable = placeholderDrawable(position);
                    layoutTarget(slide, drawable, getImageSize(position, 1));
                }
                slide.setImageDrawable(drawable);
                holder.bindSlot(position, (FrameLayout) adapter.views.get(position));
                data.loader.loadSource(url, new ImageLoadCallback(this, holder, position, slide, url, 0));
                return;
            case 1:
                UserInfoForm userInfoForm = (UserInfoForm) this.host;
                data = userInfoForm.config;
                url = (String) data.getUrls().get(position);
                slide = userInfoForm.adapter.getImageView(position);

                // With skipPreview, the load starts at once and the slide keeps whatever it
                // already shows. Otherwise the slide first shows the cached bitmap, or the
                // placeholder when there is no cache file or decoding returns null, and then the
                // same CachedImageCallback load starts.
                if (data.skipPreview) {
                    data = ((UserInfoForm) this.host).config;
                    data.loader.loadSource(url, new CachedImageCallback(this, slide, url, position));
                } else {
                    File cacheFile;
                    cacheFile = data.loader.getCache(url);
                    Bitmap bitmap = null;
                    if (cacheFile != null) {
                        bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                    }

                    Drawable presetImageDrawable;
                    if (bitmap == null) {
                        presetImageDrawable = data.getPlaceholder(userInfoForm.getContext());
                        slide.setImageDrawable(presetImageDrawable);
                    } else {
                        slide.setImageBitmap(bitmap);
                    }
                    data = ((UserInfoForm) this.host).config;
                    data.loader.loadSource(url, new CachedImageCallback(this, slide, url, position));
                }
                return;
            default:
                item = (UserInfoForm) this.host;
                adapter = item.adapter;
                data = item.config;
                url = (String) data.getUrls().get(position);
                VideoSlideView videoSlide = adapter.getVideoView(position);
                // The video mode only gives the slide's VideoSlideView a new
                // VideoStateListener(0), and no load is started here.
                VideoStateListener stateListener = new VideoStateListener(0);
                data.getClass();
                videoSlide.setVideoStateChangeListener(stateListener);
                url = (String) data.getUrls().get(position);
        }
    }

    @Override
    public final TransitionImageView getViewAt(int position) {
        TransitionImageView anchorImageView;
        ImageView imageView;
        switch (mode) {
            case 0:
                anchorImageView = null;
                UserInfoForm item = (UserInfoForm) this.host;
                BannerModifiers data = item.config;
                var list = data.getImageViews();
                // position <= size - 1 is the same as position < size, so with three image views,
                // position 3 returns null. The drawable comes from the pager slide at
                // currentIndex, not from the source view, so the closing view starts from the
                // image on screen.
                if (position <= list.size() - 1 && list.get(position) != null) {
                    imageView = (ImageView) list.get(position);
                    anchorImageView = this.createTransitionView(imageView, true);
                    TransitionImageView activeView = item.adapter.getImageView(data.currentIndex);
                    anchorImageView.setImageDrawable(activeView.getDrawable());
                    anchorImageView.state = 200;
                    anchorImageView.direction = 2;
                    anchorImageView.nextState = 201;
                    anchorImageView.dirty = true;
                    anchorImageView.invalidate();
                    item.addView(anchorImageView, 1);
                }
                return anchorImageView;
            case 1:
                item = (UserInfoForm) this.host;
                data = item.config;
                list = data.getImageViews();
                if (position <= list.size() - 1 && list.get(position) != null) {
                    imageView = (ImageView) list.get(position);
                    anchorImageView = this.createTransitionView(imageView, true);
                    String cacheUrl = (String) data.getUrls().get(position);
                    applyCachedBitmap(cacheUrl, anchorImageView, false);
                    item.addView(anchorImageView, 1);
                    return anchorImageView;
                }
                return null;
            default:
                item = (UserInfoForm) this.host;
                data = item.config;
                list = data.getImageViews();
                if (position > list.size() - 1) {
                    item.adapter.getVideoView(position).getClass();
                    return null;
                }
                imageView = (ImageView) list.get(position);
                if (imageView == null) {
                    item.adapter.getVideoView(position).getClass();
                    return null;
                }
                // The source drawable fades in at index 1 while r at index 2 fades out over the
                // same animationDuration. r holds getBitmap() of the video at the pager's current
                // item. Both views take state 100 and direction 2.
                anchorImageView = this.createTransitionView(imageView, true);
                anchorImageView.setImageDrawable(imageView.getDrawable());
                anchorImageView.setAlpha(0f);
                anchorImageView.animate().alpha(1f).setDuration(data.animationDuration);
                anchorImageView.state = 100;
                anchorImageView.direction = 2;
                anchorImageView.dirty = true;
                anchorImageView.invalidate();
                var r = this.createTransitionView(imageView, false);
                GalleryPagerAdapter adapter = item.adapter;
                Bitmap bitmap = adapter.getVideoView(item.viewPager.getCurrentItem()).getBitmap();
                r.setImageBitmap(bitmap);
                r.setAlpha(1f);
                r.animate().alpha(0f).setDuration(data.animationDuration);
                r.state = 100;
                r.direction = 2;
                r.dirty = true;
                r.invalidate();
                item.addView(anchorImageView, 1);
                item.addView(r, 2);
                VideoSlideView videoView = adapter.getVideoView(position);
                videoView.getClass();
                return anchorImageView;
        }
    }

    /**
     * Maps a url to cacheDir/TransExo/frame/<lower-case MD5 hex>.jpg, the file getView checks for
     * a frame snapshot. A null or empty url, or a missing MD5 algorithm, leaves the key empty.
     */
    public File cacheFile(String url) {
        var root = ((UserInfoForm) this.host).getContext().getCacheDir();
        var cacheFile = new File(root, "TransExo");

        var key = "";
        if (url != null && url.length() != 0) {
            byte[] bytes = url.getBytes();
            byte[] digest = null;
            if (bytes != null && bytes.length > 0) {
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    messageDigest.update(bytes);
                    digest = messageDigest.digest();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            if (digest != null) {
                int length = digest.length;
                if (length > 0) {
                    // Each digest byte gives two chars, high nibble first, so a 16-byte MD5 makes
                    // 32 chars. For example, byte 0xA7 writes HEX_DIGITS[10] and then
                    // HEX_DIGITS[7]. Masking with 15 keeps the index in 0 to 15 even though
                    // negative bytes sign-extend before >>> 4.
                    char[] hexChars = new char[length << 1];
                    int out = 0;
                    for (int index = 0; index < length; index++) {
                        int next = out + 1;
                        char[] digits = FileCacheUtil.HEX_DIGITS;
                        hexChars[out] = digits[(digest[index] >>> 4) & 15];
                        out += 2;
                        hexChars[next] = digits[digest[index] & 15];
                    }
                    key = new String(hexChars);
                }
            }
        }
        // The leading slash still lands inside TransExo, because File(File, String) resolves the
        // child against the parent. Lower-casing makes the name independent of the letter case in
        // HEX_DIGITS.
        return new File(cacheFile, "/frame/" + key.toLowerCase() + ".jpg");
    }

    /**
     * Prefers the source ImageView's current drawable and falls back to the config placeholder
     * when the view or its drawable is null. position must lie inside the image-view list.
     */
    public Drawable placeholderDrawable(int position) {
        var item = (UserInfoForm) this.host;
        BannerModifiers data = item.config;
        ImageView view = (ImageView) data.getImageViews().get(position);
        Drawable drawable = null;
        if (view != null) {
            drawable = view.getDrawable();
        }
        if (drawable == null) {
            drawable = data.getPlaceholder(item.getContext());
        }
        return drawable;
    }

    /**
     * Shows the loader's cached bitmap for url, or the placeholder when there is no cache file or
     * decoding returns null. With setupOnly true, as getView passes, it then only prepares the
     * view. With false, as getViewAt passes, it sets state 100 and direction 2 and redraws.
     */
    public void applyCachedBitmap(String url, TransitionImageView view, boolean setupOnly) {
        UserInfoForm item = (UserInfoForm) this.host;
        BannerModifiers data = item.config;
        File cacheFile = data.loader.getCache(url);
        Bitmap bitmap = null;
        if (cacheFile != null) {
            bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
        }
        if (bitmap == null) {
            Drawable drawable = data.getPlaceholder(item.getContext());
            view.setImageDrawable(drawable);
        } else {
            view.setImageBitmap(bitmap);
        }
        if (setupOnly) {
            view.prepare();
        } else {
            view.state = 100;
            view.direction = 2;
            view.dirty = true;
            view.invalidate();
        }
    }
}
