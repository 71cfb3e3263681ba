/*
 * Declares an empty base class with no fields or methods.
 */
package com.zenvivik.online.biz;

public class BaseDAO {
}
