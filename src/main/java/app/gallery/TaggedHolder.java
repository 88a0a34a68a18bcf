package app.gallery;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The viewer's part of the merged holder app/profile/TaggedHolder.kt (left out of the build: its
 * other parts name some forty types that exist nowhere, and its NavLambda and addProgressBar are
 * not the ones the viewer's files call). Type 0 holds the pages' loading spinners by position
 * (bindSlot); types 6 and 7 are the end of an ImageLoadCallback's load: they take the page's
 * spinner away, and type 6 marks the picture shown.
 */
public final class TaggedHolder implements NavLambda {

    public final int type;
    public Object payload;

    public TaggedHolder(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    /** A spinner holder for the pages of one showing. */
    public static TaggedHolder spinners() {
        return new TaggedHolder(new SparseArray<View>(), 0);
    }

    /** Puts a 50 dp spinner in the middle of the page and keeps it under the page's position. */
    @SuppressWarnings("unchecked")
    public void bindSlot(int position, FrameLayout page) {
        int size = (int) (50.0f * page.getContext().getResources().getDisplayMetrics().density + 0.5f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        ProgressBar spinner = new ProgressBar(page.getContext());
        spinner.setLayoutParams(params);
        page.addView(spinner, page.getChildCount());
        ((SparseArray<View>) payload).put(position, spinner);
    }

    @Override
    public void invoke() {
        ImageLoadCallback load = (ImageLoadCallback) payload;
        TaggedHolder holder = load.holder;
        if (holder != null) {
            View spinner = (View) ((SparseArray<?>) holder.payload).get(load.position);
            if (spinner != null && spinner.getParent() != null) {
                ((ViewGroup) spinner.getParent()).removeView(spinner);
            }
        }
        if (type == 6) {
            load.view.state = 200;
            load.view.mode = 1;
            load.view.pendingState = 202;
            load.view.ready = true;
            load.view.invalidate();
        } else if (holder != null) {
            load.view.refresh();
        }
    }
}
