/*
 * Mutable holder filled through setters, one instance per history row. historyId, uniqueId,
 * firstName, lastName, payPal and brandName have setters only. The card type, payTM, price, point,
 * date, status and reason can be read through getters.
 */
package com.pribenix.stickerimoji.model;

/**
 * One row of the redeem history (GiftcardHistoryActivity). Every value is text except historyId.
 */
public class GiftCardHistory {
    /**
     * The only numeric field; it stays 0 until setHistoryId runs.
     */
    int historyId;
    /**
     * point is kept as text here, unlike GiftCard's int point, so a caller that needs a number
     * must parse it and handle a null or non-numeric value itself.
     */
    String uniqueId, firstName, lastName, cardType, payTM, payPal, price, point, date, status,
            brandName, reason;

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPayTM() {
        return payTM;
    }

    public void setPayTM(String payTM) {
        this.payTM = payTM;
    }

    public void setPayPal(String payPal) {
        this.payPal = payPal;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
