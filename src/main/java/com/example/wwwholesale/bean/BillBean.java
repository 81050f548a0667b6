/*
 * Holds one page of bill records with page numbers, item range, neighbouring page URLs and totals;
 * field names match the JSON keys, so a reflective parser such as Gson fills them by name.
 */
package com.example.wwwholesale.bean;

import java.util.ArrayList;

public class BillBean {

    public int current_page;
    public String first_page_url;
    public int from;
    public int last_page;
    public String last_page_url;
    public String next_page_url;
    public int per_page;
    public String prev_page_url;
    public int to;
    public int total;
    public ArrayList<Data> data;
    public static class Data {

        public int id;
        public String no;
        public int type_id;
        public int trader_id;
        public String trader_name;
        public int product_id;
        public String product_name;
        public String product_origin;
        public int status;
        /**
         * Boxed Long and Double fields stay null when the key is missing or null, whereas
         * primitive fields fall back to zero.
         */
        public Long paid_at;
        public Double total_amount;
        public int payment_method;
        public Long created_at;
        public double product_weight;
        public double product_price;
        public int am_i_buyer;
        public int publisher_id;
        public String publisher_name;
        public String publisher_mobile;
        public String trader_mobile;
        /**
         * Nested full product record, alongside the flattened product_id, product_name and
         * product_origin.
         */
        public Product product;
    }
    public static class Product {

        public int id;
        public int user_id;
        public int publish_type_id;
        public int type_id;
        public String origin;
        public String name;
        public String pic;
        public String no;
        /**
         * number is a double here but an int in MainBean.HotProduct, so a fractional quantity such
         * as 2.5 parses only into this class.
         */
        public double number;
        public int duration;
        public double price;
        public String remark;
        public int status;
        public Long created_at;
        public String type_name;
        public String user_name;
        public String user_phone;
    }
}
