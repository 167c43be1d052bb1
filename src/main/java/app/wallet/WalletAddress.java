/*
 * Deprecated parcelable postal address, version 1, holding a name, three address lines, city,
 * state, postal code, country code, phone, company name and a post-box flag. The fields are
 * numbered 2 to 12, with no id 1, and writeToParcel writes them in that order inside one object
 * header. The annotated constructor binds each argument to the same id, and CREATOR turns parcels
 * back into instances.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AbstractSafeParcelable;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableFields;
import app.parcel.ParcelableFields.ConstructorAnnotation;
import app.parcel.ParcelableFields.FieldAnnotation;
import app.parcel.ParcelableFields.ParamAnnotation;
import app.parcel.ParcelableFields.VersionAnnotation;

@Deprecated
@ParcelableFields.ClassAnnotation(creator = "AddressCreator")
@VersionAnnotation(1)
public final class WalletAddress extends AbstractSafeParcelable {

    /**
     * The field ids this creator reads must stay matched with those written in writeToParcel.
     */
    public static final Parcelable.Creator<WalletAddress> CREATOR =
            new WalletAddressCreator();

    @FieldAnnotation(id = 2)
    public String name;

    @FieldAnnotation(id = 3)
    public String address1;

    @FieldAnnotation(id = 4)
    public String address2;

    @FieldAnnotation(id = 5)
    public String city;

    @FieldAnnotation(id = 6)
    public String state;

    @FieldAnnotation(id = 7)
    public String postalCode;

    @FieldAnnotation(id = 8)
    public String countryCode;

    @FieldAnnotation(id = 9)
    public String phoneNumber;

    @FieldAnnotation(id = 10)
    public String companyName;

    @FieldAnnotation(id = 11)
    public boolean isPostBox;

    @FieldAnnotation(id = 12)
    public String address3;

    /**
     * Leaves every string null and isPostBox false.
     */
    public WalletAddress() {
    }

    /**
     * Arguments are matched to fields by their ParamAnnotation ids, so their order here follows
     * ids 2 to 12.
     */
    @ConstructorAnnotation
    public WalletAddress(@ParamAnnotation(id = 2) String name,
                         @ParamAnnotation(id = 3) String address1,
                         @ParamAnnotation(id = 4) String address2,
                         @ParamAnnotation(id = 5) String city,
                         @ParamAnnotation(id = 6) String state,
                         @ParamAnnotation(id = 7) String postalCode,
                         @ParamAnnotation(id = 8) String countryCode,
                         @ParamAnnotation(id = 9) String phoneNumber,
                         @ParamAnnotation(id = 10) String companyName,
                         @ParamAnnotation(id = 11) boolean isPostBox,
                         @ParamAnnotation(id = 12) String address3) {

        this.name = name;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.companyName = companyName;
        this.isPostBox = isPostBox;
        this.address3 = address3;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start marks the header so that finishObjectHeader can close the object; all writes go
        // between the two calls.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, this.name, false);
        ParcelWriter.writeString(parcel, 3, this.address1, false);
        ParcelWriter.writeString(parcel, 4, this.address2, false);
        ParcelWriter.writeString(parcel, 5, this.city, false);
        ParcelWriter.writeString(parcel, 6, this.state, false);
        ParcelWriter.writeString(parcel, 7, this.postalCode, false);
        ParcelWriter.writeString(parcel, 8, this.countryCode, false);
        ParcelWriter.writeString(parcel, 9, this.phoneNumber, false);
        ParcelWriter.writeString(parcel, 10, this.companyName, false);
        // The only field that is not a string, written as a boolean under id 11 between the
        // company name and address3.
        ParcelWriter.writeBoolean(parcel, 11, this.isPostBox);
        // address3 is written last, under id 12, even though it is a street line.
        ParcelWriter.writeString(parcel, 12, this.address3, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
