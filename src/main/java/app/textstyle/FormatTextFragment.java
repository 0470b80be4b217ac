/*
 * Hosts the text format controls: three alignment buttons, bold, italic and all-caps toggles, and
 * sliders for text size and frame padding. Each control forwards a value to the FormatPresenter
 * held in the public presenter field. Each forward is skipped while that field is null, so the
 * owner must assign it for the controls to take effect. Bold and italic share a single style code,
 * so each toggle reads the other's checked state to build the combined value. The combined codes
 * are 1 for bold and italic, 2 for bold only, 3 for italic only and 4 for neither. All-caps uses
 * its own codes, 5 and 6.
 */
package app.textstyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import presenter.FormatPresenter;
import silent.certificatemaker.com.Editor.fragments.ToggleImageButton;
import silent.certificatemaker.com.R;

import androidx.fragment.app.Fragment;

public class FormatTextFragment extends Fragment implements View.OnClickListener {
    public ToggleImageButton allCapsToggle;
    public ImageView alignCenterButton;
    public ImageView alignLeftButton;
    public ImageView alignRightButton;
    public ToggleImageButton boldToggle;
    public ToggleImageButton italicToggle;
    /**
     * Set from outside; every handler in this class checks it before acting.
     */
    public FormatPresenter presenter;
    public SeekBar textSizeSeek;
    public SeekBar paddingSeek;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatwhats_fragment_text_format, container, false);
        this.alignLeftButton = (ImageView) view.findViewById(R.id.btn_align_left);
        this.alignCenterButton = (ImageView) view.findViewById(R.id.btn_align_center);
        this.alignRightButton = (ImageView) view.findViewById(R.id.btn_align_right);
        // All three buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        this.alignLeftButton.setOnClickListener(this);
        this.alignRightButton.setOnClickListener(this);
        this.alignCenterButton.setOnClickListener(this);
        this.boldToggle = (ToggleImageButton) view.findViewById(R.id.btn_bold);
        this.italicToggle = (ToggleImageButton) view.findViewById(R.id.btn_italic);
        this.allCapsToggle = (ToggleImageButton) view.findViewById(R.id.btn_all_caps);
        this.textSizeSeek = (SeekBar) view.findViewById(R.id.seebar_text_size);
        // The range is 0 to 60 with a start of 15, set before the listener is attached, so the
        // initial value is not sent to the presenter.
        this.textSizeSeek.setMax(60);
        this.textSizeSeek.setProgress(15);
        this.textSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FormatPresenter presenter = FormatTextFragment.this.presenter;
                if (presenter != null) {
                    // Raw progress goes to the presenter unscaled, so it receives sizes from 0 to
                    // 60, including 0.
                    presenter.setTextSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.paddingSeek = (SeekBar) view.findViewById(R.id.sbPadding);
        // The range is 0 to 100 with a start of 5; as with text size, the start value is set
        // before the listener exists and is not forwarded.
        this.paddingSeek.setMax(100);
        this.paddingSeek.setProgress(5);
        this.paddingSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FormatPresenter presenter = FormatTextFragment.this.presenter;
                if (presenter != null) {
                    presenter.setFramePadding(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Each toggle delegates to a method that combines its new state with the other toggles
        // into one style code.
        this.boldToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FormatTextFragment.this.applyBoldStyle(isChecked);
            }
        });
        this.italicToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FormatTextFragment.this.applyItalicStyle(isChecked);
            }
        });
        this.allCapsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FormatTextFragment.this.applyAllCapsStyle(isChecked);
            }
        });
        return view;
    }

    /**
     * Builds the combined code from the new bold state and the current italic toggle. For example,
     * turning bold on while italic is checked sends 1, and turning it off in that case sends 3.
     */
    public void applyBoldStyle(boolean isBold) {
        int style;
        if (this.presenter != null) {
            if (isBold) {
                if (this.italicToggle.isChecked()) {
                    style = 1;
                } else {
                    style = 2;
                }
            } else if (this.italicToggle.isChecked()) {
                style = 3;
            } else {
                style = 4;
            }
            this.presenter.setTextStyle(style);
        }
    }

    /**
     * Mirrors applyBoldStyle with the roles swapped: italic on with bold checked sends 1, on alone
     * sends 3, off with bold checked sends 2, otherwise 4.
     */
    public void applyItalicStyle(boolean isItalic) {
        int style;
        if (this.presenter != null) {
            if (isItalic) {
                if (this.boldToggle.isChecked()) {
                    style = 1;
                } else if (this.boldToggle.isChecked()) {
                    return;
                } else {
                    style = 3;
                }
            } else if (this.boldToggle.isChecked()) {
                style = 2;
            } else if (this.boldToggle.isChecked()) {
                return;
            } else {
                style = 4;
            }
            this.presenter.setTextStyle(style);
        }
    }

    /**
     * Independent of bold and italic: checked sends 5 and unchecked sends 6, so caps changes never
     * alter the bold or italic code.
     */
    public void applyAllCapsStyle(boolean isAllCapsChecked) {
        int style;
        FormatPresenter formatPresenter = this.presenter;
        if (formatPresenter != null) {
            if (isAllCapsChecked) {
                style = 5;
            } else {
                style = 6;
            }
            formatPresenter.setTextStyle(style);
        }
    }

    /**
     * Align codes are 1 for left, 2 for center and 3 for right. Each branch resets all three icons
     * so only the chosen button shows its selected drawable. Without a presenter the icons are not
     * updated.
     */
    @Override
    public void onClick(View view) {
        if (this.presenter != null) {
            switch (view.getId()) {
                case R.id.btn_align_center:
                    this.presenter.setTextGravity(2);
                    this.alignLeftButton.setImageResource(R.drawable.chatwhats_ic_align_left);
                    this.alignCenterButton.setImageResource(R.drawable.ic_align_center_sele);
                    this.alignRightButton.setImageResource(R.drawable.chatwhats_ic_align_right);
                    return;
                case R.id.btn_align_left:
                    this.presenter.setTextGravity(1);
                    this.alignLeftButton.setImageResource(R.drawable.ic_align_left_sele);
                    this.alignCenterButton.setImageResource(R.drawable.chatwhats_ic_align_center);
                    this.alignRightButton.setImageResource(R.drawable.chatwhats_ic_align_right);
                    return;
                case R.id.btn_align_right:
                    this.presenter.setTextGravity(3);
                    this.alignLeftButton.setImageResource(R.drawable.chatwhats_ic_align_left);
                    this.alignCenterButton.setImageResource(R.drawable.chatwhats_ic_align_center);
                    this.alignRightButton.setImageResource(R.drawable.ic_align_right_sele);
                    return;
                // Any other view id is ignored, with no gravity change and no icon update.
                default:
                    return;
            }
        }
    }
}
