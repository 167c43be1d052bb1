/*
 * Stand-in for com.google.android.gms.wallet.FullWallet (play-services-wallet, not served by Maven
 * Central; Google Wallet is a payment service that is not rebuilt), written from
 * FullWalletConfirmationButtonFragment: the card and billing address of a confirmed wallet. The
 * stand-in wallet service never hands one out.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public final class FullWallet implements Parcelable {
    private final ProxyCard proxyCard;
    private final Address billingAddress;

    private FullWallet(ProxyCard proxyCard, Address billingAddress) {
        this.proxyCard = proxyCard;
        this.billingAddress = billingAddress;
    }

    public ProxyCard getProxyCard() {
        return proxyCard;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(proxyCard.getPan());
        dest.writeString(proxyCard.getCvn());
        dest.writeInt(proxyCard.getExpirationMonth());
        dest.writeInt(proxyCard.getExpirationYear());
        dest.writeString(billingAddress.getPostalCode());
    }

    public static final Creator<FullWallet> CREATOR = new Creator<FullWallet>() {
        @Override
        public FullWallet createFromParcel(Parcel source) {
            ProxyCard card = new ProxyCard(source.readString(), source.readString(), source.readInt(), source.readInt());
            return new FullWallet(card, new Address(source.readString()));
        }

        @Override
        public FullWallet[] newArray(int size) {
            return new FullWallet[size];
        }
    };
}
