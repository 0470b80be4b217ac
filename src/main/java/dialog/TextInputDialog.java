/*
 * Shows an EditText prefilled with the text it was given and handles Done in onClick. Input that
 * is empty after trimming stops at a toast. Otherwise the two public listeners are called in a
 * fixed order and the dialog closes.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import silent.certificatemaker.com.R;
import ui.color.TextSelectionListener;
import ui.color.ValueListener;

/**
 * Text entry for the editor, opened empty for a new text or with the text being edited. Done
 * with an empty or blank field only toasts. Otherwise a new text is first chosen as the label
 * (selectionListener), then the value goes to valueListener and the dialog closes.
 */
public class TextInputDialog extends Dialog implements View.OnClickListener {

    /**
     * An empty value means a new text is being added, which is the only case that calls
     * selectionListener.
     */
    public final String text;
    public final EditText editText;
    /**
     * onClick dereferences both listeners, so the opener assigns them before Done can be tapped.
     */
    public ValueListener valueListener;
    public TextSelectionListener selectionListener;

    public TextInputDialog(Context context, String text) {
        super(context);
        this.text = text;
        setContentView(R.layout.dialog_text_input);
        editText = findViewById(R.id.et_text);
        editText.setText(text);
        findViewById(R.id.btn_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String value = editText.getText().toString();
        // e.g. "   " trims to empty and only shows the toast, while " Hi " passes the check and is
        // passed on untrimmed.
        if (value.trim().isEmpty()) {
            Toast.makeText(getContext(), "Please enter text", Toast.LENGTH_SHORT).show();
            return;
        }
        // selectionListener runs first, then valueListener gets the same string.
        if (text.isEmpty()) {
            selectionListener.onTextSelected(value);
        }
        valueListener.onValueChanged(value);
        dismiss();
    }
}
