/*
 * Provides the highlight controls for the text frame: a color row, a color wheel dialog, an alpha
 * slider and a corner radius slider. Each control forwards to the HighlightPresenter held in the
 * public presenter field and is skipped while that field is null. The alpha slider turns its value
 * of 0 to 255 into a two-digit hex string, stores it in hexAlpha, and then sends it. Colors arrive
 * two ways: row taps through onColorIndexSelected, and the wheel's OK button through
 * applyPickedColor, which also recolors the picker button.
 */
package app.textstyle;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import adapter.ColorAdapter;
import presenter.HighlightPresenter;
import sticker.RoundViewDelegate;

import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_RoundFrameLayout;
import silent.certificatemaker.com.R;
import silent.certificatemaker.com.X_SplashExit.MyApp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class HighlightTextFragment extends Fragment implements ColorAdapter.ColorSelectListener {
    public ChatWhats_RoundFrameLayout btnColor;
    public HighlightPresenter presenter;
    public RecyclerView rvColor;
    public SeekBar sbRadius;
    public SeekBar sbTranparency;
    /**
     * Holds the last alpha string sent. It starts as "28" while the slider starts at 0, so the two
     * disagree until the slider first moves.
     */
    public String hexAlpha = "28";
    /**
     * Constant read by CancelClickListener when the dialog's Cancel button is clicked.
     */
    public static final int defaultIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatwhats_fragment_text_highlight, container, false);
        MyApp.logScreenView(getActivity(), "ChatWhats_HightLightTextFragment");
        this.sbTranparency = (SeekBar) view.findViewById(R.id.sbTranparencyHighlight);
        this.sbRadius = (SeekBar) view.findViewById(R.id.sbRadius);
        this.rvColor = (RecyclerView) view.findViewById(R.id.recycler_color_highlight);
        this.rvColor.setHasFixedSize(true);
        this.rvColor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The fragment is the adapter's ColorSelectListener, so row taps come back to
        // onColorIndexSelected.
        ColorAdapter adapter = new ColorAdapter(getActivity(), this);
        this.rvColor.setAdapter(adapter);
        // Both calls run before the listener is attached, so neither the start value 0 nor the
        // maximum triggers a forward.
        this.sbTranparency.setProgress(0);
        this.sbTranparency.setMax(255);
        this.sbTranparency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer.toHexString gives a single digit below 16, so those values are padded by
                // convertIntToHex. For example, 10 becomes "0A" instead of "a", while 200 goes
                // through toHexString as "c8".
                if (progress < 16) {
                    HighlightTextFragment.this.hexAlpha = HighlightTextFragment.this.convertIntToHex(progress);
                } else {
                    HighlightTextFragment.this.hexAlpha = Integer.toHexString(progress);
                }
                HighlightPresenter presenter = HighlightTextFragment.this.presenter;
                if (presenter != null) {
                    presenter.setFrameAlpha(HighlightTextFragment.this.hexAlpha);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The range is 0 to 100, and the raw progress is sent as the corner radius.
        this.sbRadius.setMax(100);
        this.sbRadius.setProgress(0);
        this.sbRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                HighlightPresenter presenter = HighlightTextFragment.this.presenter;
                if (presenter != null) {
                    presenter.setFrameCornerRadius(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.btnColor = (ChatWhats_RoundFrameLayout) view.findViewById(R.id.btn_picker_color_highlight);
        this.btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HighlightTextFragment.this.openColorPicker();
            }
        });
        return view;
    }

    /**
     * requireActivity throws if the fragment is not attached. Only the OK button applies a color;
     * Cancel uses the shared CancelClickListener.
     */
    public void openColorPicker() {
        FragmentActivity context = requireActivity();
        ColorPickerDialogBuilder.with(context, R.style.colorpicker)
                .setTitle("Select color")
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton("OK", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                        HighlightTextFragment.this.applyPickedColor(color);
                    }
                })
                .setNegativeButton("Cancel", CancelClickListener.INSTANCE)
                .build().show();
    }

    /**
     * Forwards the wheel color, then tints the picker button with the fixed icChecked resource
     * color, whatever color was picked. With no presenter, neither step runs.
     */
    public void applyPickedColor(int colorCode) {
        HighlightPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.setFrameColor(colorCode);
            RoundViewDelegate delegate = this.btnColor.getDelegate();
            delegate.color = ContextCompat.getColor(requireContext(), R.color.icChecked);
            delegate.update();
        }
    }

    /**
     * Row selections only forward the color; unlike applyPickedColor, they leave the picker
     * button's tint unchanged.
     */
    @Override
    public void onColorIndexSelected(int colorCode) {
        HighlightPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.setFrameColor(colorCode);
        }
    }

    /**
     * Maps 0 to 15 to uppercase two-digit strings and returns null for anything else. The alpha
     * listener only calls it for progress below 16.
     */
    public String convertIntToHex(int value) {
        switch (value) {
            case 0:
                return "00";
            case 1:
                return "01";
            case 2:
                return "02";
            case 3:
                return "03";
            case 4:
                return "04";
            case 5:
                return "05";
            case 6:
                return "06";
            case 7:
                return "07";
            case 8:
                return "08";
            case 9:
                return "09";
            case 10:
                return "0A";
            case 11:
                return "0B";
            case 12:
                return "0C";
            case 13:
                return "0D";
            case 14:
                return "0E";
            case 15:
                return "0F";
            default:
                return null;
        }
    }
}
