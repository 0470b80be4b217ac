/*
 * Two sliders control letter spacing and line height and forward their values to the
 * SpacingPresenter held in the public presenter field. Each forward is skipped while that field is
 * null. Letter spacing is scaled to a float before sending, while line height goes through raw.
 */
package app.textstyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import presenter.SpacingPresenter;
import silent.certificatemaker.com.R;
import silent.certificatemaker.com.X_SplashExit.MyApp;

import androidx.fragment.app.Fragment;

public class SpacingTextFragment extends Fragment {
    public SeekBar letterSpacingSeek;
    public SeekBar lineHeightSeek;
    public SpacingPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatwhats_fragment_text_spacing, container, false);
        MyApp.logScreenView(getActivity(), "ChatWhats_SpacingTextFragment");
        this.letterSpacingSeek = (SeekBar) view.findViewById(R.id.sbLetterSpacing);
        this.lineHeightSeek = (SeekBar) view.findViewById(R.id.sbLineHeight);
        // The range is 0 to 90; no start progress is set here.
        this.letterSpacingSeek.setMax(90);
        this.letterSpacingSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (SpacingTextFragment.this.presenter != null) {
                    // Equivalent to progress divided by 20, so 0 to 90 maps onto 0.0 to 4.5. For
                    // example, progress 30 sends 1.5.
                    SpacingTextFragment.this.presenter.setLetterSpacing((((float) progress) * 0.5f) / 10.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.lineHeightSeek.setMax(250);
        this.lineHeightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SpacingPresenter spacingPresenter = SpacingTextFragment.this.presenter;
                if (spacingPresenter != null) {
                    // The raw progress, 0 to 250, is sent unscaled.
                    spacingPresenter.setLineSpacing(progress);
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
}
