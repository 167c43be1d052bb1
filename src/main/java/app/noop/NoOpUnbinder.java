/*
 * Butter Knife Unbinder whose unbind call does nothing and holds no state.
 */
package app.noop;

import butterknife.Unbinder;

public final class NoOpUnbinder implements Unbinder {

    @Override
    public final void unbind() {
    }

}
