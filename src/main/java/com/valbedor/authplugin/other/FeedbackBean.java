package com.valbedor.authplugin.other;

/**
 * carries user and card fields next to the Marker it was created with; every field
 * stays null until its setter is called, and only idType and idNumber can be read back
 */
public class FeedbackBean {
    final Marker response;
    private String orderId;
    private String name;
    private String idType;
    private String phone;
    private String idNumber;
    private String bankCard;
    private String cardNo;
    private String cvv;
    private String expiry;
    private String address;
    private String email;

    public FeedbackBean(Marker response) {
        this.response = response;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIdType() {
        return idType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }
}
