/*
 * Holds one "supported" value, matched by field name because no @SerializedName is set; toString
 * prints it inside a "ClassPojo" label.
 */
package com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule;

import java.io.Serializable;

public class Three_d_secure_usage implements Serializable {
    private String supported;

    public String getSupported() {
        return supported;
    }

    public void setSupported(String supported) {
        this.supported = supported;
    }

    @Override
    public String toString() {
        return "ClassPojo [supported = " + supported + "]";
    }
}
