/*
 * Request for activity updates that crosses process boundaries as a SafeParcelable. writeToParcel
 * writes each field under its numbered id. ActivityRecognitionRequestCreator reads the fields back
 * by those ids in any order, skips ids it does not know, and leaves absent fields at zero, false
 * or null. Only contextAttributionTag can change after construction, so set it before writing the
 * request.
 */
package location.services;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@com.google.android.gms.common.internal.ShowFirstParty
@SafeParcelable.Class(creator = "ActivityRecognitionRequestCreator")
@SafeParcelable.Reserved(1000)
public final class ActivityRecognitionRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ActivityRecognitionRequest> CREATOR =
            new ActivityRecognitionRequestCreator();

    @SafeParcelable.Field(getter = "getIntervalMillis", id = 1)
    public final long intervalMillis;

    @SafeParcelable.Field(getter = "getTriggerUpdate", id = 2)
    public final boolean triggerUpdate;

    @Nullable
    @SafeParcelable.Field(getter = "getWorkSource", id = 3)
    public final WorkSource workSource;

    @Nullable
    @SafeParcelable.Field(getter = "getTag", id = 4)
    public final String tag;

    @Nullable
    @SafeParcelable.Field(getter = "getNondefaultActivities", id = 5)
    public final int[] nondefaultActivities;

    @SafeParcelable.Field(getter = "getRequestSensorData", id = 6)
    public final boolean requestSensorData;

    @Nullable
    @SafeParcelable.Field(getter = "getAccountName", id = 7)
    public final String accountName;

    /**
     * When id 8 is missing from a parcel, the creator starts this field at 0, not at the default
     * named in this annotation.
     */
    @SafeParcelable.Field(
            defaultValueUnchecked =
                    "ActivityRecognitionRequest.DEFAULT_MAX_REPORT_LATENCY_MILLIS",
            getter = "getMaxReportLatencyMillis",
            id = 8)
    public final long maxReportLatencyMillis;

    /**
     * This is the only non-final field, and withContextAttributionTag overwrites it in place.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getContextAttributionTag", id = 9)
    public String contextAttributionTag;

    @SafeParcelable.Constructor
    public ActivityRecognitionRequest(
            @SafeParcelable.Param(id = 1) long intervalMillis,
            @SafeParcelable.Param(id = 2) boolean triggerUpdate,
            @Nullable @SafeParcelable.Param(id = 3) WorkSource workSource,
            @Nullable @SafeParcelable.Param(id = 4) String tag,
            @Nullable @SafeParcelable.Param(id = 5) int[] nondefaultActivities,
            @SafeParcelable.Param(id = 6) boolean requestSensorData,
            @Nullable @SafeParcelable.Param(id = 7) String accountName,
            @SafeParcelable.Param(id = 8) long maxReportLatencyMillis,
            @Nullable @SafeParcelable.Param(id = 9) String contextAttributionTag) {
        this.intervalMillis = intervalMillis;
        this.triggerUpdate = triggerUpdate;
        this.workSource = workSource;
        this.tag = tag;
        this.nondefaultActivities = nondefaultActivities;
        this.requestSensorData = requestSensorData;
        this.accountName = accountName;
        this.maxReportLatencyMillis = maxReportLatencyMillis;
        this.contextAttributionTag = contextAttributionTag;
    }

    /**
     * Changes this instance and returns it rather than a copy, so every holder of the reference
     * sees the new tag. Passing null clears the tag, and a null tag is then left out of the
     * parcel.
     */
    public ActivityRecognitionRequest withContextAttributionTag(@Nullable String contextAttributionTag) {
        this.contextAttributionTag = contextAttributionTag;
        return this;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // A null parcel fails here with a NullPointerException before any header is written.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(parcel);
        // beginObjectHeader returns the header position, and finishObjectHeader later fills in the
        // total size. The creator's read loop stops at that size, so every field write must sit
        // between these two calls.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, intervalMillis);
        SafeParcelWriter.writeBoolean(parcel, 2, triggerUpdate);
        // Because the last flag is false, a null workSource, tag, nondefaultActivities,
        // accountName or contextAttributionTag is not written at all, and the reader keeps null
        // for it.
        SafeParcelWriter.writeParcelable(parcel, 3, this.workSource, i, false);
        SafeParcelWriter.writeString(parcel, 4, this.tag, false);
        SafeParcelWriter.writeIntArray(parcel, 5, this.nondefaultActivities, false);
        SafeParcelWriter.writeBoolean(parcel, 6, requestSensorData);
        SafeParcelWriter.writeString(parcel, 7, this.accountName, false);
        SafeParcelWriter.writeLong(parcel, 8, maxReportLatencyMillis);
        SafeParcelWriter.writeString(parcel, 9, this.contextAttributionTag, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
