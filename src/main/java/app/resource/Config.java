package app.resource;

/**
 * Configuration a DefaultSettings can be made from.
 */
public interface Config {
}
