/*
 * Adapter that fills a grid with app entries from the ad SDK. Each entry shows the app's name as
 * text, its icon loaded by Glide with a placeholder until the icon arrives, and a background
 * resource chosen by position from a list given at construction. Subclasses pass a different
 * background list through the protected constructor. A tap tries to open the app's link with a
 * view intent.
 */
package splashadapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pesonal.adsdk.AppItem;

import java.util.ArrayList;

import silent.certificatemaker.com.R;
import splashui.SplashHelper;

/**
 * The splash screen's grid of the ad SDK's apps: icon, name and the background that
 * SplashHelper cycled for its position; a tap opens the app's store link.
 */
public class SplashAppAdapter extends RecyclerView.Adapter<SplashAppAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<AppItem> apps;
    /**
     * Held by reference, so entries added to the list later apply to positions bound after that.
     */
    private final ArrayList<Integer> backgrounds;

    public SplashAppAdapter(Activity activity, ArrayList<AppItem> apps) {
        this(activity, apps, SplashHelper.splashBgList);
    }

    protected SplashAppAdapter(Activity activity, ArrayList<AppItem> apps, ArrayList<Integer> backgrounds) {
        this.activity = activity;
        this.apps = apps;
        this.backgrounds = backgrounds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppItem app = apps.get(position);
        holder.name.setText(app.getAppName());
        // Glide ties the load to the activity's lifecycle and cancels any earlier load into the
        // same recycled ImageView.
        Glide.with(activity).load(app.getAppIcon()).placeholder(R.drawable.btn_icon).into(holder.icon);
        // Positions beyond the end of the list keep whatever background the item view already has.
        if (position < backgrounds.size()) {
            holder.itemView.setBackgroundResource(backgrounds.get(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A failure to start, such as no app able to open the link, is caught and
                    // shown as a toast instead of crashing.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppLink())));
                } catch (Exception e) {
                    Toast.makeText(activity, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
