// Stand-in for Facebook Account Kit's ui.LoginType (the real SDK cannot be had here). Own code: the
// stand-in logs in by phone only.
package com.facebook.accountkit.ui;

public enum LoginType {
    /**
     * The real enum also has EMAIL.
     */
    PHONE
}
