package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.pager.BasePagerAdapter;
import app.widget.TransitionImageView;

import java.util.HashSet;
import java.util.Set;

/**
 * The viewer's full-screen panel: a black pager with one page per picture of its settings, opened
 * at config.currentIndex. Each page is a frame holding the picture's view; the panel loads it
 * through the transition for pictures without thumbnails (PlaceholderStrategy) or with them
 * (CacheStrategy). A tap on a picture closes the panel.
 */
public final class UserInfoForm extends FrameLayout implements BasePagerAdapter.PageSource {

    public final BannerModifiers config;
    public GalleryPagerAdapter adapter;
    public ViewPager viewPager;
    /** The positions whose pages are made and loading or loaded. */
    public final Set<Integer> pages = new HashSet<>();
    public TransitionImageView.OnTransferListener transferListener;
    private final Runnable onDismiss;

    public UserInfoForm(Context context, BannerModifiers config, Runnable onDismiss) {
        super(context);
        this.config = config;
        this.onDismiss = onDismiss;
    }

    /** Lays out the pager over the whole panel and opens it at the current picture. */
    public void show() {
        setBackgroundColor(Color.BLACK);
        adapter = new GalleryPagerAdapter();
        adapter.gallery = this;
        adapter.count = config.getUrls().size();
        adapter.views = new SparseArray<FrameLayout>();
        adapter.currentIndex = config.currentIndex;
        adapter.interpolator = Defaults.defaultInterpolator;
        adapter.source = this;
        viewPager = new ViewPager(getContext());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(config.currentIndex);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        onDismiss.run();
    }

    @Override
    public int getPageCount() {
        return adapter.count;
    }

    @Override
    public FrameLayout createPage(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(getContext());
        TransitionImageView image = new TransitionImageView(getContext());
        image.setOnClickListener(v -> dismiss());
        page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(page);
        adapter.views.put(position, page);
        ImageTransition transition = config.getImageViews().isEmpty() ? new PlaceholderStrategy(this, 0) : new CacheStrategy(this, 0);
        transition.removeView(position);
        pages.add(position);
        return page;
    }
}
