/*
 * Backs an adapter view of saved images by file path: each row loads its image and wires a share
 * button, which runs a media scan, and a delete button, which asks for confirmation and then
 * removes the file. Deletion first tries the file system, then, on API 30 and later, goes through
 * MediaStore via deleteImage, which can fall back to a system confirmation launched through the
 * callback. The paths list is shared with the caller and shrinks as rows are deleted; when it
 * empties, the creations screen shows its empty layout.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.activityresult.IntentSenderRequest;
import activityresult.Launcher;

import images.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import silent.certificatemaker.com.Activity.ChatStyle_MyCreation;
import silent.certificatemaker.com.R;

public class GalleryAdapter extends BaseAdapter {
    /**
     * Assigned the caller's list as-is in the constructor, so the caller and this adapter see the
     * same removals.
     */
    public ArrayList<String> paths;
    public Activity activity;
    /**
     * Launches the MediaStore delete request when a plain delete of a content URI is refused.
     */
    public Launcher<IntentSenderRequest> callback;

    public GalleryAdapter(Activity activity, ArrayList<String> files, Launcher<IntentSenderRequest> callback) {
        this.paths = new ArrayList<>();
        this.activity = activity;
        this.paths = files;
        new SparseBooleanArray(files.size());
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    /**
     * Returns the position itself, not the path; code that needs the path reads paths directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and looks up its three image views only for a new row; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.chatstyle_list_gallery, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.delete);
            holder.shareIcon = (ImageView) convertView.findViewById(R.id.share);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are replaced on every bind so each one captures the current position rather
        // than the position the recycled row showed before.
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String path = paths.get(position);
                // Scans just this one path; the completion is handled by a ScanCompletedListener
                // that is given this adapter.
                MediaScannerConnection.scanFile(activity, new String[]{path}, null, new ScanCompletedListener(GalleryAdapter.this));
            }
        });
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(Html.fromHtml("<font color='#0f1620'>Delete Image</font>"));
                builder.setMessage("Do You Want to Delete ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    public void onClick(DialogInterface dialog, int id) {
                        File pathFile = new File(paths.get(position));
                        if (pathFile.exists()) {
                            // The content URI is built from the path before the file is deleted.
                            Uri file_uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(pathFile.getAbsolutePath()));
                            // A direct file delete is tried first. Its result decides between
                            // removing the provider entry, falling back to MediaStore on API 30
                            // and later, or showing a failure message.
                            boolean deleted = new File(pathFile.getAbsolutePath()).delete();
                            try {
                                if (deleted) {
                                    activity.getContentResolver().delete(file_uri, null, null);
                                    Toast.makeText(activity, "Delete Success", Toast.LENGTH_SHORT).show();
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    deleteImage(pathFile.getAbsolutePath());
                                } else {
                                    Toast.makeText(activity, "Photo Deleted Fail", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Log.e("TAG111", "deleteClick::::: " + e.getMessage());
                            }
                        }
                        // The entry is dropped from the list even when the file was missing or the
                        // delete failed, so the row disappears either way.
                        paths.remove(position);
                        notifyDataSetChanged();
                        if (paths.size() == 0) {
                            ChatStyle_MyCreation.emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                // Buttons exist only after show().
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        // Runs on every bind and loads the path at this position into the row's image view.
        ImageLoader.with(this.activity).load(this.paths.get(position)).into(holder.image);
        System.gc();
        return convertView;
    }

    public final void deleteImage(String imagePath) {
        Uri uri;
        PendingIntent pendingIntent;
        File file = new File(imagePath);
        Cursor cursor = this.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{file.getAbsolutePath()}, null);
        if (cursor == null || !cursor.moveToFirst()) {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                uri = this.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = null;
            }
        } else {
            uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + cursor.getInt(cursor.getColumnIndex("_id")));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (uri == null) {
            Toast.makeText(this.activity, "null", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentResolver contentResolver = this.activity.getContentResolver();
        // A plain delete is tried first. On API 30 and later a SecurityException becomes a
        // createDeleteRequest, whose IntentSender is launched through the callback so the user can
        // approve; on older versions the exception ends the call with no message.
        try {
            contentResolver.delete(uri, null, null);
        } catch (SecurityException e) {
            // Without direct delete permission, ask the user to confirm the deletion
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> uriList = new ArrayList<>();
                uriList.add(uri);
                pendingIntent = MediaStore.createDeleteRequest(contentResolver, uriList);
            } else {
                pendingIntent = null;
            }
            if (pendingIntent != null) {
                this.callback.launch(new IntentSenderRequest(pendingIntent.getIntentSender(), null, 0, 0), null);
            }
        }
    }

    /**
     * Holds a row's views so findViewById runs once per inflated row.
     */
    public static class ViewHolder {
        public ImageView deleteIcon;
        public ImageView image;
        public ImageView shareIcon;
    }
}
