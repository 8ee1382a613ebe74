package com.example.lefee.ireader.model.bean;

import java.util.List;

/**
 * A list of named items: rewards, lottery entries, invited friends, VIP options.
 */
public class ItemListBean extends ResultBean {
    /**
     * Null, not empty, when the answer has no list key.
     */
    public List<Item> list;

    public static class Item {
        public String id;
        public String name;
        public String value;
    }
}
