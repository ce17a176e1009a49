package sdk.ui.activity;

import dagger.internal.Factory;

/**
 * Factory that creates {@link BackNavigator} instances.
 */
public final class BackNavigatorFactory implements Factory<BackNavigator> {
  @Override
  public BackNavigator get() {
    return new BackNavigator();
  }

  /**
   * One shared factory, created on first use of InstanceHolder; get still returns a new
   * BackNavigator.
   */
  public static final class InstanceHolder {
    public static final BackNavigatorFactory instance = new BackNavigatorFactory();
  }
}
