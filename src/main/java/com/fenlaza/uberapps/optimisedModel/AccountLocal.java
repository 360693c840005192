/*
 * Holds a Stripe connected-account payload read through Gson, with each JSON key bound to a field
 * by its SerializedName. Gson fills the fields by reflection. Callers then read them through the
 * getters, since the class has no setters or logic of its own. Nested sections reuse the Stripe
 * library's own Account and Person types, so their shapes follow that library.
 */
package com.fenlaza.uberapps.optimisedModel;

import com.google.gson.annotations.SerializedName;
import com.stripe.model.Account;
import com.stripe.model.Person;

import java.util.Map;

public class AccountLocal {
    /**
     * The fields are package-private and have no setters, so outside this package they can only be
     * filled by deserialization. A key missing from the JSON leaves its field null.
     */
    @SerializedName("business_profile")
    Account.BusinessProfile businessProfile;
    @SerializedName("business_type")
    String businessType;
    @SerializedName("capabilities")
    Account.Capabilities capabilities;
    /**
     * The boolean flags use the Boolean wrapper, so an absent key gives null, not false. Unboxing
     * getChargesEnabled, getDeleted, getDetailsSubmitted or getPayoutsEnabled into a boolean
     * throws NullPointerException in that case.
     */
    @SerializedName("charges_enabled")
    Boolean chargesEnabled;
    @SerializedName("company")
    Account.Company company;
    @SerializedName("country")
    String country;
    /**
     * This uses the Long wrapper for the same reason: getCreated returns null when the key is
     * missing.
     */
    @SerializedName("created")
    Long created;
    @SerializedName("default_currency")
    String defaultCurrency;
    @SerializedName("deleted")
    Boolean deleted;
    @SerializedName("details_submitted")
    Boolean detailsSubmitted;
    @SerializedName("email")
    String email;
    /**
     * This is typed Object so any JSON shape is accepted. Gson fills an Object field with its
     * generic map, list, string, number or boolean values, so callers must inspect and cast what
     * getExternalAccounts returns.
     */
    @SerializedName("external_accounts")
    Object externalAccounts;
    @SerializedName("id")
    String id;
    @SerializedName("individual")
    Person individual;
    /**
     * Keys and values must both be JSON strings. This is null, not an empty map, when the payload
     * has no metadata.
     */
    @SerializedName("metadata")
    Map<String,String> metadata;
    @SerializedName("object")
    String object;
    @SerializedName("payouts_enabled")
    Boolean payoutsEnabled;
    @SerializedName("requirements")
    Account.Requirements requirements;
    @SerializedName("settings")
    Account.Settings settings;
    @SerializedName("tos_acceptance")
    Account.TosAcceptance tosAcceptance;
    @SerializedName("type")
    String type;

    public Account.BusinessProfile getBusinessProfile() {
        return businessProfile;
    }

    public String getBusinessType() {
        return businessType;
    }

    public Account.Capabilities getCapabilities() {
        return capabilities;
    }

    public Boolean getChargesEnabled() {
        return chargesEnabled;
    }

    public Account.Company getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public Long getCreated() {
        return created;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public Boolean getDetailsSubmitted() {
        return detailsSubmitted;
    }

    public String getEmail() {
        return email;
    }

    public Object getExternalAccounts() {
        return externalAccounts;
    }

    public String getId() {
        return id;
    }

    public Person getIndividual() {
        return individual;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public String getObject() {
        return object;
    }

    public Boolean getPayoutsEnabled() {
        return payoutsEnabled;
    }

    public Account.Requirements getRequirements() {
        return requirements;
    }

    public Account.Settings getSettings() {
        return settings;
    }

    public Account.TosAcceptance getTosAcceptance() {
        return tosAcceptance;
    }

    public String getType() {
        return type;
    }
}
