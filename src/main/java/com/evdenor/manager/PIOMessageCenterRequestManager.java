/*
 * Fetches the messages of a named message center with a GET request that accepts JSON, and reports
 * the body or an error to a single registered listener. fetchMessagesForMessageCenter stores the
 * name first because getRequestUrl appends it to the base URL from ConfigManager. When that URL is
 * empty, nothing is sent and the listener receives a failure instead. Registering a listener
 * replaces the previous one.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import app.push.Logger;
import app.push.PushConstants;
import app.push.PushRequestType;
import app.push.ResponseListener3;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to manage message center requests
 *
 */
public final class PIOMessageCenterRequestManager extends PIORequestManager {

    private ResponseListener3 mCompletionListener;

    /**
     * Holds the last successful response body. It is not cleared when a request fails.
     */
    private String mResponseData;

    private String mMessageCenterName;

    @Override
    public void init(final Context context) {
        super.init(context);
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        //Not used here
    }

    /**
     * Add an observer to get Message center update.
     *
     * @param completionListener listener for the event
     */
    public void registerCompletionListener(final ResponseListener3 completionListener) {
        mCompletionListener = completionListener;
    }

    /**
     * Fetch Message  center messages for specific message center.
     *
     * @param messageCenterName Name of the message center
     */
    public void fetchMessagesForMessageCenter(final String messageCenterName) {
        mMessageCenterName = messageCenterName;
        String url = getRequestUrl();
        Map<String, String> params = new HashMap<String, String>();

        if (!TextUtils.isEmpty(url)) {
            params.put("httpRequestUrl", url);
            params.put("httpRequestHeaderAccept",
                    PushConstants.APPLICATION_JSON_MIME);
            params.put("httpRequestType",
                    "GET");
            send(params);
        } else {
            notifyCompletionListener(false, null, "Message Center not supported");
        }

    }

    @Override
    public void onSuccess(String responseData) {
        Logger.debug("[PIOMCReqM] [oS] MC Received Successfully");
        mResponseData = responseData;
        notifyCompletionListener(true, mResponseData, null);
    }

    @Override
    public void onFailure(String errorMessage) {
        Logger.error("PIOMCReqM oF " + errorMessage);
        notifyCompletionListener(false, null, errorMessage);
    }

    @Override
    protected String getRequestUrl() {
        String url = ConfigManager.INSTANCE
                .buildMessageCenterUrl(mContext,
                        PushRequestType.TYPE_MESSAGE_CENTER);
        // For a base B and a name N the result is B followed by N. An empty or null name leaves B
        // unchanged, and an empty base is returned as it is so the caller can detect it.
        return TextUtils.isEmpty(url) ? url
                : url + (TextUtils.isEmpty(mMessageCenterName) ? "" : mMessageCenterName);
    }

    //Invoke success/failure on the receiver callback.
    private void notifyCompletionListener(boolean success, String result, String errMsg) {
        // With no listener registered, the result is dropped without any notice.
        if (mCompletionListener != null) {
            if (success) {
                mCompletionListener.onSuccess(result);
            } else {
                mCompletionListener.onFailure(errMsg);
            }
        }
    }
}
