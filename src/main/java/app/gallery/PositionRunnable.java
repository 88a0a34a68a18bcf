/*
 * Runs one position-based action, with the target stored as Object and cast by kind. Kind 0 calls
 * select on a CircularCheckboxRecomposeLambda. Kind 1 shows the progress view of an image page
 * that has not loaded. Kind 2 smooth-scrolls the i field of a
 * com.google.android.material.datepicker.k target, and kind 3 smooth-scrolls a RecyclerView. Any
 * other kind passes position to onFontRetrievalFailed on a TaggedHolder's payload.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import app.font.FontLoadCallback;
import app.pages.ImagePageHolder;
import app.pages.ProgressPageHolder;
import resultcallback.ImagePreviewItem;
import app.preview.PreviewPage;
import app.profile.TaggedHolder;

public final class PositionRunnable implements Runnable {

    public final int kind;
    public final int position;
    public final Object target;

    public PositionRunnable(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    public PositionRunnable(RecyclerView target, int position) {
        // This overload fixes kind to 3, so the runnable always smooth-scrolls the given
        // RecyclerView.
        this.kind = 3;
        this.position = position;
        this.target = target;
    }

    @Override
    public void run() {
        int position = this.position;
        Object target = this.target;
        switch (kind) {
            case 0:
                CircularCheckboxRecomposeLambda circularCheckboxRecomposeLambda = (CircularCheckboxRecomposeLambda) target;
                circularCheckboxRecomposeLambda.select(position);
                return;
            case 1:
                ImagePreviewItem imagePreviewItem = ((PreviewPage) target).item;
                // The progress view is made visible only when showProgress is on and only for a
                // ProgressPageHolder that is not yet loaded. The value 0 is View.VISIBLE.
                if (imagePreviewItem.options.showProgress) {
                    ImagePageHolder imagePageHolder = imagePreviewItem.holders.getHolder(position);
                    if (imagePageHolder instanceof ProgressPageHolder) {
                        ProgressPageHolder progressHolder = (ProgressPageHolder) imagePageHolder;
                        if (!progressHolder.isLoaded()) {
                            progressHolder.progressView.setVisibility(0);
                        }
                    }
                    return;
                }
                return;
            case 2:
                com.google.android.material.datepicker.k calendar = (com.google.android.material.datepicker.k) target;
                calendar.i.smoothScrollToPosition(position);
                return;
            case 3:
                ((RecyclerView) target).smoothScrollToPosition(position);
                return;
            default:
                FontLoadCallback callback = (FontLoadCallback) ((TaggedHolder) target).payload;
                // A null payload makes this a no-op.
                if (callback != null) {
                    callback.onFontRetrievalFailed(position);
                }
        }
    }
}
