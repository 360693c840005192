/*
 * Keeps one process-wide AppData holding the current driver's UserModel on device storage through
 * Java object serialization. getInstance caches it in a static field, first loading it from the
 * app's files directory and falling back to an empty object. saveData rewrites the whole file
 * using the Context stored by getInstance, so getInstance must run before any save. Only driver1
 * is written; the static fields are never part of the file.
 */
package com.fenlaza.uberapps.optimisedModel.model;

import android.content.Context;

import com.fenlaza.uberapps.optimisedModel.UserModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AppData implements Serializable {
    private static transient AppData trackRouteSaveData = null;
    private UserModel driver1;
    private final transient static String filename = "saved_driver_info";
    private static transient Context context;

    public static AppData getInstance(Context context) {
        AppData.context = context;
        if (trackRouteSaveData == null) {
            // A missing, unreadable or incompatible file yields null here, so the app starts with
            // no driver instead of failing.
            trackRouteSaveData = loadSavedInstance(context, filename);
            if (trackRouteSaveData == null)
                trackRouteSaveData = new AppData();
        }
        return trackRouteSaveData;
    }

    private static AppData loadSavedInstance(Context context, String fileName) {
        File dir = context.getFilesDir();
        File file = new File(dir, fileName);
        if (!file.exists())
            return null;
        try {
            FileInputStream in = new FileInputStream(file);
            ObjectInputStream objectIn = new ObjectInputStream(in);
            Object object = objectIn.readObject();
            objectIn.close();
            return (AppData) object;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public UserModel getDriver() {
        // getDriver and setDriver act on the cached singleton rather than this, while clearData
        // clears this object's own field.
        return trackRouteSaveData.driver1;
    }

    public void setDriver(UserModel driver) {
        trackRouteSaveData.driver1 = driver;
        // The boolean from saveData is not checked, so a failed write leaves the driver set in
        // memory only.
        saveData();
    }

    public boolean clearData() {
        driver1 = null;
        return saveData();
    }


    public boolean saveData() {
        File dir = context.getFilesDir();
        File file = new File(dir, filename);
        try {
            ObjectOutputStream objectOut = new ObjectOutputStream(new FileOutputStream(file));
            objectOut.writeObject(this);
            objectOut.flush();
            objectOut.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
