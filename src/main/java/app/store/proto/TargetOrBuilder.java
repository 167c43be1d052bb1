/*
 * Declares read access shared by a target message and its builder. Repeated labels can be read by
 * index, by count or as a whole list. String fields come with matching byte forms, optional parts
 * have has-checks, and a case getter reports which target type is set.
 */
package app.store.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface TargetOrBuilder extends MessageLiteOrBuilder {
    TargetDocuments getDocuments();

    Document getDocumentsTarget();

    TargetDocuments.Label getLabels(int index);

    int getLabelsCount();

    List<TargetDocuments.Label> getLabelsList();

    FieldPaths getReadTime();

    String getQueryPath();

    ByteString getQueryPathBytes();

    String getResumeToken();

    Target.TargetTypeCase getTargetTypeCase();

    boolean hasQuery();

    boolean hasReadTime();

    boolean hasTargetType();

    RequestOptions getRequestOptions();

    ByteString getResumeTokenBytes();

    boolean hasOnce();

    boolean hasRequestOptions();

    boolean hasDocuments();
}
