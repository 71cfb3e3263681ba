package com.zenvivik.online;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20–24: login, register, reset a forgotten password, change the password, profile. */
public class AccountJobsTest extends JobBase {

    @After
    public void noPlatformApps() {
        UMShareAPI.uninstallAllForTest();
    }

    static SpUtil sp() {
        return SpUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The activity {@code from} started for a result, built as the host would. */
    static Activity next(Activity from) {
        ShadowActivity.IntentForResult r = shadowOf(from).peekNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " started nothing for a result", r);
        return follow(from);
    }

    /** Hands the finished {@code child}'s result back to {@code parent}, as the host would. */
    static void back(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(),
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    static MainActivity mineTab() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", false);
        MainActivity main = start(MainActivity.class, i);
        click(main, R.id.radioMine);
        return main;
    }

    static String mine(MainActivity main) {
        return texts(main.getSupportFragmentManager().findFragmentByTag("mine").getView());
    }

    static LoginActivity loginScreen(String user, String pwd) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etxt_username, user);
        type(login, R.id.etxt_pwd, pwd);
        return login;
    }

    // ---- job 20: login ----

    @Test
    public void loginFromMineStoresTheMemberAndMineShowsIt() {
        MainActivity main = mineTab();
        assertTrue(mine(main), mine(main).contains(main.getString(R.string.lbl_login_tv)));
        main.findViewById(R.id.login).performClick();
        settle();
        Activity login = next(main);
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.etxt_username, ShopServer.MEMBER_MOBILE);
        type(login, R.id.etxt_pwd, ShopServer.MEMBER_PASSWORD);
        click(login, R.id.btn_login);

        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        JsonObject m = ShopServer.store().memberByMobile(ShopServer.MEMBER_MOBILE);
        assertEquals(m.get("token").getAsString(), sp().getStringValue("token"));
        assertEquals(m.get("code").getAsString(), sp().getStringValue("code"));
        assertEquals("0", sp().getStringValue("cartcount"));
        back(main, login);
        assertTrue(mine(main), mine(main).contains("账号：" + ShopServer.MEMBER_MOBILE));
    }

    @Test
    public void loginRefusals() {
        LoginActivity login = loginScreen("", "x");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.username_can_not_be_empty), toast());
        type(login, R.id.etxt_username, ShopServer.MEMBER_MOBILE);
        type(login, R.id.etxt_pwd, "");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.password_can_not_be_blank), toast());
        type(login, R.id.etxt_pwd, "wrong1");
        click(login, R.id.btn_login);
        assertEquals("用户名或密码错误", toast());
        assertFalse(login.isFinishing());
        assertEquals("", sp().getStringValue("token"));
    }

    @Test
    public void weChatAndQqGoThroughTheShareSdk() {
        LoginActivity login = loginScreen("", "");
        click(login, R.id.wechat_login);
        assertEquals(login.getString(R.string.authorization_failed), toast());
        assertFalse(login.isFinishing());
        assertEquals("", sp().getStringValue("token"));

        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "OPEN-1");
        qq.put("screen_name", "小青");
        qq.put("gender", login.getString(R.string.man));
        UMShareAPI.installForTest(SHARE_MEDIA.QQ, qq);
        click(login, R.id.qq_login);
        assertTrue(login.isFinishing());
        JsonObject m = ShopServer.store().memberByToken(sp().getStringValue("token"));
        assertEquals("OPEN-1", m.get("openId").getAsString());
        assertEquals("qq", m.get("openType").getAsString());
        assertEquals("1", m.get("memberSex").getAsString());
    }
}
