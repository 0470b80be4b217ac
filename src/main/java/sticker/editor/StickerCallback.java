package sticker.editor;

import android.view.View;
import android.widget.ImageView;

import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_RoundFrameLayout;
import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_StrokeTextView;

/**
 * Callback object for handling events of the items placed in the editor.
 */
public interface StickerCallback {

    /**
     * Called when a pressed item in the scene is released.
     *
     * @param sticker The StickerItem custom object
     */
    void onItemReleased(StickerItem sticker);

    void onItemLayerChanged(StickerItem item, int gravity);

    void onItemOrderChanged(StickerItem item, int itemOrder);

    /**
     * Called when an item in the scene is pressed by touch.
     *
     * @param item The StickerItem custom object
     */
    void onItemPressed(StickerItem item);

    /**
     * Selection and deselection pass both the text view and the frame that holds it.
     */
    void onTextFocused(ChatWhats_StrokeTextView textView, ChatWhats_RoundFrameLayout frameLayout);

    void onTextChanged(View view, String text, int color);

    void onColorSelected(int colorCode);

    /**
     * Reports a tap on a text item with its current text and color.
     */
    void onTextTapped(View view, String oldText, int colorCode);

    void onTextDeselected(ChatWhats_StrokeTextView textView, ChatWhats_RoundFrameLayout frameLayout);

    void onImageSelected(ImageView imageView, View view);
}
