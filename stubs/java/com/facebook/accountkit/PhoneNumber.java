// Stand-in for Facebook Account Kit's PhoneNumber (the real SDK cannot be had here). Own code: the
// verified number as entered, "+" then country code and number, e.g. "+910123456789".
package com.facebook.accountkit;

/**
 * The real class also offers country-code and number getters.
 */
public final class PhoneNumber {
    private final String number;

    public PhoneNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return number;
    }
}
