/*
 * Provides the text shadow controls: a color wheel button, radius and vertical offset sliders, and
 * onColorIndexSelected for colors picked through a ColorAdapter. Each control forwards to the
 * ShadowPresenter in the public shadowPresenter field and is skipped while that field is null.
 * Both sliders divide their progress by ten with integer division before forwarding. The wheel's
 * OK button goes through applyPickedColor, which also tints the picker button.
 */
package app.textstyle;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import adapter.ColorAdapter;
import presenter.ShadowPresenter;
import sticker.RoundViewDelegate;

import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_RoundFrameLayout;
import silent.certificatemaker.com.R;
import silent.certificatemaker.com.X_SplashExit.MyApp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ShadowTextFragment extends Fragment implements ColorAdapter.ColorSelectListener {
    public ChatWhats_RoundFrameLayout btnColor;
    /**
     * Constant read by DismissClickListener when the dialog's Cancel button is clicked.
     */
    public static final int defaultIndex = 0;
    public SeekBar dyShadow;
    public SeekBar radiusShadow;
    public ShadowPresenter shadowPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatwhats_fragment_text_shadow, container, false);
        MyApp.logScreenView(getActivity(), "ChatWhats_ShadowTextFragment");
        this.dyShadow = (SeekBar) view.findViewById(R.id.sb_Dy_shadow);
        this.radiusShadow = (SeekBar) view.findViewById(R.id.sb_dRadius_shadow);
        this.btnColor = (ChatWhats_RoundFrameLayout) view.findViewById(R.id.btn_picker_color_shadow);
        this.btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShadowTextFragment.this.openColorPicker();
            }
        });
        this.radiusShadow.setMax(100);
        // The start value 0 is set before the listener is attached and is not forwarded.
        this.radiusShadow.setProgress(0);
        this.radiusShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ShadowPresenter shadowPresenter = ShadowTextFragment.this.shadowPresenter;
                if (shadowPresenter != null) {
                    // Integer division maps 0 to 100 onto 0 to 10. For example, 37 sends 3, and 0
                    // through 9 all send 0.
                    shadowPresenter.setShadowRadius(progress / 10);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The range is 0 to 150, so the offset sent spans 0 to 15; the start value is not
        // forwarded.
        this.dyShadow.setMax(150);
        this.dyShadow.setProgress(0);
        this.dyShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ShadowPresenter shadowPresenter = ShadowTextFragment.this.shadowPresenter;
                if (shadowPresenter != null) {
                    // For example, progress 149 sends 14 and progress 150 sends 15.
                    shadowPresenter.setShadowOffset(progress / 10);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }

    /**
     * Same dialog setup as the highlight picker, except that Cancel uses DismissClickListener.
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
                        ShadowTextFragment.this.applyPickedColor(color);
                    }
                })
                .setNegativeButton("Cancel", DismissClickListener.INSTANCE)
                .build().show();
    }

    /**
     * Forwards the wheel color, then tints the picker button with the fixed app_blue resource
     * color rather than the picked one. Nothing happens while shadowPresenter is null.
     */
    public void applyPickedColor(int colorCode) {
        ShadowPresenter shadowPresenter = this.shadowPresenter;
        if (shadowPresenter != null) {
            shadowPresenter.setShadowColor(colorCode);
            RoundViewDelegate delegate = this.btnColor.getDelegate();
            delegate.color = ContextCompat.getColor(requireContext(), R.color.app_blue);
            delegate.update();
        }
    }

    /**
     * Only forwards the color; the picker button's tint is left unchanged.
     */
    @Override
    public void onColorIndexSelected(int colorCode) {
        ShadowPresenter shadowPresenter = this.shadowPresenter;
        if (shadowPresenter != null) {
            shadowPresenter.setShadowColor(colorCode);
        }
    }
}
