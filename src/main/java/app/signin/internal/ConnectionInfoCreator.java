/*
 * Turns a Parcel back into a ConnectionInfo: it loops over field headers until the position
 * reaches the end taken from the object header, dispatches on each field id, and hands what it
 * read to the constructor.
 */
package app.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import common.Feature;
import safeparcel.ParcelReader;

public final class ConnectionInfoCreator implements
    Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int headerEnd = ParcelReader.readObjectHeader(parcel);

    ConnectionTelemetryConfiguration telemetryConfiguration = null;
    int version = 0;
    Feature[] features = null;
    Bundle extras = null;
    while (parcel.dataPosition() < headerEnd) {
      int fieldHeader = parcel.readInt();
      // The field id is the low 16 bits of the header.
      switch ((char) fieldHeader) {
        case 1:
          extras = ParcelReader.readBundle(parcel, fieldHeader);
          break;
        case 2:
          // Array elements and the nested configuration are rebuilt through the CREATOR of their
          // own type, so these must match the types ConnectionInfo writes for ids 2 and 4.
          features = ParcelReader.readTypedArray(parcel, fieldHeader, Feature.CREATOR);
          break;
        case 3:
          version = ParcelReader.readInt(parcel, fieldHeader);
          break;
        case 4:
          telemetryConfiguration = ParcelReader.readParcelable(parcel, fieldHeader,
              ConnectionTelemetryConfiguration.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, fieldHeader);
          break;
      }
    }
    ParcelReader.validateEnd(parcel, headerEnd);

    return new ConnectionInfo(extras, features, version, telemetryConfiguration);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ConnectionInfo[size];
  }
}
