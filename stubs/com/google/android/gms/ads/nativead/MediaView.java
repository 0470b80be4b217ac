// Stand-in for Google Mobile Ads' MediaView (an ad service, not served here): an empty frame that
// keeps the media content it is given. No ad is ever served; called members only.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private g5.x2_2 mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(g5.x2_2 mediaContent) {
        this.mediaContent = mediaContent;
    }
}
