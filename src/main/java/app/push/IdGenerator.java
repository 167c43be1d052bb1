package app.push;

import java.util.UUID;

/**
 * Generates uuids
 */
public enum IdGenerator {

  INSTANCE;

  /**
   * Gets a newly generated UUID
   *
   * @return uuid
   */
  public String getUuid() {
    return newUuid();
  }

  /**
   * Generates a new uuid
   *
   * @return uuid
   */
  public String newUuid() {
    // Random (version 4) UUID in 36-character hyphenated form; every call, getUuid included,
    // returns a new one.
    return UUID.randomUUID().toString();
  }
  
  public static IdGenerator[] allValues() {
    return new IdGenerator[] {INSTANCE};
  }
}
