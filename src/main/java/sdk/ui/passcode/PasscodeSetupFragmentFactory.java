/*
 * Dagger factory that creates a new PasscodeSetupFragment on each get call and passes it a
 * ViewModelProvider.Factory.
 */
package sdk.ui.passcode;

import androidx.lifecycle.ViewModelProvider;

import com.valdavo.android.sdk.feature.passcode.PasscodeSetupFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasscodeSetupFragmentFactory implements Factory<PasscodeSetupFragment> {
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PasscodeSetupFragmentFactory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public PasscodeSetupFragment get() {
    // The provider is asked on every call, so whether fragments share one factory depends only on
    // what the provider returns.
    return new PasscodeSetupFragment(viewModelFactoryProvider.get());
  }
}
