/*
 * Manages the items placed on the editor view. Both add methods go through addItem, which centres
 * the view, records it in addedViews and the static layers list, clears the redo stack and selects
 * it. Selection lives in the static activeTag and activeView, so every editor shares it and each
 * constructor resets it. A text is added only after updateLabel has set labelPending, and
 * saveImage clears the selection before drawing.
 */
package sticker.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.FileOutputStream;
import java.util.ArrayList;

import editor.SaveOptions;
import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_PhotoEditorView;
import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_RoundFrameLayout;
import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_StrokeTextView;
import silent.certificatemaker.com.R;

/**
 * Places text and image items on the editor view, keeps them as layers, selects them on touch,
 * undoes and redoes additions and saves the canvas to a file. The label is the editor's own text
 * view at the top of the canvas: it previews the tapped text and carries a new text until it is
 * added.
 */
public class StickerEditor {

    /** Items on the canvas, oldest first. A new editor starts with an empty list. */
    public static ArrayList<StickerItem> layers = new ArrayList<>();
    /** Tag and root view of the selected item, or null when nothing is selected. */
    public static String activeTag;
    public static View activeView;

    public final Context context;
    public final ChatWhats_PhotoEditorView parentView;
    public final boolean interactive;
    public final Typeface typeface;
    public StickerCallback callback;
    /** Root views of the added items, in the order they were added; undo takes the last. */
    public final ArrayList<View> addedViews = new ArrayList<>();
    /**
     * Items taken off by undo, newest last; every addItem empties it, so redo works only straight
     * after undos.
     */
    public final ArrayList<UndoSnapshot> redoStack = new ArrayList<>();
    /**
     * Inflated from the text item layout but never put in layers, so hideBorders and undo leave
     * the label alone.
     */
    public final View labelView;
    public final ChatWhats_StrokeTextView label;
    public final ChatWhats_RoundFrameLayout labelFrame;
    /** Set by updateLabel: the next addTextItem adds the label's text as a new item. */
    public boolean labelPending;
    /**
     * Only ever grows, so tags run text1, text2 and so on and stay unique after removals.
     */
    public int textCount;

    public StickerEditor(Builder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.interactive = builder.interactive;
        this.typeface = builder.typeface;
        layers.clear();
        activeTag = null;
        activeView = null;
        labelView = LayoutInflater.from(context).inflate(R.layout.chatwhats_view_text_item, parentView, false);
        label = labelView.findViewById(R.id.tvPhotoEditorText);
        labelFrame = labelView.findViewById(R.id.frameText);
        label.setTypeface(typeface);
        labelView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        parentView.addView(labelView, params);
    }

    /**
     * Adds a text item, selects it and reports it focused. Without a pending label the dialog has
     * edited the focused text in place, and nothing is added.
     */
    public void addTextItem(String text, float size, int color, Typeface typeface) {
        if (!labelPending) {
            return;
        }
        // Cleared before inflating, so a second call without a new updateLabel adds nothing.
        labelPending = false;
        View root = LayoutInflater.from(context).inflate(R.layout.chatwhats_view_text_item, parentView, false);
        ChatWhats_StrokeTextView textView = root.findViewById(R.id.tvPhotoEditorText);
        ChatWhats_RoundFrameLayout frame = root.findViewById(R.id.frameText);
        FrameLayout border = root.findViewById(R.id.frmBorder);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(color);
        textView.setTypeface(typeface);
        textCount++;
        // The null bitmap marks the item as text; the tag comes from the counter just raised,
        // text1 for the first.
        DraggableTouchListener touchListener = addItem(new StickerItem(root, null, "text" + textCount));
        // addItem returns null when the editor is not interactive, and then no tap handler is set.
        if (touchListener != null) {
            touchListener.tapListener = new StickerTapHandler(this, border, border,
                    root.findViewById(R.id.imgPhotoEditorClose), border, textView, root, frame);
        }
        if (callback != null) {
            callback.onTextFocused(textView, frame);
        }
    }

    /**
     * Image items get the empty tag, so activeTag is empty while one is selected.
     */
    public void addImageItem(Bitmap bitmap) {
        View root = LayoutInflater.from(context).inflate(R.layout.chatwhats_view_image_item, parentView, false);
        ((ImageView) root.findViewById(R.id.imgPhotoEditorImage)).setImageBitmap(bitmap);
        addItem(new StickerItem(root, bitmap, ""));
    }

