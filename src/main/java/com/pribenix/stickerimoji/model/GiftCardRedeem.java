/*
 * status and reason have setters only; tag_id is the one value exposed by a getter, and it is the
 * key shared with GiftCard.
 */
package com.pribenix.stickerimoji.model;

/**
 * One entry of the server's giftcard_redeem list: a card (by tag_id) the user already redeemed.
 */
public class GiftCardRedeem {
    String tag_id, status, reason;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
