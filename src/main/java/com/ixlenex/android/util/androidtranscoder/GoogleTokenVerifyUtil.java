package com.ixlenex.android.util.androidtranscoder;

import com.ixlenex.android.util.Log;
import com.ixlenex.android.util.callback.GenericCallback;

import java.util.Arrays;

import l7.e_2;

import o6.i_2;
import o6.j_2;

import o7.a_2;

public class GoogleTokenVerifyUtil implements Runnable {
    private static Log logger = Log.getLogger(GoogleTokenVerifyUtil.class);
    String idToken;
    String clientId;
   GenericCallback callback;
   public i_2 googleIdToken;
   public GoogleTokenVerifyUtil(String idToken, String clientId, GenericCallback callback){
     this.idToken=idToken;
     this.clientId=clientId;
     this.callback=callback;
   }
   /**
    * Any exception is logged and swallowed, which leaves googleIdToken unchanged. onComplete runs
    * either way, so the callback must check googleIdToken to learn whether verification succeeded.
    */
   @Override
   public void run(){
       try{
           j_2.a_2 verifierBuilder = new j_2.a_2(new e_2(), a_2.a_3.a);
           // Accepted audience is the client id
           verifierBuilder.d = Arrays.asList(new String[]{clientId});
           googleIdToken=verifierBuilder.j("https://accounts.google.com").a().n(idToken);
       }catch (Exception e){
           logger.error("Exception occurred while verifyJWTToken", e);
       }
       callback.onComplete();
   }
}
