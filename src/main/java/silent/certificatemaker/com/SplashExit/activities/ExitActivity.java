/*
 * Shows the app's exit prompt: a dialog with Yes, No and More Apps buttons above a three-column
 * grid of promoted apps, taken from AdManager's exit list. The grid is filled only after
 * NetworkChangeReceiver, registered in onResume and removed in onPause, calls onNetworkChanged
 * while a network is available. From there control runs through loadApps to setupAppList. Yes and
 * No both finish the screen, and Yes also returns RESULT_OK to the caller. Row backgrounds come
 * from a five-image cycle whose position lives in SplashHelper's static fields, so it carries over
 * between loads.
 */
package silent.certificatemaker.com.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.AppItem;

import java.util.ArrayList;

import silent.certificatemaker.com.R;
import silent.certificatemaker.com.SplashExit.Receiver.NetworkChangeReceiver;
import splashadapters.ExitAppAdapter;
import splashui.SplashHelper;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView appList;
    private FrameLayout exitDialog;
    private ImageView yesButton, moreAppsButton, noButton;
    private ExitAppAdapter adapter;
    private NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);
        initViews();
        // The slide-in animation runs only when the layout starts the dialog hidden; a dialog that
        // is already visible is left without animation.
        if (exitDialog.getVisibility() == View.GONE) {
            exitDialog.setVisibility(View.VISIBLE);
            exitDialog.setAnimation(AnimationUtils.loadAnimation(ExitActivity.this, R.anim.anim_left_slide));
        }

    }

    /**
     * Called from onCreate before exitDialog is read there, so the field is set by the time
     * onCreate checks it; all three buttons route to this activity's onClick.
     */
    private void initViews() {
        appList = findViewById(R.id.rvApplist);
        appList.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        appList.setLayoutManager(mLayoutManager);
        exitDialog = findViewById(R.id.exit_dialog);
        exitDialog.setSelected(true);
        yesButton = findViewById(R.id.txtYes);
        yesButton.setOnClickListener(this);
        moreAppsButton = findViewById(R.id.txtMoreApps);
        moreAppsButton.setOnClickListener(this);
        noButton = findViewById(R.id.txtNo);
        noButton.setOnClickListener(this);
    }


    /**
     * The body is empty and super is not called, so the back key does nothing here; the user
     * leaves only through Yes or No.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Opens AdManager's more-apps URL with a generic VIEW intent. A null or empty URL, or any
     * exception thrown while starting the activity, ends in the same toast.
     */
    private void openStoreLink() {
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

    private void setupAppList(ArrayList<AppItem> appArrayList) {
        appList.setVisibility(View.VISIBLE);
        // An empty app list forces the dialog visible again with its slide-in, so the prompt is
        // still on screen when no apps came back.
        if (appArrayList.size() <= 0) {
            exitDialog.setVisibility(View.VISIBLE);
            exitDialog.setAnimation(AnimationUtils.loadAnimation(ExitActivity.this, R.anim.anim_left_slide));
        }
        // Rebuilds the static background list with one drawable per app, in app order. The cycle
        // index is not reset, so it continues from where the previous load stopped: starting at 2
        // with 4 apps gives list3, list4, list5, list1 and leaves the index at 1.
        SplashHelper.exitBgList.clear();
        for (int i = 0; i < appArrayList.size(); i++) {
            if (SplashHelper.exitBgIndex == 0) {
                SplashHelper.exitBgList.add(R.mipmap.exit_app_list1);
                SplashHelper.exitBgIndex = 1;
            } else if (SplashHelper.exitBgIndex == 1) {
                SplashHelper.exitBgList.add(R.mipmap.exit_app_list2);
                SplashHelper.exitBgIndex = 2;
            } else if (SplashHelper.exitBgIndex == 2) {
                SplashHelper.exitBgList.add(R.mipmap.exit_app_list3);
                SplashHelper.exitBgIndex = 3;
            } else if (SplashHelper.exitBgIndex == 3) {
                SplashHelper.exitBgList.add(R.mipmap.exit_app_list4);
                SplashHelper.exitBgIndex = 4;
            } else if (SplashHelper.exitBgIndex == 4) {
                SplashHelper.exitBgList.add(R.mipmap.exit_app_list5);
                SplashHelper.exitBgIndex = 0;
            }
        }
        // A new adapter replaces any earlier one each time this runs, so repeated network events
        // rebuild the grid instead of adding to it.
        adapter = new ExitAppAdapter(this, appArrayList);
        appList.setAdapter(adapter);
    }

    /** Called by NetworkChangeReceiver: once online, the app grid is loaded. */
    public void onNetworkChanged() {
        if (SplashHelper.isNetworkAvailable(this)) {
            loadApps();
        }
    }

    /**
     * In this class loadApps is reached only through onNetworkChanged.
     */
    public void loadApps() {
        setupAppList(AdManager.getInstance(this).getExitAppList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no break here. Yes opens the thank-you screen and then falls through to
            // finish, the same as No; its RESULT_OK closes the splash screens too.
            case R.id.txtYes:
                setResult(RESULT_OK);
                startActivity(new Intent(this, S_ThankyouActivity.class));
            case R.id.txtNo:
                finish();
                break;

            case R.id.txtMoreApps:
                if (SplashHelper.isNetworkAvailable(this)) {
                    openStoreLink();
                } else
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh receiver is created and registered on every resume and unregistered in onPause,
        // which keeps the two calls paired; unregistering a receiver that is not registered would
        // throw.
        networkReceiver = new NetworkChangeReceiver(ExitActivity.this);
        registerReceiver(networkReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }
}
