// Stands in for the banner library's view (json.xxl.com.lbannerview.BannerView), which no registry
// serves: a paged banner. Only the members the app calls: its pages come from a BannerAdapter, can
// be swiped, and after startScroll() move on by one every three seconds, from the last back to the
// first, while the banner is on screen.
package json.xxl.com.lbannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class BannerView extends ViewPager {

    private static final long INTERVAL = 3000;

    private BannerAdapter adapter;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final BannerAdapter bannerAdapter) {
        adapter = bannerAdapter;
        setAdapter(new PagerAdapter() {
            private View recycled;

            @Override
            public int getCount() {
                return bannerAdapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = bannerAdapter.getView(position, recycled);
                recycled = null;
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                recycled = (View) object;
            }
        });
    }

    /** Starts moving on by itself; it waits for an adapter if none is set yet. */
    public void startScroll() {
        scrolling = true;
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
