package com.valbedor.authplugin.other;

/**
 * What the user confirmed on DebitCardAuth, handed to the submit tasks.
 */
public class AuthRecord {
    private String merId;
    private String authType;
    private String name;
    private String idType;
    private String idNo;
    private String cardNo;
    private String phone;

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
