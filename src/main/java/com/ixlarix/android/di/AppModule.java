/*
 * Declares the app's object graph. MainActivity and its two fragments get generated injectors, and
 * the two view models are keyed by class into the map that ViewModelsProviderFactory reads. One
 * shared Retrofit, built from the base URL resource, creates the API interfaces that screens
 * inject.
 */
package com.ixlarix.android.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixlarix.android.R;
import com.ixlarix.android.networks.api.AppApi;
import com.ixlarix.android.networks.api.HomeApi;
import com.ixlarix.android.ui.main.MainActivity;
import com.ixlarix.android.ui.main.grid.GridMoviesFragment;
import com.ixlarix.android.ui.main.grid.GridMoviesViewModel;
import com.ixlarix.android.ui.main.home.HomeFragment;
import com.ixlarix.android.ui.main.home.HomeViewModel;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public abstract class AppModule {

    /**
     * Generates a subcomponent injector for MainActivity; the fragments it hosts get their
     * injectors through MainFragmentsModule, listed here.
     */
    @ContributesAndroidInjector(modules = MainFragmentsModule.class)
    abstract MainActivity contributeMainActivity();

    @Binds
    @IntoMap
    @ClassKey(HomeViewModel.class)
    abstract ViewModel bindHomeViewModel(HomeViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(GridMoviesViewModel.class)
    abstract ViewModel bindGridMoviesViewModel(GridMoviesViewModel viewModel);

    /**
     * Singleton, so every API interface comes from the same Retrofit; its base URL is the base_url
     * string resource and Gson parses the bodies.
     */
    @Singleton
    @Provides
    static Retrofit provideRetrofit(Application application) {
        return new Retrofit.Builder()
                .baseUrl(application.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Unscoped, so Dagger calls this for each injection point, while the Retrofit behind it stays
     * shared.
     */
    @Provides
    static AppApi provideAppApi(Retrofit retrofit) {
        return retrofit.create(AppApi.class);
    }

    @Provides
    static HomeApi provideHomeApi(Retrofit retrofit) {
        return retrofit.create(HomeApi.class);
    }

    /**
     * Glide bound to the application context, so its loads follow the application's lifecycle
     * rather than that of any one screen.
     */
    @Provides
    static RequestManager provideRequestManager(Application application) {
        return Glide.with(application);
    }

    /**
     * Installed only in MainActivity's subcomponent, so these fragments find their injectors
     * through MainActivity.
     */
    @Module
    abstract static class MainFragmentsModule {

        @ContributesAndroidInjector
        abstract HomeFragment contributeHomeFragment();

        @ContributesAndroidInjector
        abstract GridMoviesFragment contributeGridMoviesFragment();
    }
}
