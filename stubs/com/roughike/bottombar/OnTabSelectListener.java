// Stand-in for the bottombar library's OnTabSelectListener: told when a different tab is chosen.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
