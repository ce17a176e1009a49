/*
 * Dagger factory that creates a new PhoneFragment on each get call and passes it a
 * ViewModelProvider.Factory.
 */
package phone.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import com.valdavo.android.sdk.feature.phone.PhoneFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneFragmentFactory implements Factory<PhoneFragment> {
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PhoneFragmentFactory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public PhoneFragment get() {
    // Because the provider is queried per call, fragments do not share a factory unless the
    // provider itself returns one instance.
    return new PhoneFragment(viewModelFactoryProvider.get());
  }
}
