/*
 * Exercises the community screens, circles with their posts, comments and replies and the news
 * sections, under Robolectric. Each test starts or follows activities, clicks views, and checks
 * both the screen text and the rows in `ShopServer.store()`. `row` lays out a `RecyclerView` so
 * its rows exist before they are tapped, and `again` relaunches a screen with its own intent.
 * `find` looks up a store row by one field, and `answer` taps a dialog button by its text. Several
 * tests begin logged out and call `loginMember` partway through, so the sign-in refusal is checked
 * before the success path.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.server.Store;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Circle (home, search, create, detail, follow, post, comment, reply, mine) and news. */
public class CommunityJobsTest extends JobBase {

    /**
     * `findViewHolderForAdapterPosition` returns null for rows that were never laid out. The list
     * is therefore measured and laid out at exactly 1080 × 5000 first; a position past what fits
     * in that height would still be null and throw on `itemView`.
     */
    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Collects every text on the activity's whole window, for containment checks.
     */
    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Returns the first row whose `key` field equals `value` as a string, skipping rows without
     * the key. It returns null when nothing matches, which some tests assert.
     */
    static JsonObject find(List<JsonObject> table, String key, String value) {
        for (JsonObject r : table) if (r.has(key) && value.equals(r.get(key).getAsString())) return r;
        return null;
    }

    /** Restarts the screen with the intent it was started with, as coming back to it reloads it. */
    static <A extends Activity> A again(A a) {
        // `getClass()` is typed `Class<? extends Activity>`, so it is cast back to `Class<A>` to
        // return the same type as the argument.
        @SuppressWarnings("unchecked") Class<A> cls = (Class<A>) a.getClass();
        return start(cls, a.getIntent());
    }

    // ---- circle ----

