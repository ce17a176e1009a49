/*
 * Wires the same Gson, Retrofit and payment repository chain as DaggerAppComponent, without the
 * view-model or fragment providers. Each provider is cached with DoubleCheck, and the three lines
 * in initialize must keep their order because each constructor receives the provider assigned just
 * before it.
 */
package app.di;

import app.di.modules.AppModule;
import app.di.modules.FragmentModule;
import app.di.modules.GsonProvider;
import app.di.modules.RepositoryProvider;
import app.di.modules.RetrofitProvider;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

import sdk.repository.PaymentRepository;

public final class NetworkComponent {
    public Provider<Gson> gsonProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<PaymentRepository> repositoryProvider;

    public NetworkComponent(FragmentModule fragmentModule, AppModule appModule) {
        initialize(fragmentModule, appModule);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final FragmentModule fragmentModule, final AppModule appModule) {
        this.gsonProvider = DoubleCheck.provider(new GsonProvider(appModule));
        this.retrofitProvider = DoubleCheck.provider(new RetrofitProvider(appModule, gsonProvider));
        this.repositoryProvider = DoubleCheck.provider(new RepositoryProvider(fragmentModule, retrofitProvider));
    }
}
