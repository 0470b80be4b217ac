/*
 * Menu screen between the first splash and the rest of the app. Its buttons rate the app, share
 * it, open the privacy page or more apps, and open Oriantation_Activity or MyCreationActivity
 * after an interstitial ad. Back opens ExitActivity under request code 3. When that returns
 * RESULT_OK, this screen also returns RESULT_OK and finishes, which in turn lets
 * FirstSplashActivity finish. An interstitial is loaded on every resume, and a native ad is loaded
 * once NetworkChangeReceiver reports a network.
 */
package silent.certificatemaker.com.SplashExit.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.pesonal.adsdk.AdManager;

import java.io.File;
import java.io.FileOutputStream;

import silent.certificatemaker.com.Activities.Oriantation_Activity;
import silent.certificatemaker.com.R;
import silent.certificatemaker.com.SplashExit.Receiver.NetworkChangeReceiver;
import splashui.SplashHelper;

public class SecondSplashActivity extends AppCompatActivity implements View.OnClickListener {

    private NetworkChangeReceiver networkReceiver;
    private TextView appNameView, accountNameView;
    private Uri shareUri;


    /**
     * Only request code 3, the ExitActivity launched from onBackPressed, is handled. Passing
     * RESULT_OK upward is what closes FirstSplashActivity as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }


    /**
     * Back does not call super, so it never finishes this screen directly. It always goes through
     * the exit prompt, and only that prompt's RESULT_OK ends this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(SecondSplashActivity.this, ExitActivity.class);
        startActivityForResult(intent, 3);
    }


    /** Called by NetworkChangeReceiver: once online, the native ad is loaded. */
    public void onNetworkChanged() {
        if (SplashHelper.isNetworkAvailable(this)) {
            loadNativeAd();
        }
    }

    /**
     * Both listeners are empty, so a successful or failed load has no further effect here; the ad
     * goes into native_ad_container.
     */
    public void loadNativeAd() {
        AdManager.getInstance(this).loadNativeAd(this, (FrameLayout) findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed() {
            }
        });
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // Loaded on every resume; the start and creation buttons later show it through
        // showInterstitialAd.
        AdManager.getInstance(this).loadInterstitialAd(this, new AdManager.InterstitialLoadListener() {
            public void onAdLoaded() {
            }

            public void onAdFailed() {
            }
        });
        // Registered here and removed in onPause on every cycle; the pairing matters because
        // unregisterReceiver throws for a receiver that is not registered.
        networkReceiver = new NetworkChangeReceiver(SecondSplashActivity.this);
        registerReceiver(networkReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unspecified orientation leaves the choice of orientation to the system.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_second_splash);

        appNameView = findViewById(R.id.txt_app_name);
        appNameView.setTypeface(SplashHelper.loadTypeface(SecondSplashActivity.this));
        accountNameView = findViewById(R.id.txt_acc_name);
        accountNameView.setTypeface(SplashHelper.loadTypeface(SecondSplashActivity.this));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rate:
                rateApp();
                break;
            case R.id.iv_privacy:
                // The privacy page opens only with both a network and a non-null privacyPolicyUrl;
                // otherwise a toast is shown.
                if (SplashHelper.isNetworkAvailable(SecondSplashActivity.this)
                        && AdManager.getInstance(this).privacyPolicyUrl != null) {
                    Intent intent = new Intent(SecondSplashActivity.this, WebActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_share:
                shareApp();
                break;
            case R.id.iv_more:
                if (SplashHelper.isNetworkAvailable(SecondSplashActivity.this)) {
                    openMoreApps();
                } else
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                break;
            // Navigation happens inside onAdClosed, so the next screen opens only when AdManager
            // calls that listener.
            case R.id.iv_start:
                AdManager.getInstance(this).showInterstitialAd(this, new AdManager.InterstitialCloseListener() {
                    public void onAdClosed() {
                        startActivity(new Intent(SecondSplashActivity.this, Oriantation_Activity.class));
                    }
                });
                break;
            case R.id.iv_creation:
                AdManager.getInstance(this).showInterstitialAd(this, new AdManager.InterstitialCloseListener() {
                    public void onAdClosed() {
                        startActivity(new Intent(SecondSplashActivity.this, MyCreationActivity.class));
                    }
                });
                break;
        }
    }

    /**
     * Same logic as ExitActivity's openStoreLink: a null or empty URL, or any exception while
     * starting the view intent, ends in a toast.
     */
    private void openMoreApps() {
        try {
            if (AdManager.getInstance(this).moreAppsUrl != null && !AdManager.getInstance(this).moreAppsUrl.equals("")) {
                Uri uri = Uri.parse(AdManager.getInstance(this).moreAppsUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else
                Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes the banner image as a full-quality PNG to image.png in the external cache directory,
     * overwriting the previous copy on each share. It then sends the image together with a Play
     * Store link to this package. Any failure while writing is rethrown unchecked instead of being
     * shown to the user.
     */
    private void shareApp() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.banner);
        File f = new File(getExternalCacheDir() + "/" + "image" + ".png");
        try {
            FileOutputStream outStream = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String share = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, share);
        // From API 23 the file is exposed through FileProvider; the authority, which is the
        // package name plus .provider, must match a provider declared for the app, or
        // getUriForFile throws. Older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
        } else {
            shareUri = Uri.fromFile(f);
        }
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    /**
     * The market scheme needs an installed app that handles it; when there is none, the
     * ActivityNotFoundException is caught and a toast is shown instead.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());

        Intent gotoStore = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(gotoStore);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }
}
