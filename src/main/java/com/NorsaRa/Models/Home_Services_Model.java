/*
 * Gson fills each field from the home reply key of the same name, so renaming a field breaks
 * parsing for it. A missing key leaves that list null, and every adapter built from it reads its
 * size, so a section has to be present or checked before use.
 */
package com.NorsaRa.Models;

import java.util.List;

/** Home's sections: three carousels, the user's bookings, categories, hospitals and two promo images. */
public class Home_Services_Model extends Base_Model {
    private List<SlidertopBean> slidertop;
    private List<SlidermiddleBean> slidermiddle;
    private List<SliderbottomBean> sliderbottom;
    private List<CategoryBean> category;
    private List<BookingBean> booking;
    private List<HospitalsBean> hospitals;
    private String bottom1, bottom2;

    public List<SlidertopBean> getSlidertop() {
        return slidertop;
    }

    public List<SlidermiddleBean> getSlidermiddle() {
        return slidermiddle;
    }

    public List<SliderbottomBean> getSliderbottom() {
        return sliderbottom;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<BookingBean> getBooking() {
        return booking;
    }

    public List<HospitalsBean> getHospitals() {
        return hospitals;
    }

    public String getBottom1() {
        return bottom1;
    }

    public String getBottom2() {
        return bottom2;
    }

    /** A carousel page. */
    public static class SlidertopBean {
        private String image;

        public String getImage() {
            return image;
        }
    }

    /**
     * The middle and bottom carousel pages carry only an image, so they reuse the top page's
     * field; the separate types keep each carousel adapter tied to its own list.
     */
    public static class SlidermiddleBean extends SlidertopBean {
    }

    public static class SliderbottomBean extends SlidertopBean {
    }

    /**
     * A category row shows only the name and image.
     */
    public static class CategoryBean {
        private String name, image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Date and time stay as the server's strings; the recent list only joins them with a space and
     * parses neither.
     */
    public static class BookingBean {
        private String title, date, time;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * A partner hospital shows all three fields: the name as the title, the address as the second
     * line and the image.
     */
    public static class HospitalsBean {
        private String name, address, image;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getImage() {
            return image;
        }
    }
}
