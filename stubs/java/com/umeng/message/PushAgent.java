/*
 * Stand-in for the Umeng push SDK's agent: there is no push service; setAlias only remembers the
 * alias.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    private volatile String alias;
    private volatile String aliasType;

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setAlias(String alias, String type) {
        this.alias = alias;
        this.aliasType = type;
    }

}
