/*
 * Declares one callback carrying the index of the newly picked car type.
 */
package com.fenlaza.uberapps.utils;

/**
 * Told by the category strip when the rider picks another car type.
 */
public interface NotifyCarTypeChangeCallback {
    void notifyCarTypeChange(int index);
}
