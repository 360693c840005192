/*
 * Empty Serializable holder; Gson keeps nothing of the mapped object.
 */
package com.fenlaza.uberapps.optimisedModel.stripeModule.paymentResponse;

import java.io.Serializable;

public class Metadata_ implements Serializable
{
}
