package silent.certificatemaker.com.AddCertificate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CastemFrame extends FrameLayout {

    public CastemFrame(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    // Measures with the width spec for both sides so the frame stays square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the height spec here would let the frame take its own height, and it would no
        // longer stay square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
