package auth.signin;

import safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link BeginSignInRequest} from a parcel field by field, skipping unknown fields. */
public final class BeginSignInRequestParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {

    int validate = ParcelReader.readObjectHeader(in);
    BeginSignInRequest.PasswordRequestOptions passwordRequestOptions = null;
    BeginSignInRequest.GoogleIdTokenRequestOptions googleIdTokenRequestOptions = null;
    String sessionId = null;
    boolean autoSelectEnabled = false;
    while (in.dataPosition() < validate) {
      int head = in.readInt();
      switch ((char) head) {
        case '\u0001':
          passwordRequestOptions = ParcelReader
              .readParcelable(in, head, BeginSignInRequest.PasswordRequestOptions.CREATOR);
          break;
        case '\u0002':
          googleIdTokenRequestOptions = ParcelReader
              .readParcelable(in, head, BeginSignInRequest.GoogleIdTokenRequestOptions.CREATOR);
          break;
        case '\u0003':
          sessionId = ParcelReader.readString(in, head);
          break;
        case '\u0004':
          autoSelectEnabled = ParcelReader.readBoolean(in, head);
          break;
        default:
          ParcelReader.skipUnknownField(in, head);
      }
    }
    ParcelReader.finishObjectHeader(in, validate);
    return new BeginSignInRequest(passwordRequestOptions, googleIdTokenRequestOptions,
        sessionId,
        autoSelectEnabled);
  }

  @Override
  public final Object[] newArray(int size) {
    return new BeginSignInRequest[size];
  }
}
