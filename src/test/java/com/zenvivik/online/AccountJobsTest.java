/*
 * Drives the account screens end to end under Robolectric: logging in by mobile and password or
 * through the share SDK, registering with an SMS code and an address, resetting and changing the
 * password, and editing the profile before logging out. Each test starts activities through
 * JobBase helpers, types into fields and taps views. It then checks the toast, the records held by
 * ShopServer's store, and the token and code kept in SpUtil. Results between activities are handed
 * over by next, back and answer, which pause the parent, pass the result and resume it. Several
 * static helpers here are also imported by the address tests.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.utils.DateUtil;
import com.zenvivik.online.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, register, reset a forgotten password, change the password, profile. */
public class AccountJobsTest extends JobBase {

    /**
     * Runs after every test, so a share platform registered with installForTest in one test cannot
     * answer the social-login taps of the next.
     */
    @After
    public void noPlatformApps() {
        UMShareAPI.uninstallAllForTest();
    }

    /**
     * Every tap here is followed by settle() before the caller asserts; an id with no view in the
     * activity ends in a NullPointerException from performClick.
     */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * SpUtil for the Robolectric application; the tests read the stored token, code and cartcount
     * values through it.
     */
    static SpUtil sp() {
        return SpUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The activity {@code from} started for a result, built as the host would. */
    static Activity next(Activity from) {
        // Only peeks, so the recorded request stays in place for follow(). The assertion names the
        // caller's class when the tap started nothing for a result, which tells a plain start
        // apart from a start for a result.
        ShadowActivity.IntentForResult r = shadowOf(from).peekNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " started nothing for a result", r);
        return follow(from);
    }

    /** Hands the finished {@code child}'s result back to {@code parent}, as the host would. */
    static void back(Activity parent, Activity child) {
        // A result only counts once the child has called finish(). The child's own launch intent
        // serves as the request the parent answers.
        assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
        answer(parent, child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The answer to {@code request} reaches the paused {@code parent}, which then resumes. */
    static void answer(Activity parent, Intent request, int resultCode, Intent data) {
        // The parent is paused before the result and resumed after it, the order in which Android
        // delivers onActivityResult to an activity that sat behind another. Work the parent does
        // in onResume therefore sees the result.
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(parent);
        shadowOf(parent).receiveResult(request, resultCode, data);
        host.callActivityOnResume(parent);
        settle();
    }

    /** Taps the view showing {@code text} in the latest dialog (an alert, a sheet). */
    static void press(String text) {
        // Only the most recently shown dialog is searched, so once a second dialog opens the first
        // can no longer be pressed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        // Searching the whole decor view reaches alert buttons as well as the custom rows of a
        // bottom sheet.
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        v.performClick();
        settle();
    }

    /**
     * Depth-first search in child index order. It returns the first TextView, buttons included,
     * whose text has exactly the same characters as text; null means no match anywhere below v.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Opens MainActivity with isFirst false, settles its start-up work, then switches to the mine
     * tab that mine() reads by its fragment tag.
     */
    static MainActivity mineTab() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", false);
        MainActivity main = start(MainActivity.class, i);
        settle();
        tap(main, R.id.radioMine);
        return main;
    }

    /**
     * Joins the texts of the fragment tagged mine; with no such fragment, getView is called on
     * null and throws.
     */
    static String mine(MainActivity main) {
        return texts(main.getSupportFragmentManager().findFragmentByTag("mine").getView());
    }

    /**
     * Starts LoginActivity directly and fills both fields without tapping anything, so the caller
     * picks the login button or one of the other links.
     */
    static LoginActivity loginScreen(String user, String pwd) {
        LoginActivity login = start(LoginActivity.class);
        settle();
        type(login, R.id.etxt_username, user);
        type(login, R.id.etxt_pwd, pwd);
        return login;
    }

    // ---- login ----

    @Test
    public void loginFromMineStoresTheMemberAndMineShowsIt() {
        // A guest sees the login prompt on the mine tab before anything is tapped.
        MainActivity main = mineTab();
        assertTrue(mine(main), mine(main).contains(main.getString(R.string.lbl_login_tv)));
        tap(main, R.id.login);
        // The login entry on mine must be started for a result, which next() checks, so that mine
        // can update once login finishes.
        Activity login = next(main);
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.etxt_username, ShopServer.MEMBER_MOBILE);
        type(login, R.id.etxt_pwd, ShopServer.MEMBER_PASSWORD);
        tap(login, R.id.btn_login);

        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        // The locally stored token and code must be the very values the server store holds for the
        // seeded member, and the cart count starts at 0.
        JsonObject m = ShopServer.store().memberByMobile(ShopServer.MEMBER_MOBILE);
        assertEquals(m.get("token").getAsString(), sp().getStringValue("token"));
        assertEquals(m.get("code").getAsString(), sp().getStringValue("code"));
        assertEquals("0", sp().getStringValue("cartcount"));
        // Only after the finished login's result reaches MainActivity does mine show the account
        // line with the mobile.
        back(main, login);
        assertTrue(mine(main), mine(main).contains("账号：" + ShopServer.MEMBER_MOBILE));
    }

