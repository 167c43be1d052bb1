/*
 * Holds one ad creative's title, description, URL string and placement type, and moves them across
 * Android parcels through CREATOR and writeToParcel. The URL is kept as text: getUrl parses it on
 * each call, and setUrl stores only the string form of the URL it is given.
 */
package app.ad.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.push.Logger;
import app.push.RuntimeMarker;

import java.net.MalformedURLException;
import java.net.URL;

public final class AdCreative extends AdItem implements Parcelable {
    /**
     * CREATOR rebuilds instances through the Parcel constructor, so that constructor must read
     * fields in the same order writeToParcel writes them.
     */
    @SuppressWarnings("unused")
    public static final Creator<AdCreative> CREATOR = new Creator<AdCreative>() {
        @Override
        @RuntimeMarker
        public AdCreative createFromParcel(Parcel parcel) {
            return new AdCreative(parcel);
        }

        @Override
        @RuntimeMarker
        public AdCreative[] newArray(int i) {
            return new AdCreative[i];
        }
    };
    public String description;
    public PlacementType type;
    public String url;
    public String title;

    /**
     * Returns null when the string is null or empty, and also when java.net.URL rejects it, in
     * which case the exception message is logged; a new URL object is built on every call.
     */
    public URL getUrl() {
        if (TextUtils.isEmpty(this.url)) {
            return null;
        }
        try {
            return new URL(this.url);
        } catch (MalformedURLException e) {
            Logger.error("PIOMA gU " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes title, url, type and description in that order; the label inherited from AdItem is
     * not written, so a copy rebuilt from the parcel has a null label.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.url);
        parcel.writeSerializable(this.type);
        parcel.writeString(this.description);
    }

    @SuppressWarnings("WeakerAccess")
    public AdCreative(Parcel parcel) {
        this.title = parcel.readString();
        this.url = parcel.readString();
        this.type = (PlacementType) parcel.readSerializable();
        this.description = parcel.readString();
    }

    public AdCreative() {
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public int describeContents() {
        return 0;
    }

    public PlacementType getType() {
        return this.type;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    /**
     * A null argument throws NullPointerException from toString before anything is stored.
     */
    public void setUrl(URL url2) {
        this.url = url2.toString();
    }

    public void setType(PlacementType unifiedPlacementType) {
        this.type = unifiedPlacementType;
    }
}
