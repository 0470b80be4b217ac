/*
 * Loads one web page in a WebView, its address read from the ad SDK's singleton.
 */
package silent.certificatemaker.com.SplashExit.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdManager;

import silent.certificatemaker.com.R;

/**
 * Shows the ad SDK's privacy policy page.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.webview);
        // The address is read once, at creation. No WebView settings are changed, so JavaScript
        // stays at its default, which is off.
        webView.loadUrl(AdManager.getInstance(this).privacyPolicyUrl);
    }
}
