package location.services;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ActivityRecognitionRequestCreator implements Parcelable.Creator<ActivityRecognitionRequest> {
    @Override
    public final ActivityRecognitionRequest createFromParcel(Parcel parcel) {
        long intervalMillis = 0;
        long maxReportLatencyMillis = 0;
        String accountName = null;
        String tag = null;
        WorkSource workSource = null;
        boolean requestSensorData = false;
        boolean triggerUpdate = false;
        String contextAttributionTag = null;
        int[] nondefaultActivities = null;
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validate) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case '\u0001':
                    intervalMillis = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case '\u0002':
                    triggerUpdate = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case '\u0003':
                    workSource = SafeParcelReader.createParcelable(parcel, readHeader, WorkSource.CREATOR);
                    break;
                case '\u0004':
                    tag = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case '\u0005':
                    nondefaultActivities = SafeParcelReader.createIntArray(parcel, readHeader);
                    break;
                case '\u0006':
                    requestSensorData = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case '\u0007':
                    accountName = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case '\b':
                    maxReportLatencyMillis = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case '\t':
                    contextAttributionTag = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validate);
        return new ActivityRecognitionRequest(intervalMillis, triggerUpdate, workSource, tag, nondefaultActivities, requestSensorData, accountName, maxReportLatencyMillis, contextAttributionTag);

    }

    @Override
    public final ActivityRecognitionRequest[] newArray(int size) {
        return new ActivityRecognitionRequest[size];
    }
}
