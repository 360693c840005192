/*
 * Shows either a web page or a block of HTML text under a title, all taken from the launching
 * intent. onCreate checks the extras and turns on JavaScript and DOM storage in the WebView. It
 * exposes a bridge named "AndroidFunction" and hands the WebView to FileUploader so pages can open
 * a file chooser. Activity and permission results are forwarded to that same uploader. The static
 * activity field lets the bridge's postMessage close the current screen when a page sends
 * "Finish".
 */
package com.fenlaza.uberapps.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.core.text.HtmlCompat;

import com.fenlaza.uberapps.databinding.ActivityAboutUsBinding;
import com.fenlaza.uberapps.grepixutils.FileUploader;

public class WebPageActivity extends BaseCompatActivity {
    private static final String TAG = WebPageActivity.class.getSimpleName();
    FileUploader uploader;
    private ActivityAboutUsBinding binding;
    /**
     * Assigned in onCreate only after the extras pass the check, and read by
     * JavaScriptInterface.postMessage; it stays null until such a screen has been created.
     */
    static WebPageActivity activity = null;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String data = "";
        String url = null;
        String title = "";

        // A title is required together with a url or data; if either is missing, the screen
        // finishes and returns so none of the setup below runs.
        if (!getIntent().hasExtra("title") || (!getIntent().hasExtra("url") && !getIntent().hasExtra("data"))) {
            finish();
            return;
        }
        data = getIntent().getStringExtra("data");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        activity = this;
        binding.tvTitle.setText(title);

        WebSettings mWebSettings = binding.webView1.getSettings();
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setDomStorageEnabled(true);

        binding.webView1.setWebChromeClient(new WebChromeClient());
        binding.webView1.setWebViewClient(new WebViewClient());
        // Page scripts call postMessage through the name "AndroidFunction".
        binding.webView1.addJavascriptInterface(new JavaScriptInterface(), "AndroidFunction");

        binding.ivBack.setOnClickListener(view -> finish());

        // The uploader is created here, and onActivityResult and onRequestPermissionsResult both
        // use it, so those callbacks depend on this line having run.
        uploader = new FileUploader();
        uploader.Chooser(binding.webView1, WebPageActivity.this, new FileUploader.callBackListner() {
            @Override
            public void onOpenedChooser(ValueCallback<Uri[]> uploadMessage, Activity activity) {
                Log.d("uy", "cancel file chooser popup");
            }

            @Override
            public void pendingOpenedChooserForPermission(ValueCallback<Uri[]> uploadMessage, Activity activity) {

            }
        });

        // When both extras are present the url wins and data is ignored; only one of the two views
        // is left visible.
        if (url != null) {
            binding.tvDataText.setVisibility(View.GONE);
            binding.webView1.setVisibility(View.VISIBLE);
            binding.webView1.loadUrl(url);

        } else if (data != null) {
            binding.webView1.setVisibility(View.GONE);
            binding.tvDataText.setVisibility(View.VISIBLE);
            // Compact HTML mode plus LinkMovementMethod makes links in the supplied markup
            // tappable inside the text view.
            Spanned sp = HtmlCompat.fromHtml(data, HtmlCompat.FROM_HTML_MODE_COMPACT);
            binding.tvDataText.setText(sp);
            binding.tvDataText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every activity result is passed on unfiltered, so FileUploader receives its chooser
        // results whatever the request code.
        uploader.setActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // Permission results are likewise forwarded as they arrive, leaving it to the uploader to
        // match its own request.
        uploader.setRequestPermissionsResult(requestCode, permission, grantResults);
    }

    public static class JavaScriptInterface {

        @JavascriptInterface
        public static void postMessage(String action) {
            Log.d(TAG, "JavaScriptInterface: postMessage: " + action);
            if (activity != null) {
                if (action != null && action.equalsIgnoreCase("Finish")) {
                    try {
                        activity.finish();
                    } catch (Exception exception) {
                        Log.e(TAG, "onClick: " + exception.getMessage(), exception);
                    }
                }
            }
        }
    }
}
