package com.fenlaza.uberapps.optimisedModel.stripeModule.paymentResponse;

import java.io.Serializable;

/**
 * The card entry of payment_method_options; has no fields, so nothing from it is kept.
 */
public class Card_ implements Serializable {
}
