/*
 * Reads a ResolveAccountRequest back from a Parcel, walking field headers until the end recorded
 * in the object header and dispatching on ids 1 to 4 to match what the request writes.
 */
package app.signin.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import safeparcel.ParcelReader;

public final class ResolveAccountRequestCreator implements
    Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int headerEnd = ParcelReader.readObjectHeader(parcel);

    GoogleSignInAccount signInAccountHint = null;
    int sessionId = 0;
    Account account = null;
    // Fields missing from the parcel stay at these starting values, so an absent version code
    // yields 0 rather than the 2 the short constructor sets.
    int versionCode = 0;
    while (parcel.dataPosition() < headerEnd) {
      int fieldHeader = parcel.readInt();
      // The field id is the low 16 bits of the header.
      switch ((char) fieldHeader) {
        case 1:
          versionCode = ParcelReader.readInt(parcel, fieldHeader);
          break;
        case 2:
          // The account and the hint are rebuilt through their own CREATOR objects.
          account = ParcelReader.readParcelable(parcel, fieldHeader, Account.CREATOR);
          break;
        case 3:
          sessionId = ParcelReader.readInt(parcel, fieldHeader);
          break;
        case 4:
          signInAccountHint = ParcelReader.readParcelable(parcel, fieldHeader, GoogleSignInAccount.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, fieldHeader);
          break;
      }
    }
    ParcelReader.validateEnd(parcel, headerEnd);

    return new ResolveAccountRequest(versionCode, account, sessionId, signInAccountHint);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ResolveAccountRequest[size];
  }
}
