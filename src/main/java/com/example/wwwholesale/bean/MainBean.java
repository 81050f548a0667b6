/*
 * Three lists parsed from one JSON response: carousels, shortcuts and hot products, each element a
 * plain record whose fields match the JSON keys.
 */
package com.example.wwwholesale.bean;

import java.util.ArrayList;

public class MainBean {

    public ArrayList<Carousels> carousels;

    public ArrayList<Shortcuts> shortcuts;

    public ArrayList<HotProduct> hot_products;

    public static class Carousels {

        public int id;
        public String title;
        public String pic;
        public String url;
        public int sort;
    }

    /**
     * Also the item type of ProductBean and IssueBean pages, and the object BaseActivity and
     * BaseFragment pass between screens with withObject.
     */
    public static class HotProduct {

        public int id;
        public int user_id;
        public int publish_type_id;
        public int type_id;
        public String origin;
        public String name;
        public String pic;
        public String no;
        public int number;
        public int duration;
        /**
         * Boxed, so price is null when the key is absent, while the int number field needs a whole
         * number in the JSON.
         */
        public Double price;
        public String remark;
        public int status;
        public Long created_at;
        public String type_name;
        public String user_name;
        public String user_phone;
    }

    public static class Shortcuts {

        public int id;
        public int product_type_id;
        public String name;
        public String icon;
        public String url;
        public int sort;
    }
}
