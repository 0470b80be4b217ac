// Stand-in for the uCrop library's crop screen (not served here). It reads uCrop's extras, shows
// the input image in a free crop frame (the simplecropview stand-in), and Done writes the cropped
// pixels to the output uri in the given format and quality and returns RESULT_OK with that uri
// under uCrop's output key. Back returns RESULT_CANCELED.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.OutputStream;

public class UCropActivity extends AppCompatActivity implements View.OnClickListener {
    private CropImageView cropView;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(extras.getString("com.yalantis.ucrop.UcropToolbarTitleText"));
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(20);
        title.setPadding(24, 24, 24, 24);
        title.setBackgroundColor(extras.getInt("com.yalantis.ucrop.ToolbarColor"));
        getWindow().setStatusBarColor(extras.getInt("com.yalantis.ucrop.StatusBarColor"));
        layout.addView(title);
        cropView = new CropImageView(this, null);
        cropView.setCropMode(extras.getBoolean("com.yalantis.ucrop.FreeStyleCrop")
                ? CropImageView.CropMode.FREE : CropImageView.CropMode.FIT_IMAGE);
        try {
            Uri input = extras.getParcelable("com.yalantis.ucrop.InputUri");
            cropView.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(input)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1f));
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(this);
        layout.addView(done);
        setContentView(layout);
    }

    @Override
    public void onClick(View view) {
        Uri output = extras.getParcelable("com.yalantis.ucrop.OutputUri");
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(
                    extras.getString("com.yalantis.ucrop.CompressionFormatName", "JPEG"));
            cropView.getCroppedBitmap().compress(format, extras.getInt("com.yalantis.ucrop.CompressionQuality", 90), out);
            // Only the output uri goes into the result, whereas uCrop also returns the crop aspect
            // ratio, the image size and the offsets.
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        } catch (Exception e) {
            // A failed write finishes without setting a result, so the caller gets
            // RESULT_CANCELED, while uCrop returns its RESULT_ERROR with the error in the intent.
            e.printStackTrace();
        }
        finish();
    }
}
