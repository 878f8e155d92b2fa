package com.obvono.www.base;

import android.app.Application;

/**
 * Base Application
 */
public class BaseApplication extends Application {
}