    @Test
    public void circleSearchFollowAndPost() {
        loginMember();
        CircleMineActivity home = start(CircleMineActivity.class);
        String shown = screen(home);
        // A logged-in home lists followed or joined circles and the hot post together.
        assertTrue(shown, shown.contains("家常菜谱") && shown.contains("晨跑俱乐部") && shown.contains("西红柿炒蛋的窍门"));

        click(home, R.id.tv_more1);
        Activity search = follow(home);
        type(search, R.id.search, "晨跑");
        // `back_menus` submits the typed query and opens the result screen.
        click(search, R.id.back_menus);
        Activity result = follow(search);
        RecyclerView rv = result.findViewById(R.id.rcy_circle_search_result);
        assertEquals(1, rv.getAdapter().getItemCount());
        row(rv, 0).findViewById(R.id.rl_circle_search).performClick();
        Activity detail = follow(result);
        assertEquals(CircleDetailActivity.class, detail.getClass());
        assertTrue(screen(detail), screen(detail).contains("每天早上一起跑步"));

        click(detail, R.id.tv_guanzhu);
        assertEquals("关注成功", ((TextView) detail.findViewById(R.id.tv_guanzhu)).getText().toString());
        // Pausing and resuming the detail screen makes it reload the follow state and the
        // popularity count from the server.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);   // back from another screen
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        settle();
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.tv_guanzhu)).getText().toString());
        assertEquals("人气：1", ((TextView) detail.findViewById(R.id.tv_circle_count)).getText().toString());
        Store s = ShopServer.store();
        // The follow is stored as a row in `circleFollows` for circle `cc2`.
        assertTrue(find(s.circleFollows, "circleId", "cc2") != null);

        click(detail, R.id.img_btn);
        Activity release = follow(detail);
        type(release, R.id.card_name, "周末约跑");
        type(release, R.id.card_content, "周六早上七点公园门口集合");
        click(release, R.id.other_btn);
        assertEquals("发布成功", toast());
        assertTrue(release.isFinishing());
        JsonObject post = find(s.posts, "postingsName", "周末约跑");
        assertEquals("cc2", post.get("circleId").getAsString());
        assertEquals("1", post.get("memberId").getAsString());
        // The detail screen is restarted so its post list reloads, with the new post in row 0.
        detail = again(detail);
        View first = row((RecyclerView) detail.findViewById(R.id.rcy_item), 0);
        assertTrue(texts(first), texts(first).contains("周末约跑") && texts(first).contains("周六早上七点公园门口集合"));
        first.findViewById(R.id.tv_love).performClick();
        settle();
        assertEquals("点赞成功", toast());
        // The like increments the stored post's `riokin` count, and the reloaded row shows 1.
        assertEquals(1, post.get("riokin").getAsInt());
        assertEquals("1", ((TextView) row((RecyclerView) detail.findViewById(R.id.rcy_item), 0).findViewById(R.id.tv_love)).getText().toString());
    }

    @Test
    public void postCommentReplyLikeAndAllComments() {
        // No member is logged in yet, so the first comment is refused with the sign-in message.
        CircleMineActivity home = start(CircleMineActivity.class);
        row((RecyclerView) home.findViewById(R.id.rcy_hot_card), 0).findViewById(R.id.ll_hot_posting).performClick();
        PostingDetailActivity post = (PostingDetailActivity) follow(home);
        assertTrue(screen(post), screen(post).contains("西红柿炒蛋的窍门"));
        type(post, R.id.news_express, "学到了");
        click(post, R.id.news_introduce);
        assertEquals(post.getString(R.string.please_sign_in), toast());

        loginMember();
        // Once logged in, an empty comment is the next refusal.
        type(post, R.id.news_express, "");
        click(post, R.id.news_introduce);
        assertEquals(post.getString(R.string.please_enter_a_comment), toast());
        type(post, R.id.news_express, "学到了");
        click(post, R.id.news_introduce);
        assertEquals(post.getString(R.string.comments_are_successful), toast());
        Store s = ShopServer.store();
        JsonObject comment = find(s.postComments, "comments", "学到了");
        assertEquals("pp1", comment.get("postingsId").getAsString());
        // The comment count on the post goes from 0 to 1.
        assertEquals("1", ((TextView) post.findViewById(R.id.tv_pinglun)).getText().toString());

        // tapping the comment turns the next send into a reply to it
        ListView comments = post.findViewById(R.id.lv_commont);
        // A tap at list position 0 selects the first comment as the reply target.
        comments.performItemClick(null, 0, 0);
        type(post, R.id.news_express, "同感");
        click(post, R.id.news_introduce);
        assertEquals(post.getString(R.string.reply_successful), toast());
        JsonObject reply = find(s.postComments, "comments", "同感");
        // The reply's `replyTo` holds the first comment's `commentId`.
        assertEquals(comment.get("commentId").getAsString(), reply.get("replyTo").getAsString());
        String shown = texts(comments);
        assertTrue(shown, shown.contains("学到了") && shown.contains("同感"));

        click(post, R.id.img_love);
        assertEquals("点赞成功", toast());
        assertEquals("4", ((TextView) post.findViewById(R.id.tv_count)).getText().toString());
        // A second like leaves the count at 4, the same as after the first like.
        click(post, R.id.img_love);
        assertEquals("4", ((TextView) post.findViewById(R.id.tv_count)).getText().toString());

        // The "more comments" view is reached through the activity's field and clicked directly.
        post.tv_more_commont.performClick();
        settle();
        Activity all = follow(post);
        assertEquals("全部评论", ((TextView) all.findViewById(R.id.titlebar_title)).getText().toString());
        View first = row((RecyclerView) all.findViewById(R.id.rcy_post_list), 0);
        assertTrue(texts(first), texts(first).contains("学到了"));
        // Each comment row's reply link opens that comment's replies.
        first.findViewById(R.id.tv_find_commont).performClick();
        Activity replies = follow(all);
        View r0 = row((RecyclerView) replies.findViewById(R.id.rcy_post_list), 0);
        assertTrue(texts(r0), texts(r0).contains("同感"));
    }

    @Test
    public void createCircleChecksEachFieldInTurn() throws Exception {
        loginMember();
        CircleMineActivity home = start(CircleMineActivity.class);
        click(home, R.id.img_btn);
        CircleCreateActivity create = (CircleCreateActivity) follow(home);
        // Each commit checks one thing and stops at the first failure, in this order: category,
        // name, intro, intro length of 15 or more, agreement, name not already taken.
        click(create, R.id.tv_commit);
        assertEquals(create.getString(R.string.please_select_a_category), toast());
        RecyclerView types = create.findViewById(R.id.recycler_view);
        assertEquals(3, types.getAdapter().getItemCount());
        // The third of the three categories is picked, and the toast confirms its name.
        row(types, 2).performClick();
        assertEquals("运动", toast());
        click(create, R.id.tv_commit);
        assertEquals(create.getString(R.string.please_fill_in_the_name), toast());
        type(create, R.id.edittext_name, "晨跑俱乐部");
        click(create, R.id.tv_commit);
        assertEquals(create.getString(R.string.please_fill_in_the_introductory_information), toast());
        type(create, R.id.add_content, "十四个字的介绍还差一个字呀呀");
        // 14 characters fail the 15-character minimum; the next text has exactly 15 and passes.
        assertEquals(14, ((EditText) create.findViewById(R.id.add_content)).getText().length());
        click(create, R.id.tv_commit);
        assertEquals(create.getString(R.string.please_fill_in_more_than_15_characters), toast());
        type(create, R.id.add_content, "十五个字的介绍刚好够了可以提交");
        click(create, R.id.tv_commit);
        assertEquals(create.getString(R.string.please_agree_first), toast());
        ((android.widget.CheckBox) create.findViewById(R.id.circle_ed_cb)).setChecked(true);
        click(create, R.id.tv_commit);
        // The name matches an existing circle, so the screen stays open.
        assertEquals("圈子名称已存在", toast());
        assertFalse(create.isFinishing());

        // a picture from the album is uploaded first and becomes the circle's photo
        click(create, R.id.img_add);
        String album = create.getString(R.string.select_from_album);
        // The picture dialog is checked for the album option, and that same option is tapped.
        answer(album, album);
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File png = new File(create.getCacheDir(), "team.png");
        // Writes a three-byte file into the cache and returns its file URI as the album result, so
        // the upload's bytes can be compared later.
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        click(create, R.id.img_add);
        // Only one circle picture is allowed, so the second tap is refused.
        assertEquals(create.getString(R.string.up_to_upload_a_circle_picture), toast());
        type(create, R.id.edittext_name, "羽毛球");
        click(create, R.id.tv_commit);
        assertEquals(create.getString(R.string.created_successfully), toast());
        assertTrue(create.isFinishing());
        JsonObject made = find(ShopServer.store().circles, "circleName", "羽毛球");
        // `ct2` is the category of the third row picked above.
        assertEquals("ct2", made.get("circleClassId").getAsString());
        // A new circle is created in review state "10".
        assertEquals("10", made.get("auditStatus").getAsString());
        // The uploaded bytes are stored under the key the circle keeps in `circlePhoto`.
        assertArrayEquals(new byte[]{1, 2, 3}, ShopServer.store().uploads.get(made.get("circlePhoto").getAsString()));

        // the new circle is among mine; it is under review, so posting in it is refused
        CircleManagementActivity manage = start(CircleManagementActivity.class);
        RecyclerView mine = manage.findViewById(R.id.rcy_my_circle);
        View cell = row(mine, 0);
        assertTrue(texts(cell), texts(cell).contains("羽毛球"));
        cell.findViewById(R.id.ll_my_circle).performClick();
        Activity detail = follow(manage);
        click(detail, R.id.img_btn);
        Activity release = follow(detail);
        type(release, R.id.card_name, "约球");
        type(release, R.id.card_content, "周日下午");
        click(release, R.id.other_btn);
        // Posting in a circle under review is refused, and no post is stored.
        assertEquals(release.getString(R.string.sorry_circles_are_under_review), toast());
        assertNull(find(ShopServer.store().posts, "postingsName", "约球"));
    }

    @Test
    public void myPostsDeleteAndPostSearch() {
        loginMember();
        // Seeds a post `pp9` in `cc1` owned by member "1", so it shows as the member's own post.
        JsonObject mine = new JsonObject();
        mine.addProperty("postingsId", "pp9");
        mine.addProperty("circleId", "cc1");
        mine.addProperty("postingsName", "红烧肉做法");
        mine.addProperty("postingsContent", "小火慢炖一小时");
        mine.addProperty("memberId", "1");
        mine.addProperty("createTimeStr", "2024-01-05 10:00:00");
        ShopServer.store().posts.add(mine);

        CircleManagementActivity manage = start(CircleManagementActivity.class);
        assertEquals("13800000000", ((TextView) manage.findViewById(R.id.tv_name)).getText().toString());
        ((ViewPager) manage.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        RecyclerView posts = manage.findViewById(R.id.rcy_my_posting);
        assertEquals(1, posts.getAdapter().getItemCount());
        View r0 = row(posts, 0);
        assertTrue(texts(r0), texts(r0).contains("小火慢炖一小时"));
        r0.findViewById(R.id.iv_delete_posting).performClick();
        // Deleting asks for confirmation first; confirming removes the stored row and empties the
        // list.
        answer(manage.getString(R.string.whether_to_delete_the_post), "确定");
        assertEquals(manage.getString(R.string.delete_success), toast());
        assertNull(find(ShopServer.store().posts, "postingsId", "pp9"));
        assertEquals(0, posts.getAdapter().getItemCount());

        CircleMineActivity home = start(CircleMineActivity.class);
        click(home, R.id.tv_more2);
        Activity search = follow(home);
        // Before any query the post search list has one item.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rcy_posting_search)).getAdapter().getItemCount());
        type(search, R.id.search, "西红柿");
        click(search, R.id.back_menus);
        Activity result = follow(search);
        RecyclerView found = result.findViewById(R.id.rcy_posting_search_result);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(texts(row(found, 0)).contains("西红柿炒蛋的窍门"));
    }

    /** Taps the button with this text in the latest dialog, after checking its message. */
    static void answer(String message, String button) {
        // Uses only the most recently shown dialog; an earlier dialog still open is ignored.
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        assertTrue(texts(root), texts(root).contains(message));
        ArrayList<View> found = new ArrayList<>();
        // `findViewsWithText` matches substrings case-insensitively, so the loop below keeps only
        // a view whose text equals `button` exactly.
        root.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(button)) {
                v.performClick();
                // Settles after the click so the button's effect is applied before the caller
                // checks it.
                settle();
                return;
            }
        }
        // Fails the test when no view's text equals the button text.
        throw new AssertionError("no button " + button);
    }

    // ---- news ----

    @Test
    public void newsSectionsListDetailAndComment() {
        NewsActivity news = start(NewsActivity.class);
        ViewPager pager = news.findViewById(R.id.advie_vp);
        android.support.design.widget.TabLayout tabs = news.findViewById(R.id.advice_tab);
        // The news screen has two sections, and the first fragment holds the first section's list.
        assertEquals(2, tabs.getTabCount());
        NewsFragment first = (NewsFragment) news.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.news_rv);
        String rows = texts(row(list, 0)) + texts(row(list, 1));
        assertTrue(rows, rows.contains("本周蔬菜价格小幅回落") && rows.contains("顺义农贸市场完成升级改造"));
        // Opens the second row, whose article has id `c1` going by the comment stored below.
        row(list, 1).performClick();
        NewsDetailActivity detail = (NewsDetailActivity) follow(news);
        String shown = screen(detail);
        assertTrue(shown, shown.contains("顺义农贸市场完成升级改造") && shown.contains("来源：本地新闻  作者：编辑部  发布时间：2024-01-08"));
        assertEquals("评论(0)", ((TextView) detail.findViewById(R.id.detail_comnum)).getText().toString());
        click(detail, R.id.detail_more);
        // With no comments, "more" only shows a toast and opens nothing.
        assertEquals(detail.getString(R.string.no_comments), toast());
        type(detail, R.id.news_express, "支持");
        click(detail, R.id.news_introduce);
        // Not logged in, so the comment is refused with the sign-in message.
        assertEquals(detail.getString(R.string.please_sign_in), toast());

        loginMember();
        type(detail, R.id.news_express, "");
        click(detail, R.id.news_introduce);
        assertEquals(detail.getString(R.string.no_comment_entered), toast());
        type(detail, R.id.news_express, "支持");
        click(detail, R.id.news_introduce);
        assertEquals(detail.getString(R.string.evaluation_success), toast());
        JsonObject c = find(ShopServer.store().newsComments, "comment", "支持");
        assertEquals("c1", c.get("contentid").getAsString());
        assertEquals("评论(1)", ((TextView) detail.findViewById(R.id.detail_comnum)).getText().toString());
        ListView lv = detail.findViewById(R.id.detail_lv);
        // The list adapter's first view is built directly to show the new comment.
        assertTrue(texts(lv.getAdapter().getView(0, null, lv)).contains("支持"));
        click(detail, R.id.detail_more);
        Activity all = follow(detail);
        assertTrue(texts(row((RecyclerView) all.findViewById(R.id.rcy_post_list), 0)).contains("支持"));

        // An unknown `contentId` leaves the article unloaded, so "more" starts no activity.
        NewsDetailActivity gone = start(NewsDetailActivity.class,
                new Intent(news, NewsDetailActivity.class).putExtra("contentId", "gone"));
        click(gone, R.id.detail_more);                                      // the article never loaded
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    @Test
    public void newsPullDownEndsKeepsTheBannerAndMayBeLeft() {
        // Built through a controller so the test can later drive the screen through pause, stop
        // and destroy itself.
        ActivityController<NewsActivity> c = Robolectric.buildActivity(NewsActivity.class).setup();
        settle();
        NewsFragment first = (NewsFragment) c.get().getSupportFragmentManager().getFragments().get(0);
        PtrFrameLayout ptr = first.getView().findViewById(R.id.news_ptr);
        // Takes the request count before refreshing, so each refresh can be counted as one
        // request.
        int lists = ShopServer.store().requests.size();
        ptr.autoRefresh();
        settle();
        ptr.autoRefresh();                                                  // starts only once the first has ended
        settle();
        // Two completed refreshes add exactly two requests.
        assertEquals(lists + 2, ShopServer.store().requests.size());

        JsonObject headline = Store.byId(ShopServer.store().news, "id", "c1");
        // With the article no longer a headline, the refresh reply carries no banner items.
        headline.addProperty("isHeadline", 0);                              // no banner in the reply
        ptr.autoRefresh();
        settle();
        ViewPager banner = first.getView().findViewById(R.id.news_vp);
        // Moving the banner a page after an empty banner reply is expected to complete without
        // throwing; nothing is asserted.
        banner.setCurrentItem(banner.getCurrentItem() + 1);
        settle();

        // The headline flag is restored so this refresh's reply would have banner items again.
        headline.addProperty("isHeadline", 1);
        // The store's monitor is held while the refresh starts and the main looper idles, and the
        // screen is destroyed before the lock is released.
        synchronized (ShopServer.store()) {                                 // left before the list arrives
            ptr.autoRefresh();
            shadowOf(Looper.getMainLooper()).idle();
            c.pause().stop().destroy();
        }
        // Runs the work still pending after the screen was destroyed; the test passes if nothing
        // throws.
        settle();
    }
}
