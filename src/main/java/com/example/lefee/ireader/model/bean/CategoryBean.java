/*
 * Filled by Gson by field name; id is text that BookStoreActivity parses to int before sending.
 */
package com.example.lefee.ireader.model.bean;

import java.util.List;

/**
 * A book type's categories and rankings.
 */
public class CategoryBean extends ResultBean {
    public List<Category> categories;
    public List<Category> rankings;

    public static class Category {
        public String id;
        public String name;
        public String serials;
        public String vip;
    }
}
