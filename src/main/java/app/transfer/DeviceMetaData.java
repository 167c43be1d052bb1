/*
 * Parcelable value holding a user id, whether the lock screen was solved, a minimum lock-screen
 * age and whether a challenge is allowed. writeToParcel writes these under ids 1 to 4, and
 * DeviceMetaDataCreator reads them back by the same ids. An id change on one side must therefore
 * be made on the other too.
 */
package app.transfer;

import android.os.Parcel;
import android.os.Parcelable;

@c4.d_2.a_2(creator = "DeviceMetaDataCreator")
public class DeviceMetaData
        extends c4.a_2 {
    public static final Parcelable.Creator<DeviceMetaData> CREATOR = new DeviceMetaDataCreator();
    @c4.d_2.h_2(id = 1)
    public final int userId;
    @c4.d_2.c_2(getter = "isLockScreenSolved", id = 2)
    public boolean lockScreenSolved;
    @c4.d_2.c_2(getter = "getMinAgeOfLockScreen", id = 3)
    public long minAgeOfLockScreen;
    @c4.d_2.c_2(getter = "isChallengeAllowed", id = 4)
    public final boolean challengeAllowed;

    @c4.d_2.b_2
    public DeviceMetaData(
            @c4.d_2.e_2(id = 1) int userId,
            @c4.d_2.e_2(id = 2) boolean lockScreenSolved,
            @c4.d_2.e_2(id = 3) long minAgeOfLockScreen,
            @c4.d_2.e_2(id = 4) boolean challengeAllowed) {
        this.userId = userId;
        this.lockScreenSolved = lockScreenSolved;
        this.minAgeOfLockScreen = minAgeOfLockScreen;
        this.challengeAllowed = challengeAllowed;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position returned by a goes back to g0 after the last field, so every field write
        // must stay between these two calls.
        int headerPosition = c4.c_2.a(parcel);
        c4.c_2.F(parcel, 1, this.userId);
        // Fields 2 to 4 are written through their getters, which match the getter names given in
        // the annotations.
        c4.c_2.g(parcel, 2, this.isLockScreenSolved());
        c4.c_2.K(parcel, 3, this.getMinAgeOfLockScreen());
        c4.c_2.g(parcel, 4, this.isChallengeAllowed());
        c4.c_2.g0(parcel, headerPosition);
    }

    public long getMinAgeOfLockScreen() {
        return this.minAgeOfLockScreen;
    }

    public boolean isChallengeAllowed() {
        return this.challengeAllowed;
    }

    public boolean isLockScreenSolved() {
        return this.lockScreenSolved;
    }
}
