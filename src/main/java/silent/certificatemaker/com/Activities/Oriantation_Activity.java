/*
 * Lets the user pick landscape or portrait by opening LL_FrameListActivity or FrameListActivity,
 * and closes itself with RESULT_OK when a result for request code 111 or 101 comes back.
 */
package silent.certificatemaker.com.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import silent.certificatemaker.com.R;

public class Oriantation_Activity extends AppCompatActivity {
    ImageView landButton;
    ImageView portraitButton;

    /**
     * Both resultCode and data are ignored; only the request code decides whether this screen
     * closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 111 and 101 both close this screen and pass RESULT_OK to its caller.
        // Any other code leaves it open.
        if (requestCode == 111) {
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_oriantation_);
        this.landButton = (ImageView) findViewById(R.id.btn_land);
        this.portraitButton = (ImageView) findViewById(R.id.btn_potrait);
        // Each button only starts its frame list with no extras, so the orientation is carried
        // solely by which activity opens.
        this.landButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Oriantation_Activity.this.startActivity(new Intent(Oriantation_Activity.this, LL_FrameListActivity.class));
            }
        });
        this.portraitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Oriantation_Activity.this.startActivity(new Intent(Oriantation_Activity.this, FrameListActivity.class));
            }
        });
    }


}
