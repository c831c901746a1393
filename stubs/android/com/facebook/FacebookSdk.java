// Stand-in for the Facebook SDK's FacebookSdk (sign-in service); not the vendor's code.
// Why the context is taken lazily: the real SDK initialises itself at process start through a content
// provider it declares in its own manifest. This build has no manifest merger and Robolectric creates no
// content provider by itself, so nothing would initialise it, and WishlistFragment calls
// getApplicationContext() without ever initialising the SDK. So the context is looked up on first use from
// the running process: android.app.ActivityThread.currentApplication(), a hidden framework method, called
// by reflection because it is not part of the public API (it is present on devices and under Robolectric,
// which sets up the ActivityThread with the application it creates).
package com.facebook;

import android.content.Context;

import java.lang.reflect.Method;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /** Looked up on every call, not kept: Robolectric makes a new application for each test. */
    public static Context getApplicationContext() {
        Context application;
        try {
            Method currentApplication = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication");
            application = (Context) currentApplication.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application to take the context from", e);
        }
        if (application == null) {
            throw new IllegalStateException("No running application to take the context from");
        }
        return application.getApplicationContext();
    }
}
