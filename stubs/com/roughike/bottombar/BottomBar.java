// Stand-in for the bottombar library's BottomBar: a row of tabs (icon above title) built from the
// XML resource named by app:bb_tabXmlResource. One tab is selected at a time; tapping another tab
// selects it, tapping the selected tab reports a reselect.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    /**
     * This value is fixed here, whereas the library reads the inactive tab alpha from the
     * bb_inActiveTabAlpha attribute.
     */
    private static final float UNSELECTED_ALPHA = 0.5f;

    private final List<TextView> tabs = new ArrayList<>();
    private int selectedIndex = -1;
    private OnTabSelectListener selectListener;
    private OnTabReselectListener reselectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only bb_tabXmlResource is read, so the library's other bb_ attributes, such as tab
        // colours, have no effect here.
        int tabXml = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "bb_tabXmlResource", 0);
        if (tabXml != 0) {
            buildTabs(tabXml);
        }
        if (!tabs.isEmpty()) {
            select(0);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        selectListener = listener;
        if (listener != null && selectedIndex >= 0) {
            listener.onTabSelected(tabs.get(selectedIndex).getId());
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        reselectListener = listener;
    }

    private void buildTabs(int xmlRes) {
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser.getAttributeResourceValue(null, "id", View.NO_ID),
                            parser.getAttributeResourceValue(null, "icon", 0),
                            parser.getAttributeValue(null, "title"));
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Tab XML that cannot be read is only logged here, leaving the bar with fewer tabs or
            // none, while the library throws instead.
            Log.e("BottomBar", "Cannot read tab XML", e);
        } finally {
            parser.close();
        }
    }

    private void addTab(int id, int icon, String title) {
        TextView tab = new TextView(getContext());
        tab.setId(id);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        tab.setAlpha(UNSELECTED_ALPHA);
        final int index = tabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(index);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void onTabClicked(int index) {
        int tabId = tabs.get(index).getId();
        if (index == selectedIndex) {
            if (reselectListener != null) {
                reselectListener.onTabReSelected(tabId);
            }
            return;
        }
        select(index);
        if (selectListener != null) {
            selectListener.onTabSelected(tabId);
        }
    }

    private void select(int index) {
        if (selectedIndex >= 0) {
            tabs.get(selectedIndex).setAlpha(UNSELECTED_ALPHA);
            tabs.get(selectedIndex).setSelected(false);
        }
        selectedIndex = index;
        tabs.get(index).setAlpha(1f);
        tabs.get(index).setSelected(true);
    }
}
