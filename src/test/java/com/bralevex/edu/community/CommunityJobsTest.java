/*
 * Drives tab 2 and the community screens through Robolectric against the backend the Screens base
 * reaches. Most tests open the community home in a plain host via feed, tap a row through tapRow,
 * open the screen the tap started, and wait for text the backend returns. Comments, likes, follows
 * and channel switches are checked by waiting until counts or states change on screen, or by
 * reopening a screen and reading it again. Video posts are made through the upload API first and
 * then tapped while backend.slow holds the reply back, so the download's progress dialog can be
 * cancelled.
 */
package com.bralevex.edu.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.bralevex.edu.creation.CreationJobsTest.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevex.edu.messages.Screens;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.model.UploadFileResult;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.community.view.activity.ArticleCommentDetailActivity;
import com.bralevex.edu.module.community.view.activity.CommunityDetailActivity;
import com.bralevex.edu.module.community.view.activity.CommunityReportActivity;
import com.bralevex.edu.module.community.view.activity.DemoAddActivity;
import com.bralevex.edu.module.community.view.activity.DemoDetailActivity;
import com.bralevex.edu.module.community.view.activity.FriendMemberActivity;
import com.bralevex.edu.module.community.view.activity.GuanzhuMemberActivity;
import com.bralevex.edu.module.community.view.activity.InfomationDetailActivity;
import com.bralevex.edu.module.community.view.activity.InfomationListActivity;
import com.bralevex.edu.module.community.view.activity.LikesMemberActivity;
import com.bralevex.edu.module.community.view.activity.MyDynamicSettingsActivity;
import com.bralevex.edu.module.community.view.activity.SearchActivity;
import com.bralevex.edu.module.community.view.fragment.CommunityFragment;
import com.bralevex.edu.module.base.view.widget.SwitchButton;
import com.bralevex.edu.module.personal.view.activity.UserCenterActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Tab 2 (the news of the school service) and the community: feed, news, posts with comments and likes, search, people. */
public class CommunityJobsTest extends Screens {

    @Test
    public void communityTabListsTheNewsAndOpensOne() {
        login("13800000001");
        // ipc_switch is static, so the value set here is read by any screen opened until it is put
        // back to 0 at the end of the test.
        HflApplication.ipc_switch = 1;
        HostActivity main = open(HostActivity.class, new Intent(RuntimeEnvironment.getApplication(), HostActivity.class));
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        // Runs the tab's pending fragment transaction so the news list exists before it is looked
        // up.
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView news = ((PullToRefreshRecyclerView) main.findViewById(R.id.list_demo)).getRefreshableView();
        // At least three news rows must be loaded, one of them the start-of-term safety notice.
        waitFor(() -> news.getAdapter().getItemCount() >= 3 && all(main).contains("秋季开学季安全提示"));

        click(row(news, 0));
        DemoDetailActivity detail = open(DemoDetailActivity.class, next(main, DemoDetailActivity.class));
        // The detail screen shows the title and a view count ending in 人浏览.
        assertTrue(textOf(detail).contains("秋季开学季安全提示") && textOf(detail).contains("人浏览"));
        click(main.findViewById(R.id.tv_add));
        next(main, DemoAddActivity.class);
        HflApplication.ipc_switch = 0;
    }

    @Test
    public void publishingNewsNeedsATitleAndContent() {
        login("13800000001");
        DemoAddActivity add = open(DemoAddActivity.class, null);
        // Publishing is checked in order: title first, then content, each with its own toast.
        click(add.findViewById(R.id.tv_call));
        assertEquals("资讯标题不能为空！", toast());
        ((EditText) add.findViewById(R.id.tv_title)).setText("运动会通知");
        click(add.findViewById(R.id.tv_call));
        assertEquals("资讯内容不能为空！", toast());
        ((EditText) add.findViewById(R.id.tv_content)).setText("周五举行秋季运动会");
        // The counter counts the content's characters against 200; the nine characters of
        // 周五举行秋季运动会 give 9/200.
        assertTrue(textOf(add).contains("9/200"));
        click(add.findViewById(R.id.tv_call));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A third publish shows a confirm popup; its market_supplement_define button publishes and
        // closes the screen.
        click(find(popup, add.getString(R.string.market_supplement_define)));
        assertTrue(add.isFinishing());
    }

