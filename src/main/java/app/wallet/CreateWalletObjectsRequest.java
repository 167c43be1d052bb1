/*
 * Holds a request to create one wallet object (loyalty, gift card or offer) plus an int of flags,
 * and serializes them as SafeParcelable fields 2 to 5. Callers get a Builder from newBuilder().
 * The Builder is an inner class bound to a fresh request, so each setter writes straight into that
 * enclosing instance. build() checks that exactly one object is set and returns that same
 * instance. CreateWalletObjectsRequestCreator reads the same field ids back through the annotated
 * constructor.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.signin.internal.Preconditions;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable.Class;
import safeparcel.SafeParcelable.Constructor;
import safeparcel.SafeParcelable.Field;
import safeparcel.SafeParcelable.Param;
import safeparcel.SafeParcelable.Reserved;

@Class(creator = "CreateWalletObjectsRequestCreator")
@Reserved(1)
public final class CreateWalletObjectsRequest extends AbstractSafeParcelable {
   public static final Parcelable.Creator<CreateWalletObjectsRequest> CREATOR = new CreateWalletObjectsRequestCreator();
   /**
    * Constants for the flags field; the constructor and setFlags accept any int, so nothing here
    * limits flags to these two values.
    */
   public static final int SELECT_FIRST = 1;
   public static final int SELECT_NONE = 0;
   @Field(id = 5)
   public int flags;
   @Field(id = 4)
   public OfferWalletObject offerWalletObject;
   @Field(id = 2)
   public LoyaltyWalletObject loyaltyWalletObject;
   @Field(id = 3)
   public GiftCardWalletObject giftCardWalletObject;

   /**
    * Leaves all three objects null and flags at 0 until a Builder fills them in.
    */
   public CreateWalletObjectsRequest() {
   }

   @Constructor
   public CreateWalletObjectsRequest(@Param(id = 2) LoyaltyWalletObject loyaltyWalletObject, @Param(id = 3) GiftCardWalletObject giftCardWalletObject, @Param(id = 4) OfferWalletObject offerWalletObject, @Param(id = 5) int flags) {
      this.loyaltyWalletObject = loyaltyWalletObject;
      this.giftCardWalletObject = giftCardWalletObject;
      this.offerWalletObject = offerWalletObject;
      this.flags = flags;
   }

   /**
    * These single-object constructors leave the other two objects null and flags at 0, and they
    * bypass the Builder's one-object check.
    */
   @Deprecated
   public CreateWalletObjectsRequest(LoyaltyWalletObject loyaltyWalletObject) {
      this.loyaltyWalletObject = loyaltyWalletObject;
   }

   @Deprecated
   public CreateWalletObjectsRequest(GiftCardWalletObject giftCardWalletObject) {
      this.giftCardWalletObject = giftCardWalletObject;
   }

   @Deprecated
   public CreateWalletObjectsRequest(OfferWalletObject offerWalletObject) {
      this.offerWalletObject = offerWalletObject;
   }

   /**
    * Source-retained marker with no members; it has no effect at run time.
    */
   @Retention(RetentionPolicy.SOURCE)
   public @interface ModeDef {
   }

   /**
    * Builder is a non-static inner class, so it has to be created through an outer instance; the
    * returned Builder mutates that request directly.
    */
   public static CreateWalletObjectsRequest.Builder newBuilder() {
      return (new CreateWalletObjectsRequest()).new Builder();
   }

   @Override
   public final void writeToParcel(Parcel parcel, int parcelFlags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      // Each object is written with writeNull false, so unset objects are left out of the parcel
      // and come back as null in CreateWalletObjectsRequestCreator.
      SafeParcelWriter.writeParcelable(parcel, 2, this.loyaltyWalletObject, parcelFlags, false);
      SafeParcelWriter.writeParcelable(parcel, 3, this.giftCardWalletObject, parcelFlags, false);
      SafeParcelWriter.writeParcelable(parcel, 4, this.offerWalletObject, parcelFlags, false);
      // flags is written unconditionally, so field 5 is always present, even when it is 0.
      SafeParcelWriter.writeInt(parcel, 5, this.flags);
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }

   public final int getFlags() {
      return this.flags;
   }

   public final OfferWalletObject getOfferWalletObject() {
      return this.offerWalletObject;
   }

   public final LoyaltyWalletObject getLoyaltyWalletObject() {
      return this.loyaltyWalletObject;
   }

   public final GiftCardWalletObject getGiftCardWalletObject() {
      return this.giftCardWalletObject;
   }

   public final class Builder {
      public Builder() {
      }

      /**
       * The access argument is ignored; this just delegates to the no-arg constructor.
       */
      public Builder(BuilderAccess access) {
         this();
      }

      public final CreateWalletObjectsRequest build() {
         // exactly one of the three wallet objects must be set
         int objectCount = 0;
         if (CreateWalletObjectsRequest.this.loyaltyWalletObject != null) {
            objectCount++;
         }

         if (CreateWalletObjectsRequest.this.giftCardWalletObject != null) {
            objectCount++;
         }

         if (CreateWalletObjectsRequest.this.offerWalletObject != null) {
            objectCount++;
         }

         // The condition is false both when nothing is set (count 0) and when, for example,
         // loyalty and offer are both set (count 2).
         Preconditions.s(objectCount == 1, "CreateWalletObjectsRequest must have exactly one Wallet Object");
         // Returns the enclosing request itself, not a copy, so calling a setter after build()
         // still changes the object build() returned.
         return CreateWalletObjectsRequest.this;
      }

      /**
       * Stores the value as given, with no range check against SELECT_FIRST or SELECT_NONE.
       */
      public final CreateWalletObjectsRequest.Builder setFlags(int flags) {
         CreateWalletObjectsRequest.this.flags = flags;
         return this;
      }

      public final CreateWalletObjectsRequest.Builder setGiftCardWalletObject(GiftCardWalletObject giftCardWalletObject) {
         CreateWalletObjectsRequest.this.giftCardWalletObject = giftCardWalletObject;
         return this;
      }

      public final CreateWalletObjectsRequest.Builder setLoyaltyWalletObject(LoyaltyWalletObject loyaltyWalletObject) {
         CreateWalletObjectsRequest.this.loyaltyWalletObject = loyaltyWalletObject;
         return this;
      }

      public final CreateWalletObjectsRequest.Builder setOfferWalletObject(OfferWalletObject offerWalletObject) {
         CreateWalletObjectsRequest.this.offerWalletObject = offerWalletObject;
         return this;
      }
   }
}
