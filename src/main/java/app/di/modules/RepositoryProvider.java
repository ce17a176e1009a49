/*
 * Dagger factory for PaymentRepository, chained on a Retrofit provider. The constructor only
 * stores its arguments, and the network stack is asked for in get, so SdkConfig's URL and client
 * are read when a repository is first requested.
 */
package app.di.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import sdk.repository.PaymentApi;
import sdk.repository.PaymentRepository;
import sdk.repository.RemotePaymentRepository;

public final class RepositoryProvider implements Factory<PaymentRepository> {
  public final FragmentModule module;
  public final Provider<Retrofit> retrofitProvider;

  public RepositoryProvider(FragmentModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentRepository get() {
    // A new repository over the backend's calls, on the Retrofit the provider gives.
    return new RemotePaymentRepository(retrofitProvider.get().create(PaymentApi.class));
  }
}
