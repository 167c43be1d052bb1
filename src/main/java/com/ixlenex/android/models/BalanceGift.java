/*
 * Holds one gifted card's details as carried inside a balance transaction: send and receive times,
 * sender, recipient and message text, ids for optional video, audio and image messages, an
 * envelope id and a reason. Gson maps the snake_case JSON keys onto these fields. Lombok's @Data
 * supplies accessors, equals and hashCode over every field, and BalanceTransaction's equality
 * relies on them.
 */
package com.ixlenex.android.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

import org.joda.time.DateTime;

@Data
public class BalanceGift implements Serializable {

    @SerializedName("sent_when")
    private DateTime sentWhen;

    @SerializedName("received_when")
    private DateTime receivedWhen;

    @SerializedName("message_from")
    private String messageFrom;

    @SerializedName("message_to")
    private String messageTo;

    @SerializedName("message_body")
    private String messageBody;

    @SerializedName("video_message_id")
    private String videoMessageId;

    @SerializedName("audio_message_id")
    private String audioMessageId;

    @SerializedName("image_message_id")
    private String imageMessageId;

    @SerializedName("gf_envelope_id")
    private String envelopeId;

    /**
     * reason has no SerializedName, so its JSON key comes from the Gson instance's field naming
     * policy rather than a fixed snake_case name.
     */
    private String reason;

    public BalanceGift(DateTime sentWhen,
                       DateTime receivedWhen,
                       String messageFrom,
                       String messageTo,
                       String messageBody,
                       String videoMessageId,
                       String audioMessageId,
                       String imageMessageId,
                       String envelopeId,
                       String reason) {

        this.sentWhen = sentWhen;
        this.receivedWhen = receivedWhen;
        this.messageFrom = messageFrom;
        this.messageTo = messageTo;
        this.messageBody = messageBody;
        this.videoMessageId = videoMessageId;
        this.audioMessageId = audioMessageId;
        this.imageMessageId = imageMessageId;
        this.envelopeId = envelopeId;
        this.reason = reason;
    }
}
