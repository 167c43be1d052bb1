/*
 * Holds the fields of a loyalty card object and writes them to a parcel under fixed ids 2 to 23,
 * matching the ids on the annotated constructor. Objects come either from that constructor, which
 * stores every argument as given, or from newBuilder. newBuilder starts from the no-arg
 * constructor's empty lists and lets an inner builder write straight into the outer instance.
 * Because build returns that same instance, builder calls made after build still change the
 * returned object. Getters hand back the stored fields, lists included, without copying them.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;

@c4.d_2.a_2(creator = "LoyaltyWalletObjectCreator")
@c4.d_2.g_2(1)
public final class LoyaltyWalletObject extends c4.a_2 {
    /**
     * Non-static inner class: each builder is bound to the one LoyaltyWalletObject it was created
     * with and keeps no state of its own, so every setter and adder changes that object at once.
     */
    public final class LoyaltyWalletObjectBuilder {
        public LoyaltyWalletObjectBuilder() {
        }

        /**
         * Appends the whole collection to the existing list and keeps duplicates; a null
         * collection makes ArrayList.addAll throw NullPointerException.
         */
        public final LoyaltyWalletObjectBuilder addAllImageModules(final Collection<g6.b_2> c) {
            LoyaltyWalletObject.this.imageModules.addAll(c);
            return this;
        }

        public final LoyaltyWalletObjectBuilder addAllLinkModules(final Collection<g6.g_2> c) {
            LoyaltyWalletObject.this.linkModules.addAll(c);
            return this;
        }

        public final LoyaltyWalletObjectBuilder addAllLocations(final Collection<LatLng> c) {
            LoyaltyWalletObject.this.locations.addAll(c);
            return this;
        }

        public final LoyaltyWalletObjectBuilder addAllMessages(final Collection<g6.h_2> c) {
            LoyaltyWalletObject.this.messages.addAll(c);
            return this;
        }

        public final LoyaltyWalletObjectBuilder addAllSecondaryLinks(final Collection<g6.g_2> c) {
            LoyaltyWalletObject.this.secondaryLinks.addAll(c);
            return this;
        }

        public final LoyaltyWalletObjectBuilder addAllTextModules(final Collection<g6.e_2> c) {
            LoyaltyWalletObject.this.textModules.addAll(c);
            return this;
        }

        /**
         * Returns the outer instance rather than a copy, so calling build twice yields the same
         * object and later builder calls still reach it.
         */
        public final LoyaltyWalletObject build() {
            return LoyaltyWalletObject.this;
        }

        /**
         * Appends one entry; ArrayList accepts null, so a null entry ends up in the list.
         */
        public final LoyaltyWalletObjectBuilder addImageModule(final g6.b_2 e) {
            LoyaltyWalletObject.this.imageModules.add(e);
            return this;
        }

        public final LoyaltyWalletObjectBuilder addLinkModule(final g6.g_2 e) {
            LoyaltyWalletObject.this.linkModules.add(e);
            return this;
        }

        public final LoyaltyWalletObjectBuilder addLocation(final LatLng e) {
            LoyaltyWalletObject.this.locations.add(e);
            return this;
        }

        public final LoyaltyWalletObjectBuilder addMessage(final g6.h_2 e) {
            LoyaltyWalletObject.this.messages.add(e);
            return this;
        }

        public final LoyaltyWalletObjectBuilder addSecondaryLink(final g6.g_2 e) {
            LoyaltyWalletObject.this.secondaryLinks.add(e);
            return this;
        }

        public final LoyaltyWalletObjectBuilder addTextModule(final g6.e_2 e) {
            LoyaltyWalletObject.this.textModules.add(e);
            return this;
        }

        /**
         * Each setter overwrites the previous value, so only the last call for a field survives;
         * null is stored as is.
         */
        public final LoyaltyWalletObjectBuilder setAccountId(final String s) {
            LoyaltyWalletObject.this.accountId = s;
            return this;
        }

        public final LoyaltyWalletObjectBuilder setAccountName(final String s) {
            LoyaltyWalletObject.this.accountName = s;
            return this;
        }

        public final LoyaltyWalletObjectBuilder setActive(final boolean active) {
            LoyaltyWalletObject.this.active = active;
            return this;
        }

        /**
         * balance is stored by reference, so later changes to the passed object show through this
         * one.
         */
        public final LoyaltyWalletObjectBuilder setBalance(final g6.f_2 balance) {
            LoyaltyWalletObject.this.balance = balance;
            return this;
        }

        public final LoyaltyWalletObjectBuilder setBarcodeType(final String barcodeType) {
            LoyaltyWalletObject.this.barcodeType = barcodeType;
            return this;
        }

        public final LoyaltyWalletObjectBuilder setBarcodeValue(final String barcodeValue) {
            LoyaltyWalletObject.this.barcodeValue = barcodeValue;
            return this;
        }

        /**
         * Deprecated setters still store their value, and writeToParcel still writes it under its
         * id, here 17.
         */
        @Deprecated
        public final LoyaltyWalletObjectBuilder setHint(final String hint) {
            LoyaltyWalletObject.this.hint = hint;
            return this;
        }

        public final LoyaltyWalletObjectBuilder setId(final String id) {
            LoyaltyWalletObject.this.id = id;
            return this;
        }

        public final LoyaltyWalletObjectBuilder setIssuerId(final String issuerId) {
            LoyaltyWalletObject.this.issuerId = issuerId;
            return this;
        }

        @Deprecated
        public final LoyaltyWalletObjectBuilder setLabel(final String label) {
            LoyaltyWalletObject.this.label = label;
            return this;
        }

        /**
         * Any int is accepted, negatives included; nothing here checks the range.
         */
        public final LoyaltyWalletObjectBuilder setPoints(final int points) {
            LoyaltyWalletObject.this.points = points;
            return this;
        }

        public final LoyaltyWalletObjectBuilder setProgramLogo(final String programLogo) {
            LoyaltyWalletObject.this.programLogo = programLogo;
            return this;
        }

        public final LoyaltyWalletObjectBuilder setProgramName(final String programName) {
            LoyaltyWalletObject.this.programName = programName;
            return this;
        }

        @Deprecated
        public final LoyaltyWalletObjectBuilder setPin(final String pin) {
            LoyaltyWalletObject.this.pin = pin;
            return this;
        }

        public final LoyaltyWalletObjectBuilder setPurchaseDetails(final g6.c_2 purchaseDetails) {
            LoyaltyWalletObject.this.purchaseDetails = purchaseDetails;
            return this;
        }

        public final LoyaltyWalletObjectBuilder setRewardsTier(final String rewardsTier) {
            LoyaltyWalletObject.this.rewardsTier = rewardsTier;
            return this;
        }
    }

    /**
     * Creates an empty object through the no-arg constructor and returns a builder bound to it;
     * the object itself is reached through build.
     */
    public static LoyaltyWalletObject.LoyaltyWalletObjectBuilder newBuilder() {
        return new LoyaltyWalletObject().new LoyaltyWalletObjectBuilder();

    }

    /**
     * Each list field's annotation names ArrayUtils.newArrayList() as its default value, and the
     * no-arg constructor likewise starts all six empty.
     */
    @c4.d_2.c_2(defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()", id = 18)
    public ArrayList<g6.b_2> imageModules;

    @c4.d_2.c_2(defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()", id = 20)
    public ArrayList<g6.g_2> linkModules;

    @c4.d_2.c_2(defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()", id = 15)
    public ArrayList<LatLng> locations;

    @c4.d_2.c_2(defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()", id = 13)
    public ArrayList<g6.h_2> messages;

    @c4.d_2.c_2(defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()", id = 22)
    public ArrayList<g6.g_2> secondaryLinks;

    @c4.d_2.c_2(defaultValueUnchecked = "com.google.android.gms.common.util.ArrayUtils.newArrayList()", id = 21)
    public ArrayList<g6.e_2> textModules;


    /**
     * Under the no-arg constructor the string, int, boolean and object fields start as null, 0 or
     * false; each annotation id is the one writeToParcel uses for that field.
     */
    @c4.d_2.c_2(id = 11)
    public String rewardsTier;

    @c4.d_2.c_2(id = 4)
    public String accountId;

    @c4.d_2.c_2(id = 5)
    public String accountName;

    @c4.d_2.c_2(id = 19)
    public boolean active;

    @c4.d_2.c_2(id = 14)
    public g6.f_2 balance;

    @c4.d_2.c_2(id = 9)
    public String barcodeType;

    @c4.d_2.c_2(id = 8)
    public String barcodeValue;

    @Deprecated
    @c4.d_2.c_2(id = 17)
    public String hint;

    @c4.d_2.c_2(id = 2)
    public String id;

    @c4.d_2.c_2(id = 3)
    public String issuerId;

    @Deprecated
    @c4.d_2.c_2(id = 16)
    public String label;

    @c4.d_2.c_2(id = 12)
    public int points;

    @c4.d_2.c_2(id = 7)
    public String programLogo;

    @c4.d_2.c_2(id = 6)
    public String programName;

    @Deprecated
    @c4.d_2.c_2(id = 10)
    public String pin;

    @c4.d_2.c_2(id = 23)
    public g6.c_2 purchaseDetails;

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances of
     * this class.
     */
    public static final Parcelable.Creator<LoyaltyWalletObject> CREATOR = new LoyaltyWalletObjectCreator();

    /**
     * Each parameter id matches the id its field is written under in writeToParcel, running from 2
     * for id to 23 for purchaseDetails. The lists are stored by reference, so later changes to a
     * passed list show through this object. A null list argument stays null, unlike on the no-arg
     * path.
     */
    @c4.d_2.b_2
    public LoyaltyWalletObject(@c4.d_2.e_2(id = 2) final String id,
                        @c4.d_2.e_2(id = 3) final String issuerId,
                        @c4.d_2.e_2(id = 4) final String accountId,
                        @c4.d_2.e_2(id = 5) final String accountName,
                        @c4.d_2.e_2(id = 6) final String programName,
                        @c4.d_2.e_2(id = 7) final String programLogo,
                        @c4.d_2.e_2(id = 8) final String barcodeValue,
                        @c4.d_2.e_2(id = 9) final String barcodeType,
                        @c4.d_2.e_2(id = 10) final String pin,
                        @c4.d_2.e_2(id = 11) final String rewardsTier,
                        @c4.d_2.e_2(id = 12) final int points,
                        @c4.d_2.e_2(id = 13) final ArrayList<g6.h_2> messages,
                        @c4.d_2.e_2(id = 14) final g6.f_2 balance,
                        @c4.d_2.e_2(id = 15) final ArrayList<LatLng> locations,
                        @c4.d_2.e_2(id = 16) final String label,
                        @c4.d_2.e_2(id = 17) final String hint,
                        @c4.d_2.e_2(id = 18) final ArrayList<g6.b_2> imageModules,
                        @c4.d_2.e_2(id = 19) final boolean active,
                        @c4.d_2.e_2(id = 20) final ArrayList<g6.g_2> linkModules,
                        @c4.d_2.e_2(id = 21) final ArrayList<g6.e_2> textModules,
                        @c4.d_2.e_2(id = 22) final ArrayList<g6.g_2> secondaryLinks,
                        @c4.d_2.e_2(id = 23) final g6.c_2 purchaseDetails) {
        this.id = id;
        this.issuerId = issuerId;
        this.accountId = accountId;
        this.accountName = accountName;
        this.programName = programName;
        this.programLogo = programLogo;
        this.barcodeValue = barcodeValue;
        this.barcodeType = barcodeType;
        this.pin = pin;
        this.rewardsTier = rewardsTier;
        this.points = points;
        this.messages = messages;
        this.balance = balance;
        this.locations = locations;
        this.label = label;
        this.hint = hint;
        this.imageModules = imageModules;
        this.active = active;
        this.linkModules = linkModules;
        this.textModules = textModules;
        this.secondaryLinks = secondaryLinks;
        this.purchaseDetails = purchaseDetails;
    }

    /**
     * Writes a header, then each field tagged with its id in rising order from 2 to 23, then
     * closes the header; every write passes false as its last argument.
     */
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // The value returned here is passed to g0 at the end, so these two calls must bracket all
        // field writes.
        int position = c4.c_2.a(dest);
        c4.c_2.Y(dest, 2, id, false);
        c4.c_2.Y(dest, 3, issuerId, false);
        c4.c_2.Y(dest, 4, accountId, false);
        c4.c_2.Y(dest, 5, accountName, false);
        c4.c_2.Y(dest, 6, programName, false);
        c4.c_2.Y(dest, 7, programLogo, false);
        c4.c_2.Y(dest, 8, barcodeValue, false);
        c4.c_2.Y(dest, 9, barcodeType, false);
        c4.c_2.Y(dest, 10, pin, false);
        c4.c_2.Y(dest, 11, rewardsTier, false);
        c4.c_2.F(dest, 12, points);
        c4.c_2.d0(dest, 13, messages, false);
        // Only the two object fields, balance and purchaseDetails, are handed the caller's flags;
        // the strings, lists, the int and the boolean are not.
        c4.c_2.S(dest, 14, balance, flags, false);
        c4.c_2.d0(dest, 15, locations, false);
        c4.c_2.Y(dest, 16, label, false);
        c4.c_2.Y(dest, 17, hint, false);
        c4.c_2.d0(dest, 18, imageModules, false);
        // active is written with its own boolean writer at id 19, sitting between the list fields
        // because writes follow id order.
        c4.c_2.g(dest, 19, active);
        c4.c_2.d0(dest, 20, linkModules, false);
        c4.c_2.d0(dest, 21, textModules, false);
        c4.c_2.d0(dest, 22, secondaryLinks, false);
        c4.c_2.S(dest, 23, purchaseDetails, flags, false);
        // Closes the write begun at the top using the saved position; it stays the last call.
        c4.c_2.g0(dest, position);
    }

    /**
     * Used by newBuilder; it creates only the six lists, so the builder's adders can append at
     * once while the string fields stay null.
     */
    public LoyaltyWalletObject() {
        this.messages = new ArrayList<>();
        this.locations = new ArrayList<>();
        this.imageModules = new ArrayList<>();
        this.linkModules = new ArrayList<>();
        this.textModules = new ArrayList<>();
        this.secondaryLinks = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this object.
     */
    public final ArrayList<g6.h_2> getMessages() {
        return this.messages;
    }

    public final String getAccountName() {
        return this.accountName;
    }

    public final int getPoints() {
        return this.points;
    }

    public final ArrayList<g6.e_2> getTextModules() {
        return this.textModules;
    }

    public final g6.f_2 getBalance() {
        return this.balance;
    }

    public final String getId() {
        return this.id;
    }

    public final String getIssuerId() {
        return this.issuerId;
    }

    public final String getProgramName() {
        return this.programName;
    }

    public final String getProgramLogo() {
        return this.programLogo;
    }

    @Deprecated
    public final String getPin() {
        return this.pin;
    }

    public final String getBarcodeValue() {
        return this.barcodeValue;
    }

    public final String getBarcodeType() {
        return this.barcodeType;
    }

    public final String getRewardsTier() {
        return this.rewardsTier;
    }

    public final ArrayList<g6.g_2> getLinkModules() {
        return this.linkModules;
    }

    @Deprecated
    public final String getHint() {
        return this.hint;
    }

    @Deprecated
    public final String getLabel() {
        return this.label;
    }

    public final ArrayList<g6.b_2> getImageModules() {
        return this.imageModules;
    }

    /**
     * False unless set, since the no-arg constructor leaves the boolean at its default.
     */
    public final boolean isActive() {
        return this.active;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final ArrayList<g6.g_2> getSecondaryLinks() {
        return this.secondaryLinks;
    }

    public final ArrayList<LatLng> getLocations() {
        return this.locations;
    }

    public final g6.c_2 getPurchaseDetails() {
        return this.purchaseDetails;
    }
}
