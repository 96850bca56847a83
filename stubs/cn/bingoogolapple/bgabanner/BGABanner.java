// Stands in for BGABanner (cn.bingoogolapple.bgabanner, not served): a ViewPager with one ImageView per model, filled by its Adapter.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.bgabanner.transformer.TransitionEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one center-cropped ImageView per model in a ViewPager, each filled by the adapter when its
 * page is created; transition effects and tips are ignored here.
 */
public class BGABanner extends RelativeLayout {
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    private final ViewPager pager;
    private final List<Object> models = new ArrayList<>();
    private Adapter adapter;

    public BGABanner(Context context) { this(context, null); }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Empty body here, whereas the library's banner applies the effect as a page transformer.
     */
    public void setTransitionEffect(TransitionEffect effect) {
    }

    public void setAdapter(Adapter adapter) { this.adapter = adapter; }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) { pager.addOnPageChangeListener(listener); }

    public int getItemCount() { return models.size(); }

    /**
     * The tips list is ignored here, whereas the library shows each tip with its page.
     */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        if (models != null) this.models.addAll(models);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return BGABanner.this.models.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (adapter != null) adapter.fillBannerItem(BGABanner.this, view, BGABanner.this.models.get(position), position);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
    }
}
