/*
 * Gson fills the reply; reading the package means taking an entry from data, which is null when
 * the key is absent.
 */
package com.NorsaRa.Models;

import java.util.List;

/** One test package; its data list holds the package. */
public class Test_Details_Model extends Base_Model {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A test package, as the details and the full-body and radiology lists carry it. */
    public static class DataBean {
        /**
         * Ids and prices stay strings as sent, and nothing here parses them: the lists show
         * discounted_price verbatim, and the id goes unchanged into the details intent.
         */
        private String id, title, description, actual_price, discounted_price, image, testlist;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }

        public String getImage() {
            return image;
        }

        /** The tests in the package, comma-separated. */
        public String getTestlist() {
            return testlist;
        }
    }
}
