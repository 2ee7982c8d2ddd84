/*
 * Mutable holder filled field by field through setters, one instance per card. name, status,
 * gift_card_name and reson have setters only. card_type, point, price, tag_id, type and
 * isRedeemAvailable can also be read back, and tag_id is the value compared with GiftCardRedeem
 * entries.
 */
package com.pribenix.stickerimoji.model;

/**
 * One redeemable gift card of GiftcardActivity's list. Plain holder: point is an int (read with
 * optInt), isRedeemAvailable is 1 once a redeem entry with the same tag_id exists.
 */
public class GiftCard {
    /**
     * Every string field stays null until its setter runs.
     */
    String card_type, name, price, status, gift_card_name, tag_id, type, reson;
    /**
     * Both ints default to 0, so a card whose setIsRedeemAvailable is never called reads as having
     * no redeem entry.
     */
    int point, isRedeemAvailable;

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setGift_card_name(String gift_card_name) {
        this.gift_card_name = gift_card_name;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsRedeemAvailable() {
        return isRedeemAvailable;
    }

    public void setIsRedeemAvailable(int isRedeemAvailable) {
        this.isRedeemAvailable = isRedeemAvailable;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }
}
