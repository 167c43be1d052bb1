package app.resource;

/**
 * Settings a resource is made with; DefaultSettings is the plain one.
 */
public interface Options {
}
