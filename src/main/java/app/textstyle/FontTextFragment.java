/*
 * Builds a horizontal, snapping carousel of font file names and turns the centered item into the
 * selected font. A fixed list of names feeds a FontAdapter, and the fragment passes itself to that
 * adapter as its FontSelectListener. A picker layout manager reports each new center index, which
 * is handed back to the adapter as the selection. Selections return through onFontSelected, which
 * forwards the file name to the presenter. The presenter is a public field assigned from outside,
 * and until it is set, selections are dropped.
 */
package app.textstyle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapters.FontAdapter;
import presenter.FontPresenter;
import silent.certificatemaker.com.Editor.views.ChatWhats_PickerLayoutManager;
import silent.certificatemaker.com.R;
import silent.certificatemaker.com.X_SplashExit.MyApp;

import androidx.fragment.app.Fragment;

public class FontTextFragment extends Fragment implements FontAdapter.FontSelectListener {
    /**
     * Assigned by the owner after creation; while null, onFontSelected does nothing.
     */
    public FontPresenter presenter;
    /**
     * Rebuilt on each onCreateView call; the center-change listener reads it to bound the index it
     * accepts.
     */
    public List<String> fontNames;
    public RecyclerView fontRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatwhats_fragment_text_font, container, false);
        MyApp.logScreenView(getActivity(), "ChatWhats_FontFragment");
        // Picker layout that reports the centered position through onCenterChangeListener; its
        // alpha and shrink settings are applied before it is installed on the recycler.
        ChatWhats_PickerLayoutManager layout = new ChatWhats_PickerLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layout.alphaEnabled = true;
        layout.shrinkFactor = 0.4f;
        List<String> names = new ArrayList<>();
        // The list is positional, so repeated names like these occupy separate carousel slots that
        // select the same file.
        names.add("san_regular.ttf");
        names.add("san_regular.ttf");
        names.add("san_regular.ttf");
        names.add("aamain.otf");
        names.add("AndesRoundedLight.otf");
        Collections.addAll(names, new String[]{"Auther Typeface.otf", "BalihoScript.otf", "Blooming Elegant Hand1.otf", "BloomingElegant1.otf"});
        Collections.addAll(names, new String[]{"BreeSerif.otf", "Butcherandblock.otf", "Cucho.otf", "EnyoSerif-Medium.otf"});
        Collections.addAll(names, new String[]{"Fairy Tales.otf", "Fester Bold.otf", "Fetridge.otf", "FS Fabrizio.ttf"});
        Collections.addAll(names, new String[]{"Gotham-Medium.otf", "HapnaSlabSerif-Light.otf", "Helena.otf", "Hipsteria.ttf"});
        Collections.addAll(names, new String[]{"iCiel Alina.otf", "iCiel Altus.otf", "iCiel Brush Up.ttf", "iciel Cadena.ttf"});
        Collections.addAll(names, new String[]{"iCiel Ciaobella.otf", "iCiel Crocante.otf", "iCiel Finch bold.otf", "iCiel Grandma.otf"});
        Collections.addAll(names, new String[]{"iCiel Kermel.otf", "iCiel Koni Black.otf", "iCiel LachicPro.otf", "iCiel LaChicProShaded.otf"});
        Collections.addAll(names, new String[]{"iCiel Pacifico.otf", "iCiel Qiber.otf", "iCiel Rukola.otf", "iCiel Simplifica.otf"});
        Collections.addAll(names, new String[]{"iCiel TALUHLA.otf", "iCielAmerigraf.otf", "iCielBambola.otf", "iCielCadena.otf"});
        Collections.addAll(names, new String[]{"iCielLiebeErika.otf", "iCielLOUSIANE.otf", "iCielNovecentosans-Medium.otf", "iCielPanton-BlackItalic.otf"});
        Collections.addAll(names, new String[]{"iCielParisSerif-Bold.otf", "iCielPequena.otf", "iCielSoupofJustice.otf", "Kermel-regular.ttf"});
        Collections.addAll(names, new String[]{"Latinotype - Queulat Uni.otf", "LesFruits.ttf", "Mijas-Ultra.otf", "Nabila.ttf"});
        Collections.addAll(names, new String[]{"Pony.ttf", "QX_LatypeCondensed.ttf", "Sanelma.otf", "SanFranciscoDisplay-Medium.otf"});
        Collections.addAll(names, new String[]{"ShowcaseSans.ttf", "Smoothy-Cursive.ttf", "Smoothy-Sans.ttf", "Stringfellows.otf"});
        Collections.addAll(names, new String[]{"SVN-Candlescript-Pro.otf", "SVN-Goldeye Type.ttf", "SVN-Journey-Bold.otf", "SVN-Pepper-Hands.ttf"});
        Collections.addAll(names, new String[]{"SVN-The Carpenter Regular.otf", "UVF LH Line1 Sans Thin.ttf", "zitroneFY.otf", "zitroneFY.otf"});
        names.add("zitroneFY.otf");
        // Totals 70 entries: 5 single adds, 16 batches of 4, and 1 trailing add, giving valid
        // center indexes 0 to 69.
        this.fontNames = names;
        this.fontRecycler = (RecyclerView) view.findViewById(R.id.recycler_font);
        this.fontRecycler.setHasFixedSize(true);
        // This plain horizontal manager is only in place until the picker layout replaces it,
        // after the adapter and snap helper are attached.
        this.fontRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        final FontAdapter adapter = new FontAdapter(getActivity(), this, this.fontNames);
        this.fontRecycler.setAdapter(adapter);
        // Makes a fling settle with the item nearest the center aligned to it, which is the
        // position the picker layout then reports.
        new LinearSnapHelper().attachToRecyclerView(this.fontRecycler);
        this.fontRecycler.setLayoutManager(layout);
        layout.onCenterChangeListener = new ChatWhats_PickerLayoutManager.OnCenterChangeListener() {
            @Override
            public void onCenterChanged(int index) {
                // Drops any index at or past the list size; with 70 names, index 70 or higher
                // never reaches the adapter.
                if (fontNames.size() > index) {
                    // Passes the centered position to the adapter as the new selection.
                    adapter.changeSelected(index, false);
                }
            }
        };
        return view;
    }

    /**
     * Called by the adapter with the file name (under assets/font) of the font that became
     * selected. Ignored while presenter is null.
     */
    @Override
    public void onFontSelected(String fontFileName) {
        // Copies the field once so that the null check and the call use the same reference.
        FontPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.setFontFamily(fontFileName);
        }
    }
}
