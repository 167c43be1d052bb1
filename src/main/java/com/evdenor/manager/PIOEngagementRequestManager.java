/*
 * Singleton that posts engagement parameters as a form-encoded POST to the engagement URL built by
 * ConfigManager. Each success or failure response is passed on to every registered listener. init
 * must run before any listener can be registered, and each init call replaces the list, dropping
 * listeners registered earlier.
 */
package com.evdenor.manager;

import android.content.Context;

import app.push.Logger;
import app.push.PushConstants;
import app.push.PushRequestType;
import app.push.ResponseListener3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class to manager engagement requests
 * 
 * 
 */
class PIOEngagementRequestManager extends PIORequestManager {
	private static PIOEngagementRequestManager INSTANCE;
	private List<ResponseListener3> mCompletionListeners;
	
	private PIOEngagementRequestManager() {
		
	}
	
	public static PIOEngagementRequestManager getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new PIOEngagementRequestManager();
		}
		return INSTANCE;
	}
	
	@Override
	public void init(Context context) {
		super.init(context);
		mCompletionListeners = new ArrayList<ResponseListener3>();
	}
	
	void registerCompletionListener(ResponseListener3 completionListener) {
		if(mCompletionListeners == null) {
			Logger.warn("PIOEngReqM rCL call init first");
			return;
		}
		// Duplicates are detected with equals, so each listener is called once per response.
		if(!mCompletionListeners.contains(completionListener)) {
			mCompletionListeners.add(completionListener);
		}
	}

	void sendRequest(Map<String, String> requestParams) {
		if(requestParams == null) {
			Logger.warn("PIOEngReqM sR request params unavailable");
			return;
		}
		// This changes the caller's map: the URL, content type and method keys are added, or
		// overwritten, before the request is sent.
		requestParams.put("httpRequestUrl", getRequestUrl());
		requestParams.put("httpRequestContentType", PushConstants.FORM_URLENCODED_MIME);
		requestParams.put("httpRequestType", "POST");
		send(requestParams);
	}

	@Override
	protected String getRequestUrl() {
		return ConfigManager.INSTANCE.buildUrl(PushRequestType.TYPE_ENGAGEMENT);
	}
	
	@Override
	public void onSuccess(String response) {
		Logger.debug("PIOEngReqM oS " + response);
		if(mCompletionListeners != null) {
			for(ResponseListener3 completionListener : mCompletionListeners) {
				completionListener.onSuccess(response);
			}
		}
	}
	
	@Override
	public void onFailure(String errorResponse) {
		Logger.warn("PIOEngReqM oF " + errorResponse);
		if(mCompletionListeners != null) {
			for(ResponseListener3 completionListener : mCompletionListeners) {
				completionListener.onFailure(errorResponse);
			}
		}
	}

	@Override
	public void onConnectivityChanged(boolean connectivityChanged) {
		// Do Nothing
	}	
}
