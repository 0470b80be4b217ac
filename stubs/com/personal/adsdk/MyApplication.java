// Stand-in for the ad SDK's MyApplication base class: a plain Application with nothing added.
package com.personal.adsdk;

import android.app.Application;

public class MyApplication extends Application {
}