    /** The community home (CommunityFragment, which nothing present hosts) in a plain screen. */
    static AppCompatActivity feed() {
        AppCompatActivity a = host(new CommunityFragment());
        waitFor(() -> all(a).contains("今天学校运动会") && textOf(a).contains("如何为孩子选择合适的校服尺码"));
        return a;
    }

    /**
     * Unwraps the pull-to-refresh wrapper to the ListView that holds the rows.
     */
    static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Taps the row of a list that shows this text. */
    static void tapRow(Activity a, ListView list, String text) {
        all(a);
        View v = rowOf(list, text);
        // performItemClick with the row's real position runs the list's item-click listener as a
        // tap would.
        list.performItemClick(v, list.getPositionForView(v), 0);
    }

    @Test
    public void feedShowsPostsAndHotNewsAndLeadsOn() {
        login("13800000002");
        AppCompatActivity home = feed();
        tapRow(home, list(home, R.id.list_community), "今天学校运动会，孩子跑了第一名！");
        // The tapped post opens its detail with a positive post id.
        assertTrue(next(home, CommunityDetailActivity.class).getIntExtra("id", 0) > 0);
        ListView hot = home.findViewById(R.id.list_hot);
        // The first hot news row is tapped with no view, only its position.
        hot.performItemClick(null, 0, 0);
        InfomationDetailActivity news = open(InfomationDetailActivity.class, next(home, InfomationDetailActivity.class));
        waitFor(() -> all(news).contains("校服洗涤与保养小贴士"));
        // The article body goes into the WebView through loadDataWithBaseURL, so its data holds
        // the article text.
        assertTrue(shadowOf((WebView) news.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("如何选择校服尺码"));
        click(home.findViewById(R.id.common_head_right));
        next(home, SearchActivity.class);
    }

    /** A post of the logged-in user in 校园生活 with a video kept by the backend. */
    static void videoPost(String name) throws Exception {
        // The clip is 200000 zero bytes in a temp file; only its upload and the returned url
        // matter.
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[200000]);
        // call waits for the API callback and returns its result, here the upload's big_url.
        String url = ((UploadFileResult) call(cb -> APIUtil.getUtil().updateImageFile(2, clip, cb))).big_url;
        call(cb -> APIUtil.getUtil().report(name, url, 2, 1, "", cb));
    }

