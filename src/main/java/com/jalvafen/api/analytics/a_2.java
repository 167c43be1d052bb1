/*
 * Declares an empty final class in the analytics package; it has no members.
 */
package com.jalvafen.api.analytics;

public final class a_2 {
}
