/*
 * Dagger factory that builds a new PasscodeViewModel on each get call and gives it the
 * PaymentRepository from the injected provider.
 */
package sdk.ui.passcode;

import dagger.internal.Factory;

import javax.inject.Provider;

import sdk.repository.PaymentRepository;

public final class PasscodeViewModelFactory implements Factory<PasscodeViewModel> {
  public final Provider<PaymentRepository> repositoryProvider;

  public PasscodeViewModelFactory(Provider<PaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PasscodeViewModel get() {
    return new PasscodeViewModel(repositoryProvider.get());
  }
}
