/*
 * Reuses the splash grid's binding and changes only the list of item backgrounds, to the exit
 * screen's list.
 */
package splashadapters;

import android.app.Activity;

import com.pesonal.adsdk.AppItem;

import java.util.ArrayList;

import splashui.SplashHelper;

/**
 * The exit screen's app grid: the splash grid with the exit screen's background cycle.
 */
public class ExitAppAdapter extends SplashAppAdapter {

    public ExitAppAdapter(Activity activity, ArrayList<AppItem> apps) {
        super(activity, apps, SplashHelper.exitBgList);
    }
}
