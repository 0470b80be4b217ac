/*
 * Feeds a RecyclerView with template images interleaved with native ad slots. When ads and at
 * least one native mode flag are on, the constructor copies the item list and inserts null
 * placeholders; getItemViewType maps a null to type 1 (ad) and anything else to 0 (image).
 * Creation and binding then pick layouts, image height and ad arguments by whether language is
 * "1". Image clicks go through NetworkAwareClickListener, which reads context and items back from
 * this adapter. The AdManager flags are checked again per position, so a null counts as an ad slot
 * only while those flags stay on.
 */
package app.template;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;

import imaging.ImageLoader;

import strings.StringHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import silent.certificatemaker.com.R;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After construction this may hold nulls marking ad slots, and getItemCount counts them.
     */
    public List<TemplateItem> items = Collections.emptyList();
    public Context context;
    /**
     * "1" selects one layout set, ad spacing and ad argument; any other value selects the other
     * set.
     */
    public String language;
    public Activity activity;

    public TemplateAdapter(Activity context, List<TemplateItem> items, String language) {
        this.context = context;
        LayoutInflater.from(context);
        this.items = items;
        this.language = language;
        this.activity = context;

        int count;
        if (language.equals("1")) {
            // Slots are inserted only when ads are enabled and at least one of the three native
            // flags is 1.
            if (AdManager.adsEnabled == 1 && (AdManager.nativeEnabled == 1 || AdManager.nativeCustomView == 1 || AdManager.fallbackVisible == 1)) {
                ArrayList<TemplateItem> items2 = new ArrayList<>();

                count = 0;

                // after the first item, a native ad slot (null) precedes every fourth item
                for (int i = 0; i < items.size(); i++) {
                    if (items2.size() >= 1) {
                        // Example with items A to F: A goes in first, then count 0 adds a slot
                        // before B, C to E raise count to 4, and a slot precedes F, giving A,
                        // null, B, C, D, E, null, F.
                        if (count % 4 == 0) {
                            items2.add(null);
                        }
                        items2.add(items.get(i));
                        count++;
                    } else {
                        items2.add(items.get(i));
                    }
                }

                this.items = items2;
            } else {
                this.items = items;
            }
        } else {
            if (AdManager.adsEnabled == 1 && (AdManager.nativeEnabled == 1 || AdManager.nativeCustomView == 1 || AdManager.fallbackVisible == 1)) {
                ArrayList<TemplateItem> items3 = new ArrayList<>();

                count = 0;

                // after the first two items, a native ad slot (null) precedes every sixth item
                for (int i = 0; i < items.size(); i++) {
                    if (items3.size() >= 2) {
                        // Example with items A to I: A and B go in directly, a slot precedes C, C
                        // to H raise count to 6, and another slot precedes I, giving A, B, null,
                        // C, D, E, F, G, H, null, I.
                        if (count % 6 == 0) {
                            items3.add(null);
                        }
                        items3.add(items.get(i));
                        count++;
                    } else {
                        items3.add(items.get(i));
                    }
                }

                this.items = items3;
            } else {
                this.items = items;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            if (language.equals("1")) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.container_item_image_lan, parent, false);
                return new ImageViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.container_item_image, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == 1) {
            if (language.equals("1")) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native, parent, false);
                return new NativeViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native1, parent, false);
            return new NativeViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are marked non-recyclable, so each row keeps its own loaded image or ad view
        // instead of being reused for another position.
        holder.setIsRecyclable(false);

        if (holder.getItemViewType() == 0) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            TemplateItem item = items.get(position);
            Log.e("logtag", StringHelper.newBuilder("bindData: ").append(item.imageUrl).toString());

            if (language.equals("1")) {
                // In the "1" layout the image height is fixed at 35% of screen height, for example
                // 2000 px tall gives 700 px.
                imageViewHolder.image.setLayoutParams(
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels * 35 / 100)
                );
                ImageLoader.with(context).load(item.imageUrl)
                        .placeholder(R.drawable.progressbg_p)
                        .into(imageViewHolder.image);
            } else {
                ImageLoader.with(context).load(item.imageUrl)
                        .placeholder(R.drawable.progress_bg)
                        .into(imageViewHolder.image);
            }

            // A new listener per bind carries this adapter and the bound item, so the click opens
            // the template shown in that row.
            imageViewHolder.image.setOnClickListener(new NetworkAwareClickListener(this, item));
        } else if (holder.getItemViewType() == 1) {
            NativeViewHolder nativeViewHolder = (NativeViewHolder) holder;

            if (language.equals("1")) {
                AdManager.getInstance(activity).showNativeAds(
                        activity,
                        nativeViewHolder.container,
                        nativeViewHolder.adImage,
                        7
                );
            } else {
                AdManager.getInstance(activity).showNativeAds(
                        activity,
                        nativeViewHolder.container,
                        nativeViewHolder.adImage,
                        2
                );
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item is type 1 only while the ad flags still allow native ads.
        return (items.get(position) == null
                && AdManager.adsEnabled == 1
                && (AdManager.nativeEnabled == 1 || AdManager.nativeCustomView == 1 || AdManager.fallbackVisible == 1)) ? 1 : 0;
    }

    /* ===============================
       ViewHolders
       =============================== */

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivFish);
        }
    }

    public class NativeViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;
        public final ImageView adImage;

        public NativeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.native_container);
            adImage = itemView.findViewById(R.id.native_space_img);
        }
    }
}
