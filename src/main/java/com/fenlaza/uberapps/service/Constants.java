/*
 * Groups the push texts in Message as plain English literals: one for a new taxi request and one
 * for a cancelled trip.
 */
package com.fenlaza.uberapps.service;

/**
 * Fixed texts the app sends to the driver's side in push notifications.
 */
public class Constants {

    public static class Message {
        public static final String YOU_GOT_A_TAXI_REQUEST = "You got a taxi request";
        public static final String rider_has_cancelled_the_trip_ask_him = "Rider has cancelled the trip";
    }
}
