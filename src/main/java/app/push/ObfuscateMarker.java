package app.push;

/**
 * Marks members that the shrinker may rename. It has no members.
 */
public @interface ObfuscateMarker {
}