    /**
     * Puts the item in the middle of the canvas as the newest layer and selects it. A new item
     * drops what undo kept for redo.
     */
    public DraggableTouchListener addItem(final StickerItem item) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentView.addView(item.view, params);
        addedViews.add(item.view);
        layers.add(item);
        // A new addition ends the undo chain: items waiting for redo are dropped and their views
        // stay off the canvas.
        redoStack.clear();
        // The close button removes the item at once; this removal is not kept for redo.
        item.view.findViewById(R.id.imgPhotoEditorClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(item);
            }
        });
        select(item);
        // Selection above happens either way; without interaction no touch listener is set and
        // callers get null.
        if (!interactive) {
            return null;
        }
        ItemTouchListener touchListener = new ItemTouchListener(item);
        item.view.setOnTouchListener(touchListener);
        return touchListener;
    }

    public void removeItem(StickerItem item) {
        parentView.removeView(item.view);
        addedViews.remove(item.view);
        layers.remove(item);
        // Compared by identity: only removing the active item clears the selection, and the
        // callback is not told.
        if (activeView == item.view) {
            activeView = null;
            activeTag = null;
        }
    }

    /** Shows the item's border and delete button and makes it the active one. */
    public void select(StickerItem item) {
        hideBorders();
        activeView = item.view;
        activeTag = item.tag;
        item.view.findViewById(R.id.frmBorder).setBackgroundResource(R.drawable.chatwhats_rounded_border_tv);
        item.view.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.VISIBLE);
    }

    /**
     * Clears every layer's border and close button; activeTag and activeView are left as they are.
     */
    public void hideBorders() {
        for (StickerItem item : layers) {
            item.view.findViewById(R.id.frmBorder).setBackground(null);
            item.view.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
        }
    }

    /** Deselects the active item; a text item is reported as deselected. */
    public void clearSelection() {
        hideBorders();
        hideEditor();
        View previous = activeView;
        activeView = null;
        activeTag = null;
        // Only a view that has a frameText child is reported, with its text view and frame.
        if (previous != null && callback != null && previous.findViewById(R.id.frameText) != null) {
            callback.onTextDeselected((ChatWhats_StrokeTextView) previous.findViewById(R.id.tvPhotoEditorText),
                    (ChatWhats_RoundFrameLayout) previous.findViewById(R.id.frameText));
        }
    }

    /** Takes the newest item off the canvas and keeps it for redo. */
    public void undo() {
        if (addedViews.isEmpty()) {
            return;
        }
        // The newest added view is looked up in layers by identity; if no layer holds it, nothing
        // changes.
        View view = addedViews.get(addedViews.size() - 1);
        for (StickerItem item : layers) {
            if (item.view == view) {
                UndoSnapshot snapshot = new UndoSnapshot();
                snapshot.item = item;
                // Pushed before removeItem, which also drops the view from addedViews, so the next
                // undo takes the item below: after adding A, B and C, two undos take off C, then
                // B.
                redoStack.add(snapshot);
                removeItem(item);
                return;
            }
        }
    }

    /** Puts back the item that undo took off last, where it was. */
    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        // Last in, first out: after those two undos, redo restores B first.
        StickerItem item = redoStack.remove(redoStack.size() - 1).item;
        // The item is not selected again and the rest of the stack stays, so several redos can
        // follow.
        parentView.addView(item.view);
        addedViews.add(item.view);
        layers.add(item);
    }

    /**
     * Sets the label's text and color and hands the label to the callback as the current text,
     * so that the next addTextItem adds it.
     */
    public void updateLabel(String text, int color) {
        // Only text and color change here; size and typeface keep what showEditor or the
        // constructor set.
        label.setText(text);
        label.setTextColor(color);
        labelPending = true;
        if (callback != null) {
            callback.onTextDeselected(label, labelFrame);
        }
    }

    /** Shows the label with the given text and look; size is in sp, as in addTextItem. */
    public void showEditor(String text, float size, int color, Typeface typeface) {
        // Does not set labelPending, so showing the label alone never adds an item.
        label.setText(text);
        label.setTextSize(size);
        label.setTextColor(color);
        label.setTypeface(typeface);
        labelView.setVisibility(View.VISIBLE);
    }

    public void hideEditor() {
        labelView.setVisibility(View.GONE);
    }

    /**
     * Writes the canvas as a JPEG to path, without selection marks, and reports the result to the
     * listener.
     */
    public void saveImage(String path, SaveOptions options, SaveListener listener) {
        // Done first so no border, close button or label appears in the saved picture.
        clearSelection();
        try {
            // The bitmap takes the editor view's current size; before layout that size is zero,
            // createBitmap throws and onSaveFailed is called.
            Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A JPEG keeps no transparency: the canvas is white, as on screen, under the editor
            // view's own background.
            canvas.drawColor(Color.WHITE);
            parentView.draw(canvas);
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            if (options.clearViewsEnabled) {
                // Runs only after the file is written; the first layer is removed until none is
                // left, so the list is never changed while iterated.
                while (!layers.isEmpty()) {
                    removeItem(layers.get(0));
                }
            }
            listener.onSaved(path);
        } catch (Exception e) {
            // Any exception from creating the bitmap, opening or writing the file lands here
            // before clearing, so the items stay.
            listener.onSaveFailed(e);
        }
    }

    public interface SaveListener {
        void onSaved(String path);

        void onSaveFailed(Exception e);
    }

    /**
     * Settings read by the StickerEditor constructor; interactive defaults to false and typeface
     * to null.
     */
    public static class Builder {
        public final Context context;
        public final ChatWhats_PhotoEditorView parentView;
        /** When set, items can be touched: moved, selected and tapped. */
        public boolean interactive;
        /** Typeface of the label, and so of new texts. */
        public Typeface typeface;

        public Builder(Context context, ChatWhats_PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
        }
    }

    /**
     * Selects its item when a touch starts, before the drag and gesture handling. An image item
     * is also reported to the callback for the photo tools.
     */
    public final class ItemTouchListener extends DraggableTouchListener {
        public final StickerItem item;

        public ItemTouchListener(StickerItem item) {
            // The flag is true for a text item, whose image is null; the callback is passed as it
            // is now, so setting it later does not change this value.
            super(context, parentView, parentView.getSource(), item.image == null, StickerEditor.this.callback);
            this.item = item;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                select(item);
                if (item.image != null && callback != null) {
                    callback.onImageSelected((ImageView) view.findViewById(R.id.imgPhotoEditorImage), view);
                }
            }
            return super.onTouch(view, event);
        }
    }
}
