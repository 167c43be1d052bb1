/*
 * Lazily builds one Gson instance shared by every caller of getGson. It registers adapters for the
 * Joda date types, many of the app's enums and the response status type. Enum types not listed
 * here get Gson's default enum mapping.
 */
package com.ixlenex.android.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlenex.android.ajax.config.MenuOption;
import com.ixlenex.android.ajax.request.UserTrackingRequest;
import com.ixlenex.android.ajax.response.GyftResponse;
import com.ixlenex.android.gson.adapter.ActionTypeAdapter;
import com.ixlenex.android.gson.adapter.DateTimeAdapter;
import com.ixlenex.android.gson.adapter.EnumTypeAdapter;
import com.ixlenex.android.gson.adapter.GyftLocalDateTypeAdapter;
import com.ixlenex.android.gson.adapter.GyftStatusEnumTypeAdapter;
import com.ixlenex.android.models.CommonModels;
import com.ixlenex.android.models.Gender;
import com.ixlenex.android.models.PurchaseResponseOrderSummary;
import com.ixlenex.android.models.SentGift;
import com.ixlenex.android.models.orm.Card;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.models.sync.CardType;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class GsonUtil {

	private static Gson gson;

	public static Gson getGson() {
		// The instance is built on the first call and reused afterward, so an adapter added here
		// changes every later parse and serialization done through getGson.
		if (gson == null) {
			// Ten enum types share the generic EnumTypeAdapter, built with their class.
			// UserTrackingRequest.Action and GyftResponse.Status use their own dedicated adapters.
			gson = new GsonBuilder()
					.registerTypeAdapter(LocalDate.class, new GyftLocalDateTypeAdapter())
					.registerTypeAdapter(DateTime.class, new DateTimeAdapter())
					.registerTypeAdapter(Gender.class, new EnumTypeAdapter<>(Gender.class))
					.registerTypeAdapter(SentGift.Status.class, new EnumTypeAdapter<>(SentGift.Status.class))
					.registerTypeAdapter(UserTrackingRequest.Action.class, new ActionTypeAdapter())
					.registerTypeAdapter(MenuOption.SettingType.class, new EnumTypeAdapter<>(MenuOption.SettingType.class))
					.registerTypeAdapter(CardType.class, new EnumTypeAdapter<>(CardType.class))
					.registerTypeAdapter(Card.Source.class, new EnumTypeAdapter<>(Card.Source.class))
					.registerTypeAdapter(Card.Status.class, new EnumTypeAdapter<>(Card.Status.class))
					.registerTypeAdapter(PurchaseResponseOrderSummary.PaymentMethod.class, new EnumTypeAdapter<>(PurchaseResponseOrderSummary.PaymentMethod.class))
					.registerTypeAdapter(Merchant.BarcodeType.class, new EnumTypeAdapter<>(Merchant.BarcodeType.class))
					.registerTypeAdapter(Merchant.RedemptionOption.class, new EnumTypeAdapter<>(Merchant.RedemptionOption.class))
					.registerTypeAdapter(GyftResponse.Status.class, new GyftStatusEnumTypeAdapter())
					.registerTypeAdapter(CommonModels.CardStatus.class, new EnumTypeAdapter<>(CommonModels.CardStatus.class))
					.create();

		}

		return gson;
	}
}
