/*
 * Dagger factory for Retrofit: get takes a Gson from its provider, passes it to the module's
 * provideRetrofit and throws on a null result, so every call builds a new Retrofit.
 */
package app.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory<Retrofit> {
  public final AppModule module;
  public final Provider<Gson> gsonProvider;

  public RetrofitProvider(AppModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(gsonProvider.get()));
  }
}
