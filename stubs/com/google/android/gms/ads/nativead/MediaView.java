// Stand-in for Google Mobile Ads' MediaView (an ad service, not served here): an empty frame. No
// ad is ever served, so there is no media to show; called members only.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The content is ignored here, while the library's MediaView shows the ad's image or video.
     */
    public void setMediaContent(g5.x2_2 mediaContent) {
    }
}
