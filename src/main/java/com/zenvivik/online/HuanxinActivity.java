/*
 * Hosts an EaseUI chat screen: it creates an EaseChatFragment, passes it a chat type and the user
 * name from SystemEnv as the chat target, and adds it to the layout's frame container.
 */
package com.zenvivik.online;

import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 包 名  com.zenvivik.online
 * <p>  环信聊天
 */
public class HuanxinActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_huanxin;
    }

    @Override
    public void initViewsAndEvents() {
        EaseChatFragment chatFragment = new EaseChatFragment();

        String toChatUsername = SystemEnv.getUserName();
        Bundle args = new Bundle();
        args.putInt("chatType", 2);
        args.putString("userId", toChatUsername);

        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.huanxin_framelayout, chatFragment).commit();

    }
}
