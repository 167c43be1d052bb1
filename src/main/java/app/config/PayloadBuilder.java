package app.config;

import android.net.Uri;

/**
 * What ContentPayload.build() returns: the payload's values as they stood at that call, so later
 * setter calls on the ContentPayload do not change it.
 */
public final class PayloadBuilder {

    public final Uri uri;
    public final String mimeType;
    public final Uri externalUri;
    public final String metaData;

    PayloadBuilder(ContentPayload payload) {
        this.uri = payload.getUri();
        this.mimeType = payload.getMimeType();
        this.externalUri = payload.getExternalUri();
        this.metaData = payload.getMetaData();
    }

}
