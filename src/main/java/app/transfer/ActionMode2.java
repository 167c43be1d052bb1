/*
 * Source-only annotation holding two int constants, 1 and 2.
 */
package app.transfer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActionMode2 {
    int MODE_ONE = 1;
    int MODE_TWO = 2;
}
