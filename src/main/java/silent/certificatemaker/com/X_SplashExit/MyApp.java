/*
 * Application class that supplies WorkManager's configuration and provides a static helper for
 * reporting screen views to Firebase Analytics.
 */
package silent.certificatemaker.com.X_SplashExit;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.work.Configuration;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.personal.adsdk.MyApplication;

public class MyApp extends MyApplication
        implements Configuration.Provider {

    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * The helper stores the Analytics instance in the static field on every call. It uses
     * activityName as both the screen name and the screen class.
     */
    public static void logScreenView(Activity activity, String activityName) {
        Log.e("pol_aaaa","SetfirebaseScreenview"+ activity+"--"+activityName);
        MyApp.firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, activityName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activityName);
        firebaseAnalytics.setCurrentScreen(activity, activityName, null);
        // The same screen is also logged as a SCREEN_VIEW event carrying the bundle built above.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
}


    @Override
    public Configuration getWorkManagerConfiguration() {
        // As a Configuration.Provider, the application lets WorkManager build its setup from this
        // configuration.
        Configuration.Builder builder = new Configuration.Builder();
        // WorkManager logs at INFO level and above.
        builder.setMinimumLoggingLevel(Log.INFO);
        return builder.build();
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }
}
