/*
 * Supplies a RecyclerView with one square swatch per entry of the fixed COLORS table, so the
 * list's length and order never change at run time. onCreateViewHolder builds a bare View sized in
 * pixels from density-independent units. onBindViewHolder paints it with a bordered
 * GradientDrawable and wires the tap that hands the colour to the listener. The adapter keeps no
 * selection state; a tap reports only the ARGB value.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A fixed row of colour swatches built in code. Tapping one passes its ARGB colour to the
 * listener.
 */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Black, white and greys, then primaries and common colours.
     */
    private static final int[] COLORS = {
            0xFF000000, 0xFFFFFFFF, 0xFF444444, 0xFF888888, 0xFFCCCCCC,
            0xFFFF0000, 0xFF00C000, 0xFF0000FF, 0xFFFFFF00, 0xFF00FFFF,
            0xFFFF00FF, 0xFFFF8000, 0xFF800080, 0xFFFF80C0, 0xFF804000,
            0xFF000080
    };

    public interface ColorSelectListener {
        /**
         * color is the tapped swatch's ARGB colour.
         */
        void onColorIndexSelected(int color);
    }

    private final Context context;
    private final ColorSelectListener listener;

    public ColorAdapter(Context context, ColorSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts dp to pixels: at density 2.0 the swatch is round(36 × 2.0) = 72 px square, with
        // round(4 × 2.0) = 8 px margins on every side.
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(36 * density);
        int margin = Math.round(4 * density);
        View swatch = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(params);
        // The subclass is anonymous because RecyclerView.ViewHolder is abstract; it needs no
        // fields, since binding only touches itemView.
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    /**
     * The swatch gets a thin grey edge, so white stays visible on a white panel.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes COLORS directly, which stays in range because getItemCount returns
        // COLORS.length.
        final int color = COLORS[position];
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // The stroke is the density rounded, but never below 1 px; e.g. density 0.75 rounds to 1
        // px and density 2.625 rounds to 3 px.
        background.setStroke(Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)), 0xFF999999);
        holder.itemView.setBackground(background);
        // A new listener is set on every bind, so a recycled view reports the colour of its
        // current position, captured in the final local color.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onColorIndexSelected(color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }
}
