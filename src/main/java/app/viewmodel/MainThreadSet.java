/*
 * Holds a raw set of listeners and, after a main-thread check, calls onCleared on each element;
 * any element that is not an OnClearedListener fails the cast.
 */
package app.viewmodel;

import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;

public final class MainThreadSet {
    public final HashSet listeners = new HashSet();
    public final void notifyListeners() {
        ThreadUtil.ensureMainThread();

        for (Object listener : this.listeners) {
            ((RetainedLifecycle.OnClearedListener) listener).onCleared();
        }
    }
}
