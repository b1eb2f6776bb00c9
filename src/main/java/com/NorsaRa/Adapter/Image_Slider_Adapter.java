/*
 * Serves as the base for the image carousels: a subclass only says which image URL an item
 * carries, and this class builds one ImageView per page for a ViewPager, loading that URL into it.
 * The page's view is its own key, so the pager compares views against the objects it got back and
 * removes that same view when a page goes.
 */
package com.NorsaRa.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.NorsaRa.R;
import com.NorsaRa.utils.Utils;

import java.util.List;

/** A carousel: one image a page. */
public abstract class Image_Slider_Adapter<T> extends PagerAdapter {

    private final Context context;
    private final List<T> list;

    Image_Slider_Adapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    abstract String image(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is made for every page and none is reused; CENTER_CROP fills the whole page
        // and trims the edges instead of leaving bars.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Utils.loadImageUsingGlidePlaceHolder(context, image(list.get(position)), imageView, R.mipmap.square_icon);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
