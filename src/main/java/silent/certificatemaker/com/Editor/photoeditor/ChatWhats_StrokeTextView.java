package silent.certificatemaker.com.Editor.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that can draw an outline of strokeWidth pixels around its text, in the text color.
 */
public class ChatWhats_StrokeTextView extends AppCompatTextView {

    public int strokeWidth;

    public ChatWhats_StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            // The outline pass draws first, so the filled pass below lies on top of it.
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
