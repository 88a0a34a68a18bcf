package app.viewmodel;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Listeners may only be notified on the main thread. The main thread is cached in a static field
 * on the first call.
 */
public final class MainThreadSet {
    public final HashSet listeners = new HashSet();
    public final void notifyListeners() {
        if (com.bumptech.glide.e_2.c == null) {
            com.bumptech.glide.e_2.c = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != com.bumptech.glide.e_2.c) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }

        Iterator iterator = this.listeners.iterator();
        // An empty set returns normally. Otherwise the first listener goes to r, and if r returns,
        // throw null raises a NullPointerException.
        if (iterator.hasNext()) {
            com.tencent.thumbplayer.tcmedia.g.h.e_2.r(iterator.next());
            throw null;
        }
    }
}
