/*
 * Rebuilds a PaymentRequest from a parcel by reading tagged fields until the parcel position
 * reaches the end value taken at the start. Each header selects one field: ids 2 and 6 fill
 * integer lists, ids 4, 5 and 8 fill strings, and id 7 fills a boolean. Any other id goes to the
 * skip branch. Fields that never appear keep null or false.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AddressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = c4.b_2.i0(parcel);
        ArrayList<Integer> paymentPartnerPreferences = null;
        String firstText = null;
        String secondText = null;
        ArrayList<Integer> prepaidCardSDKPreferences = null;
        String lastText = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the case key, so a header
            // of 0x00080004 is dispatched to case 4.
            switch ((char) header) {
                default: {
                    // Unknown ids, including 1 and 3, are handed to h0 with their header, so later
                    // fields are still read.
                    c4.b_2.h0(parcel, header);
                    continue;
                }
                case 2: {
                    paymentPartnerPreferences = c4.b_2.v(parcel, header);
                    continue;
                }
                case 4: {
                    firstText = c4.b_2.G(parcel, header);
                    continue;
                }
                case 5: {
                    secondText = c4.b_2.G(parcel, header);
                    continue;
                }
                case 6: {
                    prepaidCardSDKPreferences = c4.b_2.v(parcel, header);
                    continue;
                }
                case 7: {
                    flag = c4.b_2.P(parcel, header);
                    continue;
                }
                case 8: {
                    lastText = c4.b_2.G(parcel, header);
                    continue;
                }
            }
        }
        c4.b_2.N(parcel, end);
        // Arguments follow the PaymentRequest constructor's order, not id order: the boolean from
        // id 7 is passed before the string from id 8.
        return new PaymentRequest(paymentPartnerPreferences, firstText, secondText, prepaidCardSDKPreferences, flag, lastText);
    }

    @Override
    public final Object[] newArray(final int n) {
        // The new array has n slots, each null.
        return new PaymentRequest[n];
    }
}
