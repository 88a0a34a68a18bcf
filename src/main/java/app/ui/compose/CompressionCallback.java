/*
 * Receives the outcome of one compression job and forwards it to an optional listener as a pair:
 * an identifier of the first source URI and the compressed file's absolute path. The path is null
 * on failure or when no file was produced. The mode chosen at construction decides whether that
 * identifier is the URI path or its full string, and results with a file also print the file size.
 */
package app.ui.compose;

import android.net.Uri;

import callbacks.EventListener;
import compress.CompressResultListener;
import handlers.CompressResultHandler;

import java.io.File;
import java.util.ArrayList;

public final class CompressionCallback implements CompressResultListener {
    public final int mode;
    public final EventListener listener;
    /**
     * Only the first element is read, so the list must hold at least one Uri whenever the listener
     * is non-null, or get(0) throws.
     */
    public final ArrayList uris;

    public CompressionCallback(CompressResultHandler handler, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.listener = handler;
        this.uris = arrayList;
    }

    @Override
    public final void onCompressed(File file) {
        // Size is printed in whole kilobytes by integer division, so 1536 bytes prints 1KB and
        // anything under 1024 bytes prints 0KB. A null file prints nothing.
        switch (mode) {
            case 0:
                if (file != null) {
                    System.out.println((Object) ("Compressed file size: " + (file.length() / 1024) + "KB"));
                    break;
                }
                break;
            default:
                if (file != null) {
                    System.out.println((Object) ("Compressed file size: " + (file.length() / 1024) + "KB"));
                    break;
                }
                break;
        }
        String absolutePath = null;
        // Mode 0 reports the source URI's path, other modes the whole URI string
        switch (mode) {
            case 0:
                EventListener eventListener = listener;
                if (eventListener != null) {
                    Uri uri = (Uri) uris.get(0);
                    // A null file still notifies the listener, with null as the path.
                    if (file != null) {
                        absolutePath = file.getAbsolutePath();
                    }
                    eventListener.onEvent(uri.getPath(), absolutePath);
                    return;
                }
                return;
            default:
                EventListener eventListener2 = listener;
                if (eventListener2 != null) {
                    String uriString = ((Uri) uris.get(0)).toString();
                    if (file != null) {
                        absolutePath = file.getAbsolutePath();
                    }
                    eventListener2.onEvent(uriString, absolutePath);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError() {
        switch (mode) {
            case 0:
                EventListener eventListener = listener;
                if (eventListener != null) {
                    eventListener.onEvent(((Uri) uris.get(0)).getPath(), null);
                    return;
                }
                return;
            default:
                EventListener eventListener2 = listener;
                if (eventListener2 != null) {
                    eventListener2.onEvent(((Uri) uris.get(0)).toString(), null);
                    return;
                }
                return;
        }
    }
}
