/*
 * Supplies one page per banner to a ViewPager. Each page inflates slider_layout, starts a Glide
 * load of the banner's image, and shows a progress bar until the load ends. The page view itself
 * serves as the key object. That is why isViewFromObject compares by identity and destroyItem
 * removes exactly the object it receives.
 */
package com.prinetix.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.prinetix.R;
import com.prinetix.model.apiModels.restaurantListModel.AllBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of banner images loaded with Glide. The root of slider_layout must be a CardView, because
 * destroyItem casts to it.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<AllBanner> topBannerList = new ArrayList<>();

    public BannerPagerAdapter(Context context, List<AllBanner> carouselModelsList) {
        mContext = context;
        // The inflater is fetched once and reused for every page.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.topBannerList = carouselModelsList;
    }

    @Override
    public int getCount() {
        // A null banner list yields zero pages rather than an exception.
        if (topBannerList != null)
            return topBannerList.size();
        else
            return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.slider_layout, container, false);
        final ImageView imageView = itemView.findViewById(R.id.iv_slider);
        final ProgressBar bannersProgressBar = itemView.findViewById(R.id.bannersProgressBar);
        AllBanner carouselModel = topBannerList.get(position);

        // Both callbacks hide the spinner, so it disappears whether the load succeeds or fails.
        Glide.with(mContext).load(carouselModel.getImage()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                bannersProgressBar.setVisibility(View.GONE);
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ag_logo));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                bannersProgressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on to put the loaded drawable into imageView
                // itself.
                return false;
            }
        }).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The page was inflated with attachToRoot false, so this explicit add is the only
        // attachment. PagerAdapter requires instantiateItem to add the page to the container
        // itself.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((CardView) object);
    }
}
