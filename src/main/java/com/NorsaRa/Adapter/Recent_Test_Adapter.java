/*
 * Lists the user's bookings from the home reply, one text-only row each: the title, then the date
 * and time.
 */
package com.NorsaRa.Adapter;

import android.content.Context;

import com.NorsaRa.Models.Home_Services_Model;

import java.util.List;

public class Recent_Test_Adapter extends Item_List_Adapter<Home_Services_Model.BookingBean> {

    public Recent_Test_Adapter(Context context, List<Home_Services_Model.BookingBean> list) {
        super(context, list);
    }

    @Override
    String title(Home_Services_Model.BookingBean item) {
        return item.getTitle();
    }

    @Override
    String subtitle(Home_Services_Model.BookingBean item) {
        // Joined with a single space: a date "D" and a time "T" give "D T".
        return item.getDate() + " " + item.getTime();
    }

    @Override
    String image(Home_Services_Model.BookingBean item) {
        // Null makes the base adapter hide the row's image view.
        return null;
    }
}
