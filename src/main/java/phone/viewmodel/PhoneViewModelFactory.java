/*
 * Dagger factory that builds a new PhoneViewModel on each get call and gives it the
 * PaymentRepository from the injected provider.
 */
package phone.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import sdk.repository.PaymentRepository;

public final class PhoneViewModelFactory implements Factory<PhoneViewModel> {
  public final Provider<PaymentRepository> repositoryProvider;

  public PhoneViewModelFactory(Provider<PaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PhoneViewModel get() {
    return new PhoneViewModel(repositoryProvider.get());
  }
}
