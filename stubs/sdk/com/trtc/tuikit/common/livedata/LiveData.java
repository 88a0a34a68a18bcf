// Stand-in for com.trtc.tuikit.common.livedata.LiveData of the TUIKit common library (not served): a
// value holder that tells its observers of each set, on the calling thread.
package com.trtc.tuikit.common.livedata;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData<T> {
    private volatile T value;
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public LiveData() {}

    public LiveData(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        for (Observer<T> o : observers) {
            o.onChanged(value);
        }
    }

    /** Adds the observer and hands it the current value. */
    public void observe(Observer<T> observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }
}
