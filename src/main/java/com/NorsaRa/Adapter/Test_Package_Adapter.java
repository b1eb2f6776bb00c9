/*
 * Shared base of the full-body and radiology lists: each row shows a package's title, image and
 * discounted price, and a tap starts Test_Details_Activity with the package id and this list's
 * checkup tag.
 */
package com.NorsaRa.Adapter;

import android.content.Context;
import android.content.Intent;

import com.NorsaRa.Activity.Test_Details_Activity;
import com.NorsaRa.Models.Test_Details_Model;

import java.util.List;

/** Test packages with their discounted price; a tap opens the package's details. */
abstract class Test_Package_Adapter<T extends Test_Details_Model.DataBean> extends Item_List_Adapter<T> {

    /**
     * Set once by each subclass and put into every details intent as the "checkup" extra.
     */
    private final String checkup;

    Test_Package_Adapter(Context context, List<T> list, String checkup) {
        super(context, list);
        this.checkup = checkup;
    }

    @Override
    String title(T item) {
        return item.getTitle();
    }

    @Override
    String subtitle(T item) {
        // The price string is shown exactly as sent, after a rupee sign; a missing price prints as
        // "₹ null".
        return "₹ " + item.getDiscounted_price();
    }

    @Override
    String image(T item) {
        return item.getImage();
    }

    @Override
    void onItemClick(T item) {
        Intent intent = new Intent(context, Test_Details_Activity.class);
        intent.putExtra("testid", item.getId());
        intent.putExtra("checkup", checkup);
        context.startActivity(intent);
    }
}
