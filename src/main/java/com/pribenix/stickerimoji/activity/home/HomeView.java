/*
 * Callbacks through which HomeImpl drives the home screen's progress bar and its refresh.
 */
package com.pribenix.stickerimoji.activity.home;

public interface HomeView {
    void showVeryfyResponce();

    void showProgressbar();
    void hideProgressbar();

    void showInstalLResponce(String msg);

    void showDailyCheckInResponce();


}
