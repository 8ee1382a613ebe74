package com.example.lefee.ireader.model.bean;

/**
 * A recharge order and its payment state.
 */
public class OrderBean extends ResultBean {
    public String orderId;
    /**
     * Kept as the server's text; no state values are mapped here.
     */
    public String state;
}
