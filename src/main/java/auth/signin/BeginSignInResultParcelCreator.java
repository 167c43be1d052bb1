package auth.signin;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/** Reads a {@link BeginSignInResult} from a parcel field by field, skipping unknown fields. */
public final class BeginSignInResultParcelCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {

    int end = ParcelReader.readObjectHeader(in);
    PendingIntent pendingIntent = null;
    while (in.dataPosition() < end) {
      int header = in.readInt();
      switch ((char) header) {
        case '\u0001':
          pendingIntent = ParcelReader
              .readParcelable(in, header, PendingIntent.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(in, header);
      }
    }
    ParcelReader.finishObjectHeader(in, end);
    return new BeginSignInResult(pendingIntent);
  }

  @Override
  public final Object[] newArray(int size) {
    return new BeginSignInResult[size];
  }
}