    @Test
    public void loginRefusals() {
        // Refusals are taken in turn: empty user name, then empty password, then a password the
        // server rejects. After all three the screen is still open and no token is stored.
        LoginActivity login = loginScreen("", "x");
        tap(login, R.id.btn_login);
        assertEquals(login.getString(R.string.username_can_not_be_empty), toast());
        type(login, R.id.etxt_username, ShopServer.MEMBER_MOBILE);
        type(login, R.id.etxt_pwd, "");
        tap(login, R.id.btn_login);
        assertEquals(login.getString(R.string.password_can_not_be_blank), toast());
        type(login, R.id.etxt_pwd, "wrong1");
        tap(login, R.id.btn_login);
        assertEquals("用户名或密码错误", toast());
        assertFalse(login.isFinishing());
        assertEquals("", sp().getStringValue("token"));
    }

    @Test
    public void weChatAndQqGoThroughTheShareSdk() {
        // No WeChat platform is installed at this point, so the tap ends in the
        // authorization-failed toast and no token.
        LoginActivity login = loginScreen("", "");
        tap(login, R.id.wechat_login);
        assertEquals(login.getString(R.string.authorization_failed), toast());
        assertFalse(login.isFinishing());
        assertEquals("", sp().getStringValue("token"));

        // QQ profile fields as the share SDK hands them over; a gender equal to the app's man
        // string ends up as memberSex 1 on the server record.
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "OPEN-1");
        qq.put("screen_name", "小青");
        qq.put("profile_image_url", "http://q.example/a.png");
        qq.put("gender", login.getString(R.string.man));
        UMShareAPI.installForTest(SHARE_MEDIA.QQ, qq);
        tap(login, R.id.qq_login);
        assertTrue(login.isFinishing());
        // The member is looked up by the stored token, which proves that token belongs to a record
        // carrying the QQ openid and type.
        JsonObject m = ShopServer.store().memberByToken(sp().getStringValue("token"));
        assertEquals("OPEN-1", m.get("openId").getAsString());
        assertEquals("qq", m.get("openType").getAsString());
        assertEquals("1", m.get("memberSex").getAsString());
    }

    @Test
    public void weiboGoesThroughTheShareSdk() {
        LoginActivity login = loginScreen("", "");
        // Weibo passes sex as a plain number rather than a gender string; only the resulting
        // openType sina is checked.
        Map<String, String> weibo = new HashMap<>();
        weibo.put("openid", "WB-1");
        weibo.put("screen_name", "微博用户");
        weibo.put("profile_image_url", "http://w.example/a.png");
        weibo.put("sex", "1");
        UMShareAPI.installForTest(SHARE_MEDIA.SINA, weibo);
        tap(login, R.id.weibo_login);
        assertTrue(login.isFinishing());
        JsonObject m = ShopServer.store().memberByToken(sp().getStringValue("token"));
        assertEquals("sina", m.get("openType").getAsString());
    }

    // ---- register ----

    static final String NEW_MOBILE = "13900000001";

    /**
     * Registration needs an address, so the device is placed and the geocoder shadow installed,
     * letting pickPoint take the point (LNG, LAT) named PLACE.
     */
    @Test
    @Config(shadows = AddressJobsTest.PlaceGeocoder.class)
    public void registerWithSmsCodeAndAddressThenLogIn() {
        AddressJobsTest.placeDevice();
        LoginActivity login = loginScreen("", "");
        tap(login, R.id.txt_regist);
        // follow() without next()'s for-result check, since the register link is checked only for
        // which activity it opened.
        Activity reg = follow(login);
        assertEquals(PhoneRegisterActivity.class, reg.getClass());
        type(reg, R.id.et_username, NEW_MOBILE);
        tap(reg, R.id.tv_show_code);
        // The SMS code is read straight from the server store's smsCodes map, which holds it once
        // the send-code view has been tapped.
        String code = ShopServer.store().smsCodes.get(NEW_MOBILE);
        assertNotNull(code);
        type(reg, R.id.et_codes, code);
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_confirm_pwd, "abc123");

        // The address form is opened for a result; after its result returns, the link's text
        // changes to the view-address label.
        tap(reg, R.id.tv_into_address);
        Activity form = next(reg);
        assertEquals(AddressModifyActivity.class, form.getClass());
        type(form, R.id.etxt_username, "张三");
        type(form, R.id.etxt_mobile, NEW_MOBILE);
        AddressJobsTest.pickPoint(form);
        type(form, R.id.etxt_address, "3号楼2单元");
        tap(form, R.id.btn_save);
        back(reg, form);
        assertEquals("查看地址", text(reg, R.id.tv_into_address));

        tap(reg, R.id.tv_register);
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());
        // The new member's default address must carry the consignee, the geocoded PLACE and
        // String.valueOf(LNG), so the point taken in the map picker is shown to have reached the
        // server.
        JsonObject m = ShopServer.store().memberByMobile(NEW_MOBILE);
        JsonObject a = ShopServer.store().defaultAddress(m.get("memberId").getAsString());
        assertEquals("张三", a.get("trueName").getAsString());
        assertEquals(AddressJobsTest.PLACE, a.get("mapAddress").getAsString());
        assertEquals(String.valueOf(AddressJobsTest.LNG), a.get("addrLongtidute").getAsString());

        // A fresh login with the new mobile and password must yield a token bound to the same
        // memberId.
        LoginActivity again = loginScreen(NEW_MOBILE, "abc123");
        tap(again, R.id.btn_login);
        assertEquals("登录成功", toast());
        assertEquals(m.get("memberId").getAsString(), ShopServer.store().memberByToken(sp().getStringValue("token")).get("memberId").getAsString());
    }

    @Test
    public void registerRefusesBadPasswordWrongCodeAndNoAddress() {
        // Three refusals in turn: a five-character password, a code other than the sent one, then
        // no address. Afterwards the screen is still open and no member exists for the mobile.
        PhoneRegisterActivity reg = start(PhoneRegisterActivity.class);
        type(reg, R.id.et_username, NEW_MOBILE);
        tap(reg, R.id.tv_show_code);
        String code = ShopServer.store().smsCodes.get(NEW_MOBILE);
        type(reg, R.id.et_codes, code);
        type(reg, R.id.et_pwd, "abc12");
        type(reg, R.id.et_confirm_pwd, "abc12");
        tap(reg, R.id.tv_register);
        assertEquals(reg.getString(R.string.password_rule_please_edit), toast());
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_confirm_pwd, "abc123");
        // Builds a code that surely differs from the sent one: 222222 if the sent code is 111111,
        // otherwise 111111.
        type(reg, R.id.et_codes, code.equals("111111") ? "222222" : "111111");
        tap(reg, R.id.tv_register);
        assertEquals(reg.getString(R.string.code_error), toast());
        type(reg, R.id.et_codes, code);
        tap(reg, R.id.tv_register);
        assertEquals("请输入地址", toast());
        assertFalse(reg.isFinishing());
        assertEquals(null, ShopServer.store().memberByMobile(NEW_MOBILE));
    }

    // ---- reset a forgotten password ----

    @Test
    public void resetForgottenPasswordWithSmsCode() {
        // The forgotten-password link leads to GetCodeActivity, and its next step leads on to
        // ResetPwdActivity; both are plain starts followed with follow().
        LoginActivity login = loginScreen("", "");
        tap(login, R.id.txt_re_pwd);
        Activity getCode = follow(login);
        assertEquals(GetCodeActivity.class, getCode.getClass());
        type(getCode, R.id.et_username, ShopServer.MEMBER_MOBILE);
        tap(getCode, R.id.tv_show_code);
        type(getCode, R.id.et_phone_codes, ShopServer.store().smsCodes.get(ShopServer.MEMBER_MOBILE));
        tap(getCode, R.id.tv_next);
        Activity reset = follow(getCode);
        assertEquals(ResetPwdActivity.class, reset.getClass());
        type(reset, R.id.et_pwd, "abc789");
        type(reset, R.id.et_confirm_pwd, "abc789");
        tap(reset, R.id.tv_next);
        assertEquals(reset.getString(R.string.successfully_modified), toast());
        assertTrue(reset.isFinishing());

        // The old password must now be refused and the new one accepted, proving the reset changed
        // the server record.
        LoginActivity old = loginScreen(ShopServer.MEMBER_MOBILE, ShopServer.MEMBER_PASSWORD);
        tap(old, R.id.btn_login);
        assertEquals("用户名或密码错误", toast());
        LoginActivity fresh = loginScreen(ShopServer.MEMBER_MOBILE, "abc789");
        tap(fresh, R.id.btn_login);
        assertEquals("登录成功", toast());
    }

    @Test
    public void resetRefusesIllegalPhoneAndTwoDifferentPasswords() {
        // A mobile containing letters is refused with a code already typed, and the screen stays
        // open.
        GetCodeActivity getCode = start(GetCodeActivity.class);
        type(getCode, R.id.et_username, "13800abc000");
        type(getCode, R.id.et_phone_codes, "123456");
        tap(getCode, R.id.tv_next);
        assertEquals(getCode.getString(R.string.phone_not_legitimate), toast());
        assertFalse(getCode.isFinishing());

        // ResetPwdActivity is started directly with phone, memberId and verifyCode extras, so the
        // mismatch check runs without the SMS step.
        Intent i = new Intent(getCode, ResetPwdActivity.class).putExtra("phone", ShopServer.MEMBER_MOBILE)
                .putExtra("memberId", "").putExtra("verifyCode", "123456");
        ResetPwdActivity reset = start(ResetPwdActivity.class, i);
        type(reset, R.id.et_pwd, "abc789");
        type(reset, R.id.et_confirm_pwd, "abc788");
        tap(reset, R.id.tv_next);
        assertEquals(reset.getString(R.string.the_passwords_are_inconsistent), toast());
        // After the mismatch the stored password is still the seeded one.
        assertEquals(ShopServer.MEMBER_PASSWORD, ShopServer.store().memberByMobile(ShopServer.MEMBER_MOBILE).get("password").getAsString());
    }

    // ---- change the login password ----

    static Activity accountManager(MainActivity main) {
        // The account screen must be started for a result from mine. It settles once more after
        // opening, before callers read it.
        tap(main, R.id.account_manager);
        Activity am = next(main);
        assertEquals(AccountManagerActivity.class, am.getClass());
        settle();
        return am;
    }

    @Test
    public void nicknameAndBalanceWaitForTheMember() {
        loginMember();
        AccountManagerActivity am;
        // While the store's monitor is held the member has not arrived, and neither tap may start
        // an activity.
        synchronized (ShopServer.store()) {                                 // tapped before the member arrives
            am = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
            am.findViewById(R.id.nickname_layout).performClick();
            am.findViewById(R.id.balance_charge_layout).performClick();
            assertNull(shadowOf(am).getNextStartedActivity());
        }
        // Once the lock is released and everything settles, the member is there and the balance
        // tap does open BalanceChargeActivity.
        settle();
        tap(am, R.id.balance_charge_layout);
        assertEquals(BalanceChargeActivity.class.getName(), shadowOf(am).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineMayBeLeftBeforeTheMemberArrives() {
        // The mine fragment asks for the member while the store is locked, and the activity is
        // destroyed before the answer arrives. The test passes if the late answer, delivered by
        // the final settle, throws nothing.
        loginMember();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", false)).setup();
        settle();
        tap(c.get(), R.id.radioMine);
        synchronized (ShopServer.store()) {                                 // the member is asked for again
            ((MineFragment) c.get().getSupportFragmentManager().findFragmentByTag("mine")).getMemberDetail();
            c.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void changePasswordFromMine() {
        // A wrong old password and then a mismatched confirmation are both refused with the screen
        // left open; only the third try stores abc999.
        loginMember();
        Activity am = accountManager(mineTab());
        tap(am, R.id.account_safe_layout);
        // The account-safety screen and the change-password row are plain starts, hence follow().
        Activity safe = follow(am);
        tap(safe, R.id.change_pwd_layout);
        Activity change = follow(safe);
        assertEquals(ModifyPasswordActivity.class, change.getClass());
        type(change, R.id.etxt_old_pwd, "654321");
        type(change, R.id.etxt_new_pwd, "abc999");
        type(change, R.id.etxt_new_pwd_confirm, "abc999");
        tap(change, R.id.btn_ok);
        assertEquals("原密码错误", toast());
        assertFalse(change.isFinishing());
        type(change, R.id.etxt_old_pwd, ShopServer.MEMBER_PASSWORD);
        type(change, R.id.etxt_new_pwd_confirm, "abc998");
        tap(change, R.id.btn_ok);
        assertEquals(change.getString(R.string.the_two_passwords_are_not_the_same), toast());
        type(change, R.id.etxt_new_pwd_confirm, "abc999");
        tap(change, R.id.btn_ok);
        assertEquals("修改成功", toast());
        assertTrue(change.isFinishing());
        assertEquals("abc999", ShopServer.store().memberByMobile(ShopServer.MEMBER_MOBILE).get("password").getAsString());
    }

    // ---- profile ----

    static String avatarShown(Activity a, int id) {
        // String.valueOf turns a missing controller into the text null. Callers only check that
        // the text contains the uploaded avatar's name.
        return String.valueOf(((SimpleDraweeView) a.findViewById(id)).getController());
    }

    @Test
    public void profileAvatarNicknameSexBirthdayThenLogOut() throws Exception {
        // m is fetched once, before any edit, and its fields are read again after each change.
        loginMember();
        MainActivity main = mineTab();
        Activity am = accountManager(main);
        assertEquals(ShopServer.MEMBER_MOBILE, text(am, R.id.username));
        JsonObject m = ShopServer.store().memberByMobile(ShopServer.MEMBER_MOBILE);

        // The album option starts an ACTION_PICK request that nothing answers here, so answer()
        // returns a real JPEG file from the cache directory as the picked image.
        tap(am, R.id.personal_header_layout);
        press(am.getString(R.string.select_from_album));
        ShadowActivity.IntentForResult pick = shadowOf(am).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A blank 200 by 160 bitmap compressed to JPEG at quality 90 gives the clipping screen a
        // real file to decode.
        File photo = new File(am.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer(am, pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked image leads to ClipImageActivitiy; once its confirm button is tapped,
        // memberAvatar names a key in the store's uploads map.
        Activity clip = next(am);
        assertEquals(ClipImageActivitiy.class, clip.getClass());
        tap(clip, R.id.other_btn);
        back(am, clip);
        String avatar = m.get("memberAvatar").getAsString();
        assertTrue(avatar, ShopServer.store().uploads.containsKey(avatar));
        assertEquals("修改成功", toast());

        tap(am, R.id.nickname_layout);
        Activity nick = next(am);
        // 1abc is refused by the nickname rule, while Tom is accepted and shows both on the
        // account screen and in memberTruename.
        type(nick, R.id.nickname, "1abc");
        tap(nick, R.id.other_btn);
        assertEquals(nick.getString(R.string.nickname_does_not_match_rule_please_edit), toast());
        type(nick, R.id.nickname, "Tom");
        tap(nick, R.id.other_btn);
        back(am, nick);
        assertEquals("Tom", text(am, R.id.nickname));
        assertEquals("Tom", m.get("memberTruename").getAsString());

        tap(am, R.id.sex_layout);
        // Picking the male entry stores memberSex 2, whereas a QQ gender of man stored 1 in the
        // login test.
        press(am.getString(R.string.male));
        assertEquals("2", m.get("memberSex").getAsString());
        assertEquals(am.getString(R.string.male), text(am, R.id.sex));

        // A date one day after today is always in the future, so the future-birthday toast must
        // appear.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(am, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals(am.getString(R.string.birth_cannot_be_greater_than_the_current_date), toast());
        // DatePickerDialog months count from 0, so month 4 is May, and both the screen and
        // memberBirthday read 1990-05-06.
        pickDate(am, 1990, 4, 6);
        assertEquals("1990-05-06", text(am, R.id.birthday));
        assertEquals("1990-05-06", DateUtil.longToString(m.get("memberBirthday").getAsLong(), "yyyy-MM-dd"));

        // Backing out hands the account screen's result to MainActivity, whose header must then
        // show the uploaded avatar.
        tap(am, R.id.back_btn);
        back(main, am);
        assertTrue(avatarShown(main, R.id.personal_header), avatarShown(main, R.id.personal_header).contains(avatar));

        // Logging out after the confirm dialog leaves token and code as empty strings, and mine
        // returns to the login prompt without an account line.
        am = accountManager(main);
        tap(am, R.id.logout);
        press(am.getString(R.string.make_sure));
        assertEquals("", sp().getStringValue("token"));
        assertEquals("", sp().getStringValue("code"));
        back(main, am);
        assertTrue(mine(main), mine(main).contains(main.getString(R.string.lbl_login_tv)));
        assertFalse(mine(main), mine(main).contains("账号："));
    }

    /**
     * Opens the birthday picker, sets the date with a zero-based month and presses the positive
     * button. The cast fails if the latest dialog is not a DatePickerDialog.
     */
    static void pickDate(Activity a, int year, int month, int day) {
        tap(a, R.id.birthday_layout);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
