/*
 * Returned by seven RemoteRepository calls; Gson fills the fields by name.
 */
package com.example.lefee.ireader.model.bean;

/**
 * The signed-in user.
 */
public class LoginBean extends ResultBean {
    public String userId;
    public String name;
}
