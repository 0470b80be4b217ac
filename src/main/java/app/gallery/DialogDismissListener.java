/*
 * A singleton dialog button listener whose onClick only reads the editor view held in a static
 * field of New_Activity into a local variable and takes no other action.
 */
package app.gallery;

import android.content.DialogInterface;

import silent.certificatemaker.com.Activity.New_Activity;
import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_PhotoEditorView;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatWhats_PhotoEditorView caller;
        caller = New_Activity.photoEditorView;
    }
}
