/*
 * Presenter contract with three requests: two pass a user's contact fields plus a device-type flag
 * and detail text, and one takes no arguments.
 */
package com.pribenix.stickerimoji.activity.splash;

public interface SplashPresontor {
    void callInitialWebService(String name, String mobile, boolean isDevicetype, String details);

    void callParentVerify();

    void callInitialWebServiceProfile(String firstName, String mobile, String email, boolean isDevicetype, String details);

}
