/*
 * Handles a click on a template image. When the device reports a connected active network, an
 * interstitial is requested through AdManager, and once its close callback fires the editor
 * activity opens with the item's image, ids and the current category. Otherwise a no-connection
 * dialog appears whose try button opens the system data usage screen. The context always comes
 * from the adapter and is cast to Activity, which holds because TemplateAdapter is only
 * constructed with an Activity.
 */
package app.template;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import ads.AdCallback;
import ads.AdManager;

import silent.certificatemaker.com.Activity.ChatWhats_EditPhotoActivityChatWhats;
import silent.certificatemaker.com.Activity.PilihTemplateActivity;
import silent.certificatemaker.com.R;

public class NetworkAwareClickListener implements View.OnClickListener {

    public final TemplateAdapter adapter;
    public final TemplateItem item;

    public NetworkAwareClickListener(TemplateAdapter adapter, TemplateItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // getActiveNetworkInfo returns null when there is no active network, which is treated the
        // same as not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            AdManager.getInstance((Activity)adapter.context).showInterstitialIfEnabled((Activity)adapter.context, new AdCallback() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(adapter.context, ChatWhats_EditPhotoActivityChatWhats.class);
                    intent.putExtra("STRING_IMAGE", item.image);
                    intent.putExtra("main_image_id", item.mainImageId);
                    // The category is read from the static field when the ad closes, not when the
                    // click happened.
                    intent.putExtra("category", PilihTemplateActivity.category);
                    intent.putExtra("sub_id", item.subId);
                    adapter.context.startActivity(intent);
                }
            }, AdManager.adStyle);
        } else {
            final Dialog dialog = new Dialog(adapter.context);
            dialog.setContentView(R.layout.internetdialog);
            // A transparent window background makes only the inflated layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            ((ImageView) dialog.findViewById(R.id.try_btn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // Names the system data usage screen explicitly; the dialog is cancelled after
                    // that screen is started, or when the device has no such screen.
                    intent.setComponent(new ComponentName("com.android.settings",
                            "com.android.settings.Settings$DataUsageSummaryActivity"));
                    try {
                        adapter.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // A missing screen is only logged; the dialog is still cancelled below.
                        e.printStackTrace();
                    }
                    dialog.cancel();
                }
            });
        }
    }
}
