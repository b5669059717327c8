/*
 * Root singleton Dagger component that injects BaseApplication and, through the support injection
 * module, the activities and fragments that AppModule registers. The application instance comes in
 * through the factory.
 */
package com.ixlarix.android.di;

import android.app.Application;

import com.ixlarix.android.BaseApplication;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class})
public interface AppComponent extends AndroidInjector<BaseApplication> {

    @Component.Factory
    interface Factory {
        /**
         * The bound Application is what AppModule's providers take to read the base URL string and
         * to build Glide's request manager.
         */
        AppComponent create(@BindsInstance Application application);
    }
}
