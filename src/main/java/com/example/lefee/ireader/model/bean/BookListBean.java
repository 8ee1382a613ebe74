/*
 * Filled by Gson; each book's label is what a tap opens in BookTagsListActivity.
 */
package com.example.lefee.ireader.model.bean;

import java.util.List;

/**
 * A page of books.
 */
public class BookListBean extends ResultBean {
    public List<Book> books;

    public static class Book {
        public String title;
        public String author;
        public String label;
    }
}
