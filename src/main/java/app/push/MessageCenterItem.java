/*
 * Holds one message-center entry as public fields with matching getters and setters, and lets it
 * travel between Android components as a Parcelable. writeToParcel writes eight strings, two Dates
 * as Serializable values and the custom key-value map in a fixed order; the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. The public no-argument
 * constructor leaves all fields null except the empty custom map.
 */
package app.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents an item in Message Center
 */

public class MessageCenterItem implements Parcelable {

	public String messageId;
	public String subject;
	public String message;
	public String iconUrl;
	public String messageCenterName;

	public String deeplinkUrl;
	public String richMessageHtml;
	public String richMessageUrl;

	public Date sentTimestamp;
	public Date expiryTimestamp;
	/**
	 * Starts as an empty HashMap, so a fresh item returns an empty map rather than null and the
	 * Parcel constructor has a map to fill; setCustomKeyValues stores the caller's map reference
	 * itself.
	 */
	public Map<String, String> customKeyValues = new HashMap<>();

	public Map<String, String> getCustomKeyValues() {
		return customKeyValues;
	}

	public String getDeeplinkUrl() {
		return deeplinkUrl;
	}

	public Date getExpiryTimestamp() {
		return expiryTimestamp;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getMessageId() {
		return messageId;
	}

	public String getMessage() {
		return message;
	}

	public String getMessageCenterName() {
		return messageCenterName;
	}

	/**
	 * Please use {@link #getRichMessageUrl()}
	 * 
	 * @return Rich message HTML
	 */
	@Deprecated
	public String getRichMessageHtml() {
		return richMessageHtml;
	}

	public String getRichMessageUrl() {
		return richMessageUrl;
	}

	public Date getSentTimestamp() {
		return sentTimestamp;
	}

	public String getSubject() {
		return subject;
	}

	@RuntimeMarker
	public void setCustomKeyValues(Map<String, String> customKeyValues) {
		this.customKeyValues = customKeyValues;
	}

	@RuntimeMarker
	public void setDeeplinkUrl(String deeplinkUrl) {
		this.deeplinkUrl = deeplinkUrl;
	}

	@RuntimeMarker
	public void setExpiryTimestamp(Date expiryTimestamp) {
		this.expiryTimestamp = expiryTimestamp;
	}

	@RuntimeMarker
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	@RuntimeMarker
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	@RuntimeMarker
	public void setMessage(String message) {
		this.message = message;
	}

	@RuntimeMarker
	public void setMessageCenterName(String messageCenterName) {
		this.messageCenterName = messageCenterName;
	}

	public void setRichMessageHtml(String richMessageHtml) {
		this.richMessageHtml = richMessageHtml;
	}

	@RuntimeMarker
	public void setRichMessageUrl(String richMessageUrl) {
		this.richMessageUrl = richMessageUrl;
	}

	@Override @RuntimeMarker public String toString() {
		return "{id='" + messageId + "', subject='" + subject + "', message='" + message
				+ "', iconUrl='" + iconUrl + "', messageCenterName='" + messageCenterName
				+ "', deeplinkUrl='" + deeplinkUrl + "', richMessageHtml='" + richMessageHtml
				+ "', richMessageUrl='" + richMessageUrl + "', sentTimestamp=" + sentTimestamp
				+ ", expiryTimestamp=" + expiryTimestamp + "', customKeyValue="
				+ customKeyValues + '}';
	}

	@RuntimeMarker
	public void setSentTimestamp(Date sentTimestamp) {
		this.sentTimestamp = sentTimestamp;
	}

	@RuntimeMarker
	public void setSubject(String subject) {
		this.subject = subject;
	}

	//
	// Parcelable implementation
	//
	@Override public int describeContents() {
		return 0;
	}

	/**
	 * The write order is the format: the Parcel constructor reads by position, so adding, dropping
	 * or reordering a field on one side only shifts every later value into the wrong field.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(messageId);
		dest.writeString(subject);
		dest.writeString(message);
		dest.writeString(iconUrl);
		dest.writeString(messageCenterName);
		dest.writeString(deeplinkUrl);
		dest.writeString(richMessageHtml);
		dest.writeString(richMessageUrl);
		// writeSerializable also accepts null, so a missing sent or expiry time comes back as null
		// through the Date cast in the Parcel constructor.
		dest.writeSerializable(sentTimestamp);
		dest.writeSerializable(expiryTimestamp);
		dest.writeMap(customKeyValues);
	}

	public MessageCenterItem() {
	}

	/**
	 * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so this
	 * name must stay as it is.
	 */
	public static final Creator<MessageCenterItem> CREATOR
			= new Creator<MessageCenterItem>() {
		@Override
		@RuntimeMarker
		public MessageCenterItem createFromParcel(Parcel in) {
			return new MessageCenterItem(in);
		}

		@Override
		@RuntimeMarker
		public MessageCenterItem[] newArray(int size) {
			return new MessageCenterItem[size];
		}
	};

	@SuppressWarnings("unchecked") public MessageCenterItem(Parcel in) {
		messageId = in.readString();
		subject = in.readString();
		message = in.readString();
		iconUrl = in.readString();
		messageCenterName = in.readString();
		deeplinkUrl = in.readString();
		richMessageHtml = in.readString();
		richMessageUrl = in.readString();
		sentTimestamp = (Date) in.readSerializable();
		expiryTimestamp = (Date) in.readSerializable();
		// readMap adds entries into the map created by the field initializer instead of replacing
		// it; String's class loader is given for resolving the values read.
		in.readMap(customKeyValues, String.class.getClassLoader());
	}
}
