/*
 * Lists partner hospitals from the home reply: each row shows the hospital's image, its name as
 * the title and its address as the second line. Taps do nothing, since onItemClick keeps the base
 * no-op.
 */
package com.NorsaRa.Adapter;

import android.content.Context;

import com.NorsaRa.Models.Home_Services_Model;

import java.util.List;

public class Partner_Hospital_Adapter extends Item_List_Adapter<Home_Services_Model.HospitalsBean> {

    public Partner_Hospital_Adapter(Context context, List<Home_Services_Model.HospitalsBean> list) {
        super(context, list);
    }

    @Override
    String title(Home_Services_Model.HospitalsBean item) {
        return item.getName();
    }

    @Override
    String subtitle(Home_Services_Model.HospitalsBean item) {
        return item.getAddress();
    }

    @Override
    String image(Home_Services_Model.HospitalsBean item) {
        return item.getImage();
    }
}
