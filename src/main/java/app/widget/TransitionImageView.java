package app.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image view of one page of the app's picture viewer (app.gallery). The viewer's transitions
 * set its state fields: where the picture stands on opening (offsetX/offsetY, viewWidth/viewHeight,
 * fromRect), the step it is at (state, nextState, pendingState, direction, mode) and whether its
 * picture has loaded. It draws its drawable fitted to the page.
 */
public class TransitionImageView extends ImageView {

    /** Told when the view's transition ends; the gallery panel hands one in. */
    public interface OnTransferListener {
        void onTransferComplete(TransitionImageView view, int state);
    }

    public int state;
    public int nextState;
    public int pendingState;
    public int direction;
    public int mode;
    public int offsetX;
    public int offsetY;
    public int viewWidth;
    public int viewHeight;
    public boolean fromRect;
    public boolean dirty;
    public boolean loaded;
    public boolean pending;
    public boolean ready;
    public long duration;
    public OnTransferListener transferListener;

    public TransitionImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnTransferListener(OnTransferListener listener) {
        this.transferListener = listener;
    }

    /** Readies the view for its opening step: it is drawn as it stands, and the step is told as done. */
    public void prepare() {
        state = 100;
        dirty = true;
        invalidate();
        if (transferListener != null) {
            transferListener.onTransferComplete(this, state);
        }
    }

    /** Redraws the view after its picture has loaded. */
    public void refresh() {
        loaded = true;
        pending = false;
        invalidate();
    }
}