    /** Taps a video while the backend holds it back and goes back on the download's progress: neither the progress nor a player comes after. */
    static void backOnTheDownload(Activity a, Runnable tapVideo) {
        // One-element holder so the progress dialog found inside the slow block can be checked
        // after it.
        Dialog[] progress = {null};
        backend.slow(() -> {
            tapVideo.run();
            // Idles the main looper so the tap's progress dialog is showing before back is
            // pressed.
            shadowOf(Looper.getMainLooper()).idle();
            progress[0] = ShadowDialog.getLatestDialog();
            assertTrue(progress[0].isShowing());
            progress[0].onBackPressed();
        });
        // settle lets the held-back reply arrive after back was pressed.
        settle();
        assertFalse(progress[0].isShowing());
        // No activity started means no player opened once the download was stopped.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Back on the progress of a video's download in the feed stops it. */
    @Test
    public void backOnAVideosDownloadInTheFeedStopsIt() throws Exception {
        login("13800000002");
        videoPost("运动会的接力赛视频");
        AppCompatActivity home = feed();
        waitFor(() -> all(home).contains("运动会的接力赛视频"));
        GridView grid = rowOf(list(home, R.id.list_community), "运动会的接力赛视频").findViewById(R.id.list_pic);
        // The first cell of the post's picture grid is the video.
        backOnTheDownload(home, () -> grid.performItemClick(grid.getChildAt(0), 0, 0));
    }

    /** Back on the progress of a video's download in a post stops it. */
    @Test
    public void backOnAVideosDownloadInAPostStopsIt() throws Exception {
        login("13800000002");
        videoPost("拔河比赛的视频");
        AppCompatActivity home = feed();
        tapRow(home, list(home, R.id.list_community), "拔河比赛的视频");
        CommunityDetailActivity post = open(CommunityDetailActivity.class, next(home, CommunityDetailActivity.class));
        waitFor(() -> all(post).contains("拔河比赛的视频"));
        GridView grid = post.findViewById(R.id.list_pic);
        backOnTheDownload(post, () -> grid.getChildAt(0).performClick());
    }

    @Test
    public void postTakesCommentsAndLikes() {
        login("13800000002");
        AppCompatActivity home = feed();
        tapRow(home, list(home, R.id.list_community), "今天学校运动会，孩子跑了第一名！");
        CommunityDetailActivity post = open(CommunityDetailActivity.class, next(home, CommunityDetailActivity.class));
        waitFor(() -> all(post).contains("今天学校运动会"));

        click(post.findViewById(R.id.layout_comment));
        ((EditText) post.findViewById(R.id.content_word)).setText("恭喜！");
        click(post.findViewById(R.id.send));
        // The new comment shows in the list and the count reads 评论1.
        waitFor(() -> shows(list(post, R.id.list_zan), "恭喜！") && textOf(post).contains("评论1"));

        click(post.findViewById(R.id.layout_like));
        // One like tap raises the count to 1, and the label reads 赞1.
        waitFor(() -> "1".equals(((TextView) post.findViewById(R.id.like_no)).getText().toString()));
        assertTrue(textOf(post).contains("赞1"));
    }

    @Test
    public void aPostThatIsGoneSaysSoAndALikeTapLeavesItOpen() {
        login("13800000002");
        // Id 999 is a post the backend does not have.
        CommunityDetailActivity post = open(CommunityDetailActivity.class, new Intent().putExtra("id", 999));
        settle();
        // The missing post is announced by a toast ending in 不存在.
        assertTrue(toast().endsWith("不存在"));
        click(post.findViewById(R.id.layout_like));
        settle();
        // A like tap on the missing post leaves the screen open.
        assertFalse(post.isFinishing());
    }

    @Test
    public void newsTakesCommentsAndACommentTakesRepliesAndLikes() {
        login("13800000003");
        AppCompatActivity home = feed();
        ((ListView) home.findViewById(R.id.list_hot)).performItemClick(null, 0, 0);
        InfomationDetailActivity news = open(InfomationDetailActivity.class, next(home, InfomationDetailActivity.class));
        click(news.findViewById(R.id.send));
        // Sending with an empty input only shows a toast.
        assertEquals("请输入评论内容", toast());
        ((EditText) news.findViewById(R.id.content_word)).setText("很实用");
        click(news.findViewById(R.id.send));
        waitFor(() -> shows(list(news, R.id.list_comment), "很实用"));
        // Tapping the new comment's row opens the comment's own detail screen.
        click(rowOf(list(news, R.id.list_comment), "很实用"));
        ArticleCommentDetailActivity comment = open(ArticleCommentDetailActivity.class, next(news, ArticleCommentDetailActivity.class));
        waitFor(() -> all(comment).contains("很实用"));
        ((EditText) comment.findViewById(R.id.content_word)).setText("同意");
        click(comment.findViewById(R.id.send));
        waitFor(() -> shows(list(comment, R.id.list_zan), "同意"));
        click(comment.findViewById(R.id.layout_like));
        waitFor(() -> "1".equals(((TextView) comment.findViewById(R.id.like_no)).getText().toString()));
    }

    @Test
    public void reportedThoughtAppearsInTheFeed() {
        login("13800000003");
        AppCompatActivity home = feed();
        click(home.findViewById(R.id.img_report));
        Intent toReport = next(home, CommunityReportActivity.class);
        CommunityReportActivity report = open(CommunityReportActivity.class, toReport);
        waitFor(() -> textOf(report).contains("亲子时光"));
        ((EditText) report.findViewById(R.id.share_content)).setText("家长会改到周四");
        // The publish button is found by its text rather than by id.
        click(find(report.getWindow().getDecorView(), "发布"));
        waitFor(report::isFinishing);
        // The report screen's result code is handed back by hand so the feed reloads and shows the
        // new post.
        shadowOf(home).receiveResult(toReport, shadowOf(report).getResultCode(), null);
        waitFor(() -> all(home).contains("家长会改到周四"));
    }

    @Test
    public void searchListsTheNewsOfAKeywordButNotOfNone() {
        // Search needs no login; the suggestions it loads include 校服保养.
        SearchActivity search = open(SearchActivity.class, null);
        waitFor(() -> textOf(search).contains("校服保养"));
        EditText key = search.findViewById(R.id.ed_search);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching with an empty keyword only shows a toast and starts nothing.
        assertEquals("关键词不能为空", toast());
        key.setText("尺码");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        InfomationListActivity found = open(InfomationListActivity.class, next(search, InfomationListActivity.class));
        waitFor(() -> all(found).contains("如何为孩子选择合适的校服尺码"));
        // Only news matching 尺码 is listed; the washing article is left out.
        assertFalse(textOf(found).contains("校服洗涤与保养小贴士"));
    }

    @Test
    public void followFromAUsersPageShowsInFollowsFriendsAndFans() {
        login("13800000003");
        UserCenterActivity page = open(UserCenterActivity.class, new Intent().putExtra("uid", 1));
        // The page first offers +加关注 for the user with uid 1.
        waitFor(() -> all(page).contains("+加关注") && textOf(page).contains("周末和孩子一起去爬山。"));
        click(page.findViewById(R.id.add_guanzhu));
        // After the follow tap the button changes to 取消关注.
        waitFor(() -> textOf(page).contains("取消关注"));
        Activity follows = open(GuanzhuMemberActivity.class, null);
        waitFor(() -> all(follows).contains("小雨妈妈"));
        Activity friends = open(FriendMemberActivity.class, null);
        // Once followed, that user shows both under follows and under friends.
        waitFor(() -> all(friends).contains("小雨妈妈"));

        login("13800000001");
        Activity fans = open(LikesMemberActivity.class, null);
        // Logged in as 13800000001, the fans list is expected to show 班主任陈老师, the follower's name
        // in the backend's data.
        waitFor(() -> all(fans).contains("班主任陈老师"));
    }

    @Test
    public void aChannelTurnedOffStaysOff() {
        login("13800000002");
        AppCompatActivity home = feed();
        click(home.findViewById(R.id.common_head_right_img));
        MyDynamicSettingsActivity settings = open(MyDynamicSettingsActivity.class, next(home, MyDynamicSettingsActivity.class));
        ListView list = settings.findViewById(R.id.list_settings);
        waitFor(() -> shows(list, "校园生活") && shows(list, "亲子时光"));
        SwitchButton sw = switchOf(list, "亲子时光");
        // Both channels start switched on.
        assertTrue(sw.isChecked() && switchOf(list, "校园生活").isChecked());
        click(sw);
        waitFor(() -> {
            // Each poll reopens the settings screen, so the wait ends only once the backend keeps
            // 亲子时光 off and 校园生活 still on.
            ListView l = open(MyDynamicSettingsActivity.class, null).findViewById(R.id.list_settings);
            waitFor(() -> shows(l, "亲子时光"));
            return !switchOf(l, "亲子时光").isChecked() && switchOf(l, "校园生活").isChecked();
        });
    }

    static SwitchButton switchOf(ListView list, String channel) {
        // Takes the first SwitchButton inside the row that shows the channel name.
        return (SwitchButton) find(rowOf(list, channel), v -> v instanceof SwitchButton);
    }

    @Test
    public void sharingAPostWithoutWeChatSaysSo() {
        login("13800000002");
        AppCompatActivity home = feed();
        tapRow(home, list(home, R.id.list_community), "今天学校运动会，孩子跑了第一名！");
        CommunityDetailActivity post = open(CommunityDetailActivity.class, next(home, CommunityDetailActivity.class));
        waitFor(() -> all(post).contains("今天学校运动会"));
        click(post.findViewById(R.id.layout_share));
        // The share tap shows a popup of share targets.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.share_friend));
        // Choosing the friend target closes the popup first.
        assertFalse(pop.isShowing());
        // With the sharing app absent, a dialog says it is not installed instead of sharing.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您未安装微信，请现安装微信") != null);
    }
}
