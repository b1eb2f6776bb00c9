/*
 * Turns the blog list into carousel pages, one per post, each showing the post's image; the post
 * titles are not shown, and tapping a page does nothing.
 */
package com.NorsaRa.Adapter;

import android.content.Context;

import com.NorsaRa.Models.Blog_List_Model;

import java.util.List;

public class Blog_Slider_Adapter extends Image_Slider_Adapter<Blog_List_Model.DataBean> {

    public Blog_Slider_Adapter(Context context, List<Blog_List_Model.DataBean> list) {
        super(context, list);
    }

    @Override
    String image(Blog_List_Model.DataBean item) {
        return item.getImage();
    }
}
