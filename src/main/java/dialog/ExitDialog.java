/*
 * Builds its layout and wires both buttons in the constructor, and a single onClick serves Yes and
 * No.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import silent.certificatemaker.com.R;

/**
 * Asks before leaving the editor: Yes closes the activity, No only the dialog.
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

    public final Activity activity;

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // closing window.
        dismiss();
        if (view.getId() == R.id.btn_yes) {
            activity.finish();
        }
    }
}
