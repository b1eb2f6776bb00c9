/*
 * Its entries reuse the test package fields, so the shared package adapter can show them.
 */
package com.NorsaRa.Models;

import java.util.List;

/** The full-body checkups. */
public class Full_Body_Model extends Base_Model {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends Test_Details_Model.DataBean {
    }
}
