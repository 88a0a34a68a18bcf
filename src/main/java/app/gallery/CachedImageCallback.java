/*
 * Receives the loader's result for a slide load started by CacheStrategy mode 1. Status 1 hands
 * the file to loadImage with a DeviceHelper continuation of kind 5 wrapping this callback. Status
 * 0 puts the position's placeholder back, and any other status leaves the view unchanged. onStart
 * does nothing.
 */
package app.gallery;

import app.device.DeviceHelper;
import app.loader.LoadCallback;
import app.widget.TransitionImageView;

import java.io.File;

public final class CachedImageCallback implements LoadCallback {

    public final CacheStrategy owner;
    public final TransitionImageView view;
    public final String key;
    public final int position;

    public CachedImageCallback(CacheStrategy imageTransition, TransitionImageView imageView, String key, int position) {
        this.owner = imageTransition;
        this.view = imageView;
        this.key = key;
        this.position = position;
    }

    @Override
    public final void onDownloadResult(File file, int status) {
        DeviceHelper callback;
        TransitionImageView imageView = this.view;
        ImageTransition imageTransition = this.owner;
        if (status != 0) {
            if (status == 1) {
                callback = new DeviceHelper(this, 5);
                imageTransition.loadImage(imageView, file, this.key, callback);
                return;
            }
            return;
        }
        imageTransition.setPlaceholder(imageView, this.position);
    }

    @Override
    public final void onStart() {
    }

}
