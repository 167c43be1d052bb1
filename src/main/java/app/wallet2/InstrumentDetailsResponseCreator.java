/*
 * Rebuilds an InstrumentDetailsResponse from a safe-parcel blob. It reads one field header at a
 * time up to the end offset, picks a reader by field id 1 to 4, and passes all four values to the
 * constructor. Fields that are missing stay null.
 */
package app.wallet2;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import app.safeparcel.ParcelReader;

public final class InstrumentDetailsResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);

        String[] keys = null;
        int[] codes = null;
        RemoteViews views = null;
        byte[] data = null;

        while (parcel.dataPosition() < end) {
            int attr = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. For example,
            // 0x00080003 selects case 3, the RemoteViews.
            switch ((char) attr) {
                case 1:
                    keys = ParcelReader.createStringArray(parcel, attr);
                    break;

                case 2:
                    codes = ParcelReader.createIntArray(parcel, attr);
                    break;

                case 3:
                    views = ParcelReader.createParcelable(
                        parcel,
                        attr,
                        RemoteViews.CREATOR
                    );
                    break;

                case 4:
                    data = ParcelReader.createByteArray(parcel, attr);
                    break;

                // Unknown ids are skipped using their header, so data from a newer writer with
                // extra fields still parses.
                default:
                    ParcelReader.skipUnknownField(parcel, attr);
            }
        }

        // Checks that reading stopped exactly at the end offset before the object is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new InstrumentDetailsResponse(keys, codes, views, data);
    }

    @Override
    public final Object[] newArray(int amount) {
        return new InstrumentDetailsResponse[amount];
    }

}
