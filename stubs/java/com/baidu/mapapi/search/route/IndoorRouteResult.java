/*
 * Stand-in for the Baidu search SDK's Indoor route result: only the error code.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
