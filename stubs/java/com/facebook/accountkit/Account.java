// Stand-in for Facebook Account Kit's Account (the real SDK cannot be had here). Own code: an id and
// the verified phone number.
package com.facebook.accountkit;

/**
 * The real Account also has getEmail; this stub does not.
 */
public final class Account {
    private final String id;
    private final PhoneNumber phoneNumber;

    public Account(String id, PhoneNumber phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    public String getId() {
        return id;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }
}
