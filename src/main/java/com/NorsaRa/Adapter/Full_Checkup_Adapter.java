/*
 * Lists full-body checkups; a tap opens the package's details with "Fullbody" as the checkup
 * extra.
 */
package com.NorsaRa.Adapter;

import android.content.Context;

import com.NorsaRa.Models.Full_Body_Model;

import java.util.List;

public class Full_Checkup_Adapter extends Test_Package_Adapter<Full_Body_Model.DataBean> {

    public Full_Checkup_Adapter(Context context, List<Full_Body_Model.DataBean> list) {
        super(context, list, "Fullbody");
    }
}
