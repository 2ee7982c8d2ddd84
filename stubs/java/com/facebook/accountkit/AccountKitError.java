// Stand-in for Facebook Account Kit's AccountKitError (the real SDK cannot be had here). Own code:
// the one error the stand-in gives, asking for the account when no number has been verified.
package com.facebook.accountkit;

public final class AccountKitError {
    public enum Type {
        /**
         * The real Type has many values; here only this one exists.
         */
        LOGIN_INVALIDATED("No verified phone number");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }
}
