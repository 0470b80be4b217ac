/*
 * Reacts to gestures on a text sticker. Each touch-down shows the border, handle and delete
 * controls, reports focus through the editor's callback, and hides the text editor and, when set,
 * the activity's lock view. A single tap reopens the editor filled with the text's content, half
 * its pixel size, its color and typeface. A double tap forwards the text and color through
 * onTextTapped, and a long press only shows the controls. The views it changes are fixed at
 * construction.
 */
package sticker.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import silent.certificatemaker.com.Activity.New_Activity;
import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_RoundFrameLayout;
import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_StrokeTextView;
import silent.certificatemaker.com.R;

public class StickerTapHandler implements DraggableTouchListener.TapListener {
    public final View borderView;
    public final View handleView;
    public final View deleteView;
    public final FrameLayout backgroundFrame;
    public final ChatWhats_StrokeTextView textView;
    public final View resultView;
    public final ChatWhats_RoundFrameLayout frameView;
    /**
     * Supplies the optional callback and the editor show and hide methods used by the tap
     * handlers.
     */
    public final StickerEditor stickerEditor;

    public StickerTapHandler(StickerEditor stickerEditor, View borderView, View handleView, View deleteView, FrameLayout backgroundFrame, ChatWhats_StrokeTextView textView, View resultView, ChatWhats_RoundFrameLayout frameView) {
        this.stickerEditor = stickerEditor;
        this.borderView = borderView;
        this.handleView = handleView;
        this.deleteView = deleteView;
        this.backgroundFrame = backgroundFrame;
        this.textView = textView;
        this.resultView = resultView;
        this.frameView = frameView;
    }

    @Override
    public void onDoubleTapped() {
        // Reads the current text and color so the callback can reopen editing with them.
        // resultView, not textView, is passed as the view, and nothing happens without a callback.
        String text = this.textView.getText().toString();
        int currentTextColor = this.textView.getCurrentTextColor();
        if (this.stickerEditor.callback != null) {
            this.stickerEditor.callback.onTextTapped(this.resultView, text, currentTextColor);
        }
    }

    @Override
    public void onSingleTapped() {
        borderView.setVisibility(View.VISIBLE);
        handleView.setVisibility(View.VISIBLE);
        deleteView.setVisibility(View.VISIBLE);
        backgroundFrame.setBackgroundResource(R.drawable.chatwhats_rounded_border_tv);
        // Text size is halved before opening the editor; for example, a 48 px text passes 24.
        this.stickerEditor.showEditor(textView.getText().toString(), textView.getTextSize() / 2, textView.getCurrentTextColor(), textView.getTypeface());
        // The editor screen's lock button is hidden whenever the screen has set it.
        if (New_Activity.lockUnlockView != null) {
            New_Activity.lockUnlockView.setVisibility(View.GONE);
        } else if (New_Activity.lockUnlockView != null) {
            New_Activity.lockUnlockView.setVisibility(View.GONE);
        }
        // Finds the layer whose view is StickerEditor.activeView. Whatever its editable flag, the
        // lock view ends hidden when it is set.
        for (int i = 0; i < StickerEditor.layers.size(); i++) {
            if (StickerEditor.layers.get(i).view == StickerEditor.activeView) {
                if (!StickerEditor.layers.get(i).editable) {
                    if (New_Activity.lockUnlockView != null) {
                        New_Activity.lockUnlockView.setVisibility(View.GONE);
                    } else if (New_Activity.lockUnlockView != null) {
                        New_Activity.lockUnlockView.setVisibility(View.GONE);
                    }
                } else if (New_Activity.lockUnlockView != null) {
                    New_Activity.lockUnlockView.setVisibility(View.GONE);
                } else if (New_Activity.lockUnlockView != null) {
                    New_Activity.lockUnlockView.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onLongPressed() {
        // Shows the same controls as a touch-down without notifying the callback or touching the
        // editor.
        borderView.setVisibility(View.VISIBLE);
        handleView.setVisibility(View.VISIBLE);
        deleteView.setVisibility(View.VISIBLE);
        backgroundFrame.setBackgroundResource(R.drawable.chatwhats_rounded_border_tv);
    }

    @Override
    public void onTouchedDown() {
        borderView.setVisibility(View.VISIBLE);
        handleView.setVisibility(View.VISIBLE);
        deleteView.setVisibility(View.VISIBLE);
        backgroundFrame.setBackgroundResource(R.drawable.chatwhats_rounded_border_tv);
        // Focus is reported only when the editor has a callback, and the text view and its frame
        // are passed.
        if (this.stickerEditor.callback != null) {
            this.stickerEditor.callback.onTextFocused(this.textView, this.frameView);
        }
        // A single tap shows the editor again in onSingleTapped, while a drag or long press leaves
        // it hidden.
        this.stickerEditor.hideEditor();
        if (New_Activity.lockUnlockView != null) {
            New_Activity.lockUnlockView.setVisibility(View.GONE);
        } else if (New_Activity.lockUnlockView != null) {
            New_Activity.lockUnlockView.setVisibility(View.GONE);
        }
    }
}
