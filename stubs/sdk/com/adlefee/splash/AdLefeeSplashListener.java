/*
 * Stand-in for the splash listener of the maker's ad SDK, which no registry serves: the callbacks
 * the app implements.
 */
package com.adlefee.splash;

public interface AdLefeeSplashListener {
    void onSplashError(String adnwName);

    void onSplashClose();

    void onSplashSucceed();

    void onSplashClickAd(String name);

    void onSplashRealClickAd(String adnwName);
}
