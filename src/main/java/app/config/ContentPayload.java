/*
 * Holds a content Uri and MIME type fixed at construction, plus an external Uri and metadata
 * string that stay null until their setters run; each setter returns this object so calls can
 * chain.
 */
package app.config;

import android.net.Uri;

public class ContentPayload {

    public final Uri uri;
    public final String mimeType;
    public Uri externalUri;
    public String metaData;

    public ContentPayload(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }

    /**
     * Passes this object itself to a new PayloadBuilder on each call.
     */
    public PayloadBuilder build() {
        return new PayloadBuilder(this);
    }

    public Uri getExternalUri() {
        return this.externalUri;
    }

    public String getMetaData() {
        return this.metaData;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public Uri getUri() {
        return this.uri;
    }

    public ContentPayload setExternalUri(Uri externalUri) {
        this.externalUri = externalUri;
        return this;
    }

    public ContentPayload setMetaData(String metaData) {
        this.metaData = metaData;
        return this;
    }

}
