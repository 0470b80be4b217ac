/*
 * A closing screen that shows a layout and finishes itself on a timer.
 */
package silent.certificatemaker.com.SplashExit.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import silent.certificatemaker.com.R;

/**
 * Thanks the user on the way out and closes itself after two seconds.
 */
public class S_ThankyouActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        // The Handler uses the looper of the thread calling onCreate, the main thread, so finish()
        // runs on the UI thread after 2000 ms. Pressing back earlier closes the screen at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }
}
