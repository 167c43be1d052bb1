/*
 * Fetches the messages of one named message center through PIOMessageCenterRequestManager and
 * turns the JSON reply into PIOMCMessage objects for a caller's listener.
 * fetchMessagesForMessageCenter stores the listener and center name in fields, builds a request
 * manager, registers this object as its completion listener and starts the request. The reply
 * comes back through onSuccess or onFailure. Success bodies are parsed by
 * parseMCMessageFromResponse, which reports empty or malformed payloads as failures itself. Every
 * outcome reaches the caller through notifyMessageListener, which reads the stored fields, so a
 * second fetch on the same instance replaces the listener and name used for any reply still
 * pending.
 */
package com.evdenor.manager.messagecenter;

import android.content.Context;
import android.text.TextUtils;

import app.push.PushUtils;
import app.push.ResponseListener3;
import app.push.Logger;
import com.evdenor.manager.PIOMessageCenterRequestManager;
import exceptions.MessageCenterException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class responsible for message center operation
 *
 * <br><br> <b>Recipes and quick steps to send a Call</b>
 * <pre>{@code
 * > Objects required to create PIOMessageCenterManager
 * final String MESSAGE_CENTER_NAME = "";
 * > Objects required to create PIOMessageCenterManager
 * PIOMessageCenterManager messageCenterManager;
 * > Create PIOMessageCenterManager
 * messageCenterManager = new PIOMessageCenterManager(mContext);
 *  > Fetch Message for Message Center name
 * messageCenterManager.fetchMessagesForMessageCenter(MESSAGE_CENTER_NAME, new PIOMCMessageListener() {
 *       @Override
 *       public void onSuccess(String messageCenter, List<PIOMCMessage> inboxMessages) {
 *        > On success receive all message
 *       }
 *
 *       @Override
 *       public void onFailure(String messageCenter, PIOMCMessageError error) {
 *       }
 *     });
 * }</pre>
 */
public class PIOMessageCenterManager implements ResponseListener3 {

    /**
     * Replaced by a new instance on each fetch call.
     */
    private PIOMessageCenterRequestManager messageCenterRequestManager;
    private Context mContext;
    /**
     * Set by each fetch and read only when a reply arrives, not passed along with the request.
     */
    private PIOMCMessageListener mMessageListener;
    private String mMessageCenterName;

    /**
     * Keys read from each object in the response's "messages" array.
     */
    private final String JSON_KEY_MC_ICONURL = "icon_url";
    private final String JSON_KEY_MC_RICHMSGURL = "richmessage_url";
    private final String JSON_KEY_MC_SUBJECT = "subject";
    private final String JSON_KEY_MC_EXPIRY = "expiry_ts";
    private final String JSON_KEY_MC_DEEPLINKURL = "deeplink_url";
    private final String JSON_KEY_MC_RICHMSGHTML = "richmessage_html";
    private final String JSON_KEY_MC_SENT = "sent_ts";
    private final String JSON_KEY_MC_ID = "id";
    private final String JSON_KEY_MC_MESSAGE = "message";
    private final String JSON_KEY_MC_MCNAME = "message_center_name";

    public PIOMessageCenterManager(Context context) {
        this.mContext = context;
    }

    /**
     * To fetch message from message center
     * @param messageCenterName Message center name
     * @param mcMesListener {@link PIOMCMessageListener} used to trigger message center when all message received for this message center
     * @throws MessageCenterException for issue if no listener is passed
     */
    public void fetchMessagesForMessageCenter(String messageCenterName, PIOMCMessageListener mcMesListener) throws MessageCenterException {
        // Both fields are assigned before the null check, so a call with a null listener also
        // discards the previously stored listener before throwing.
        this.mMessageListener = mcMesListener;
        this.mMessageCenterName = messageCenterName;

        if (this.mMessageListener == null) {
            throw new MessageCenterException("Callback for Message Center is missing");
        }
        // This object is registered before the fetch starts, so the request manager can route the
        // reply to onSuccess or onFailure below.
        messageCenterRequestManager = new PIOMessageCenterRequestManager();
        messageCenterRequestManager.init(mContext);
        messageCenterRequestManager.registerCompletionListener(this);
        messageCenterRequestManager.fetchMessagesForMessageCenter(messageCenterName);
    }

    @Override
    public void onSuccess(String jsonObject) {
        Logger.verbose("PIOMCM oS Message JSONString received successfully");
        // The parser returns null after it has already reported a failure, so success is reported
        // only for a non-null list; an empty "messages" array still gives an empty list and
        // onSuccess.
        List<PIOMCMessage> messages = parseMCMessageFromResponse(jsonObject);
        if (messages != null) {
            notifyMessageListener(true, messages, null);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        Logger.error("PIOMCM oF Error while getting messages");
        // The description is the "status" field of the failure body, or null when the body is
        // empty or not valid JSON.
        String error = parseErrorMessageFromResponse(errorMessage);
        Logger.error("PIOMCM oF Reason: " + errorMessage);
        // The description is stored on the shared enum constant, so it stays there and is visible
        // to anyone holding this constant later, until the next failure overwrites it.
        PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS.setErrorDescription(error);
        notifyMessageListener(false, null, PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS);
    }

    /**
     * optString returns an empty string when "status" is absent, while malformed JSON lands in the
     * catch and yields null.
     */
    private String parseErrorMessageFromResponse(String jsonData) {
        String message = null;
        if (!TextUtils.isEmpty(jsonData)) {
            printToLog(jsonData);
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                message = jsonObject.optString("status");
                return message;
            } catch (Exception exception) {
                return null;
            }
        }
        return message;
    }

