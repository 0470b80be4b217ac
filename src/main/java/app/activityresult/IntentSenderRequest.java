/*
 * A Parcelable request that bundles an IntentSender with an optional fill-in Intent and two int
 * flag fields, a mask and its values. writeToParcel stores the sender, the fill intent, the mask
 * and then the values. The parcel constructor reads them back in exactly that order, so any new
 * field must be added at the same position on both sides.
 */
package app.activityresult;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class IntentSenderRequest implements Parcelable {
    public final IntentSender intentSender;

    public final Intent fillIntent;

    public final int flagsMask;

    public final int flagsValues;

    public IntentSenderRequest(IntentSender intentSender, Intent fillIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillIntent = fillIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    public static final Creator<IntentSenderRequest> CREATOR = new Creator<IntentSenderRequest>() {
        @Override
        public IntentSenderRequest createFromParcel(Parcel source) {
            return new IntentSenderRequest(source);
        }

        @Override
        public IntentSenderRequest[] newArray(int size) {
            return new IntentSenderRequest[size];
        }
    };

    public IntentSenderRequest(Parcel parcel) {
        // Each object is read with its own class's loader, matching the writeParcelable calls in
        // writeToParcel.
        intentSender = parcel.readParcelable(IntentSender.class.getClassLoader());
        fillIntent = parcel.readParcelable(Intent.class.getClassLoader());
        flagsMask = parcel.readInt();
        flagsValues = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(intentSender, flags);
        dest.writeParcelable(fillIntent, flags);
        dest.writeInt(flagsMask);
        dest.writeInt(flagsValues);
    }
}
