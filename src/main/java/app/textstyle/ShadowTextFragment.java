package app.textstyle;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertController;

import adapters.ColorAdapter;
import presenters.ShadowPresenter;
import roundview.RoundViewDelegate;

import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_RoundFrameLayout;
import silent.certificatemaker.com.R;
import silent.certificatemaker.com.X_SplashExit.MyApp;

import z0.m_2;
import z0.p_2;

/**
 * Shadow panel for blur radius, vertical offset and color. Input is forwarded only while
 * shadowPresenter is set.
 */
public class ShadowTextFragment extends m_2 implements ColorAdapter.ColorSelectListener {
    public ChatWhats_RoundFrameLayout btnColor;
    public static final int defaultIndex = 0;
    public SeekBar dyShadow;
    public SeekBar radiusShadow;
    public ShadowPresenter shadowPresenter;

    @Override
    public View b0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatwhats_fragment_text_shadow, container, false);
        MyApp.logScreenView(r(), "ChatWhats_ShadowTextFragment");
        this.dyShadow = (SeekBar) view.findViewById(R.id.sb_Dy_shadow);
        this.radiusShadow = (SeekBar) view.findViewById(R.id.sb_dRadius_shadow);
        this.btnColor = (ChatWhats_RoundFrameLayout) view.findViewById(R.id.btn_picker_color_shadow);
        this.btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShadowTextFragment.this.openColorPicker();
            }
        });
        // Max and progress are set before the listener is attached, so the initial 0 is not sent.
        this.radiusShadow.setMax(100);
        this.radiusShadow.setProgress(0);
        this.radiusShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                ShadowPresenter shadowPresenter = ShadowTextFragment.this.shadowPresenter;
                if (shadowPresenter != null) {
                    // Integer division maps 0..100 to radius 0..10 in whole steps, e.g. 57 -> 5.
                    // Progress 0..9 all give 0.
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
        this.dyShadow.setMax(150);
        this.dyShadow.setProgress(0);
        this.dyShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                ShadowPresenter shadowPresenter = ShadowTextFragment.this.shadowPresenter;
                if (shadowPresenter != null) {
                    // Progress 0..150 becomes 0..15, e.g. 149 -> 14. The offset from this bar is
                    // never negative.
                    shadowPresenter.setShadowDy(progress / 10);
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
     * Same dialog setup as the highlight panel, except that Cancel uses DismissClickListener.
     */
    public void openColorPicker() {
        p_2 context = y0();
        f4.c_2 dialog = new f4.c_2(context, R.style.colorpicker);
        dialog.a.a.d = "Select color";
        dialog.e(1);
        dialog.c.setDensity(12);
        f4.a_2 func = new f4.a_2() {
            @Override
            public final void a(DialogInterface dialog, int position, Integer[] integers) {
                ShadowTextFragment.this.applyPickedColor(position);
            }
        };
        k.g_2.a_2 builder = dialog.a;
        f4.b_2 positiveListener = new f4.b_2(dialog, func);
        AlertController.b_2 params = builder.a;
        params.g = "OK";
        params.h = positiveListener;
        params.i = "Cancel";
        params.j = DismissClickListener.INSTANCE;
        dialog.a().show();
    }

    /**
     * The button turns app_blue regardless of the chosen color, and only when a presenter exists.
     */
    public void applyPickedColor(int colorCode) {
        ShadowPresenter shadowPresenter = this.shadowPresenter;
        if (shadowPresenter != null) {
            shadowPresenter.setShadowColor(colorCode);
            RoundViewDelegate attrs = this.btnColor.getDelegate();
            attrs.color = h0.a_2.b(z0(), R.color.app_blue);
            attrs.update();
        }
    }

    @Override
    public void onColorIndexSelected(int colorCode) {
        ShadowPresenter shadowPresenter = this.shadowPresenter;
        if (shadowPresenter != null) {
            shadowPresenter.setShadowColor(colorCode);
        }
    }
}
