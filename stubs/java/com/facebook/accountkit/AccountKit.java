// Stand-in for Facebook Account Kit's AccountKit entry point (the real SDK cannot be had here). Own
// code, no network: the current account is the one AccountKitActivity last verified, kept in memory.
package com.facebook.accountkit;

public final class AccountKit {
    private static Account currentAccount;

    private AccountKit() {
    }

    /** Answers at once: onSuccess with the verified account, or onError when there is none. */
    public static void getCurrentAccount(AccountKitCallback<Account> callback) {
        Account account = currentAccount;
        if (account != null) {
            callback.onSuccess(account);
        } else {
            callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
        }
    }

    /** Set by the stand-in AccountKitActivity on Verify; null forgets it. */
    public static void setCurrentAccount(Account account) {
        // The real AccountKit has no such public setter.
        currentAccount = account;
    }
}
