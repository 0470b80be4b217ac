/*
 * Builds a photo editing surface from three stacked layers: a source image centred in the view, an
 * overlay view and a brush drawing view. The overlay and brush layers start hidden and are sized
 * to the source image through layout rules that point at its id. The source image can be set from
 * the photo_src attribute, and it reports image changes to a SourceChangedListener that holds this
 * view.
 */
package silent.certificatemaker.com.Editor.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import sticker.BrushDrawingView;
import sticker.SourceImageView;
import sticker.OverlayView;
import sticker.SourceChangedListener;

import silent.certificatemaker.com.R;

public class ChatWhats_PhotoEditorView extends RelativeLayout {

    public SourceImageView source;
    public OverlayView overlayView;
    public BrushDrawingView brushDrawingView;

    public ChatWhats_PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        source = new SourceImageView(getContext());
        // The ids 1, 2 and 3 are referenced by the layout rules below, which point at id 1. If the
        // source id changes, those rules must change with it, or the layers lose their alignment.
        source.setId(1);
        // adjustViewBounds makes the wrap_content size follow the drawable's aspect ratio, so the
        // other layers match the visible picture.
        source.setAdjustViewBounds(true);
        LayoutParams imgSrcParam = new LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imgSrcParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        int[] set = {
                R.attr.photo_src
        };
        // attrs is null when the view is created in code. In that case the source starts with no
        // image.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, set);
            Drawable drawable = array.getDrawable(0);
            array.recycle();
            if (drawable != null) {
                source.setImageDrawable(drawable);
            }
        }

        brushDrawingView = new BrushDrawingView(getContext());
        brushDrawingView.setVisibility(GONE);
        brushDrawingView.setId(2);
        LayoutParams brushParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        brushParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Aligning top and bottom to view 1 gives the brush layer the same height as the source
        // image.
        brushParam.addRule(RelativeLayout.ALIGN_TOP, 1);
        brushParam.addRule(RelativeLayout.ALIGN_BOTTOM, 1);

        overlayView = new OverlayView(getContext());
        overlayView.setVisibility(GONE);
        overlayView.setId(3);
        LayoutParams overlayParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        overlayParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        overlayParam.addRule(RelativeLayout.ALIGN_TOP, 1);
        overlayParam.addRule(RelativeLayout.ALIGN_BOTTOM, 1);

        source.setOnImageChangedListener(new SourceChangedListener(this));
        // The order of the addView calls sets drawing order: the source is at the bottom, the
        // overlay in the middle and the brush layer on top.
        addView(source, imgSrcParam);
        addView(overlayView, overlayParam);
        addView(brushDrawingView, brushParam);
    }

    public ImageView getSource() {
        return source;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }
}
