/*
 * Dagger factory that builds a ViewModelFactory from a map of ViewModel classes to their
 * providers.
 */
package app.di.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelMapFactory implements Factory<ViewModelFactory> {
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

  public ViewModelMapFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The map is read from the provider on every call and a new ViewModelFactory is returned each
    // time, with nothing cached.
    return new ViewModelFactory(mapProvider.get());
  }
}
