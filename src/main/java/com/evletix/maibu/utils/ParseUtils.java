/*
 * Parses JSON into the given class, using a new Gson each call.
 */
package com.evletix.maibu.utils;

import com.google.gson.Gson;

public class ParseUtils {
    public static <T> T parseJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
