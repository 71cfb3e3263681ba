/*
 * Stand-in for the Hyphenate chat SDK's chat manager: there are no conversations to load.
 */
package com.hyphenate.chat;

public class EMChatManager {

    EMChatManager() {
    }

    /**
     * Empty here; the SDK loads stored conversations into memory.
     */
    public void loadAllConversations() {
    }
}
