/*
 * Feeds the bottom carousel from the home reply's sliderbottom list, one page per entry, each
 * showing that entry's image through the shared slider.
 */
package com.NorsaRa.Adapter;

import android.content.Context;

import com.NorsaRa.Models.Home_Services_Model;

import java.util.List;

public class BottomImage_Adapter extends Image_Slider_Adapter<Home_Services_Model.SliderbottomBean> {

    public BottomImage_Adapter(Context context, List<Home_Services_Model.SliderbottomBean> list) {
        super(context, list);
    }

    @Override
    String image(Home_Services_Model.SliderbottomBean item) {
        return item.getImage();
    }
}
