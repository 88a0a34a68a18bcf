/*
 * Row holder whose thumbnail, title and subtitle are filled in by SectionAdapter after
 * construction, not by the constructor.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TrackViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView title;
    public TextView subtitle;

    public TrackViewHolder(View view) {
        super(view);
    }
}
