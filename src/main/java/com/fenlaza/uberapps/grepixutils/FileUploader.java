/*
 * Connects a WebView page's file input to the system picker in one of two orders: straight to the
 * picker, or first through the read-permission request and then the picker. Chooser must run
 * before the page asks for a file. uploadMessage is the shared state: a non-null value means the
 * page is waiting, and each path that finishes a request answers it and sets it back to null.
 */
package com.fenlaza.uberapps.grepixutils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Lets a page in a WebView pick files: answers the page's file input with the system file picker
 * and hands the chosen files back to the page. The host activity forwards its activity and
 * permission results here.
 */
public class FileUploader {

    private static final String TAG = "FileUploader";
    /**
     * Both results arrive through the host activity, so these codes must differ from the host's
     * own request codes.
     */
    private static final int REQUEST_SELECT_FILE = 1001;
    private static final int REQUEST_READ_PERMISSION = 1002;

    /**
     * Optional; each method receives the waiting callback and the activity.
     */
    public interface callBackListner {
        void onOpenedChooser(ValueCallback<Uri[]> uploadMessage, Activity activity);

        void pendingOpenedChooserForPermission(ValueCallback<Uri[]> uploadMessage, Activity activity);
    }

    private Activity activity;
    private callBackListner listener;
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Kept so that, after a permission grant, openChooser builds the same intent the page asked
     * for.
     */
    private WebChromeClient.FileChooserParams chooserParams;

    /**
     * Installs the WebChromeClient that opens the picker; it replaces the view's current one.
     */
    public void Chooser(WebView webView, Activity activity, callBackListner listener) {
        this.activity = activity;
        this.listener = listener;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A request still open is answered with nothing before the new one replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage = filePathCallback;
                chooserParams = fileChooserParams;
                if (needsReadPermission()) {
                    ActivityCompat.requestPermissions(FileUploader.this.activity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_PERMISSION);
                    if (FileUploader.this.listener != null)
                        FileUploader.this.listener.pendingOpenedChooserForPermission(uploadMessage, FileUploader.this.activity);
                    // Returning true tells the WebView the callback will be answered later, here
                    // once the permission result arrives.
                    return true;
                }
                openChooser();
                return true;
            }
        });
    }

    public void setActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_SELECT_FILE || uploadMessage == null) return;
        // parseResult gives the chosen files, or null when the picker was cancelled.
        uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        // Cleared so the next request finds nothing waiting.
        uploadMessage = null;
    }

    public void setRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_READ_PERMISSION || uploadMessage == null) return;
        // Only one permission was asked for, so its answer is at index 0; a denied or empty result
        // answers the page with null.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openChooser();
        } else {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Reading shared files needs the permission only before Android 13.
     */
    private boolean needsReadPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    private void openChooser() {
        try {
            // Without params from the page, any openable file of any type is offered.
            Intent intent = chooserParams != null ? chooserParams.createIntent()
                    : new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            activity.startActivityForResult(intent, REQUEST_SELECT_FILE);
            if (listener != null)
                listener.onOpenedChooser(uploadMessage, activity);
        } catch (ActivityNotFoundException e) {
            // With no app to take the intent, the page is answered with nothing so it does not
            // wait forever.
            Log.e(TAG, "openChooser: " + e.getMessage(), e);
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }
}
