package com.pribenix.stickerimoji.activity.splash;

/**
 * Contract for the splash and profile web-service calls whose outcome a SplashView reports.
 */
public interface SplashPresontor {
    void callInitialWebService(final String type, String s, boolean isDevicetype, String details);

    void callParentVerify();

    void callInitialWebServiceProfile(String mobile, String name, String email, boolean devicetype, String details);

}
