/*
 * Verifies a Google ID token inside a Runnable so the work can run off the calling thread. The
 * verifier accepts only the given client id as audience and the Google accounts issuer. It stores
 * the result in the public googleIdToken field, and callers read that field in onComplete, where
 * it is null if verification fails or throws.
 */
package com.ixlenex.android.util.androidtranscoder;

import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken;
import com.google.api.client.googleapis.auth.oauth2.GoogleIdTokenVerifier;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.callback.GenericCallback;

import java.util.Arrays;

public class GoogleTokenVerifyUtil implements Runnable {
    private static Log logger = Log.getLogger(GoogleTokenVerifyUtil.class);
    String idToken;
    String clientId;
   GenericCallback callback;
   public GoogleIdToken googleIdToken;
   public GoogleTokenVerifyUtil(String idToken, String clientId, GenericCallback callback){
     this.idToken=idToken;
     this.clientId=clientId;
     this.callback=callback;
   }
   @Override
   public void run(){
       try{
           GoogleIdTokenVerifier.Builder verifierBuilder = new GoogleIdTokenVerifier.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance());
           // Accepted audience is the client id
           verifierBuilder.setAudience(Arrays.asList(new String[]{clientId}));
           googleIdToken=verifierBuilder.setIssuer("https://accounts.google.com").build().verify(idToken);
       }catch (Exception e){
           logger.error("Exception occurred while verifyJWTToken", e);
       }
       // This call sits outside the try, so the callback fires on both success and failure.
       callback.onComplete();
   }
}
