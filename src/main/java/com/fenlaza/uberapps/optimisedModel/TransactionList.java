/*
 * Mutable holder for one wallet entry that ParseJson fills field by field through setters, since
 * none of its fields carry Gson annotations. Amounts and balances stay as the strings received,
 * and nothing here parses or sums them. The linked UserTransactions is kept as an object, and
 * because both classes are Serializable, the whole entry can travel in an Intent or Bundle.
 */
package com.fenlaza.uberapps.optimisedModel;

import java.io.Serializable;

/**
 * One wallet entry of transusrapi/getusrtrans, filled by ParseJson.getTransactions, with the
 * trip or top-up transaction it belongs to.
 */
public class TransactionList implements Serializable {

    private String transaction_id;
    private String trans_user_id;
    private String user_id;
    private String trans_type;
    private String amount;
    private String cardAmt;
    private String walletAmt;
    /**
     * Balance string as received; it is not derived from amount or from any other field here.
     */
    private String current_bal;
    private String remarks;
    private String created;
    private String modified;
    /**
     * Must stay Serializable: Java serialization of a TransactionList writes this field too, and a
     * non-serializable type here would throw NotSerializableException.
     */
    private UserTransactions userTransactions;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getTrans_user_id() {
        return trans_user_id;
    }

    public void setTrans_user_id(String trans_user_id) {
        this.trans_user_id = trans_user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardAmt() {
        return cardAmt;
    }

    public void setCardAmt(String cardAmt) {
        this.cardAmt = cardAmt;
    }

    public String getWalletAmt() {
        return walletAmt;
    }

    public void setWalletAmt(String walletAmt) {
        this.walletAmt = walletAmt;
    }

    public String getCurrent_bal() {
        return current_bal;
    }

    public void setCurrent_bal(String current_bal) {
        this.current_bal = current_bal;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public UserTransactions getUserTransactions() {
        return userTransactions;
    }

    public void setUserTransactions(UserTransactions userTransactions) {
        this.userTransactions = userTransactions;
    }
}
