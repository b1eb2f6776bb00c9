/*
 * Feeds the top carousel from the home reply's slidertop list, one page per entry, each showing
 * its image through the shared slider.
 */
package com.NorsaRa.Adapter;

import android.content.Context;

import com.NorsaRa.Models.Home_Services_Model;

import java.util.List;

public class TopImage_Adapter extends Image_Slider_Adapter<Home_Services_Model.SlidertopBean> {

    public TopImage_Adapter(Context context, List<Home_Services_Model.SlidertopBean> list) {
        super(context, list);
    }

    @Override
    String image(Home_Services_Model.SlidertopBean item) {
        return item.getImage();
    }
}
