package com.example.lefee.ireader.model.bean;

/**
 * The server's answer: code 0 on success, else an error code, with its message. total is the
 * number the answer counts (reports held, rewards total, fingerprints set, ...).
 */
public class ResultBean {
    /**
     * An answer without a code key also reads 0, which counts as success.
     */
    public int code;
    public String msg;
    public int total;
}
