/*
 * Builds a URL query string from a list of name-value pairs, form-encoding each key and value as
 * UTF-8 and joining the pairs with '&'.
 */
package com.talvivel.android.helpers;

import com.talvivel.android.Constants;
import com.talvivel.android.TalvivelService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class QueryStringBuilder {
    /**
     * Kept by reference and read only when toString runs, so later changes to the list show up in
     * the output.
     */
    private List<TalvivelNameValuePair> params;

    public QueryStringBuilder(List<TalvivelNameValuePair> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Keeps '&' off the front, so pairs (a,1),(b,2) give "a=1&b=2", and an empty list gives
        // "".
        boolean isFirst = true;
        for (TalvivelNameValuePair pair : params) {
            if (isFirst) {
                isFirst = false;
            }
            else {
                stringBuilder.append('&');
            }
            // An encoding failure is logged, and the loop goes on with the next pair.
            try {
                stringBuilder.append(URLEncoder.encode(pair.getKey(), "UTF-8"));
                stringBuilder.append('=');
                stringBuilder.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                TalvivelService.log(Constants.LOG_LEVEL.ERROR, "TalvivelApi -  Url encode error: " + e.getMessage() + ", key:[" + pair.getKey() + "], value:[" + pair.getValue() + "]");
            }
        }
        return stringBuilder.toString();
    }
}
