package app.push;

/**
 * Marks members that the shrinker must keep. It has no members.
 */
public @interface KeepMember {
}
