/*
 * With nothing to inject, get constructs a new SdkActivityViewModel on every call, so keeping one
 * view model alive is left to the ViewModelProvider that stores it.
 */
package sdk.ui.activity;

import dagger.internal.Factory;

/**
 * Factory that creates {@link SdkActivityViewModel} instances.
 */
public final class SdkActivityViewModelFactory implements Factory<SdkActivityViewModel> {
  @Override
  public SdkActivityViewModel get() {
    return new SdkActivityViewModel();
  }

  /**
   * One shared factory, created on first use of InstanceHolder; get still returns a new
   * SdkActivityViewModel.
   */
  public static final class InstanceHolder {
    public static final SdkActivityViewModelFactory instance = new SdkActivityViewModelFactory();
  }
}
