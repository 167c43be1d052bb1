package app.rules;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RouteOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The id.
     */
    String getId();

    /**
     * @return The bytes for id.
     */
    ByteString
    getIdBytes();

    /**
     * @return The name.
     */
    String getName();

    /**
     * @return The bytes for name.
     */
    ByteString
    getNameBytes();

    List<RouteMatch>
    getMatchesList();

    RouteMatch getMatches(int index);

    int getMatchesCount();

    /**
     * @return The host.
     */
    String getHost();

    /**
     * @return The bytes for host.
     */
    ByteString
    getHostBytes();

    /**
     * @return The authority.
     */
    String getAuthority();

    /**
     * @return The bytes for authority.
     */
    ByteString
    getAuthorityBytes();

    /**
     * @return The path.
     */
    String getPath();

    /**
     * @return The bytes for path.
     */
    ByteString
    getPathBytes();
}
