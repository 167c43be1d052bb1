package app.signin.internal;

import api.Result;

/** A result adapter that always yields null. */
public final class NullResultAdapter implements ResultApi.ResultAdapter {

  /**
   * The result argument is ignored and never inspected.
   */
  @Override
  public final Object adapt(Result result) {
    return null;
  }
}
