/*
 * An immutable pair: both fields are final and set only by the constructor, which stores whatever
 * it is given.
 */
package com.fenlaza.uberapps.optimisedModel;

/**
 * An emergency contact: a name and a phone number.
 */
public class Contact {

    private final String name;
    private final String phone;

    public Contact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
