/*
 * A plain text view with a public outline width; it does not override drawing.
 */
package silent.certificatemaker.com.Editor.photoeditor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the editor's text items. It keeps an outline width, which the editor clears to 0
 * before it applies a shadow.
 */
public class ChatWhats_StrokeTextView extends AppCompatTextView {

    public int strokeWidth;

    public ChatWhats_StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores any int as given and invalidates, so the view redraws.
     */
    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        invalidate();
    }
}
