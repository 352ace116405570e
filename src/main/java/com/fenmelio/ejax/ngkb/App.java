/*
 * Starts the application by initialising the utility library and Realm before any activity runs,
 * so later Realm configurations and utility calls have a context.
 */
package com.fenmelio.ejax.ngkb;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import io.realm.Realm;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // ActivityUtils, SPUtils and the other utilities work on this application.
        Utils.init(this);
        Realm.init(this);
    }
}
