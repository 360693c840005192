/*
 * Empty Serializable type: Gson keeps none of the fields mapped here.
 */
package com.fenlaza.uberapps.optimisedModel.stripeModule.cardModule;

import java.io.Serializable;

public class ObjectW implements Serializable {
}
