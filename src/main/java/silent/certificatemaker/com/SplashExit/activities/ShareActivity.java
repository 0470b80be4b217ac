/*
 * Displays a saved image file and sends it to other apps through a share chooser. onCreate picks
 * the file path, decodes the file into the preview and wires the back and share buttons. onClick
 * either builds a share intent around a content URI or goes back. Every exit through back reports
 * RESULT_OK to the caller.
 */
package silent.certificatemaker.com.SplashExit.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

import silent.certificatemaker.com.Activities.ImageEditingActivity;
import silent.certificatemaker.com.R;

/**
 * Shows the certificate the editor has just saved and shares it. Leaving returns RESULT_OK, which
 * closes the editor behind it.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Path of the shown file, read once in onCreate and reused when sharing.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The template editor passes its file as "image_path"; the frame editor leaves its own.
        imagePath = getIntent().hasExtra("image_path") ? getIntent().getStringExtra("image_path") : ImageEditingActivity.savedImagePath;
        ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_share) {
            // FileProvider turns the path into a content URI under the app's ".provider"
            // authority. The file must lie in a directory that provider is configured for, or this
            // call throws.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Grants the receiving app temporary read access to the URI; without it the target
            // cannot open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share Image using"));
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so it goes out with the finish that super.onBackPressed
        // triggers. The back button in onClick takes this same path.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
