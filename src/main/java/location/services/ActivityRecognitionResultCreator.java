package location.services;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityRecognitionResult;

import java.util.ArrayList;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator<ActivityRecognitionResult> {
    @Override
    public final ActivityRecognitionResult createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        ArrayList activities = null;
        long timeMillis = 0;
        long elapsedRealtimeMillis = 0;
        int detectorInfoId = 0;
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validate) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case '\u0002':
                    timeMillis = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case '\u0003':
                    elapsedRealtimeMillis = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case '\u0004':
                    detectorInfoId = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case '\u0005':
                    bundle = SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
                case '\u0001':
                    activities = SafeParcelReader.createTypedList(parcel, readHeader, DetectedActivity.CREATOR);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validate);
        return new ActivityRecognitionResult(activities, timeMillis, elapsedRealtimeMillis, detectorInfoId, bundle);
    }

    @Override
    public final ActivityRecognitionResult[] newArray(int size) {
        return new ActivityRecognitionResult[size];
    }
}
