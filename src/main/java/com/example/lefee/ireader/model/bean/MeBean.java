package com.example.lefee.ireader.model.bean;

/**
 * The user's profile; total is the user's rewards total.
 */
public class MeBean extends ResultBean {
    public String name;
    public String sex;
    public String image;
    /**
     * Gson matches this JSON key by its exact spelling, so renaming the field breaks it.
     */
    public int is_check_bookshellf;
}
