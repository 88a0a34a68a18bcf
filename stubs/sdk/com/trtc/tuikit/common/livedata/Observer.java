// Stand-in for com.trtc.tuikit.common.livedata.Observer of the TUIKit common library (not served).
package com.trtc.tuikit.common.livedata;

public interface Observer<T> {
    void onChanged(T t);
}
