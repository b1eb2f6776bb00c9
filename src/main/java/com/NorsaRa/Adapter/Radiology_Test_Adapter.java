/*
 * Lists radiology tests; a tap opens the test's details with "Radiology" as the checkup extra.
 */
package com.NorsaRa.Adapter;

import android.content.Context;

import com.NorsaRa.Models.Radiology_Model;

import java.util.List;

public class Radiology_Test_Adapter extends Test_Package_Adapter<Radiology_Model.DataBean> {

    public Radiology_Test_Adapter(Context context, List<Radiology_Model.DataBean> list) {
        super(context, list, "Radiology");
    }
}
