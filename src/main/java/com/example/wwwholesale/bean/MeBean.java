/*
 * Profile data: the user's details, with address parts given both as ids and as names, plus counts
 * of publications, orders and deals.
 */
package com.example.wwwholesale.bean;

public class MeBean {

    public User user;
    public int publish_count;
    public int order_count;
    public int deal_count;

    public static class User {

        public int id;
        public String name;
        public String mobile;
        public String card_no;
        public String avatar;
        public int province_id;
        public int city_id;
        public int district_id;
        public String address;
        public String location;
        public String province_name;
        public String city_name;
        public String district_name;
    }
}
