/*
 * Turns a JSON response string into lists of model objects: ride categories, and wallet
 * transactions that each carry a nested transaction record. Both methods expect a root object
 * whose "response" key holds an array, and build one model per array element by copying its fields
 * as strings. A JSONException anywhere ends the loop and is printed. The method then returns
 * whatever elements were already added, so the caller may get a shorter list than the array, or an
 * empty one.
 */
package com.fenlaza.uberapps.utils;

import android.content.Context;

import com.fenlaza.uberapps.optimisedModel.Catagories;
import com.fenlaza.uberapps.optimisedModel.TransactionList;
import com.fenlaza.uberapps.optimisedModel.UserTransactions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJson {

    Context context;

    public ParseJson(Context context) {
        this.context = context;
    }


    /**
     * The fifteen keys read with getString are required: a missing one throws and ends parsing at
     * that element. The seven keys guarded by has() are optional, and when one is absent its
     * setter is simply not called.
     */
    public ArrayList<Catagories> getCatgory(String responseString) {
        ArrayList<Catagories> alCatagories = new ArrayList<>();
        // Nothing cached yet: the callers then fetch or warn on the empty list.
        if (responseString == null) return alCatagories;
        try {
            JSONObject root = new JSONObject(responseString);
            // getJSONArray throws when "response" is absent or is not an array, so a body like
            // {"response":"none"} yields an empty list rather than an error to the caller.
            JSONArray ob_categories = root.getJSONArray("response");
            {
                for (int i = 0; i < ob_categories.length(); i++) {
                    JSONObject ob = ob_categories.getJSONObject(i);
                    Catagories enVeCategories = new Catagories();
                    // org.json's getString coerces non-string values to text, so a numeric price
                    // such as 2.5 arrives as "2.5" and callers must parse it themselves.
                    enVeCategories.setCategory_id(ob.getString("category_id"));
                    enVeCategories.setSort_order(ob.getString("sort_order"));
                    enVeCategories.setCat_name(ob.getString("cat_name"));
                    enVeCategories.setCat_desc(ob.getString("cat_desc"));
                    enVeCategories.setCat_base_price(ob.getString("cat_base_price"));
                    enVeCategories.setCat_fare_per_km(ob.getString("cat_fare_per_km"));
                    enVeCategories.setCat_fare_per_min(ob.getString("cat_fare_per_min"));
                    enVeCategories.setCat_max_size(ob.getString("cat_max_size"));
                    enVeCategories.setCat_is_fixed_price(ob.getString("cat_is_fixed_price"));
                    enVeCategories.setCat_prime_time_percentage(ob.getString("cat_prime_time_percentage"));
                    enVeCategories.setCat_status(ob.getString("cat_status"));
                    enVeCategories.setCat_created(ob.getString("cat_created"));
                    enVeCategories.setCat_modified(ob.getString("cat_modified"));
                    enVeCategories.setCat_icon(ob.getString("cat_icon"));
                    enVeCategories.setCat_icon_path(ob.getString("cat_icon_path"));
                    // has() is also true for a JSON null, and getString then returns the text
                    // "null", which Validations.checkNull treats as absent.
                    if (ob.has("cat_map_icon_path")) {
                        enVeCategories.setCat_map_icon_path(ob.getString("cat_map_icon_path"));
                    }
                    if (ob.has("show_paymode")) {
                        enVeCategories.setShow_paymode(ob.getString("show_paymode"));
                    }

                    if (ob.has("show_fare")) {
                        enVeCategories.setShow_fare(ob.getString("show_fare"));
                    }
                    if (ob.has("commission")) {
                        enVeCategories.setCommission(ob.getString("commission"));
                    }
                    if (ob.has("airport_instructions")) {
                        enVeCategories.setAirport_instructions(ob.getString("airport_instructions"));
                    }
                    if (ob.has("special_instructions")) {
                        enVeCategories.setSpecial_instructions(ob.getString("special_instructions"));
                    }
                    if (ob.has("is_extras")) {
                        enVeCategories.setIs_extras(ob.getString("is_extras"));
                    }

                    // The model is added only after every required field was read, so a failing
                    // element is never half-added to the list.
                    alCatagories.add(enVeCategories);
                }
            }
        } catch (JSONException e) {
            // Example: if the third of five categories lacks "cat_icon", the first two are
            // returned and the last three are dropped.
            e.printStackTrace();
        }

        return  alCatagories;
    }


    /**
     * Every field here, including the nested ones, is read with getString or getJSONObject and no
     * has() guard, so each element must carry all of them.
     */
    public ArrayList<TransactionList> getTransactions(String responseString){
        ArrayList <TransactionList> alTranasction = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(responseString);
            JSONArray json_array = root.getJSONArray("response");
            for (int i = 0; i < json_array.length(); i++) {
                JSONObject object = json_array.getJSONObject(i);
                TransactionList transactionList = new TransactionList();
                transactionList.setCurrent_bal(object.getString("current_bal"));
                transactionList.setTrans_user_id(object.getString("trans_user_id"));
                transactionList.setTransaction_id(object.getString("transaction_id"));
                transactionList.setTrans_type(object.getString("trans_type"));
                transactionList.setUser_id(object.getString("user_id"));
                transactionList.setAmount(object.getString("amount"));
                transactionList.setRemarks(object.getString("remarks"));
                transactionList.setCreated(object.getString("created"));
                transactionList.setModified(object.getString("modified"));
                transactionList.setCardAmt(object.getString("card_amt"));
                transactionList.setWalletAmt(object.getString("wallet_amt"));
                // Throws when "Transaction" is missing or not an object, so one element without it
                // ends the parse. Its transaction_id is read independently of the outer one and
                // may differ.
                JSONObject jsonObject1 = object.getJSONObject("Transaction");

                UserTransactions userTransactions = new UserTransactions();

                userTransactions.setTransaction_id(jsonObject1.getString("transaction_id"));
                userTransactions.setTrip_id(jsonObject1.getString("trip_id"));
                userTransactions.setTrans_date(jsonObject1.getString("trans_date"));
                userTransactions.setTrans_type(jsonObject1.getString("trans_type"));
                userTransactions.setTrans_description(jsonObject1.getString("trans_description"));
                userTransactions.setTotal_amt(jsonObject1.getString("total_amt"));
                userTransactions.setCommission_amt(jsonObject1.getString("commission_amt"));
                userTransactions.setTax_amt(jsonObject1.getString("tax_amt"));
                userTransactions.setOther_amt(jsonObject1.getString("other_amt"));
                userTransactions.setNet_amt(jsonObject1.getString("net_amt"));
                userTransactions.setTrans_status(jsonObject1.getString("trans_status"));
                userTransactions.setCreated(jsonObject1.getString("created"));
                userTransactions.setModified(jsonObject1.getString("modified"));
                userTransactions.setTrans_pay_mode(jsonObject1.getString("trans_pay_mode"));

                // The nested record is attached before the outer model is added, so every listed
                // item has a non-null UserTransactions.
                transactionList.setUserTransactions(userTransactions);
                alTranasction.add(transactionList);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return alTranasction;
    }
}
