/*
 * Gson factory that supplies a StringAdapter for String types only; returning null for any other
 * type lets Gson use its other factories.
 */
package com.obvono.www.webtool;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if(type.getRawType() != String.class)
            return null;
        return (TypeAdapter<T>) new StringAdapter();
    }
}
