package ui.text;

import android.content.Context;
import android.text.TextPaint;

import g3.b_2;

import o3.d_2;

import java.lang.ref.WeakReference;

/**
 * Holds the paint and cached text metrics. Width and ascent are reused until textSizeDirty is set
 * again.
 */
public final class TextDrawableState {
    public final TextPaint paint;
    public final b_2 callback;
    public boolean textSizeDirty;
    public float textWidth;
    public float ascent;
    public d_2 textAppearance;
    public WeakReference viewRef;

    public TextDrawableState(AppStateHolder delegate) {
        this.paint = new TextPaint(1);
        this.callback = new b_2(this, 1);
        this.textSizeDirty = true;
        this.viewRef = new WeakReference<>(null);
        // The delegate is held weakly, so this state does not keep it alive. Every use checks
        // get() for null.
        this.viewRef = new WeakReference<>(delegate);
    }

    public final void measureText(String string) {
        TextPaint textPaint = this.paint;
        // A null string gives zero width and zero ascent. Font ascent is negative, so abs() turns
        // it into a positive height above the baseline.
        this.textWidth = string == null ? 0.0f : textPaint.measureText((CharSequence) string, 0, string.length());
        this.ascent = string == null ? 0.0f : Math.abs(textPaint.getFontMetrics().ascent);
        this.textSizeDirty = false;
    }

    public final void setTextAppearance(d_2 appearance, Context context) {
        // Passing the same instance again changes nothing: there is no remeasure and no state
        // refresh.
        if (this.textAppearance != appearance) {
            this.textAppearance = appearance;
            if (appearance != null) {
                TextPaint textPaint = this.paint;
                b_2 fontCallback = this.callback;
                appearance.f(context, textPaint, fontCallback);
                AppStateHolder delegate = (AppStateHolder) this.viewRef.get();
                // The paint's drawable state is set between the two appearance calls, so only the
                // second call sees it.
                if (delegate != null) textPaint.drawableState = delegate.getState();
                appearance.e(context, textPaint, fontCallback);
                // Metrics are now stale; the next measureText recomputes them.
                this.textSizeDirty = true;
            }
            // The delegate is notified even when the appearance was cleared to null.
            AppStateHolder delegate2 = (AppStateHolder) this.viewRef.get();
            if (delegate2 != null) {
                delegate2.a();
                delegate2.onStateChange(delegate2.getState());
            }
        }
    }
}
