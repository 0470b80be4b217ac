/*
 * Lists font files as fixed-width "Abc" samples, each drawn in its own typeface, which is loaded
 * lazily from assets/font and cached by file name. selectedPosition is the only selection state.
 * changeSelected updates it, rebinds the old and new rows and notifies the listener, and
 * onBindViewHolder reads it to pick the text colour. The caller owns fontFileNames, which the
 * adapter only reads by position.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The font picker's items: each shows a short sample in its font from assets/font. The selected
 * one is drawn blue, the others dark grey.
 */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private static final int NORMAL_COLOR = 0xFF333333;

    public interface FontSelectListener {
        /**
         * fontFileName is the selected font's file name under assets/font.
         */
        void onFontSelected(String fontFileName);
    }

    private final Context context;
    private final FontSelectListener listener;
    /**
     * Each name is appended to "font/" to form the asset path, so it must include its extension.
     */
    private final List<String> fontFileNames;
    /** Each font file is loaded once. */
    private final Map<String, Typeface> typefaces = new HashMap<>();
    /**
     * NO_POSITION means nothing is selected yet, so the first changeSelected has no previous row
     * to redraw.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public FontAdapter(Context context, FontSelectListener listener, List<String> fontFileNames) {
        this.context = context;
        this.listener = listener;
        this.fontFileNames = fontFileNames;
    }

    /**
     * Selects the font at position, redraws the old and new items and passes its file name to the
     * listener. With force false a position that is already selected is left alone, so the picker
     * settling on the same font again does not re-apply it; force true applies it anyway.
     */
    public void changeSelected(int position, boolean force) {
        if (position == selectedPosition && !force) {
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position;
        // The guard keeps the first selection from notifying a row at NO_POSITION.
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
        // The listener is also told when force re-applies the position that is already selected.
        listener.onFontSelected(fontFileNames.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);
        TextView sample = new TextView(context);
        // The width is 80 dp (160 px at density 2.0) and the height wraps the text.
        sample.setLayoutParams(new RecyclerView.LayoutParams(Math.round(80 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        sample.setPadding(padding, padding, padding, padding);
        sample.setGravity(Gravity.CENTER);
        sample.setTextSize(20);
        sample.setSingleLine(true);
        sample.setText("Abc");
        return new RecyclerView.ViewHolder(sample) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String name = fontFileNames.get(position);
        Typeface typeface = typefaces.get(name);
        // The first bind of a name reads the asset; later binds, including those of recycled rows,
        // reuse the cached Typeface.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/" + name);
            typefaces.put(name, typeface);
        }
        TextView sample = (TextView) holder.itemView;
        sample.setTypeface(typeface);
        // The colour is fixed at bind time, which is why changeSelected has to notify both the old
        // row and the new one.
        sample.setTextColor(position == selectedPosition ? SELECTED_COLOR : NORMAL_COLOR);
    }

    @Override
    public int getItemCount() {
        return fontFileNames.size();
    }
}
