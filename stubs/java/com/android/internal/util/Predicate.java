/*
 * Host stand-in: the framework interface Fresco 1.3.0 links against, which the SDK 35
 * framework (android-all 15) no longer carries.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
