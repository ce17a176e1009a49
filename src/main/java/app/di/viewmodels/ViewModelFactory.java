/*
 * ViewModelProvider calls create with the requested class. That exact class is looked up in the
 * map, an unmapped class throws, and the provider's instance is cast to the requested type.
 */
package app.di.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates each view model from its provider in the map.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers;

  public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
    this.providers = providers;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    Provider<ViewModel> provider = providers.get(modelClass);
    if (provider == null) {
      throw new IllegalArgumentException("Unknown view model " + modelClass);
    }
    // The cast is unchecked, so if a provider yields an instance of another class than its key,
    // the ClassCastException appears at the caller, not here.
    return (T) provider.get();
  }
}
