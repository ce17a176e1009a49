/*
 * Dagger factory that creates a new PasscodeConfirmFragment on each get call and passes it a
 * ViewModelProvider.Factory.
 */
package sdk.ui.passcode;

import androidx.lifecycle.ViewModelProvider;

import com.valdavo.android.sdk.feature.passcode.PasscodeConfirmFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasscodeConfirmFragmentFactory implements Factory<PasscodeConfirmFragment> {
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PasscodeConfirmFragmentFactory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public PasscodeConfirmFragment get() {
    // The provider is asked on every call, so whether fragments share one factory depends only on
    // what the provider returns.
    return new PasscodeConfirmFragment(viewModelFactoryProvider.get());
  }
}
