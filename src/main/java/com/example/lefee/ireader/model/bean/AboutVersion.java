/*
 * Answer of sendVersionCheck: the ResultBean fields plus a version string.
 */
package com.example.lefee.ireader.model.bean;

public class AboutVersion extends ResultBean {
    public String version;
}
