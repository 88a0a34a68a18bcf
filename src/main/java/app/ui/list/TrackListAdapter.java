/*
 * Lists ImageInfo entries with an optional extra leading row. When hasHeader is set, position 0 is
 * that row (view type 1), every later position is shifted down by one to index entries, and the
 * count is entries plus one. Other rows get type 3, 4 or 2 from the entry path, and
 * onCreateViewHolder picks a layout and a holder class for each type. Item holders receive the
 * current listener on each bind.
 */
package app.ui.list;

import resultcallback.ClickListener;
import resultcallback.ItemListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.S_2;
import androidx.recyclerview.widget.v0_2;

import app.profile.PickerOptions;
import app.profile.TaggedHolder;

import media.ImageInfo;

import ui.TraceLog;

import holder.EmptyHolder;
import holder.TrackActionHolder;
import holder.TrackHolder;
import holder.TrackItemHolder;

import java.util.ArrayList;

public final class TrackListAdapter extends S_2 {
    /**
     * Handed to each item holder during binding, so a change reaches only rows bound afterwards.
     */
    public ItemListener listener;
    public boolean hasHeader;
    public ArrayList entries = new ArrayList();
    public final PickerOptions host;

    /**
     * context is not stored.
     */
    public TrackListAdapter(Context context, PickerOptions pickerOptions) {
        this.host = pickerOptions;
    }

    @Override
    public final void onBindViewHolder(v0_2 viewHolder, int position) {
        TrackHolder trackHolder = (TrackHolder) viewHolder;
        // The leading row gets only a click listener built with this adapter and 1, and no entry
        // data.
        if (getItemViewType(position) == 1) {
            trackHolder.itemView.setOnClickListener(new ClickListener(this, 1));
            return;
        }
        // Example: with the extra row, position 3 binds entries.get(2); without it,
        // entries.get(3).
        if (hasHeader) {
            position--;
        }
        trackHolder.bind((ImageInfo) entries.get(position), position);
        // The listener is assigned after bind, so bind itself still sees the holder's previous
        // listener.
        trackHolder.listener = listener;
    }

    @Override
    public final v0_2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int flags;
        TrackHolder trackHolder;
        // Type 2 and any unknown type share the default layout resource.
        switch (viewType) {
            default:
                flags = 2131427466;
                break;
            case 1:
                flags = 2131427465;
                break;
            case 3:
                flags = 2131427467;
                break;
            case 4:
                flags = 2131427464;
                break;
        }
        int defaultFlags = TrackHolder.flags;
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Read once and used to gate several styling calls on the leading row's text view.
        boolean verbose = TraceLog.isEnabled(0);
        View view = layoutInflater.inflate(flags, viewGroup, false);
        switch (viewType) {
            default:
                trackHolder = new TrackItemHolder(view, host);
                break;
            case 1:
                EmptyHolder emptyHolder = new EmptyHolder(view);
                TextView textView = (TextView) view.findViewById(2131231488);
                TaggedHolder taggedHolder = TaggedHolder.getInstance();
                // The holder takes the last entry from the TaggedHolder instance; its cache.load()
                // must be non-null, or getClass() throws.
                emptyHolder.options = taggedHolder.lastEntry();
                emptyHolder.options.cache.load().getClass();
                if (verbose) {
                    textView.setBackgroundColor(0);
                }
                if (verbose) {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
                String text = verbose ? view.getContext().getString(0) : null;
                // Text from the resource wins when TraceLog.isPresent accepts it; otherwise only
                // options mode 3 sets a fixed string, and other modes keep the layout's text.
                if (TraceLog.isPresent(text)) {
                    textView.setText(text);
                } else if (emptyHolder.options.mode == 3) {
                    textView.setText(view.getContext().getString(2131755830));
                }
                if (TraceLog.isLarge(0)) {
                    textView.setTextSize(0);
                }
                if (verbose) {
                    textView.setTextColor(0);
                }
                trackHolder = emptyHolder;
                break;
            case 3:
                trackHolder = new TrackActionHolder(view, host, 1);
                break;
            case 4:
                trackHolder = new TrackActionHolder(view, host, 0);
                break;
        }
        return trackHolder;
    }

    @Override
    public final int getItemCount() {
        if (hasHeader) {
            return entries.size() + 1;
        }
        return entries.size();
    }

    @Override
    public final int getItemViewType(int position) {
        String name;
        if (hasHeader && position == 0) {
            return 1;
        }
        if (hasHeader) {
            position--;
        }
        name = ((ImageInfo) entries.get(position)).path;
        // Order matters: a path that both d_2.q and d_2.l accept gets type 3.
        if (com.bumptech.glide.d_2.q(name)) {
            return 3;
        }
        if (com.bumptech.glide.d_2.l(name)) {
            return 4;
        }
        return 2;
    }
}
