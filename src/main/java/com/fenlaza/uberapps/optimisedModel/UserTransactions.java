/*
 * Mutable holder for the transaction linked to a wallet entry, set through setters by ParseJson
 * rather than by Gson, since no field carries an annotation. All values, amounts included, stay
 * strings exactly as received. It is Serializable because TransactionList holds it as a field and
 * is serialized together with it.
 */
package com.fenlaza.uberapps.optimisedModel;

import java.io.Serializable;

/**
 * The transaction ("Transaction" object) behind a wallet entry, filled by
 * ParseJson.getTransactions.
 */
public class UserTransactions implements Serializable {

    private String transaction_id;
    /**
     * Links this transaction to a trip by id; it stays null until setTrip_id is called.
     */
    private String trip_id;
    /**
     * trans_date, created and modified are raw server strings, and no date is parsed here.
     */
    private String trans_date;
    private String trans_type;
    private String trans_description;
    /**
     * total_amt, commission_amt, tax_amt, other_amt and net_amt are stored independently; nothing
     * here checks that net_amt follows from the others.
     */
    private String total_amt;
    private String commission_amt;
    private String tax_amt;
    private String other_amt;
    private String net_amt;
    private String trans_status;
    private String trans_pay_mode;
    private String created;
    private String modified;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getTrans_description() {
        return trans_description;
    }

    public void setTrans_description(String trans_description) {
        this.trans_description = trans_description;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public void setCommission_amt(String commission_amt) {
        this.commission_amt = commission_amt;
    }

    public void setTax_amt(String tax_amt) {
        this.tax_amt = tax_amt;
    }

    public void setOther_amt(String other_amt) {
        this.other_amt = other_amt;
    }

    public void setNet_amt(String net_amt) {
        this.net_amt = net_amt;
    }

    public void setTrans_status(String trans_status) {
        this.trans_status = trans_status;
    }

    public String getTrans_pay_mode() {
        return trans_pay_mode;
    }

    public void setTrans_pay_mode(String trans_pay_mode) {
        this.trans_pay_mode = trans_pay_mode;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }
}
