/*
 * Rebuilds a ClientIdentity from a Parcel by walking field headers up to the end given by the
 * object header, keeping 0 and null for any field that is absent.
 */
package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ClientIdentityCreator implements
    Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int headerEnd = ParcelReader.readObjectHeader(parcel);

    int pid = 0;
    String packageName = null;
    while (parcel.dataPosition() < headerEnd) {
      int fieldHeader = parcel.readInt();
      // The field id is the low 16 bits of the header.
      switch ((char) fieldHeader) {
        case 1:
          pid = ParcelReader.readInt(parcel, fieldHeader);
          break;
        case 2:
          packageName = ParcelReader.readString(parcel, fieldHeader);
          break;
        default:
          // Ids other than 1 and 2 are passed over, so a parcel carrying extra fields can still be
          // read.
          ParcelReader.skipUnknownField(parcel, fieldHeader);
          break;
      }
    }
    ParcelReader.validateEnd(parcel, headerEnd);

    return new ClientIdentity(pid, packageName);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ClientIdentity[size];
  }
}
