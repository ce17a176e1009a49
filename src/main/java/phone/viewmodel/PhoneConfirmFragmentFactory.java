/*
 * Dagger factory that creates a new PhoneConfirmFragment on each get call and hands it a
 * ViewModelProvider.Factory.
 */
package phone.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import com.valdavo.android.sdk.feature.phone.PhoneConfirmFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneConfirmFragmentFactory implements Factory<PhoneConfirmFragment> {
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PhoneConfirmFragmentFactory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public PhoneConfirmFragment get() {
    // The provider is asked on each call, so every fragment gets whatever factory the provider
    // returns at that moment.
    return new PhoneConfirmFragment(viewModelFactoryProvider.get());
  }
}
