/*
 * Drives the template editor under Robolectric on a fixed 360x640 dp xhdpi screen. Each test opens
 * category 1 and adds text through the add-text dialog, then works one style tab. It reads the
 * result back from the focused text view, its frame or the layer list. The helpers share the field
 * a, which open sets, so every other helper needs open or withText to run first. Time moves by
 * idling the main looper for set periods, so dialogs, pager animations and smooth scrolls finish
 * before each assertion. Sizes are checked in pixels, so dp and sp values double at the xhdpi
 * density.
 */
package silent.certificatemaker.com.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import adapter.TextPagerAdapter;
import app.textstyle.FontTextFragment;
import app.textstyle.FormatTextFragment;
import app.textstyle.HighlightTextFragment;
import app.textstyle.ShadowTextFragment;
import app.textstyle.SpacingTextFragment;
import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_StrokeTextView;
import silent.certificatemaker.com.R;
import silent.certificatemaker.com.StartScreen;
import sticker.editor.StickerEditor;
import ui.color.TextColorFragment;

/** Job 16: the template editor's text, added and edited through its dialog and styled by the six tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TextToolsTest {
    /**
     * The string added in most tests and the one that width measures, so font checks compare
     * widths of exactly what the view shows.
     */
    private static final String TEXT = "Best Student";

    /**
     * Set by open and read by the non-static helpers tab and width; it stays null until open runs.
     */
    private New_Activity a;

    // ---- helpers ----

    private static void idle(long millis) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis)); }

    /** The editor of category 1 with its background images landed. */
    private New_Activity open() throws InterruptedException {
        // The editor is started for category 1 through the "category" extra; setup takes it
        // through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), New_Activity.class).putExtra("category", "1");
        a = Robolectric.buildActivity(New_Activity.class, intent).setup().get();
        // Each of ten rounds sleeps 50 ms of real time and then idles the looper. Worker threads
        // get about half a second to finish, and whatever they posted back to the main thread then
        // runs. Idling alone would not wait for those threads.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    /**
     * Works on whichever dialog opened last, so the caller must have opened the text dialog just
     * before. The dialog is returned so the caller can check whether done dismissed it, which in
     * the first test happens only for non-empty text.
     */
    private static Dialog done(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_text)).setText(text);
        dialog.findViewById(R.id.btn_done).performClick();
        // Lets the dismissal and the layer creation that follow the done click run.
        idle(100);
        return dialog;
    }

    /** Opens the editor and adds TEXT through the add-text button; it is then the focused text. */
    private ChatWhats_StrokeTextView withText() throws InterruptedException {
        open().findViewById(R.id.addtext).performClick();
        idle(100);
        done(TEXT);
        // a.textView is the focused text's view, which the first test shows is the layer just
        // added.
        return a.textView;
    }

    /** Selects tab i and hands back its fragment. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(int i) {
        // Selecting the tab moves the pager; the one-second idle lets its page animation end so
        // the fragment at i exists and is current.
        a.tabLayout.getTabAt(i).select();
        idle(1000);
        assertEquals(i, a.viewPager.getCurrentItem());
        // The adapter's fragments list is indexed in tab order. The unchecked cast holds only if
        // the caller names the right fragment type for tab i; a wrong type fails with
        // ClassCastException at the caller's assignment.
        return (T) ((TextPagerAdapter) a.viewPager.getAdapter()).fragments.get(i);
    }

    private static void swatch(RecyclerView colours, int position) {
        // The swatch must already be laid out: findViewHolderForAdapterPosition gives null for an
        // unbound position, and this line would then throw.
        colours.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    private static void motion(View view, long down, long at, int action) {
        // The event sits at the view's centre in the view's own coordinates, since it goes
        // straight to that view's dispatchTouchEvent and not through the window.
        MotionEvent event = MotionEvent.obtain(down, at, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void doubleTap(View view) {
        // Two taps of 10 ms each, the second starting 100 ms after the first. The gap is well
        // inside the platform's default 300 ms double-tap timeout, so a GestureDetector reads them
        // as a double tap.
        long t = SystemClock.uptimeMillis();
        motion(view, t, t, MotionEvent.ACTION_DOWN);
        motion(view, t, t + 10, MotionEvent.ACTION_UP);
        motion(view, t + 100, t + 100, MotionEvent.ACTION_DOWN);
        motion(view, t + 100, t + 110, MotionEvent.ACTION_UP);
        // Lets the edit dialog opened by the double tap appear before the caller reads
        // getLatestDialog.
        idle(100);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first in child order, checking the view itself before its children; the
        // result is null when no view of the type exists.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // Having the instanceof test in the loop condition stops the walk at leaf views without a
        // separate branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the picker button, touches the palette of the dialog it opens, presses OK; the picked colour. */
    private static int pickWith(View pickerButton) {
        pickerButton.performClick();
        idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The palette is found by type anywhere under the dialog's decor view, so the layout may
        // nest it at any depth.
        ColorPickerView palette = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at 30% of the width and height moves the selection; no UP is sent,
        // and the colour is read straight afterwards.
        MotionEvent event = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, palette.getWidth() * 0.3f, palette.getHeight() * 0.3f, 0);
        palette.dispatchTouchEvent(event);
        event.recycle();
        int picked = palette.getSelectedColor();
        // Catches a touch that did not move the selection off opaque black; callers compare
        // against this value, so a pick that changed nothing would make their checks meaningless.
        assertNotEquals("the touch picks a colour", 0xFF000000, picked);
        // The positive button hands the colour to the editor, and the dialog must then be closed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        return picked;
    }

    /**
     * Assumes the view's background is a GradientDrawable with a solid colour and reads that
     * colour for the default state; any other drawable type throws ClassCastException.
     */
    private static int background(View view) { return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor(); }

    /** Width of TEXT in the given asset font, drawn as the text view draws it. */
    private float width(ChatWhats_StrokeTextView text, String font, int style) {
        // Copying the text view's paint keeps its size and spacing, so only the typeface differs
        // and equal widths show that the same font and style were applied.
        Paint paint = new Paint(text.getPaint());
        // Typeface.create derives the requested style from the asset font; NORMAL leaves the font
        // as loaded.
        paint.setTypeface(Typeface.create(Typeface.createFromAsset(a.getAssets(), "font/" + font), style));
        return paint.measureText(TEXT);
    }

    /** Scrolls the font picker so that the item at position comes to its centre and lets it settle. */
    private static void centre(RecyclerView fonts, int position) {
        // The item must already be laid out, or findViewByPosition gives null.
        View item = fonts.getLayoutManager().findViewByPosition(position);
        // Scrolls by the distance from the list's centre to the item's centre, (left + right) / 2
        // − width / 2. An item spanning 200 to 300 in a 360 px list gives (500 − 360) / 2 = 70 px
        // to the right. Item positions are relative to the list, so a margin outside it leaves the
        // sum unchanged.
        fonts.smoothScrollBy((item.getLeft() + item.getRight() - fonts.getWidth()) / 2, 0);
        // Two seconds covers the smooth scroll and any snap after it. The font assertions that
        // follow rely on the list having come to rest, which the idle-state check confirms.
        idle(2000);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, fonts.getScrollState());
    }

    // ---- tests ----
    @Test
    public void aTextIsAddedAnEmptyOneRefusedAndADoubleTapEditsItInPlace() throws Exception {
        // Confirming empty text must toast, leave the dialog up, add no layer and keep the text
        // tool panel hidden.
        open().findViewById(R.id.addtext).performClick();
        idle(100);
        Dialog empty = done("");
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isShowing());
        assertEquals(0, StickerEditor.layers.size());
        assertEquals(View.GONE, a.findViewById(R.id.rl_text_tool).getVisibility());

        // Non-empty text closes the dialog and adds exactly one layer. Its view sits in the
        // editor's photo view and holds the focused text view, and the text tool panel appears.
        assertFalse(done(TEXT).isShowing());
        assertEquals(1, StickerEditor.layers.size());
        View item = StickerEditor.layers.get(0).view;
        assertSame(New_Activity.photoEditorView, item.getParent());
        assertSame(item.findViewById(R.id.tvPhotoEditorText), a.textView);
        assertEquals(TEXT, a.textView.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_text_tool).getVisibility());

        // A double tap on the layer opens a new dialog prefilled with the current text. Confirming
        // it changes that same layer's text instead of adding a second layer.
        doubleTap(item);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertNotSame(empty, edit);
        assertEquals(TEXT, ((EditText) edit.findViewById(R.id.et_text)).getText().toString());
        done("Top Student");
        assertFalse(edit.isShowing());
        assertEquals(1, StickerEditor.layers.size());
        assertEquals("Top Student", ((ChatWhats_StrokeTextView) item.findViewById(R.id.tvPhotoEditorText)).getText().toString());
    }

    @Test
    public void fontTabAppliesTheFontScrolledToTheCentre() throws Exception {
        ChatWhats_StrokeTextView text = withText();
        RecyclerView fonts = this.<FontTextFragment>tab(0).fontRecycler;
        // Before any scroll the text draws in san_regular. Widths are compared with zero tolerance
        // because both come from copies of the same paint.
        assertEquals(width(text, "san_regular.ttf", Typeface.NORMAL), text.getPaint().measureText(TEXT), 0f);
        // Positions 4 and 3 carry AndesRoundedLight and aamain. Scrolling back from 4 to 3 shows
        // the font follows whichever item is centred and is not applied only once.
        centre(fonts, 4);
        assertEquals(width(text, "AndesRoundedLight.otf", Typeface.NORMAL), text.getPaint().measureText(TEXT), 0f);
        centre(fonts, 3);
        assertEquals(width(text, "aamain.otf", Typeface.NORMAL), text.getPaint().measureText(TEXT), 0f);
        // The two fonts must measure differently, or the checks above could not tell them apart.
        assertNotEquals(width(text, "AndesRoundedLight.otf", Typeface.NORMAL), width(text, "aamain.otf", Typeface.NORMAL), 0f);
        // with a left margin in its panel, the list still picks the item at its own centre
        ((ViewGroup.MarginLayoutParams) fonts.getLayoutParams()).leftMargin = fonts.getWidth() / 3;
        // requestLayout and the short idle let the new margin take effect before centre reads item
        // positions.
        fonts.requestLayout();
        idle(100);
        centre(fonts, 4);
        assertEquals(width(text, "AndesRoundedLight.otf", Typeface.NORMAL), text.getPaint().measureText(TEXT), 0f);
    }

    @Test
    public void formatTabAlignsSizesAndPadsTheText() throws Exception {
        ChatWhats_StrokeTextView text = withText();
        FormatTextFragment format = tab(1);
        format.alignLeftButton.performClick();
        // Left and right are checked under the horizontal mask because other gravity bits remain.
        // Centre is compared whole, so it sets both axes.
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        format.alignRightButton.performClick();
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        format.alignCenterButton.performClick();
        assertEquals(Gravity.CENTER, text.getGravity());
        // Progress is taken as sp: 30 gives 30 × 2 = 60 px at xhdpi, and 45 gives 90 px.
        format.textSizeSeek.setProgress(30);
        assertEquals(60f, text.getTextSize(), 0f); // sp at xhdpi
        format.textSizeSeek.setProgress(45);
        assertEquals(90f, text.getTextSize(), 0f);
        // Padding progress reaches the frame around the text unscaled, as pixels: 20 gives 20 px,
        // and 50 sets the top and right sides as well.
        format.paddingSeek.setProgress(20);
        assertEquals(20, a.frameLayout.getPaddingLeft());
        format.paddingSeek.setProgress(50);
        assertEquals(50, a.frameLayout.getPaddingTop());
        assertEquals(50, a.frameLayout.getPaddingRight());
    }

    @Test
    public void colourTabSetsSwatchAndPickedColoursAndTheOpacityStaysForTheNextColour() throws Exception {
        ChatWhats_StrokeTextView text = withText();
        TextColorFragment colour = tab(2);
        // Swatch 5 is opaque red.
        swatch(colour.colorRecycler, 5);
        assertEquals(0xFFFF0000, text.getCurrentTextColor());
        // Opacity progress becomes the alpha byte: 100 is 0x64, giving 0x64FF0000.
        colour.transparencySeekBar.setProgress(100);
        assertEquals(0x64FF0000, text.getCurrentTextColor());
        // A new swatch keeps the alpha already set, so swatch 6's green arrives as 0x6400C000.
        swatch(colour.colorRecycler, 6);
        assertEquals(0x6400C000, text.getCurrentTextColor());
        int picked = pickWith(colour.pickerButton);
        // A picked colour likewise contributes only its RGB under the same 0x64 alpha; the picker
        // button then shows app_blue.
        assertEquals(0x64000000 | (picked & 0xFFFFFF), text.getCurrentTextColor());
        assertEquals(a.getColor(R.color.app_blue), background(colour.pickerButton));
    }

    @Test
    public void highlightTabSetsTheFrameAlphaRadiusAndColour() throws Exception {
        withText();
        HighlightTextFragment highlight = tab(3);
        // Progress becomes the frame's alpha (10 gives 0x0A, 200 gives 0xC8) over black until a
        // colour is chosen.
        highlight.sbTranparency.setProgress(10); // "0A", padded
        assertEquals(0x0A000000, background(a.frameLayout));
        highlight.sbTranparency.setProgress(200); // "c8"
        assertEquals(0xC8000000, background(a.frameLayout));
        // A swatch replaces only the RGB and keeps alpha 0xC8.
        swatch(highlight.rvColor, 5);
        assertEquals(0xC8FF0000, background(a.frameLayout));
        // Radius progress is used as pixels for the corners; at 80 the frame's delegate field
        // holds the same number.
        highlight.sbRadius.setProgress(30);
        assertEquals(30f, ((GradientDrawable) a.frameLayout.getBackground()).getCornerRadius(), 0f);
        highlight.sbRadius.setProgress(80);
        assertEquals(80, a.frameLayout.getDelegate().cornerRadius);
        // A picked colour keeps alpha 0xC8 and the 80 px radius; the colour button then shows
        // icChecked.
        int picked = pickWith(highlight.btnColor);
        assertEquals(0xC8000000 | (picked & 0xFFFFFF), background(a.frameLayout));
        assertEquals(80f, ((GradientDrawable) a.frameLayout.getBackground()).getCornerRadius(), 0f);
        assertEquals(a.getColor(R.color.icChecked), background(highlight.btnColor));
    }

    @Test
    public void shadowTabSetsRadiusOffsetAndColour() throws Exception {
        ChatWhats_StrokeTextView text = withText();
        ShadowTextFragment shadow = tab(4);
        // The radius is progress / 10 in whole steps: 57 gives 5 and 100 gives 10. The shadow
        // colour starts opaque black.
        shadow.radiusShadow.setProgress(57);
        assertEquals(5f, text.getShadowRadius(), 0f);
        assertEquals(0xFF000000, text.getShadowColor());
        shadow.radiusShadow.setProgress(100);
        assertEquals(10f, text.getShadowRadius(), 0f);
        // This seek sets both offsets to progress / 10 (30 gives 3, 149 gives 14) and leaves the
        // radius alone.
        shadow.dyShadow.setProgress(30);
        assertEquals(3f, text.getShadowDx(), 0f);
        assertEquals(3f, text.getShadowDy(), 0f);
        shadow.dyShadow.setProgress(149);
        assertEquals(14f, text.getShadowDy(), 0f);
        assertEquals(10f, text.getShadowRadius(), 0f);
        // The picked colour is used whole, alpha included, and the offsets stay; the button then
        // shows app_blue.
        int picked = pickWith(shadow.btnColor);
        assertEquals(picked, text.getShadowColor());
        assertEquals(14f, text.getShadowDx(), 0f);
        assertEquals(a.getColor(R.color.app_blue), background(shadow.btnColor));
    }

    @Test
    public void spacingTabSetsLetterSpacingAndLineHeightInDp() throws Exception {
        ChatWhats_StrokeTextView text = withText();
        SpacingTextFragment spacing = tab(5);
        // Letter spacing, in ems, is progress / 20: 30 gives 1.5 and 90 gives 4.5.
        spacing.letterSpacingSeek.setProgress(30);
        assertEquals(1.5f, text.getLetterSpacing(), 1e-6f);
        spacing.letterSpacingSeek.setProgress(90);
        assertEquals(4.5f, text.getLetterSpacing(), 1e-6f);
        // Line height progress is in dp: 20 gives 40 px at xhdpi and 50 gives 100 px. The extra
        // spacing is that height minus the font's own line spacing from getFontMetricsInt.
        spacing.lineHeightSeek.setProgress(20);
        assertEquals(40, text.getLineHeight()); // 20 dp at xhdpi
        assertEquals(40 - text.getPaint().getFontMetricsInt(null), text.getLineSpacingExtra(), 0f);
        spacing.lineHeightSeek.setProgress(50);
        assertEquals(100, text.getLineHeight());
    }

    /** Codes 1-4 come from both toggles, 5/6 from caps; caps leave the weight, which a new font keeps. */
    @Test
    public void boldItalicAndCapsTogglesGiveTheStyleCodesAndANewFontKeepsTheWeight() throws Exception {
        ChatWhats_StrokeTextView text = withText();
        FormatTextFragment format = tab(1);
        // Each toggle change is checked against the typeface style the text ends with, passing
        // through all four bold and italic states.
        format.boldToggle.setChecked(true); // 2
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        format.italicToggle.setChecked(true); // 1
        assertEquals(Typeface.BOLD_ITALIC, text.getTypeface().getStyle());
        format.boldToggle.setChecked(false); // 3
        assertEquals(Typeface.ITALIC, text.getTypeface().getStyle());
        format.italicToggle.setChecked(false); // 4
        assertEquals(Typeface.NORMAL, text.getTypeface().getStyle());
        format.italicToggle.setChecked(true); // 3
        format.boldToggle.setChecked(true); // 1
        // Caps change only the letter case; the bold-italic style stays.
        format.allCapsToggle.setChecked(true); // 5
        assertTrue(text.isAllCaps());
        assertEquals(Typeface.BOLD_ITALIC, text.getTypeface().getStyle());

        // A new font picked in the font tab keeps bold italic, and the width matches
        // AndesRoundedLight drawn bold italic.
        centre(this.<FontTextFragment>tab(0).fontRecycler, 4);
        assertEquals(Typeface.BOLD_ITALIC, text.getTypeface().getStyle());
        assertEquals(width(text, "AndesRoundedLight.otf", Typeface.BOLD_ITALIC), text.getPaint().measureText(TEXT), 0f);
        // Returning to the format tab puts it on screen for the screenshot written under
        // target/screens.
        tab(1);
        StartScreen.writePng(a.getWindow().getDecorView(), new File("target/screens/text_tools.png"));
        // Turning caps off again leaves the style untouched.
        format.allCapsToggle.setChecked(false); // 6
        assertFalse(text.isAllCaps());
        assertEquals(Typeface.BOLD_ITALIC, text.getTypeface().getStyle());
    }
}
