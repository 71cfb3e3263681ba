/*
 * Stand-in for the Hyphenate chat SDK's group manager: there are no groups to load.
 */
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * Empty here; the SDK loads stored groups into memory.
     */
    public void loadAllGroups() {
    }
}
