package ui.text;

import android.view.View;

import androidx.core.view.M_2;
import androidx.core.view.b0_2;

import java.util.WeakHashMap;

public final class OneShotAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        // The listener removes itself first, so each registration runs M_2.c at most once, on the
        // first attach.
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap weakHashMap = b0_2.a;
        M_2.c(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
