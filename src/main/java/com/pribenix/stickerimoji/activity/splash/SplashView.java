/*
 * Callbacks a view implements so a presenter can show or hide progress, report success, a message
 * or a failure, and request a sign-out.
 */
package com.pribenix.stickerimoji.activity.splash;

public interface SplashView {
    void showProgressbar();

    void hideProgressbar();

    void showLoginSuccess();

    void showNotUpdate(String string);

    void showSomethingwetWrong();

    void signoutGoogle(String email);
}
