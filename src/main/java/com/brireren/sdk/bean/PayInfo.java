/*
 * One payment as the game describes it; amount is in fen.
 */
package com.brireren.sdk.bean;

/**
 * A plain holder with no checks of its own: any field may stay null, and amount may be zero or
 * negative. PayImpl hands the whole object to RequestHelper.getOrder and passes getAmount
 * unchanged to the platform's billing. In the test, an amount of 0 is refused by the server before
 * billing is reached.
 */
public class PayInfo {

    private int amount;
    /**
     * The setter keeps the reference it is given, so changing that RoleInfo afterwards changes
     * what a later pay sends.
     */
    private RoleInfo roleInfo;
    private String extraInfo;
    private String productName;
    private String productDesc;
    private String productId;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
