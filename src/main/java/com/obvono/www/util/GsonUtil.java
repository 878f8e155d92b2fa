/*
 * Hands out a single Gson built with default settings, so every caller shares one configuration.
 */
package com.obvono.www.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One shared Gson instance.
 */
public class GsonUtil {

    private static final Gson gson = new GsonBuilder().create();

    public static Gson getGson() {
        return gson;
    }
}
