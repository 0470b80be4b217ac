/*
 * Lets the user set the text colour and alpha through three controls: a horizontal colour list, a
 * wheel picker dialog and a transparency slider. Each control passes its value to colorListener,
 * and every change is dropped while that listener is null. The views are found and wired in
 * onCreateView, so the picker button and slider only act once the view exists. A colour picked
 * from the wheel also tints the picker button blue.
 */
package ui.color;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import adapter.ColorAdapter;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import listener.TextColorListener;

import sticker.RoundViewDelegate;

import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_RoundFrameLayout;
import silent.certificatemaker.com.X_SplashExit.MyApp;

public class TextColorFragment extends Fragment implements ColorAdapter.ColorSelectListener {
    public static final int DEFAULT_INDEX;
    /**
     * Receives colour and alpha changes; it is never assigned in this class, so outside code must
     * set it or every change is ignored.
     */
    public TextColorListener colorListener;
    public RecyclerView colorRecycler;
    public ChatWhats_RoundFrameLayout pickerButton;
    public SeekBar transparencySeekBar;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Called with the colour chosen in the wheel dialog; only when a listener is set does it pass
     * the colour on and then repaint the picker button with app_blue.
     */
    public void onPickedColor(int color) {
        TextColorListener listener = this.colorListener;
        if (listener != null) {
            listener.setTextColor(color);
            RoundViewDelegate delegate = this.pickerButton.getDelegate();
            Context context = getContext();
            // Throws if the fragment is no longer attached to a context.
            Objects.requireNonNull(context);
            delegate.color = ContextCompat.getColor(context, silent.certificatemaker.com.R.color.app_blue);
            delegate.update();
        }
    }

    @SuppressLint({"UseRequireInsteadOfGet"})
    public void openColorPicker() {
        FragmentActivity activity = getActivity();
        // The dialog needs the hosting activity, so a detached fragment throws here instead of
        // opening it.
        Objects.requireNonNull(activity);
        // Circle wheel with density 12; Cancel uses the shared no-op listener, so it takes no
        // action of its own.
        ColorPickerDialogBuilder.with(activity, silent.certificatemaker.com.R.style.colorpicker)
                .setTitle("Select color")
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                // OK passes the picked colour on to onPickedColor.
                .setPositiveButton("OK", new ColorPickerClickListener() {
                    @Override // com.flask.colorpicker.builder.ColorPickerClickListener
                    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                        TextColorFragment.this.onPickedColor(color);
                    }
                })
                .setNegativeButton("Cancel", NoOpClickListener.INSTANCE)
                .build().show();
    }

    @Override // adapter.ColorAdapter.ColorSelectListener
    public void onColorIndexSelected(int color) {
        TextColorListener listener = this.colorListener;
        if (listener != null) {
            listener.setTextColor(color);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(silent.certificatemaker.com.R.layout.chatwhats_fragment_text_color, container, false);
        // Records a screen view each time this view is built.
        MyApp.logScreenView(getActivity(), "ChatWhats_ColorFragment");
        this.transparencySeekBar = (SeekBar) rootView.findViewById(silent.certificatemaker.com.R.id.sbTranparencyText);
        this.colorRecycler = (RecyclerView) rootView.findViewById(silent.certificatemaker.com.R.id.recycler_color_text);
        this.colorRecycler.setHasFixedSize(true);
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter reports picks back through this fragment's onColorIndexSelected.
        ColorAdapter colorAdapter = new ColorAdapter(getActivity(), this);
        this.colorRecycler.setAdapter(colorAdapter);
        this.pickerButton = (ChatWhats_RoundFrameLayout) rootView.findViewById(silent.certificatemaker.com.R.id.btn_picker_color_text);
        this.pickerButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                TextColorFragment.this.openColorPicker();
            }
        });
        // The range 0 to 255 matches an alpha channel, and the slider starts fully opaque.
        // Progress is set before the listener is attached, so this starting value is not sent to
        // colorListener.
        this.transparencySeekBar.setMax(255);
        this.transparencySeekBar.setProgress(255);
        this.transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TextColorListener listener = TextColorFragment.this.colorListener;
                if (listener != null) {
                    // Sends the raw slider value, which lies between 0 and 255.
                    listener.setTextAlpha(progress);
                }
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return rootView;
    }
}
