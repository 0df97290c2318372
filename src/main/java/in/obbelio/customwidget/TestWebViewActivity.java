/*
 * Test screen that loads a typed URL into an embedded WebView with JavaScript and zoom enabled. It
 * keeps link navigation inside the WebView and turns on the action bar's indeterminate progress
 * spinner when a page starts. Progress after that is handed to ActivityWebChromeClient, which is
 * given this activity.
 */
package in.obbelio.customwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import unnamed.ActivityWebChromeClient;

/**
 * Silences the lint warning raised by setJavaScriptEnabled(true) below.
 */
@SuppressLint({"SetJavaScriptEnabled", "SetJavaScriptEnabled"})
public class TestWebViewActivity extends ActionBarActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TestWebViewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to come first.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_test_webview);

        final EditText urlInput = (EditText) findViewById(R.id.edit_text_url);

        final WebView webView = (WebView) findViewById(R.id.web_view_custom_web_view);

        Button buttonLoadWebView = (Button) findViewById(R.id.button_custom_web_view_start_load);
        buttonLoadWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(urlInput.getText().toString());
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport together with zoom lets full-width pages render and then be zoomed in;
        // form data is not saved.
        webSettings.setUseWideViewPort(true);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load clicked links itself instead of handing
                // them to another app.
                return false;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner is only turned on here; this client has no callback that turns it
                // off.
                setSupportProgressBarIndeterminateVisibility(true);
            }


        });

        webView.setWebChromeClient(new ActivityWebChromeClient(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_test_webview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action; every other item goes to the default
        // handling.
        return id == R.id.action_settings || super.onOptionsItemSelected(item);
    }
}
