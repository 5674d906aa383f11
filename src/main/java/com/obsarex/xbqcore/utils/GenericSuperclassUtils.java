package com.obsarex.xbqcore.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericSuperclassUtils {
    /** The class given at index of the nearest generic superclass, e.g. index 1 of Base<A, B> is B. */
    public static Class getActualTypeArgument(Class clazz, int index) {
        Type type = clazz.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class) type).getGenericSuperclass();
        }
        return (Class) ((ParameterizedType) type).getActualTypeArguments()[index];
    }
}
