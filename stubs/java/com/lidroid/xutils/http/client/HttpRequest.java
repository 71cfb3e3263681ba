/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest (its HttpMethod enum):
 * a small working replacement written from this app's callers (the APK update check).
 */
package com.lidroid.xutils.http.client;

/**
 * Holder of the HTTP method names used with HttpUtils.send.
 */
public class HttpRequest {

    public enum HttpMethod {
        /**
         * Only GET and POST, unlike xUtils.
         */
        GET("GET"), POST("POST");

        private final String value;

        HttpMethod(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
