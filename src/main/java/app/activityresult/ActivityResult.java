/*
 * A Parcelable pair of an activity result code and an optional Intent. It is written to a parcel
 * as the int code, an int flag (0 for no Intent, 1 for an Intent) and then the Intent only when
 * present. The parcel constructor reads the same fields in the same order.
 */
package app.activityresult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {

  public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
    @Override
    public ActivityResult createFromParcel(Parcel source) {
      return new ActivityResult(source);
    }

    @Override
    public ActivityResult[] newArray(int size) {
      return new ActivityResult[size];
    }
  };

  public final int resultCode;

  public final Intent data;

  public ActivityResult(int resultCode, Intent data) {
    this.resultCode = resultCode;
    this.data = data;
  }

  public ActivityResult(Parcel parcel) {
    resultCode = parcel.readInt();
    // The presence flag must be read before the Intent. A flag of 0 means the writer stored no
    // Intent bytes, so reading one here would consume the wrong data.
    data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
  }

  @Override
  public String toString() {
    // Only the two standard codes get names. Any other code, such as 5, prints as "resultCode=5".
    return "ActivityResult{" +
        "resultCode=" + (resultCode == Activity.RESULT_OK ? "RESULT_OK" : (resultCode == Activity.RESULT_CANCELED ? "RESULT_CANCELED" : String.valueOf(resultCode))) +
        ", data=" + data +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(resultCode);
    dest.writeInt(data == null ? 0 : 1);
    if (data != null) {
      data.writeToParcel(dest, flags);
    }
  }
}
