// Stand-in for Facebook Account Kit's AccessToken (the real SDK cannot be had here). Own code: only
// the account id it stands for.
package com.facebook.accountkit;

/**
 * The real AccessToken also holds the token string.
 */
public final class AccessToken {
    private final String accountId;

    public AccessToken(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
