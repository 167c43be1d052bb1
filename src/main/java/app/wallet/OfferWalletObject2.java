/*
 * Wraps a CommonWalletObject that holds most of the offer's data, next to its own version code, id
 * and account id, and writes those four under ids 1 to 4. A builder from newBuilder fills a fresh
 * CommonWalletObject through that class's builder. It attaches the object to the outer instance
 * only when build runs. Almost every getter reads through walletObject, so build must run first.
 * The annotated constructor uses the version code to choose between the passed wallet object and a
 * newly built one.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import java.util.ArrayList;
import java.util.Collection;

@c4.d_2.a_2(creator = "OfferWalletObjectCreator")
public final class OfferWalletObject2 extends c4.a_2 {
    public final class OfferWalletObjectBuilder {
        /**
         * Obtained from CommonWalletObject.B4(); the setters below write into its this$0 object,
         * which build later installs as walletObject.
         */
        public CommonWalletObject.a_2 walletBuilder;

        public OfferWalletObjectBuilder() {
            this.walletBuilder = CommonWalletObject.B4();
        }

        /**
         * Adders forward to the inner builder's list methods, so the data lands in the wrapped
         * object, not in fields of this class.
         */
        public final OfferWalletObjectBuilder addAllImageModules(final Collection<g6.b_2> collection) {
            this.walletBuilder.o(collection);
            return this;
        }

        public final OfferWalletObjectBuilder addAllLinkModules(final Collection<g6.g_2> collection) {
            this.walletBuilder.q(collection);
            return this;
        }

        public final OfferWalletObjectBuilder addAllLocations(final Collection<LatLng> collection) {
            this.walletBuilder.l(collection);
            return this;
        }

        public final OfferWalletObjectBuilder addAllMessages(final Collection<g6.h_2> collection) {
            this.walletBuilder.h(collection);
            return this;
        }

        public final OfferWalletObjectBuilder addAllSecondaryLinks(final Collection<g6.g_2> collection) {
            this.walletBuilder.u(collection);
            return this;
        }

        public final OfferWalletObjectBuilder addAllTextModules(final Collection<g6.e_2> collection) {
            this.walletBuilder.s(collection);
            return this;
        }

        /**
         * Assigns the builder's object to walletObject and returns the outer instance; until this
         * call walletObject stays null on objects made by newBuilder. Calling build again assigns
         * the same wrapped object again.
         */
        public final OfferWalletObject2 build() {
            OfferWalletObject2.this.walletObject = walletBuilder.this$0;
            return OfferWalletObject2.this;
        }

        public final OfferWalletObjectBuilder addImageModule(final g6.b_2 labelValueRow) {
            this.walletBuilder.b(labelValueRow);
            return this;
        }

        public final OfferWalletObjectBuilder addLinkModule(final g6.g_2 uriData) {
            this.walletBuilder.e(uriData);
            return this;
        }

        public final OfferWalletObjectBuilder addLocation(final LatLng latLng) {
            this.walletBuilder.a(latLng);
            return this;
        }

        public final OfferWalletObjectBuilder addMessage(final g6.h_2 messageData) {
            this.walletBuilder.f(messageData);
            return this;
        }

        public final OfferWalletObjectBuilder addSecondaryLink(final g6.g_2 uriData) {
            this.walletBuilder.j(uriData);
            return this;
        }

        public final OfferWalletObjectBuilder addTextModule(final g6.e_2 textModuleData) {
            this.walletBuilder.c(textModuleData);
            return this;
        }

        /**
         * Sets this class's own accountId, the one written under id 3 and returned by
         * getAccountId; setAccountId below writes a field inside the wrapped object instead.
         */
        public final OfferWalletObjectBuilder setAccount(final String accountId) {
            OfferWalletObject2.this.accountId = accountId;
            return this;
        }

        public final OfferWalletObjectBuilder setAccountId(final String w) {
            walletBuilder.this$0.w = w;
            return this;
        }

        public final OfferWalletObjectBuilder setAccountName(final String x) {
            walletBuilder.this$0.x = x;
            return this;
        }

        public final OfferWalletObjectBuilder setActive(final boolean g2) {
            walletBuilder.this$0.g2 = g2;
            return this;
        }

        public final OfferWalletObjectBuilder setBalance(final g6.f_2 b2) {
            walletBuilder.this$0.b2 = b2;
            return this;
        }

        @Deprecated
        public final OfferWalletObjectBuilder setBarcodeType(final String y) {
            walletBuilder.this$0.Y = y;
            return this;
        }

        public final OfferWalletObjectBuilder setBarcodeValue(final String x) {
            walletBuilder.this$0.X = x;
            return this;
        }

        @Deprecated
        public final OfferWalletObjectBuilder setHint(final String d2) {
            walletBuilder.this$0.d2 = d2;
            return this;
        }

        /**
         * Writes the id in two places: the outer id written under id 2 and the wrapped object's e.
         * getId reads through the wrapped object, not the outer field.
         */
        public final OfferWalletObjectBuilder setId(final String e) {
            OfferWalletObject2.this.id = e;
            walletBuilder.this$0.e = e;
            return this;
        }

        public final OfferWalletObjectBuilder setIssuerId(final String v) {
            walletBuilder.this$0.v = v;
            return this;
        }

        @Deprecated
        public final OfferWalletObjectBuilder setPin(final String e2) {
            walletBuilder.this$0.e2 = e2;
            return this;
        }

        /**
         * Stored as Z on the wrapped object, with no range check.
         */
        public final OfferWalletObjectBuilder setPoints(final int n) {
            walletBuilder.this$0.Z = n;
            return this;
        }

        public final OfferWalletObjectBuilder setProgramLogo(final String z) {
            walletBuilder.this$0.z = z;
            return this;
        }

        public final OfferWalletObjectBuilder setProgramName(final String y) {
            walletBuilder.this$0.y = y;
            return this;
        }
    }

    /**
     * Written to the parcel under id 2, but getId returns the wrapped object's id rather than this
     * field.
     */
    @c4.d_2.c_2(id = 2)
    public String id;

    @c4.d_2.c_2(id = 3)
    public String accountId;

    @c4.d_2.c_2(id = 4)
    public CommonWalletObject walletObject;

    /**
     * The no-arg constructor fixes this at 3; the annotated constructor takes it from its argument
     * and uses it to choose how walletObject is filled.
     */
    @c4.d_2.h_2(getter = "getVersionCode", id = 1)
    public final int versionCode;

    public static final Parcelable.Creator<OfferWalletObject2> CREATOR = new OfferWalletObjectCreator();

    @c4.d_2.b_2
    public OfferWalletObject2(@c4.d_2.e_2(id = 1) final int versionCode,
                       @c4.d_2.e_2(id = 2) final String s,
                       @c4.d_2.e_2(id = 3) final String accountId,
                       @c4.d_2.e_2(id = 4) final CommonWalletObject commonWalletObject) {
        // The id field is not assigned by this constructor; only versionCode, accountId and
        // walletObject are.
        this.versionCode = versionCode;
        this.accountId = accountId;
        // Versions before 3 carried only the id, so it is wrapped in a fresh wallet object
        if (versionCode < 3) {
            // Example: versionCode 2 with s = "A1" yields a wrapped object whose e is "A1" and
            // whose other fields keep the builder's defaults; commonWalletObject is ignored on
            // this path.
            final CommonWalletObject.a_2 builder = CommonWalletObject.B4();
            builder.this$0.e = s;
            walletObject = builder.this$0;
            return;
        }
        // Version 3 and above store the passed wallet object as is, null included.
        walletObject = commonWalletObject;
    }

    /**
     * The no-arg constructor sets versionCode to 3 and leaves id, accountId and walletObject null
     * until builder calls fill them.
     */
    public static OfferWalletObjectBuilder newBuilder() {
        return new OfferWalletObject2().new OfferWalletObjectBuilder();
    }

    /**
     * Writes version, id, account id and the wrapped object in id order; only the wrapped object
     * receives the caller's flags.
     */
    @Override
    public final void writeToParcel(final Parcel out, final int n) {
        int position = c4.c_2.a(out);
        c4.c_2.F(out, 1, versionCode);
        c4.c_2.Y(out, 2, id, false);
        c4.c_2.Y(out, 3, accountId, false);
        c4.c_2.S(out, 4, walletObject, n, false);
        c4.c_2.g0(out, position);
    }

    public OfferWalletObject2() {
        versionCode = 3;
    }

    /**
     * Every getter except getVersionCode and getAccountId reads through walletObject and throws
     * NullPointerException while it is null, as on a newBuilder object before build.
     */
    public final ArrayList<g6.e_2> getTextModules() {
        return walletObject.z4();
    }

    public final g6.f_2 getBalance() {
        return walletObject.A4();
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final String getId() {
        return walletObject.getId();
    }

    /**
     * The title is the wrapped object's name.
     */
    public final String getTitle() {
        return walletObject.getName();
    }

    public final String getIssuerId() {
        return walletObject.k4();
    }

    @Deprecated
    public final String getProgramName() {
        return walletObject.l4();
    }

    public final String getProgramLogo() {
        return walletObject.m4();
    }

    public final String getPin() {
        return walletObject.n4();
    }

    public final String getBarcodeValue() {
        return walletObject.o4();
    }

    public final ArrayList<g6.g_2> getLinkModules() {
        return walletObject.p4();
    }

    @Deprecated
    public final String getRewardsTier() {
        return walletObject.q4();
    }

    @Deprecated
    public final String getHint() {
        return walletObject.r4();
    }

    public final ArrayList<g6.b_2> getImageModules() {
        return walletObject.s4();
    }

    public final boolean isActive() {
        return walletObject.t4();
    }

    public final String getAccountName() {
        return walletObject.u4();
    }

    public final ArrayList<g6.g_2> getSecondaryLinks() {
        return walletObject.v4();
    }

    public final ArrayList<LatLng> getLocations() {
        return walletObject.w4();
    }

    public final ArrayList<g6.h_2> getMessages() {
        return walletObject.x4();
    }

    /**
     * Reads the outer field, so it reflects setAccount, not setAccountId.
     */
    public final String getAccountId() {
        return accountId;
    }

    public final int getPoints() {
        return walletObject.y4();
    }
}
