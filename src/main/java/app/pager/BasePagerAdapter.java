package app.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter whose pages are frames: the host that shows the pager makes each page and says
 * how many there are; subclasses take a page away.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    /** Makes the pages; the viewer's panel hands itself in. */
    public interface PageSource {
        int getPageCount();

        FrameLayout createPage(ViewGroup container, int position);
    }

    public PageSource source;

    public abstract void destroyItem(ViewGroup viewGroup, int position, FrameLayout frameLayout);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem(container, position, (FrameLayout) object);
    }

    @Override
    public int getCount() {
        return source == null ? 0 : source.getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return source.createPage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
