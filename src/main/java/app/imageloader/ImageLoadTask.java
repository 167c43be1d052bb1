/*
 * Downloads one image in the background and hands the decoded Bitmap to an optional callback.
 * doInBackground takes the first URL string, strips any rsys_img_type query parameter through
 * stripRsysImgType, connects with a five-second connect timeout and decodes the response stream.
 * onPostExecute then passes the result, which may be null, to the listener.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.push.PushUtils;
import app.push.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    public BitmapCallback listener;

    /**
     * Removes the rsys_img_type parameter. "…?rsys_img_type=a&w=2" becomes "…?w=2".
     * "…?w=2&rsys_img_type=a" leaves a trailing "&", which is trimmed to give "…?w=2". A lone
     * parameter leaves a bare "?", which is dropped. Returns null if the cleaned string is not a
     * valid URL.
     */
    public URL stripRsysImgType(URL u){
        String cU;
        cU = u.toString();
        Logger.verbose("PIOGIT cU url: " + cU);
        cU = cU.replaceAll("rsys_img_type=.*?($|&)", "");
        cU = cU.replaceFirst("&$", "");
        if (cU.endsWith("?")) cU = cU.replace("?", "");
        Logger.verbose("PIOGIT cU clean url: " + cU);
        URL cURL = null;
        try {
            cURL = new URL(cU);
        } catch (MalformedURLException e) {
            Logger.verbose("PIOGIT cU " + e.getMessage());
        }
        return cURL;
    }

    @Override
    public Bitmap doInBackground(String... strings) {
        try {
            URL url = new URL(strings[0]);
            URLConnection connection;
            Map<String, String> params = PushUtils.getUrlQueryParams(url);
            if(params != null && params.containsKey("rsys_img_type")){
                url = stripRsysImgType(url);
                connection = (HttpURLConnection) url.openConnection();
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            connection.setDoInput(true);
            connection.setConnectTimeout(5000);
            connection.connect();

            return BitmapFactory.decodeStream(connection.getInputStream());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any URL or IO failure ends here, so the callback receives null.
        return null;
    }

    @Override
    public void onPostExecute(final Bitmap bitmap) {
        super.onPostExecute(bitmap);
        Logger.verbose("PIOGIT oPE Image: " + bitmap);
        Logger.verbose("" + listener);
        if (listener != null) listener.onBitmapReady(bitmap);
    }

    public void setListener(BitmapCallback listener) {
        this.listener = listener;
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
