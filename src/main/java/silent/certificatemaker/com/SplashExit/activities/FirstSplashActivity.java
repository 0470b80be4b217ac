/*
 * First screen of the launch flow. On API 23 and above it asks for storage, camera, microphone and
 * location permissions as soon as it is created, then shows a four-column grid of promoted apps
 * once NetworkChangeReceiver reports a network. The get-start button opens SecondSplashActivity
 * for a result, and a RESULT_OK coming back closes this screen too, which is how a Yes in
 * ExitActivity unwinds the splash screens. Denying either storage permission closes the screen.
 * Grid backgrounds cycle through five images using the static splash index in SplashHelper.
 */
package silent.certificatemaker.com.SplashExit.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.AppItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import silent.certificatemaker.com.R;
import silent.certificatemaker.com.SplashExit.Receiver.NetworkChangeReceiver;
import splashadapters.SplashAppAdapter;
import splashui.SplashHelper;

public class FirstSplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code matched in onRequestPermissionsResult for the single combined permission
     * request.
     */
    private static final int REQUEST_CODE_PERMISSION_MULTIPLE = 111;
    /**
     * Request code for SecondSplashActivity; a RESULT_OK reply under it finishes this screen.
     */
    private static final int REQUEST_CODE_1_SPLASH = 1020;

    private RecyclerView appList;
    private SplashAppAdapter adapter;
    private NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flags are set before setContentView, because a window
        // feature cannot be requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_splash);

        // Runtime permissions exist only from API 23, so older devices skip the request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestAppPermissions();
        }

        appList = findViewById(R.id.rvApplist);
        appList.setHasFixedSize(true);
        TextView tvAccName = findViewById(R.id.txt_acc_name);
        tvAccName.setTypeface(SplashHelper.loadTypeface(FirstSplashActivity.this));
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        appList.setLayoutManager(mLayoutManager);
    }

    /**
     * Collects every listed permission not yet granted and requests them all in one dialog. If all
     * five are already granted, nothing is requested and no permission result arrives.
     */
    private void requestAppPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final List<String> permissionsList = new ArrayList<>();
            final List<String> permissionsNeeded = new ArrayList<>();

            if (!addIfPermissionMissing(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");
            if (!addIfPermissionMissing(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Write Storage");
            if (!addIfPermissionMissing(permissionsList, Manifest.permission.CAMERA))
                permissionsNeeded.add("cccc Storage");
            if (!addIfPermissionMissing(permissionsList, Manifest.permission.RECORD_AUDIO))
                permissionsNeeded.add("ccccsd Storage");
            if (!addIfPermissionMissing(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
                permissionsNeeded.add("cccc Sfftorage");

            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_PERMISSION_MULTIPLE);
            }
        }
    }

    /**
     * Adds the permission to the list only when it is missing. It returns true when the permission
     * is already granted or the device is below API 23. For a missing permission it returns
     * whatever shouldShowRequestPermissionRationale says, which is false on a first request and
     * after the user chose not to be asked again.
     */
    private boolean addIfPermissionMissing(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                return shouldShowRequestPermissionRationale(permission);
            } else
                return true;
        } else
            return true;
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_MULTIPLE:
                // Both storage entries are seeded as granted so that one left out of the request,
                // because it was already granted, still passes the check below; the reported
                // results then overwrite the seeds. For example, if only CAMERA was requested and
                // denied, both storage entries stay granted and the screen remains open.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for Storage permissions
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Reached only when a storage permission was denied; denied camera, microphone
                    // or location permissions alone do not close the screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage, Contacts, Microphone & Phone Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        // The toast is built on the application context, so it does not depend on
                        // this activity, which finish closes right after.
                        finish();
                    }
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * The empty body does not call super, so this screen cannot be left with the back key.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Uses the same five-image cycle as the exit screen but over SplashHelper's splash fields, and
     * has no empty-list branch, so zero apps leaves an empty but visible grid. For example, an
     * index of 4 with 3 apps gives bg_5, bg_1, bg_2 and leaves the index at 2.
     */
    private void setupAppList(ArrayList<AppItem> appArrayList) {
        appList.setVisibility(View.VISIBLE);
        SplashHelper.splashBgList.clear();
        for (int i = 0; i < appArrayList.size(); i++) {
            if (SplashHelper.splashBgIndex == 0) {
                SplashHelper.splashBgList.add(R.mipmap.applist1_bg_1);
                SplashHelper.splashBgIndex = 1;
            } else if (SplashHelper.splashBgIndex == 1) {
                SplashHelper.splashBgList.add(R.mipmap.applist1_bg_2);
                SplashHelper.splashBgIndex = 2;
            } else if (SplashHelper.splashBgIndex == 2) {
                SplashHelper.splashBgList.add(R.mipmap.applist1_bg_3);
                SplashHelper.splashBgIndex = 3;
            } else if (SplashHelper.splashBgIndex == 3) {
                SplashHelper.splashBgList.add(R.mipmap.applist1_bg_4);
                SplashHelper.splashBgIndex = 4;
            } else if (SplashHelper.splashBgIndex == 4) {
                SplashHelper.splashBgList.add(R.mipmap.applist1_bg_5);
                SplashHelper.splashBgIndex = 0;
            }
        }
        adapter = new SplashAppAdapter(this, appArrayList);
        appList.setAdapter(adapter);
    }

    /** Called by NetworkChangeReceiver: once online, the app grid is loaded. */
    public void onNetworkChanged() {
        if (SplashHelper.isNetworkAvailable(this)) {
            loadApps();
        }
    }

    /**
     * In this class it is reached only through onNetworkChanged, so the grid stays empty until a
     * network is reported.
     */
    public void loadApps() {
        setupAppList(AdManager.getInstance(this).getSplashAppList());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // SecondSplashActivity sets RESULT_OK only after ExitActivity returned RESULT_OK to it, so
        // this finish is the last step in closing the splash screens. Request code 1023 with
        // RESULT_OK finishes the same way.
        if (requestCode == REQUEST_CODE_1_SPLASH && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 1023 && resultCode == RESULT_OK) {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the get-start button is handled. It starts the next screen for a result so that
        // onActivityResult can close this one when the flow ends.
        if (v.getId() == R.id.iv_get_start) {
            Intent intent = new Intent(FirstSplashActivity.this, SecondSplashActivity.class);
            startActivityForResult(intent, REQUEST_CODE_1_SPLASH);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is registered on each resume and removed in onPause; the pairing keeps
        // unregisterReceiver from being called on a receiver that is not registered.
        networkReceiver = new NetworkChangeReceiver(FirstSplashActivity.this);
        registerReceiver(networkReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }
}
