/*
 * Startup class that gives Dagger's Android injection its root injector, the generated app
 * component built with this application itself.
 */
package com.ixlarix.android;

import com.ixlarix.android.di.DaggerAppComponent;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

public class BaseApplication extends DaggerApplication {

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.factory().create(this);
    }
}
