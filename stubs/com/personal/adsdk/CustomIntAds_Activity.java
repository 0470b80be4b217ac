// Stand-in for the ad SDK's full-screen more-app ad: shows the entry handed over in moreAppItem
// (name, description, rating, downloads) with a Close button, and runs adCallback.onComplete()
// once, when it is closed by that button or by back.
package com.personal.adsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AdCallback;
import ads.MoreAppItem;

public class CustomIntAds_Activity extends Activity {
    public static MoreAppItem moreAppItem;
    public static AdCallback adCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (moreAppItem != null) {
            addText(layout, moreAppItem.appName, 24);
            addText(layout, moreAppItem.shortDescription, 16);
            addText(layout, "(" + moreAppItem.rating + ")  " + moreAppItem.download + " +", 16);
        }
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        layout.addView(close);
        setContentView(layout);
    }

    private void addText(LinearLayout layout, String text, int size) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        layout.addView(view);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        finish();
        AdCallback callback = adCallback;
        adCallback = null;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
