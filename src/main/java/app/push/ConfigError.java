/*
 * Fixed set of configuration failures, each carrying a readable message through getMessage.
 * allValues returns a fresh array of all five constants in declaration order.
 */
package app.push;

/**
 * Configuration error
 */
public enum ConfigError {

  CONTEXT_NULL("Context is null"),
  MISSING_CONFIG_FILENAME("configFileName is required"),
  FILE_UNREADABLE("unable to read config file"),
  INVALID_APIKEY("Unable to configure the SDK, kindly provide the correct API Key value"),
  INVALID_ACCOUNT_TOKEN("Unable to configure the SDK, kindly provide the correct Account Token value");

  public String message;

  ConfigError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return  message;
  }

  public static ConfigError[] allValues() {
    return new ConfigError[] {
        CONTEXT_NULL,
        MISSING_CONFIG_FILENAME,
        FILE_UNREADABLE,
        INVALID_APIKEY,
        INVALID_ACCOUNT_TOKEN
    };
  }
}
