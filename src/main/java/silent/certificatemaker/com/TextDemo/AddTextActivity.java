/*
 * Screen where the user types a text. On done, it renders the trimmed text into a tightly sized
 * bitmap with the input's own colour and size, stores the bitmap and the slider value in
 * TextData's static fields, and finishes with RESULT_OK. Back finishes without setting a result,
 * so the caller sees a cancel and TextData keeps its previous values.
 */
package silent.certificatemaker.com.TextDemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import silent.certificatemaker.com.R;

/**
 * Turns the typed text into TextData.textBitmap, with the chosen opacity in TextData.opacity,
 * and returns RESULT_OK for the editor to place it as a sticker.
 */
public class AddTextActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText textInput;
    private SeekBar opacitySeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        textInput = findViewById(R.id.et_text);
        opacitySeekBar = findViewById(R.id.seek_text_opacity);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // The text is trimmed, so whitespace-only input counts as empty and gets the toast instead
        // of a blank bitmap.
        String text = textInput.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Please Enter Text", Toast.LENGTH_SHORT).show();
            return;
        }
        // Colour and size come from the EditText, so the bitmap matches the typed text. The size
        // is in pixels.
        TextData.textBitmap = textToBitmap(text, textInput.getCurrentTextColor(), textInput.getTextSize());
        // Stores the slider progress as it is, with no scaling.
        TextData.opacity = opacitySeekBar.getProgress();
        setResult(RESULT_OK);
        finish();
    }

    /** Draws the text on a transparent bitmap just large enough to hold it. */
    static Bitmap textToBitmap(String text, int color, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Width is the ink bounds plus one pixel on each side, at least 1. Height is the font's
        // ascent-to-descent span, so it does not depend on which glyphs appear. Example:
        // bounds.left 3 and width 100 give a bitmap 102 wide, with the text drawn at x = -2, so
        // the ink starts at x 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.width() + 2), metrics.descent - metrics.ascent, Bitmap.Config.ARGB_8888);
        // Ascent is negative, so a baseline at -ascent lets the tallest glyphs reach the top while
        // descenders still fit at the bottom.
        new Canvas(bitmap).drawText(text, 1 - bounds.left, -metrics.ascent, paint);
        return bitmap;
    }
}
