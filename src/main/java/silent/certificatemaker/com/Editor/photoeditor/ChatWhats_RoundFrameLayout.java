/*
 * A FrameLayout whose rounding settings are held by a RoundViewDelegate built from the layout
 * attributes. Measuring can force a square, and each layout pass refreshes the corner radius
 * through the delegate.
 */
package silent.certificatemaker.com.Editor.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import sticker.RoundViewDelegate;

public class ChatWhats_RoundFrameLayout extends FrameLayout {

    public RoundViewDelegate delegate;

    public ChatWhats_RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // This only applies once an earlier pass has given the view a nonzero size. For example, a
        // 200 by 120 view is measured at exactly 200 by 200. On the first pass the incoming specs
        // are used unchanged.
        if (delegate.widthHeightEqual && getWidth() > 0 && getHeight() > 0) {
            int maxSpec = MeasureSpec.makeMeasureSpec(Math.max(getWidth(),
                    getHeight()), MeasureSpec.EXACTLY);
            super.onMeasure(maxSpec, maxSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A radius of half the height rounds the short sides fully. For example, a height of 80
        // gives a radius of 40.
        if(delegate.radiusHalfHeight){
            delegate.setCornerRadius(getHeight() / 2);
        } else {
            delegate.update();
        }
    }

    public RoundViewDelegate getDelegate(){
        return delegate;
    }

}
