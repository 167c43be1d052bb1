package app.rules;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RouteMatchOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string header = 1;</code>
     *
     * @return The header.
     */
    String getHeader();

    /**
     * <code>string header = 1;</code>
     *
     * @return The bytes for header.
     */
    ByteString
    getHeaderBytes();

    /**
     * <code>string query = 2;</code>
     *
     * @return The query.
     */
    String getQuery();

    /**
     * <code>string query = 2;</code>
     *
     * @return The bytes for query.
     */
    ByteString
    getQueryBytes();

    /**
     * <code>string value_prefix = 3;</code>
     *
     * @return The valuePrefix.
     */
    String getValuePrefix();

    /**
     * <code>string value_prefix = 3;</code>
     *
     * @return The bytes for valuePrefix.
     */
    ByteString
    getValuePrefixBytes();

    public RouteMatch.InCase getInCase();
}
