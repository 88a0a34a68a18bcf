package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.v0_2;

public final class TrackViewHolder extends v0_2 {
    /**
     * The views start null; SectionAdapter.onCreateViewHolder assigns them after construction.
     */
    public ImageView thumbnail;
    public TextView title;
    public TextView subtitle;

    public TrackViewHolder(View view) {
        super(view);
    }
}
