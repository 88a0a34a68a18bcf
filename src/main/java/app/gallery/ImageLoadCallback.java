/*
 * Receives download results for a slide load and routes them to the strategy that started it. Kind
 * 0 serves CacheStrategy mode 0 and any other kind serves PlaceholderStrategy, with owner cast to
 * that type. In both cases, status 1 passes the file to loadImage with a TaggedHolder continuation
 * (6 or 7) wrapping this callback. Status 0 restores the position's placeholder, and other
 * statuses change nothing.
 */
package app.gallery;

import app.loader.LoadCallback;
import app.widget.TransitionImageView;

import java.io.File;

public final class ImageLoadCallback implements LoadCallback {

    public final int kind;
    public final ImageTransition owner;
    public final int position;
    public final TransitionImageView view;
    public final String key;
    public final TaggedHolder holder;

    public ImageLoadCallback(ImageTransition imageTransition, TaggedHolder holder, int position, TransitionImageView imageView, String key, int kind) {
        this.kind = kind;
        this.owner = imageTransition;
        this.holder = holder;
        this.position = position;
        this.view = imageView;
        this.key = key;
    }

    @Override
    public final void onDownloadResult(File file, int status) {
        TaggedHolder callback;
        TransitionImageView imageView;
        switch (kind) {
            case 0:
                TransitionImageView view = this.view;
                ImageTransition imageTransition = (CacheStrategy) this.owner;
                if (status != 0) {
                    if (status == 1) {
                        callback = new TaggedHolder(this, 6);
                        imageTransition.loadImage(view, file, this.key, callback);
                        return;
                    }
                    return;
                } else {
                    imageTransition.setPlaceholder(view, this.position);
                    return;
                }
            default:
                imageView = this.view;
                ImageTransition imageTransition2 = (PlaceholderStrategy) this.owner;
                if (status != 0) {
                    if (status == 1) {
                        callback = new TaggedHolder(this, 7);
                        imageTransition2.loadImage(imageView, file, this.key, callback);
                        return;
                    }
                    return;
                } else {
                    imageTransition2.setPlaceholder(imageView, this.position);
                    return;
                }
        }
    }

    @Override
    public final void onStart() {
        // Kind 0 requires a non-null holder, because getClass() on null throws
        // NullPointerException. The other kind accepts null, which PlaceholderStrategy passes when
        // the url already had a cache file.
        switch (kind) {
            case 0:
                this.holder.getClass();
                return;
            default:
                TaggedHolder holder = this.holder;
                if (holder != null) {
                    holder.getClass();
                }
        }
    }
}
