/*
 * Binds a list of image file paths to a RecyclerView, one thumbnail per row. Each bind decodes the
 * file from disk again, with no cache. The list passed in is used directly, so a change to it
 * needs a notify call on this adapter.
 */
package splashadapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import silent.certificatemaker.com.R;

/**
 * The saved certificates of My Creations, each decoded at a quarter of its size.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<String> imagePaths;

    public CreationAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself, but parent still supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes every fourth pixel in each direction, so a 2000 x 1600 image becomes 500 x 400
        // and uses a sixteenth of the memory. A missing or unreadable file decodes to null, which
        // leaves the image empty.
        options.inSampleSize = 4;
        holder.image.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position), options));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_creation);
        }
    }
}
