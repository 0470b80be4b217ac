/*
 * Lists the images the app has saved. On creation it scans the folder named after the app on
 * external storage, keeps image files above 1 KB and shows them in a two-column grid in descending
 * path order, with an empty-state layout when none are found. Two native ads are shown, and a
 * create-new button opens Oriantation_Activity. The path list and the empty-state layout are
 * static fields, so they outlive any one instance of the screen.
 */
package silent.certificatemaker.com.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import silent.certificatemaker.com.Activities.Oriantation_Activity;
import silent.certificatemaker.com.R;
import splashadapters.CreationAdapter;
import splashui.SplashHelper;

public class MyCreationActivity extends AppCompatActivity {

    public static LinearLayout noImageLayout;
    public static ArrayList<String> imagePaths = new ArrayList<>();
    RecyclerView creationList;
    CreationAdapter adapter;
    ImageView backButton;
    TextView titleView;
    private TextView createNewButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_creation);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AdManager.getInstance(this).showNativeAd(this, (FrameLayout) findViewById(R.id.native_ad_container));
        AdManager.getInstance(this).showNativeAd(this, (FrameLayout) findViewById(R.id.native_ad_container2));



        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(SplashHelper.loadTypeface(MyCreationActivity.this));

        noImageLayout = findViewById(R.id.noimage);

        createNewButton = findViewById(R.id.txtcreatenew);
        createNewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyCreationActivity.this, Oriantation_Activity.class));

            }
        });

        // imagePaths is static and outlives the activity, so it is cleared before each scan;
        // without this, reopening the screen would list every file again on top of the old
        // entries.
        imagePaths.clear();
        // Only this folder's direct entries are examined. The path is the external storage root,
        // then the app_name string, then a slash.
        loadImages(new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/"));

        // The empty state is decided once here, from the scan just made, and is not updated later
        // in this class.
        if(imagePaths.size()==0){
            noImageLayout.setVisibility(View.VISIBLE);
        }
        else{
            noImageLayout.setVisibility(View.GONE);
        }

        creationList = findViewById(R.id.rv_mycreation);
        creationList.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        creationList.setLayoutManager(mLayoutManager);
        adapter = new CreationAdapter(this, imagePaths);
        creationList.setAdapter(adapter);
    }

    /**
     * A missing or unreadable folder makes listFiles return null, which is only logged and leaves
     * imagePaths empty.
     */
    private void loadImages(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            System.out.println("Empty Folder");
        } else {
            for (int i = files.length - 1; i >= 0; i--) {
                String path = files[i].toString();
                File file = new File(path);

                String fileSizeInKB = file.length() + "";
                String result = file.length() + "";

                // Only images larger than 1 KB are listed
                if (file.length() > 1024) {
                    // The extension test matches the text anywhere in the path string, not only at
                    // its end.
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        imagePaths.add(path);
                    }
                }
                System.out.println(path);
            }
            // Sorting and then reversing gives descending order by full path, so the backwards
            // loop above does not decide the final order; for example a.png and b.jpg end up as
            // b.jpg, then a.png.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
        }
    }
}
