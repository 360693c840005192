/*
 * Empty Serializable holder; any JSON content mapped here is dropped.
 */
package com.fenlaza.uberapps.optimisedModel.stripeModule.paymentResponse;

import java.io.Serializable;

public class Metadata implements Serializable
{
}