    /**
     * Builds one PIOMCMessage per array entry. Returns null after notifying a failure: empty text
     * or a missing or non-array "messages" gives ERROR_EMPTY_RESPONSE, and a JSON or date parse
     * error gives ERROR_INVALID_PAYLOAD.
     */
    private List<PIOMCMessage> parseMCMessageFromResponse(String jsonData) {
        Logger.verbose("PIOMCM pM Parse json");
        List<PIOMCMessage> messages = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonData)) {

            printToLog(jsonData);
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.optJSONArray("messages");

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectMessage = jsonArray.optJSONObject(i);
                        String iconUrl = null;

                        // The isNull check keeps a JSON null icon as Java null, because optString
                        // would turn it into the text "null".
                        if (!jsonObjectMessage.isNull(JSON_KEY_MC_ICONURL)) {
                            iconUrl = jsonObjectMessage.optString(JSON_KEY_MC_ICONURL);
                        }
                        String richMsgUrl = jsonObjectMessage.optString(JSON_KEY_MC_RICHMSGURL);
                        String subject = jsonObjectMessage.optString(JSON_KEY_MC_SUBJECT);
                        String exprTs = jsonObjectMessage.optString(JSON_KEY_MC_EXPIRY);
                        String deeplinkUrl = jsonObjectMessage.optString(JSON_KEY_MC_DEEPLINKURL);
                        String richMsg = jsonObjectMessage.optString(JSON_KEY_MC_RICHMSGHTML);
                        String id = jsonObjectMessage.optString(JSON_KEY_MC_ID);
                        String sntTs = jsonObjectMessage.optString(JSON_KEY_MC_SENT);
                        String message = jsonObjectMessage.optString(JSON_KEY_MC_MESSAGE);
                        String mcName = jsonObjectMessage.optString(JSON_KEY_MC_MCNAME);

                        PIOMCMessage mcMessage = new PIOMCMessage();
                        mcMessage.setId(id);
                        mcMessage.setMessage(message);
                        mcMessage.setSubject(subject);

                        // Optional fields are set only when non-empty and not the literal text
                        // "null", which optString yields for JSON null; otherwise they stay null.
                        if (!TextUtils.isEmpty(iconUrl) && !"null".equalsIgnoreCase(iconUrl)) {
                            mcMessage.setIconUrl(iconUrl);
                        }

                        if (!TextUtils.isEmpty(richMsg) && !"null".equalsIgnoreCase(richMsg)) {
                            mcMessage.setRichMessageHtml(richMsg);
                        }

                        if (!TextUtils.isEmpty(richMsgUrl) && !"null".equalsIgnoreCase(richMsgUrl)) {
                            mcMessage.setRichMessageUrl(richMsgUrl);
                        }

                        if (!TextUtils.isEmpty(deeplinkUrl) && !"null".equalsIgnoreCase(deeplinkUrl)) {
                            mcMessage.setDeeplinkUrl(deeplinkUrl);
                        }

                        // The sent timestamp is always parsed. A trailing Z is rewritten as +00:00
                        // before parsing with the zone pattern. A ParseException here reaches the
                        // catch below and fails the whole response, not only this entry.
                        mcMessage.setSentTimestamp(PushUtils.parseDate(
                                sntTs.replaceAll("Z$", "+00:00"), "yyyy-MM-dd'T'HH:mm:ssz"));

                        // Unlike the sent time, the expiry is optional and stays null when absent
                        // or null.
                        if (!TextUtils.isEmpty(exprTs) && !"null".equalsIgnoreCase(exprTs)) {
                            mcMessage.setExpiryTimestamp(PushUtils.parseDate(
                                    exprTs.replaceAll("Z$", "+00:00"), "yyyy-MM-dd'T'HH:mm:ssz"));
                        }

                        // Taken from each entry, while callbacks report the name passed to the
                        // fetch.
                        mcMessage.setMessageCenterName(mcName);
                        messages.add(mcMessage);

                    }
                } else {
                    // A body without a "messages" array is treated the same as an empty body.
                    notifyMessageListener(false, null, PIOMCMessageError.ERROR_EMPTY_RESPONSE);
                    return null;
                }

            } catch (JSONException | ParseException e) {
                e.printStackTrace();
                notifyMessageListener(false, null, PIOMCMessageError.ERROR_INVALID_PAYLOAD);
                return null;
            }
        } else {
            notifyMessageListener(false, null, PIOMCMessageError.ERROR_EMPTY_RESPONSE);
            return null;
        }
        return messages;
    }

    /**
     * Does nothing when no listener is stored; the callback's name argument is the stored fetch
     * name.
     */
    private void notifyMessageListener(boolean success, List<PIOMCMessage> mcMessages, PIOMCMessageError error) {
        if (mMessageListener != null) {
            if (success) {
                mMessageListener.onSuccess(mMessageCenterName, mcMessages);
            } else {
                mMessageListener.onFailure(mMessageCenterName, error);
            }
        }
    }

    /**
     * Each debug line holds up to 1000 characters. For example, a 2500-character payload is logged
     * as pieces of 1000, 1000 and 500.
     */
    private void printToLog(String jsonStr) {
        // Logs the text in chunks so long payloads are not cut off
        int lineLength = 1000;
        int i = 0;
        while (i < jsonStr.length()) {
            Logger.debug(jsonStr.substring(i, Math.min(jsonStr.length(), i + lineLength)));
            i += lineLength;
        }
    }
}
