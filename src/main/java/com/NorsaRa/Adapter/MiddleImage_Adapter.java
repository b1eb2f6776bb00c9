/*
 * Feeds the middle carousel from the home reply's slidermiddle list, one page per entry, each
 * drawn by the shared slider from its image URL.
 */
package com.NorsaRa.Adapter;

import android.content.Context;

import com.NorsaRa.Models.Home_Services_Model;

import java.util.List;

public class MiddleImage_Adapter extends Image_Slider_Adapter<Home_Services_Model.SlidermiddleBean> {

    public MiddleImage_Adapter(Context context, List<Home_Services_Model.SlidermiddleBean> list) {
        super(context, list);
    }

    @Override
    String image(Home_Services_Model.SlidermiddleBean item) {
        return item.getImage();
    }
}
