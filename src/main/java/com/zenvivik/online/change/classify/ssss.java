/*
 * Empty class with no fields or methods.
 */
package com.zenvivik.online.change.classify;

public class ssss {
}
