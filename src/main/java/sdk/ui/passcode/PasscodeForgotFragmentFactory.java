/*
 * Dagger factory that creates a new PasscodeForgotFragment on each get call and passes it a
 * ViewModelProvider.Factory.
 */
package sdk.ui.passcode;

import androidx.lifecycle.ViewModelProvider;

import com.valdavo.android.sdk.feature.passcode.PasscodeForgotFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasscodeForgotFragmentFactory implements Factory<PasscodeForgotFragment> {
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PasscodeForgotFragmentFactory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public PasscodeForgotFragment get() {
    // The provider is asked on every call, so whether fragments share one factory depends only on
    // what the provider returns.
    return new PasscodeForgotFragment(viewModelFactoryProvider.get());
  }
}
