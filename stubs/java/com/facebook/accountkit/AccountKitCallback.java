// Stand-in for Facebook Account Kit's AccountKitCallback (the real SDK cannot be had here). Own code.
package com.facebook.accountkit;

public interface AccountKitCallback<RESULT> {
    void onSuccess(RESULT result);

    void onError(AccountKitError error);
}
