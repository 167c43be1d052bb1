package app.stream;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * A view representing the exposed content for StreamAcknowledgement.
 */
public interface AckView extends MessageLiteOrBuilder {

  int getLastAcknowledgedBatchId();

  ByteString getLastStreamToken();

}
