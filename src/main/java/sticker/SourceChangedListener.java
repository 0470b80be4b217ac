/*
 * Mirrors the source image onto the editor view's overlay: every drawable the source reports is
 * set on the overlay view, so both always show the same picture.
 */
package sticker;

import android.graphics.drawable.Drawable;

import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_PhotoEditorView;

/**
 * Keeps the editor's overlay layer on the same image as its source.
 */
public class SourceChangedListener {

    public final ChatWhats_PhotoEditorView editorView;

    public SourceChangedListener(ChatWhats_PhotoEditorView editorView) {
        this.editorView = editorView;
    }

    public void onImageChanged(Drawable drawable) {
        editorView.overlayView.setImageDrawable(drawable);
    }
}
