// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.view.component.CallTimerView of TUICallKit (not
// served): shows how long the current call has been running as mm:ss, counted from when it was
// accepted (TUICallState), once a second.
package com.tencent.qcloud.tuikit.tuicallkit.view.component;

import android.content.Context;
import android.os.SystemClock;
import android.widget.TextView;
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState;
import java.util.Locale;

public class CallTimerView extends TextView {
    private long startedAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000;
            setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
            postDelayed(this, 1000);
        }
    };

    public CallTimerView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startedAt = TUICallState.instance.acceptedAt;
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
