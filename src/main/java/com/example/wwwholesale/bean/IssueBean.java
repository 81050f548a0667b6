/*
 * One page of published items, with the same paging fields as ProductBean and each item parsed as
 * a MainBean.HotProduct.
 */
package com.example.wwwholesale.bean;

import java.util.ArrayList;

public class IssueBean {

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
    public ArrayList<MainBean.HotProduct> data;

}
