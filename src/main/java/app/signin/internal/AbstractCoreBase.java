package app.signin.internal;

import annotation.KeepAnnotation;

/** The Base implementation class for the Core interface. */
@KeepAnnotation
public abstract class AbstractCoreBase extends Core.Base {

  /**
   * Constructs an AbstractCoreBase.
   */
  @KeepAnnotation
  public AbstractCoreBase() {
  }
}
