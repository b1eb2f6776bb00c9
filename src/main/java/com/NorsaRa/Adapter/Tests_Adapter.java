/*
 * Lists a package's tests by name only, with no second line and no image; taps do nothing.
 */
package com.NorsaRa.Adapter;

import android.content.Context;

import com.NorsaRa.Models.Test_Model;

import java.util.List;

public class Tests_Adapter extends Item_List_Adapter<Test_Model> {

    public Tests_Adapter(Context context, List<Test_Model> list) {
        super(context, list);
    }

    @Override
    String title(Test_Model item) {
        return item.getTest_name();
    }

    @Override
    String subtitle(Test_Model item) {
        return "";
    }

    @Override
    String image(Test_Model item) {
        // Null makes the base adapter hide the image view.
        return null;
    }
}
