/*
 * Caches text metrics for a Material text drawable and keeps its TextPaint in step with a
 * TextAppearance. setTextAppearance applies the appearance to the paint and notifies the delegate.
 * measureText fills textWidth and ascent and clears textSizeDirty; appearance changes and the font
 * callback set it again, so the owner knows to re-measure. The delegate is reached only through a
 * weak reference.
 */
package ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;
import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public final class TextDrawableState {
    public final TextPaint paint;
    public final TextAppearanceFontCallback callback;
    public boolean textSizeDirty;
    public float textWidth;
    public float ascent;
    public TextAppearance textAppearance;
    public WeakReference viewRef;

    public TextDrawableState(TextDrawableDelegate delegate) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new TextPaint(1);
        // A font that arrives later (or fails to) makes the cached metrics stale and tells the
        // delegate that the text size changed; an adjustment of an already applied font does not.
        this.callback = new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
                // A font resolved synchronously is applied during setTextAppearance, which itself
                // marks the size dirty and notifies the delegate afterwards, so nothing more is
                // needed here.
                if (fontResolvedSynchronously) {
                    return;
                }
                textSizeDirty = true;
                TextDrawableDelegate delegate = (TextDrawableDelegate) viewRef.get();
                if (delegate != null) {
                    delegate.onTextSizeChange();
                }
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                textSizeDirty = true;
                TextDrawableDelegate delegate = (TextDrawableDelegate) viewRef.get();
                if (delegate != null) {
                    delegate.onTextSizeChange();
                }
            }
        };
        // Starts dirty so the first user measures before relying on textWidth and ascent, which
        // start at 0.
        this.textSizeDirty = true;
        this.viewRef = new WeakReference<>(null);
        // Held weakly so this state does not keep the delegate alive; once it is collected, the
        // callbacks and setTextAppearance skip notification.
        this.viewRef = new WeakReference<>(delegate);
    }

    public final void measureText(String string) {
        TextPaint textPaint = this.paint;
        // A null string gives width 0 and ascent 0 but still clears the dirty flag.
        this.textWidth = string == null ? 0.0f : textPaint.measureText((CharSequence) string, 0, string.length());
        // Font-metrics ascent is negative because it lies above the baseline, so the absolute
        // value is kept; an ascent of -12.5 is stored as 12.5.
        this.ascent = string == null ? 0.0f : Math.abs(textPaint.getFontMetrics().ascent);
        this.textSizeDirty = false;
    }

    public final void setTextAppearance(TextAppearance appearance, Context context) {
        // Reference comparison: passing the same instance again does nothing, even if its contents
        // have changed.
        if (this.textAppearance != appearance) {
            this.textAppearance = appearance;
            // A null appearance leaves the paint and the dirty flag as they were, but the delegate
            // is still notified below.
            if (appearance != null) {
                TextPaint textPaint = this.paint;
                TextAppearanceFontCallback fontCallback = this.callback;
                appearance.updateMeasureState(context, textPaint, fontCallback);
                TextDrawableDelegate delegate = (TextDrawableDelegate) this.viewRef.get();
                // The drawable state is copied into the paint before updateDrawState, so the
                // appearance can pick the colour for the delegate's current state.
                if (delegate != null) textPaint.drawableState = delegate.getState();
                appearance.updateDrawState(context, textPaint, fontCallback);
                this.textSizeDirty = true;
            }
            TextDrawableDelegate delegate2 = (TextDrawableDelegate) this.viewRef.get();
            if (delegate2 != null) {
                delegate2.onTextSizeChange();
                delegate2.onStateChange(delegate2.getState());
            }
        }
    }
}
