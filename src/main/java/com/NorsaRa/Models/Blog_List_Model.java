/*
 * Parsed by Gson from the blog reply: data is null when the key is missing, and each post carries
 * a title and an image URL.
 */
package com.NorsaRa.Models;

import java.util.List;

/** The blog posts of Home's blog carousel. */
public class Blog_List_Model extends Base_Model {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title, image;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
