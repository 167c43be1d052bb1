/*
 * A read-only view of a stream's flags, phase, config, metadata document, request record and
 * whether an error is present.
 */
package app.stream;

import com.google.protobuf.MessageLiteOrBuilder;

import app.store.proto.Document;

public interface StreamState extends MessageLiteOrBuilder {
  boolean isActive();

  boolean isClosed();

  StreamStateMessage.Phase getPhase();

  StreamConfig getConfig();

  boolean isRetrying();

  Document getMetadata();

  ReadRecord getRequest();

  boolean hasError();
}
