/*
 * Gson fills the reply's data object; version stays null when the server sends none.
 */
package com.NorsaRa.Models;

/** The app version that the server has. */
public class App_Version_Model extends Base_Model {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
