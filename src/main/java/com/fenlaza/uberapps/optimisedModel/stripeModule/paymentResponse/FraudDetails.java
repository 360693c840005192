/*
 * Empty Serializable holder; Gson discards every JSON field mapped into it.
 */
package com.fenlaza.uberapps.optimisedModel.stripeModule.paymentResponse;

import java.io.Serializable;

public class FraudDetails implements Serializable
{
}
