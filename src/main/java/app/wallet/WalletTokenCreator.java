/*
 * Rebuilds a ProxyInfo from a parcel by reading tagged fields until the position reaches the end
 * value taken at the start. Ids 2 and 3 are strings, ids 4 and 5 are ints, and any other id goes
 * to the skip branch. Fields that are missing stay null or 0.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public final class WalletTokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = c4.b_2.i0(parcel);
        String firstText = null;
        int firstNumber = 0;
        int secondNumber = 0;
        String secondText = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char) header) {
                default: {
                    c4.b_2.h0(parcel, header);
                    // break leaves only the switch; the loop then reads the next header, just as
                    // continue would.
                    break;
                }
                case 2: {
                    firstText = c4.b_2.G(parcel, header);
                    break;
                }
                case 3: {
                    secondText = c4.b_2.G(parcel, header);
                    break;
                }
                case 4: {
                    firstNumber = c4.b_2.Z(parcel, header);
                    break;
                }
                case 5: {
                    secondNumber = c4.b_2.Z(parcel, header);
                    break;
                }
            }
        }
        c4.b_2.N(parcel, end);
        // Arguments follow ids 2, 3, 4, 5, not the order in which the locals are declared.
        return new ProxyInfo(firstText, secondText, firstNumber, secondNumber);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new ProxyInfo[n];
    }
}
