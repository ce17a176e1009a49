/*
 * Dagger builds Retrofit with a plain Gson converter, and provideRetrofit reads SdkConfig's base
 * URL and HTTP client each time it runs, so both must be set before the first network object is
 * requested.
 */
package app.di.modules;

import app.ui.base.SdkConfig;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network bindings: the backend is reached at the configured base URL through the configured client.
 */
@Module
public final class AppModule {

  @Provides
  public Gson provideGson() {
    return new Gson();
  }

  @Provides
  public Retrofit provideRetrofit(Gson gson) {
    return new Retrofit.Builder()
        .baseUrl(SdkConfig.baseUrl)
        .client(SdkConfig.httpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build();
  }
}
