/*
 * ViewModel factory backed by Dagger's map from view model classes to providers, so view models
 * can have injected constructors.
 */
package com.ixlarix.android.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class ViewModelsProviderFactory implements ViewModelProvider.Factory {
    private final Map<Class<?>, Provider<ViewModel>> creators;

    @Inject
    public ViewModelsProviderFactory(Map<Class<?>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Each call asks the provider for a new instance. A class with no map entry gets null from
        // the map, and this call then throws.
        return (T) creators.get(modelClass).get();
    }
}
