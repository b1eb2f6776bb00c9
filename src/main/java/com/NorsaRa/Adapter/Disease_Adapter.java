/*
 * Lists the home reply's categories as item_list rows, each showing a category's name and image;
 * tapping a row does nothing.
 */
package com.NorsaRa.Adapter;

import android.content.Context;

import com.NorsaRa.Models.Home_Services_Model;

import java.util.List;

public class Disease_Adapter extends Item_List_Adapter<Home_Services_Model.CategoryBean> {

    public Disease_Adapter(Context context, List<Home_Services_Model.CategoryBean> list) {
        super(context, list);
    }

    @Override
    String title(Home_Services_Model.CategoryBean item) {
        return item.getName();
    }

    @Override
    String subtitle(Home_Services_Model.CategoryBean item) {
        // Categories have no second line, so the subtitle view is set to empty text.
        return "";
    }

    @Override
    String image(Home_Services_Model.CategoryBean item) {
        return item.getImage();
    }
}
