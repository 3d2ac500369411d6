/*
 * Exercises MainActivity's home and center tabs under Robolectric with native graphics, so the
 * banner indicator and pie chart can be drawn into bitmaps and checked pixel by pixel. Tests read
 * announcements and search results from the backend, open detail screens with follow, and check
 * which screen each role entry starts. The started screen depends on the login data held in the
 * SharedPreferences files listed in LOGINS. save and saveLogins write those files directly to
 * simulate earlier logins, and the exit tests check that the files are emptied. The lists count a
 * refresh header at position 0, so titles starts at 1.
 */
package com.example.baiyang.ztb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.baiyang.ztb.activity.GxtLogin;
import com.example.baiyang.ztb.activity.MainActivity;
import com.example.baiyang.ztb.activity.QyLogin;
import com.example.baiyang.ztb.activity.SousuoActivity;
import com.example.baiyang.ztb.activity.SousuoInfoAcitivity;
import com.example.baiyang.ztb.activity.ZhaotoubiaoService;
import com.example.baiyang.ztb.activity.ZjLogin;
import com.example.baiyang.ztb.activity.bidder.BidderActivity;
import com.example.baiyang.ztb.activity.biddingagency.BiddingagencyActivity;
import com.example.baiyang.ztb.activity.expert.ExpertActivity;
import com.example.baiyang.ztb.activity.regulator.ShenFenActivity;
import com.example.baiyang.ztb.activity.supervisionunit.SupervisionunitActivity;
import com.example.baiyang.ztb.activity.tender.TenderAcitivity;
import com.example.baiyang.ztb.activity.tender.TenderPublicInfoAcitivity;
import com.example.baiyang.ztb.bean.TbGgBean;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home and center tabs (switching the tabs is MainActivityTest). Native graphics: the banner and chart are read as drawn. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest extends AppTestSupport {
    /**
     * Names of the preference files that hold saved logins. The exit dialog's logout is checked to
     * empty all four; the center tab's exit is checked only from index 1, skipping "tag".
     */
    private static final String[] LOGINS = {"tag", "gxinfo", "phone", "zjphone"};

    /**
     * The home list must contain published announcements only, leaving out a draft and a title
     * that is not an announcement. A pull-to-refresh installs a new adapter, so the wait compares
     * identity with the old one. Position 2 is the second announcement; its detail must open with
     * tag "1" and show that bean's title and time.
     */
    @Test
    public void announcementsListPublishedOnesRefreshAndOpenTheirDetail() {
        MainActivity main = launch(MainActivity.class, null);
        ListView list = main.findViewById(R.id.homelistview);
        waitUntil(() -> list.getAdapter() != null);
        List<String> titles = titles(list);
        assertTrue(titles.contains("滨江公园景观提升工程招标公告"));
        assertTrue(titles.contains("市民中心智能化改造工程资格预审公告"));
        assertFalse(titles.contains("第三小学教学楼新建工程招标公告（初稿）"));
        assertFalse(titles.contains("中华人民共和国招标投标法"));

        ListAdapter before = list.getAdapter();
        pull(list, true);
        waitUntil(() -> list.getAdapter() != before);
        TbGgBean second = (TbGgBean) list.getItemAtPosition(2);
        list.performItemClick(null, 2, 2);
        Activity detail = follow(main);
        assertEquals(TenderPublicInfoAcitivity.class, detail.getClass());
        assertEquals("1", detail.getIntent().getStringExtra("tag"));
        waitUntil(() -> text(detail, R.id.title).equals(second.getTitle()));
        assertEquals(second.getPublish_time(), text(detail, R.id.time));
    }

    /**
     * ZBGG pointed at REFUSES gets a reply without rows. After the refresh, the list must drop the
     * rows it showed before.
     */
    @Test
    public void announcementsEmptyTheirListWhenAReloadFindsNothing() {
        MainActivity main = launch(MainActivity.class, null);
        ListView list = main.findViewById(R.id.homelistview);
        waitUntil(() -> list.getCount() > 1);
        withUrl(QYURL.class, "ZBGG", REFUSES, () -> { // a reply with no rows
            pull(list, true);
            finishRequests();
        });
        assertEquals(1, list.getCount()); // the refresh hint alone: no row left to tap
    }

    @Test
    public void repliesArrivingAfterTheHomeTabWasLeftAreDropped() {
        MainActivity main = launch(MainActivity.class, null);
        // A saved regulator login makes the 监管机构 entry send a check request first, instead of
        // opening the login screen at once.
        save(main, "gxinfo", "user", "admin", "pass", "123456", "rpk", "R01");
        View regulator = main.findViewById(R.id.jgjg);
        main.findViewById(R.id.center).performClick(); // the tab changes on the next loop, before any reply
        // The entry view was looked up before the tab switch, so it can still be clicked while the
        // switch waits on the looper. Its reply arrives only after the home tab is gone.
        regulator.performClick();
        finishRequests();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Input of spaces only counts as empty and is refused without starting the search screen. A
     * real term lists only published titles containing it, and the first result opens its detail
     * with content. A term with no match leaves only the refresh header.
     */
    @Test
    public void searchListsMatchingTitlesAndRefusesEmptyInput() {
        MainActivity main = launch(MainActivity.class, null);
        EditText input = main.findViewById(R.id.input);
        input.setText("  ");
        click(main, R.id.sousuo);
        assertEquals("请输入搜索内容", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        input.setText("招标公告");
        click(main, R.id.sousuo);
        Activity found = follow(main);
        assertEquals(SousuoActivity.class, found.getClass());
        ListView list = found.findViewById(R.id.apply_listview);
        waitUntil(() -> list.getAdapter() != null);
        List<String> titles = titles(list);
        assertTrue(titles.contains("滨江公园景观提升工程招标公告"));
        assertTrue(titles.contains("城东污水处理厂扩建工程招标公告"));
        assertFalse(titles.contains("第三小学教学楼新建工程招标公告（初稿）"));
        // Every title is checked, so any result without the term fails with that title as the
        // message.
        for (String t : titles) assertTrue(t, t.contains("招标公告"));
        list.performItemClick(null, 1, 1);
        Activity info = follow(found);
        assertEquals(SousuoInfoAcitivity.class, info.getClass());
        waitUntil(() -> text(info, R.id.title).equals(titles.get(0)));
        assertTrue(text(info, R.id.content).length() > 0);

        input.setText("没有这个词");
        click(main, R.id.sousuo);
        Activity none = follow(main);
        waitUntil(() -> none.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(1, ((ListView) none.findViewById(R.id.apply_listview)).getCount()); // the refresh hint alone
    }

    /**
     * Each step advances the main looper's clock by 3000 ms. Four steps are expected to show
     * banner1, banner2, banner3 and then banner1 again, one page at a time. The indicator drawings
     * must differ between the three pages and repeat when the banner wraps.
     */
    @Test
    public void bannerRotatesItsPagesAndTheIndicatorFollows() {
        MainActivity main = launch(MainActivity.class, null);
        ViewGroup flow = main.findViewById(R.id.viewflow);
        View indicator = main.findViewById(R.id.viewflowindic);
        int[] pages = {R.drawable.banner1, R.drawable.banner2, R.drawable.banner3, R.drawable.banner1};
        Bitmap[] dots = new Bitmap[pages.length];
        for (int i = 0; i < pages.length; i++) {
            if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertEquals(1, flow.getChildCount());
            assertEquals(pages[i], shadowOf(((ImageView) flow.getChildAt(0)).getDrawable()).getCreatedFromResId());
            dots[i] = draw(indicator);
        }
        assertFalse(dots[0].sameAs(dots[1]));
        assertFalse(dots[1].sameAs(dots[2]));
        assertFalse(dots[0].sameAs(dots[2]));
        assertTrue(dots[3].sameAs(dots[0]));
    }

    /**
     * With no saved login, the three company entries open QyLogin with tags "1" to "3" and the
     * expert entry opens ZjLogin with "4". The regulator entry opens GxtLogin without a tag, and
     * the supervision entry opens its own screen directly.
     */
    @Test
    public void roleEntriesWithoutASavedLoginOpenTheLogins() {
        MainActivity main = launch(MainActivity.class, null);
        assertOpens(main, R.id.zbr, QyLogin.class, "1");
        assertOpens(main, R.id.tbr, QyLogin.class, "2");
        assertOpens(main, R.id.zbdljg, QyLogin.class, "3");
        assertOpens(main, R.id.zj, ZjLogin.class, "4");
        assertOpens(main, R.id.jgjg, GxtLogin.class, null);
        assertOpens(main, R.id.jldw, SupervisionunitActivity.class, null);
    }

    @Test
    public void companyLoginIsSavedAndTheEntriesThenOpenTheRoleHomes() {
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.zbr);
        Activity login = follow(main);
        ((EditText) login.findViewById(R.id.username)).setText("zbr");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login, R.id.login);
        waitUntil(login::isFinishing);
        assertEquals(BidderActivity.class, follow(login).getClass());

        // Clearing SaveInfo.user shows that the entry rebuilds the user from the saved
        // preferences, since the company and user ids are set again afterwards.
        SaveInfo.user = null;
        assertOpens(main, R.id.zbr, BidderActivity.class, "1");
        assertEquals("C01", SaveInfo.user.getCompanyId());
        assertEquals("U01", SaveInfo.user.getUserPkId());
        assertOpens(main, R.id.tbr, TenderAcitivity.class, "2");
        assertOpens(main, R.id.zbdljg, BiddingagencyActivity.class, "3");
        assertOpens(main, R.id.jldw, SupervisionunitActivity.class, null);
    }

    /**
     * A saved expert id opens ExpertActivity and fills SaveInfo.zjuser. A saved regulator login
     * with a wrong password asks the user to log in again. The correct password opens
     * ShenFenActivity with the role stored in SaveInfo.gxtUser.
     */
    @Test
    public void savedExpertAndRegulatorLoginsOpenTheirScreens() {
        MainActivity main = launch(MainActivity.class, null);
        save(main, "zjphone", "id", "E002");
        click(main, R.id.zj);
        Activity expert = follow(main);
        assertEquals(ExpertActivity.class, expert.getClass());
        assertEquals("4", expert.getIntent().getStringExtra("tag"));
        assertEquals("E002", SaveInfo.zjuser.getUserCompanyId());
        ListView leaves = expert.findViewById(R.id.apply_listview);
        waitUntil(() -> leaves.getAdapter() != null && leaves.getAdapter().getCount() > 1);

        save(main, "gxinfo", "user", "admin", "pass", "654321", "rpk", "R01");
        click(main, R.id.jgjg);
        waitUntil(() -> "请重新登录".equals(toast()));
        assertEquals(GxtLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        save(main, "gxinfo", "user", "admin", "pass", "123456", "rpk", "R01");
        click(main, R.id.jgjg);
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so it is kept in the array while
        // the condition polls; the lambda cannot assign a local variable.
        waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(ShenFenActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("R01", SaveInfo.gxtUser.getUserRole());
    }

    /**
     * Exit item 0 stops ZhaotoubiaoService and empties every login file while the app stays open.
     * Item 1 finishes MainActivity.
     */
    @Test
    public void exitDialogLogsOutOrLeavesTheApp() {
        MainActivity main = launch(MainActivity.class, null);
        saveLogins(main);
        chooseExit(main, 0);
        assertEquals(ZhaotoubiaoService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        assertLoginsCleared(main);
        assertFalse(main.isFinishing());

        chooseExit(main, 1);
        assertTrue(main.isFinishing());
    }

    @Test
    public void centerTabShowsThePieAndItsExitClearsLoginsAndCloses() {
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.center);
        Bitmap chart = draw(main.findViewById(R.id.chart));
        int[] px = new int[chart.getWidth() * chart.getHeight()];
        chart.getPixels(px, 0, chart.getWidth(), 0, 0, chart.getWidth(), chart.getHeight());
        List<Integer> seen = new ArrayList<>();
        for (int p : px) seen.add(p);
        // Each of the four slice colours must appear exactly among the chart's pixels. Only their
        // presence is checked, not their area; the hex value names any colour that is missing.
        for (int c : new int[]{Color.rgb(205, 205, 205), Color.rgb(114, 188, 223), Color.rgb(255, 123, 124), Color.rgb(57, 135, 200)}) {
            assertTrue(Integer.toHexString(c), seen.contains(c));
        }

        saveLogins(main);
        // On the center tab, the exit button clears the saved logins and finishes at once, with no
        // choice dialog.
        click(main, R.id.out);
        for (int i = 1; i < LOGINS.length; i++) assertTrue(main.getSharedPreferences(LOGINS[i], Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(main.isFinishing());
    }

    /**
     * Starts at 1 to skip the refresh header. Every later item must be a TbGgBean, or the cast
     * fails.
     */
    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i < list.getCount(); i++) out.add(((TbGgBean) list.getItemAtPosition(i)).getTitle());
        return out;
    }

    /**
     * Consumes the next started Intent. A null tag expects the Intent to carry no "tag" extra,
     * since getStringExtra returns null then.
     */
    private static void assertOpens(Activity from, int entry, Class<?> screen, String tag) {
        click(from, entry);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(tag, next.getStringExtra("tag"));
    }

    /**
     * kv holds key and value pairs in turn, so an odd count fails on the last key. commit writes
     * synchronously, so the app sees the values on the next click.
     */
    private static void save(Activity a, String prefs, String... kv) {
        SharedPreferences.Editor e = a.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < kv.length; i += 2) e.putString(kv[i], kv[i + 1]);
        e.commit();
    }

    /**
     * Fills all four files in LOGINS, so the clearing checks have something to remove.
     */
    private static void saveLogins(Activity a) {
        save(a, "tag", "flag", "1");
        save(a, "gxinfo", "user", "admin", "pass", "123456", "rpk", "R01");
        save(a, "phone", "id", "C01", "userid", "U01");
        save(a, "zjphone", "id", "E001");
    }

    private static void assertLoginsCleared(Activity a) {
        for (String p : LOGINS) assertTrue(p, a.getSharedPreferences(p, Context.MODE_PRIVATE).getAll().isEmpty());
    }

    /**
     * The item's label is checked before it is clicked, so a change in the dialog's order fails
     * here instead of running the wrong action.
     */
    private static void chooseExit(MainActivity main, int item) {
        click(main, R.id.out);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(item == 0 ? "退出当前账号信息" : "退出招投标APP", items.getItemAtPosition(item));
        items.performItemClick(null, item, item);
    }

    /**
     * The view must already have a non-zero size; Bitmap.createBitmap rejects a zero width or
     * height.
     */
    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }
}
