/*
 * Supplies counts, view types, view holders and bindings for a list in one of two modes fixed at
 * construction. In mode 0 each TrackInfo row gets a TrackViewHolder, is marked selected when its
 * id matches PickerOptions.selected and has its cover loaded through the options' ImageEngine. In
 * mode 1 each ImageInfo gets an ImagePageHolder whose layout follows its path; bound holders are
 * kept by position for getHolder and destroy, and attach and detach events are forwarded to them.
 * The caller assigns items before use.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.S_2;
import androidx.recyclerview.widget.v0_2;

import app.device.ImageEngine;
import app.profile.PickerOptions;

import media.ImageInfo;
import media.TrackInfo;

import resultcallback.PositionListener;
import resultcallback.PreviewHost;

import holder.ImagePageHolder;

import com.bumptech.glide.d_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class SectionAdapter extends S_2 {
    public Object holders;
    public Object host;
    public List items;
    public final int mode;

    /**
     * A null items yields a new empty list, so callers can iterate without a null check; a List
     * that is not an ArrayList makes the cast throw.
     */
    public ArrayList getItems() {
        ArrayList arrayList = (ArrayList) items;
        return arrayList == null ? new ArrayList() : arrayList;
    }

    /**
     * Only usable in mode 1, where the map exists; a position never bound returns null.
     */
    public ImagePageHolder getHolder(int position) {
        return (ImagePageHolder) ((LinkedHashMap) holders).get(position);
    }

    public ImageInfo getItem(int position) {
        if (position > items.size()) {
            return null;
        }
        return (ImageInfo) items.get(position);
    }

    /**
     * Releases each recorded holder but leaves the map entries in place.
     */
    public void destroy() {
        LinkedHashMap holderMap = (LinkedHashMap) holders;
        for (Integer key : (Set<Integer>) holderMap.keySet()) {
            ImagePageHolder imageHolder = (ImagePageHolder) holderMap.get(key);
            if (imageHolder != null) {
                imageHolder.release();
            }
        }
    }

    /**
     * Mode 1 creates the holder map and leaves host null until assigned from outside; any other
     * mode stores pickerOptions as host and leaves holders null.
     */
    public SectionAdapter(PickerOptions pickerOptions, int mode) {
        super();
        this.mode = mode;
        switch (mode) {
            case 1:
                holders = new LinkedHashMap();
                return;
            default:
                this.host = pickerOptions;
                return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                // Mode 0 needs items to be a non-null ArrayList; other modes report 0 for a null
                // list.
                return ((ArrayList) items).size();
            default:
                List list = items;
                if (list == null) return 0;
                return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 1:
                // Example: a path accepted by d_2.q gives 2, else one accepted by d_2.l gives 3,
                // else 1; onCreateViewHolder picks the page layout from this value.
                if (d_2.q(((ImageInfo) items.get(position)).path)) {
                    return 2;
                }
                return d_2.l(((ImageInfo) items.get(position)).path) ? 3 : 1;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(v0_2 viewHolder, int position) {
        String trackCount;
        switch (mode) {
            case 0:
                TrackViewHolder trackViewHolder = (TrackViewHolder) viewHolder;
                TrackInfo mediaTrack = (TrackInfo) ((ArrayList) items).get(position);
                String name = mediaTrack.getName();
                int trackCount2 = mediaTrack.count;
                String coverUrl = mediaTrack.imageUrl;
                // INVISIBLE rather than GONE keeps the subtitle's space, so the row height does
                // not change with visibility.
                trackViewHolder.subtitle.setVisibility(mediaTrack.visible ? View.VISIBLE : View.INVISIBLE);
                PickerOptions pickerOptions = (PickerOptions) host;
                TrackInfo mediaTrack2 = pickerOptions.selected;
                // Selection compares ids, so a different TrackInfo with the same id still marks
                // the row; a null selected marks nothing.
                trackViewHolder.itemView.setSelected(mediaTrack2 != null && mediaTrack.id == mediaTrack2.id);
                // The check uses imagePath, but the engine loads coverUrl (imageUrl); with no
                // engine set, nothing is loaded.
                if (d_2.l(mediaTrack.imagePath)) {
                    trackViewHolder.thumbnail.setImageResource(2131165623);
                } else {
                    ImageEngine imageEngine = pickerOptions.engine;
                    if (imageEngine != null) {
                        imageEngine.loadAlbumCover(trackViewHolder.itemView.getContext(), coverUrl, trackViewHolder.thumbnail);
                    }
                }
                trackCount = trackViewHolder.itemView.getContext().getString(2131755767, name, trackCount2);
                trackViewHolder.title.setText(trackCount);
                trackViewHolder.itemView.setOnClickListener(new PositionListener(this, position, mediaTrack, 1));
                return;
            default:
                ImagePageHolder imageHolder = (ImagePageHolder) viewHolder;
                // In mode 1 host is null unless assigned after construction.
                imageHolder.previewHost = (PreviewHost) host;
                ImageInfo imageItem = getItem(position);
                ((LinkedHashMap) holders).put(position, imageHolder);
                imageHolder.bind(imageItem, position);
        }
    }

    @Override
    public final v0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                parent.getContext();
                // The three child views are looked up once here and kept on the holder, so binding
                // does not repeat findViewById.
                TrackViewHolder trackViewHolder = new TrackViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131427454, parent, false));
                trackViewHolder.thumbnail = (ImageView) trackViewHolder.itemView.findViewById(2131230997);
                trackViewHolder.title = (TextView) trackViewHolder.itemView.findViewById(2131231513);
                trackViewHolder.subtitle = (TextView) trackViewHolder.itemView.findViewById(2131231523);
                ((PickerOptions) host).cache.getClass();
                return trackViewHolder;
            default:
                ImagePageHolder imageHolder = null;
                // viewType comes from getItemViewType: 2 and 3 choose their own page layouts, any
                // other value the default one.
                if (viewType == 2) {
                    parent.getContext();
                    imageHolder = ImagePageHolder.create(parent, viewType, 2131427471);
                } else if (viewType == 3) {
                    parent.getContext();
                    imageHolder = ImagePageHolder.create(parent, viewType, 2131427468);
                } else {
                    parent.getContext();
                    imageHolder = ImagePageHolder.create(parent, viewType, 2131427470);
                }
                return imageHolder;
        }
    }

    /**
     * In mode 1 the base handling runs first, then the holder's onAttach; detach follows the same
     * order with onDetach.
     */
    @Override
    public void onViewAttachedToWindow(v0_2 viewHolder) {
        switch (mode) {
            case 1:
                ImagePageHolder imageHolder = (ImagePageHolder) viewHolder;
                super.onViewAttachedToWindow(imageHolder);
                imageHolder.onAttach();
                return;
            default:
                super.onViewAttachedToWindow(viewHolder);
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(v0_2 viewHolder) {
        switch (mode) {
            case 1:
                ImagePageHolder imageHolder = (ImagePageHolder) viewHolder;
                super.onViewDetachedFromWindow(imageHolder);
                imageHolder.onDetach();
                return;
            default:
                super.onViewDetachedFromWindow(viewHolder);
                return;
        }
    }
}
