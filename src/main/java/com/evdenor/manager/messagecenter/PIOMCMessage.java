package com.evdenor.manager.messagecenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * To create PIO Message Center object.
 *
 */
public class PIOMCMessage implements Parcelable {

    /**
     * Message id
     */
    private String id;
    /**
     * Message subject
     */
    private String subject;
    /**
     * Message text
     */
    private String message;
    /**
     * Message icon url
     */
    private String iconUrl;
    /**
     * Message center name
     */
    private String messageCenterName;
    /**
     * Message deeplink url
     */
    private String deeplinkUrl;
    /**
     * Message rich message html
     */
    private String richMessageHtml;
    /**
     * Message Rich message url
     */
    private String richMessageUrl;
    /**
     * Message sent date
     */
    private Date sentTimestamp;
    /**
     * Message expiry
     */
    private Date expiryTimestamp;

    /**
     * Get message id
     *
     * @return Message id
     */
    public String getId() {
        return id;
    }

    /**
     * Set message id
     *
     * @param id Message id
     */
    void setId(String id) {
        // The setters are package-private, so code outside this package can read a message but not
        // change it.
        this.id = id;
    }

    /**
     * Get message subject
     *
     * @return Message subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Set message subject
     *
     * @param subject Message subject
     */
    void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Get message text
     *
     * @return Message text
     */
    public String getMessage() {
        return message;
    }

    /**
     * Set message text
     *
     * @param message Message text
     */
    void setMessage(String message) {
        this.message = message;
    }

    /**
     * Get icon url
     *
     * @return Message icon url
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Set icon url
     *
     * @param iconUrl Message icon url
     */
    void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Get message center name
     *
     * @return Message center name
     */
    public String getMessageCenterName() {
        return messageCenterName;
    }

    /**
     * Set message center name
     *
     * @param messageCenterName Message center name
     */
    void setMessageCenterName(String messageCenterName) {
        this.messageCenterName = messageCenterName;
    }

    /**
     * Get message deeplink url
     *
     * @return Deeplink url
     */
    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    /**
     * Set message deeplink url
     *
     * @param deeplinkUrl Deeplink url
     */
    void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    /**
     * Get Rich message html
     *
     * @return Message rich message HTML
     */
    public String getRichMessageHtml() {
        return richMessageHtml;
    }

    /**
     * Set Rich message html
     *
     * @param richMessageHtml Message Rich message HTML
     */
    void setRichMessageHtml(String richMessageHtml) {
        this.richMessageHtml = richMessageHtml;
    }

    /**
     * Get message Rich message url
     *
     * @return Message Rich message url
     */
    public String getRichMessageUrl() {
        return richMessageUrl;
    }

    /**
     * Set message Rich message url
     *
     * @param richMessageUrl Message Rich message url
     */
    void setRichMessageUrl(String richMessageUrl) {
        this.richMessageUrl = richMessageUrl;
    }

    /**
     * Get message sent timestamp
     *
     * @return Message sent Timestamp
     */
    public Date getSentTimestamp() {
        return sentTimestamp;
    }

    /**
     * Set message sent timestamp
     *
     * @param sentTimestamp sent timestamp
     */
    void setSentTimestamp(Date sentTimestamp) {
        this.sentTimestamp = sentTimestamp;
    }

    /**
     * Get message expiry timestamp
     *
     * @return Expiry timestamp
     */
    public Date getExpiryTimestamp() {
        return expiryTimestamp;
    }

    /**
     * Set message expiry timestamp
     *
     * @param expiryTimestamp Expiry timestamp
     */
    void setExpiryTimestamp(Date expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, ten values in all. Reordering,
     * adding or removing a field must be done the same way in both places, or later fields are
     * read from the wrong positions.
     */
    private PIOMCMessage(Parcel in) {
        id = in.readString();
        subject = in.readString();
        message = in.readString();
        iconUrl = in.readString();
        messageCenterName = in.readString();
        deeplinkUrl = in.readString();
        richMessageHtml = in.readString();
        richMessageUrl = in.readString();
        // The dates travel as Serializable objects. A null date written by writeToParcel comes
        // back as null, so a message without an expiry stays without one.
        sentTimestamp = (Date) in.readSerializable();
        expiryTimestamp = (Date) in.readSerializable();
    }

    /**
     * Used by the JSON parser, which then fills fields through the package-private setters. Every
     * field starts as null.
     */
    public PIOMCMessage() {
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable's marshaled representation. 0 for Normal.
     *
     * @return int value
     */
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and Serializable dates, with no file
        // descriptors.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the private Parcel constructor field for field. The flags
        // value is not used.
        dest.writeString(id);
        dest.writeString(subject);
        dest.writeString(message);
        dest.writeString(iconUrl);
        dest.writeString(messageCenterName);
        dest.writeString(deeplinkUrl);
        dest.writeString(richMessageHtml);
        dest.writeString(richMessageUrl);
        dest.writeSerializable(sentTimestamp);
        dest.writeSerializable(expiryTimestamp);
    }

    /**
     * @return {@link String} copy of objects
     */
    @Override
    public String toString() {
        // Prints every field, including the full message text and rich HTML. Null fields appear as
        // the word null, and dates use Date.toString.
        return "{" +
                "id='" + id + '\'' +
                ", subject='" + subject + '\'' +
                ", message='" + message + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", messageCenterName='" + messageCenterName + '\'' +
                ", deeplinkUrl='" + deeplinkUrl + '\'' +
                ", richMessageHtml='" + richMessageHtml + '\'' +
                ", richMessageUrl='" + richMessageUrl + '\'' +
                ", sentTimestamp=" + sentTimestamp +
                ", expiryTimestamp=" + expiryTimestamp +
                '}';
    }

    /**
     * A static field which used to generate instances of the associated {@link Parcelable} for the the inbox message object.
     */
    public static final Parcelable.Creator<PIOMCMessage> CREATOR = new Parcelable.Creator<PIOMCMessage>() {
        // Rebuilds the message through the private constructor, which reads fields in the same
        // order they were written.
        public PIOMCMessage createFromParcel(Parcel in) {
            return new PIOMCMessage(in);
        }

        // The returned array holds size null entries.
        public PIOMCMessage[] newArray(int size) {
            return new PIOMCMessage[size];
        }
    };
}
