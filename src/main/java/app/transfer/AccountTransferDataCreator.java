/*
 * Rebuilds AccountTransferData from a parcel. It reads tagged fields until the end position given
 * by i0 and records each field id it sees in presentFields, so a field that was never sent can be
 * told apart from one left at its default. Unknown ids are skipped, and the final position check
 * rejects a read that went past the end.
 */
package app.transfer;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

public final class AccountTransferDataCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = c4.b_2.i0(parcel);
        HashSet<Integer> presentFields = new HashSet<>();
        // These defaults of 0 and null stay in place for any id that does not appear; only
        // presentFields shows whether a field was actually read.
        int version = 0;
        String name = null;
        int code = 0;
        byte[] data = null;
        PendingIntent pendingIntent = null;
        DeviceMetaData deviceMetaData = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id, so a header
            // of 0x00040002 selects case 2.
            switch ((char) header) {
                case 1:
                    version = c4.b_2.Z(parcel, header);
                    presentFields.add(1);
                    break;
                case 2:
                    name = c4.b_2.G(parcel, header);
                    presentFields.add(2);
                    break;
                case 3:
                    code = c4.b_2.Z(parcel, header);
                    presentFields.add(3);
                    break;
                case 4:
                    data = c4.b_2.h(parcel, header);
                    presentFields.add(4);
                    break;
                case 5:
                    pendingIntent = c4.b_2.C(parcel, header, PendingIntent.CREATOR);
                    presentFields.add(5);
                    break;
                case 6:
                    deviceMetaData = c4.b_2.C(parcel, header, DeviceMetaData.CREATOR);
                    presentFields.add(6);
                    break;
                // Ids other than 1 to 6 are skipped with h0, so parcels carrying extra fields
                // still parse.
                default:
                    c4.b_2.h0(parcel, header);
            }
        }

        if (parcel.dataPosition() != end) {
            // With end 120 the message reads "Overread allowed size end=120"; the 37 only sets the
            // builder's initial capacity.
            throw new c4.b_2.a_2(IntTextJoiner.concat(37, "Overread allowed size end=", end), parcel);
        } else {
            return new AccountTransferData(presentFields, version, name, code, data, pendingIntent, deviceMetaData);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountTransferData[size];
    }
}
