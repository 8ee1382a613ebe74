package com.example.lefee.ireader.event;

/**
 * Result of an agreement dialog: 0 agreed, 2 refused.
 */
public class SplashXieYiSuccesstMessage {
    public final int code;

    /**
     * Any int is accepted; only 0 and 2 carry a meaning here.
     */
    public SplashXieYiSuccesstMessage(int code) {
        this.code = code;
    }
}
