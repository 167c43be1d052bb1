/*
 * Rebuilds a WakeLockEvent from a parcel laid out as a header followed by tagged fields.
 * readHeader yields the end position; the loop reads each field's tag word and dispatches on its
 * id; finishHeader is then called with the same end position. Fields that never appear keep their
 * defaults of zero, false or null.
 */
package wakelock;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

import parcel.ParcelReader;

/** Creator for a {@link WakeLockEvent}. */
public final class WakeLockEventCreator implements Parcelable.Creator
{

  @Override
	public final Object createFromParcel(Parcel parcel)
	{
		int i = ParcelReader.readHeader(parcel);
		int n = 0;
		int j = 0;
		int k = 0;
		int i1 = 0;
		boolean bool = false;
		long l1 = 0;
		long l2 = 0;
		long l4 = 0;
		String str1 = null;
		ArrayList<String> list = null;
		String str2 = null;
		String str3 = null;
		String str = null;
		String str4 = null;
		float f = 0.0F;
		// A repeated id overwrites the earlier value, since each case simply assigns.
		while (parcel.dataPosition() < i) {
			int m = parcel.readInt();
			// Casting to char keeps the low 16 bits as the field id, while the full tag m still
			// goes to each ParcelReader call. For example, a tag whose low half is 15 stores a
			// float into f.
			switch ((char)m) {
				case 1:
					n = ParcelReader.readIntField(parcel, m);
					break;
				case 2:
					l2 = ParcelReader.readLongField(parcel, m);
					break;
				case 4:
					str1 = ParcelReader.readStringField(parcel, m);
					break;
				case 5:
					k = ParcelReader.readIntField(parcel, m);
					break;
				case 6:
					list = ParcelReader.createStringListField(parcel, m);
					break;
				case 8:
					l1 = ParcelReader.readLongField(parcel, m);
					break;
				case 10:
					str2 = ParcelReader.readStringField(parcel, m);
					break;
				case 11:
					j = ParcelReader.readIntField(parcel, m);
					break;
				case 12:
					str3 = ParcelReader.readStringField(parcel, m);
					break;
				case 13:
					str = ParcelReader.readStringField(parcel, m);
					break;
				case 14:
					i1 = ParcelReader.readIntField(parcel, m);
					break;
				case 15:
					f = ParcelReader.readFloatField(parcel, m);
					break;
				case 16:
					l4 = ParcelReader.readLongField(parcel, m);
					break;
				case 17:
					str4 = ParcelReader.readStringField(parcel, m);
					break;
				case 18:
					bool = ParcelReader.readBooleanField(parcel, m);
					break;
				default:
					// Ids with no case, such as 3, 7 and 9, are skipped so that the fields after
					// them still parse.
					ParcelReader.skipField(parcel, m);
			}
		}
		ParcelReader.finishHeader(parcel, i);
		// Arguments follow the constructor's order, not the id order: the third comes from id 11
		// and the fourth from id 4, so reordering cases needs no change here.
		return new WakeLockEvent(n, l2, j, str1, k, list, str3, l1, i1, str2, str, f, l4, str4, bool);
	}

	@Override
	public final Object[] newArray(int size)
	{
		// Returns an array of nulls of the requested length, as Parcelable.Creator's newArray
		// requires.
		return new WakeLockEvent[size];
	}
}
