/*
 * Drives the three login screens and the bidder's home and list screens through Robolectric. Each
 * test checks the toasts shown, the SharedPreferences each login writes and the activity each
 * screen starts next. Helpers wrap the shared steps: entry opens a login screen from a home tile,
 * login types the credentials and submits, and started takes the intent queued next. loaded and
 * cell read the apply_listview rows, and bidderHome writes a saved company login so the bidder
 * tile goes straight to BidderActivity. Failure paths are reached by editing rows with sql or by
 * swapping a QYURL field through withUrl.
 */
package com.example.baiyang.ztb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baiyang.ztb.activity.GxtLogin;
import com.example.baiyang.ztb.activity.MainActivity;
import com.example.baiyang.ztb.activity.QyLogin;
import com.example.baiyang.ztb.activity.ZjLogin;
import com.example.baiyang.ztb.activity.bidder.BidderActivity;
import com.example.baiyang.ztb.activity.bidder.BiddingManagementAcitivity;
import com.example.baiyang.ztb.activity.bidder.FormManagementAcitivity;
import com.example.baiyang.ztb.activity.bidder.FormManagementInfoAcitivity;
import com.example.baiyang.ztb.activity.bidder.ProjectApprovedAcitivity;
import com.example.baiyang.ztb.activity.bidder.ProjectApprovedInfoAcitivity;
import com.example.baiyang.ztb.activity.bidder.ProjectManagementAcitivity;
import com.example.baiyang.ztb.activity.biddingagency.BiddingagencyActivity;
import com.example.baiyang.ztb.activity.expert.ExpertActivity;
import com.example.baiyang.ztb.activity.regulator.ShenFenActivity;
import com.example.baiyang.ztb.activity.tender.TenderAcitivity;
import com.example.baiyang.ztb.util.QYURL;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginAndBidderJobsTest extends AppTestSupport {

    /** Types the account and password, taps 登录 and waits for the toast or the screen to close. */
    private static void login(final Activity screen, String user, String pass) {
        ((EditText) screen.findViewById(R.id.username)).setText(user);
        ((EditText) screen.findViewById(R.id.password)).setText(pass);
        // The toast count is taken before the tap, so the wait ends on a new toast rather than one
        // left by an earlier attempt on the same screen; without it, a second login call on one
        // screen would return at once.
        final int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.login);
        // A successful company login both toasts and finishes the screen, while a refused one only
        // toasts, so either condition ends the wait.
        waitUntil(() -> ShadowToast.shownToastCount() > toasts || screen.isFinishing());
    }

    /**
     * Each call opens a fresh MainActivity, so tests do not depend on where an earlier screen left
     * off.
     */
    private static Activity entry(int tile) {
        MainActivity main = launch(MainActivity.class, null);
        click(main, tile);
        return follow(main);
    }

    private static String started(Activity a) {
        // getNextStartedActivity takes the intent out of Robolectric's queue, so a second call on
        // the same activity sees the next one or null; null is what the refused-login checks
        // expect.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static ListView loaded(Activity a) {
        final ListView list = (ListView) a.findViewById(R.id.apply_listview);
        // Rows are read only after the screen has set an adapter, because getAdapter() returns
        // null before that.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static String cell(ListView list, int position, int id) {
        // The row is built fresh from the adapter with no convertView instead of being read from
        // on-screen children, so positions outside the visible window work too.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether a leave row shows the reason: other tests add and end leaves, so no count or order is fixed. */
    private static boolean hasLeave(ListView list, String reason) {
        // The loop starts at 1 because position 0 holds no record; the approvals list below counts
        // 3 for its two records.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (cell(list, i, R.id.three_name).equals(reason)) {
                return true;
            }
        }
        return false;
    }

    /** The 招标人 tile with a company login saved, as the home screen opens BidderActivity. */
    private static Activity bidderHome(String company, String user) {
        MainActivity main = launch(MainActivity.class, null);
        // These are the same "phone" keys a successful company login stores (compare C01/U01 in
        // the first test). commit writes them synchronously before the tile is tapped, and the
        // tile then opens BidderActivity instead of QyLogin.
        main.getSharedPreferences("phone", Context.MODE_PRIVATE).edit().putString("id", company).putString("userid", user).commit();
        click(main, R.id.zbr);
        return follow(main);
    }

    @Test
    public void companyLoginChecksInputThenOpensBidderHome() {
        Activity login = entry(R.id.zbr);
        assertTrue(login instanceof QyLogin);
        // There are four attempts on one screen, in order: both fields empty, then a single-space
        // password (refused as empty), then a wrong password, then the right one. Only the last
        // attempt finishes the screen.
        login(login, "", "");
        assertEquals("用户名不能为空", toast());
        login(login, "zbr", " ");
        assertEquals("密码不能为空", toast());
        login(login, "zbr", "654321");
        assertEquals("登录失败,请检查用户名密码", toast());
        assertFalse(login.isFinishing());
        login(login, "zbr", "123456");
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        SharedPreferences phone = login.getSharedPreferences("phone", Context.MODE_PRIVATE);
        // These are the values bidderHome writes by hand for the bidder tests below.
        assertEquals("C01", phone.getString("id", ""));
        assertEquals("U01", phone.getString("userid", ""));
        Activity home = follow(login);
        assertTrue(home instanceof BidderActivity);
        assertEquals("招标人", text(home, R.id.title_text));
    }

    @Test
    public void companyLoginRoutesEachTagAndRefusesNonExpertAsExpert() {
        // Each row holds the tag extra, the account and the expected next activity: tag 2 sends
        // tbr to TenderAcitivity and tag 3 sends dl to BiddingagencyActivity.
        String[][] routes = {{"2", "tbr", TenderAcitivity.class.getName()}, {"3", "dl", BiddingagencyActivity.class.getName()}};
        for (String[] r : routes) {
            QyLogin login = launch(QyLogin.class, new Intent().putExtra("tag", r[0]));
            login(login, r[1], "123456");
            assertEquals("登录成功", toast());
            assertEquals(r[2], started(login));
        }
        // Through tag 4 the expert account zj2 reaches ExpertActivity, which shows zj2's own leave
        // (出差) and not zj's (身体不适). A tender account is refused at the same entry below.
        QyLogin expertEntry = launch(QyLogin.class, new Intent().putExtra("tag", "4"));
        login(expertEntry, "zj2", "123456");
        Activity expert = follow(expertEntry);
        assertTrue(expert instanceof ExpertActivity);
        ListView leaves = loaded(expert);
        assertTrue(hasLeave(leaves, "出差"));
        assertFalse(hasLeave(leaves, "身体不适"));

        // A refused login starts nothing and leaves the phone id unset, which the "" default
        // shows.
        QyLogin refused = launch(QyLogin.class, new Intent().putExtra("tag", "4"));
        login(refused, "tbr", "123456");
        assertEquals("您的身份不正确", toast());
        assertNull(started(refused));
        assertEquals("", refused.getSharedPreferences("phone", Context.MODE_PRIVATE).getString("id", ""));
    }

    @Test
    public void expertAccountIsRefusedAtACompanyEntry() {
        QyLogin login = launch(QyLogin.class, new Intent().putExtra("tag", "1"));
        login(login, "zj", "123456");
        assertEquals("您的身份不正确", toast());
        assertNull(started(login));
        assertEquals("", login.getSharedPreferences("phone", Context.MODE_PRIVATE).getString("id", ""));
    }

    @Test
    public void expertLoginTakesOnlyExpertsAndSavesTheExpertId() {
        Activity login = entry(R.id.zj);
        assertTrue(login instanceof ZjLogin);
        // ZjLogin writes to its own preferences file "zjphone", separate from the "phone" file
        // QyLogin uses.
        login(login, "zj", "");
        assertEquals("密码不能为空", toast());
        login(login, "zbr", "123456");
        assertEquals("您的身份不正确", toast());
        assertNull(started(login));
        assertEquals("", login.getSharedPreferences("zjphone", Context.MODE_PRIVATE).getString("id", ""));

        login = entry(R.id.zj);
        login(login, "zj", "123456");
        assertEquals("登录成功", toast());
        assertEquals("E001", login.getSharedPreferences("zjphone", Context.MODE_PRIVATE).getString("id", ""));
        Activity expert = follow(login);
        assertTrue(expert instanceof ExpertActivity);
        ListView leaves = loaded(expert);
        // This mirrors the tag-4 check: for zj, 身体不适 appears and zj2's 出差 does not.
        assertTrue(hasLeave(leaves, "身体不适"));
        assertFalse(hasLeave(leaves, "出差"));
    }

    @Test
    public void regulatorLoginSavesCredentialsAndRoleThenOpensShenFen() {
        Activity login = entry(R.id.jgjg);
        assertTrue(login instanceof GxtLogin);
        // A one-character-short password is refused and stores nothing under "user". The retry
        // then stores user, pass and rpk in "gxinfo".
        login(login, "admin", "12345");
        assertEquals("登录失败,请检查用户名密码", toast());
        assertEquals("", login.getSharedPreferences("gxinfo", Context.MODE_PRIVATE).getString("user", ""));
        login(login, "admin", "123456");
        SharedPreferences gx = login.getSharedPreferences("gxinfo", Context.MODE_PRIVATE);
        assertEquals("admin", gx.getString("user", ""));
        assertEquals("123456", gx.getString("pass", ""));
        assertEquals("R01", gx.getString("rpk", ""));
        Activity center = follow(login);
        assertTrue(center instanceof ShenFenActivity);
        ExpandableListView groups = (ExpandableListView) center.findViewById(R.id.exlistview);
        // The menu adapter arrives after the activity starts, so the test waits for it; a group
        // count above zero shows the menu loaded, and a null started(center) shows the screen
        // opened nothing by itself.
        waitUntil(() -> groups.getExpandableListAdapter() != null);
        assertTrue(groups.getExpandableListAdapter().getGroupCount() > 0);
        assertNull(started(center));
    }

    @Test
    public void bidderTilesOpenTheirScreens() {
        Activity home = bidderHome("C01", "U01");
        int[] tiles = {R.id.xmpf, R.id.babgl, R.id.xmgl, R.id.zbgl};
        Class<?>[] screens = {ProjectApprovedAcitivity.class, FormManagementAcitivity.class, ProjectManagementAcitivity.class,
                BiddingManagementAcitivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // tiles and screens are parallel arrays. Only the fourth tile, zbgl, passes tag "1";
            // the other three pass no tag, so getStringExtra returns null.
            assertEquals(i == 3 ? "1" : null, next.getStringExtra("tag"));
        }
        // The title bar's left button finishes the bidder home.
        click(home, R.id.title_leftButton);
        assertTrue(home.isFinishing());
    }

    @Test
    public void projectApprovalsListTheCompanysAndOpenTheDetail() {
        Activity home = bidderHome("C01", "U01");
        click(home, R.id.xmpf);
        Activity approvals = follow(home);
        ListView list = loaded(approvals);
        // The count of 3 is the leading non-record row plus two approvals for company C01.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("JH2025-014", cell(list, 1, R.id.one_name));
        assertEquals("关于江城大道综合改造工程招标方案的批复", cell(list, 2, R.id.two_name));
        // performItemClick with a null view at position 2 opens the second approval. Its detail
        // fields are filled after the screen starts, hence the wait on the title before the values
        // are compared.
        list.performItemClick(null, 2, 0);
        final Activity detail = follow(approvals);
        assertTrue(detail instanceof ProjectApprovedInfoAcitivity);
        waitUntil(() -> text(detail, R.id.title).length() > 0);
        assertEquals("关于江城大道综合改造工程招标方案的批复", text(detail, R.id.title));
        assertEquals("2025-02-25 09:00", text(detail, R.id.time));
        assertEquals("同意江城大道综合改造工程采用委托招标方式公开招标。", text(detail, R.id.info));
    }

    @Test
    public void filingFormsListTheCompanysAndOpenTheFormPage() {
        Activity home = bidderHome("C02", "U02");
        click(home, R.id.babgl);
        Activity forms = follow(home);
        ListView list = loaded(forms);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("江城二中体育馆维修工程", cell(list, 1, R.id.one_name));
        // For company C02, row 1 passed and row 2 was rejected. Tapping row 2 loads the form page
        // with that record's pk_id and project_no in the query string.
        assertEquals("2025-02-21 09:00:00", cell(list, 1, R.id.two_name));
        assertEquals("通过", cell(list, 1, R.id.three_name));
        assertEquals("不通过", cell(list, 2, R.id.three_name));
        list.performItemClick(null, 2, 0);
        Activity form = follow(forms);
        assertTrue(form instanceof FormManagementInfoAcitivity);
        assertEquals("备案表详情", text(form, R.id.title_text));
        WebView page = (WebView) form.findViewById(R.id.webview);
        assertEquals(QYURL.beianbiaowebview + "?pk_id=B06&project_no=ZB2025-005", shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView never calls its client on its own, so onPageFinished is invoked by
        // hand; that call is what hides the loading view.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, form.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void approvalsEmptyTheirListWhenAReloadFindsNothing() {
        Activity home = bidderHome("C01", "U01");
        click(home, R.id.xmpf);
        ListView list = loaded(follow(home));
        // Requests still open from the first load are finished before the data change, so only the
        // reload below reads the renamed rows.
        finishRequests();
        // Renaming type A1 to A1x for C01 hides that company's approvals from the reload. The
        // finally block renames every A1x back to A1 even if the pull throws, so later tests see
        // the original rows.
        sql("UPDATE content SET type = 'A1x' WHERE type = 'A1' AND company_id = 'C01'");
        try {
            pull(list, true);
            finishRequests();
        } finally {
            sql("UPDATE content SET type = 'A1' WHERE type = 'A1x'");
        }
        assertEquals(1, list.getCount()); // the refresh hint alone: no row left to tap
    }

    @Test
    public void approvalsAndFilingFormsFinishTheirRefreshWhenTheNetworkFails() {
        Activity home = bidderHome("C02", "U02");
        for (int tile : new int[]{R.id.xmpf, R.id.babgl}) {
            click(home, tile);
            ListView list = loaded(follow(home));
            finishRequests();
            // The same QYURL field, XMPF, is passed to withUrl for both tiles.
            withUrl(QYURL.class, "XMPF", DOWN, () -> {
                pull(list, true);
                finishRequests();
            });
            // Position 0 of the adapter is itself a TextView, the refresh hint. An empty text here
            // shows the failed request still ended the refresh.
            assertEquals("", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString()); // the hint no longer says 正在刷新…
        }
    }

    @Test
    public void approvalDetailStaysOpenWhenTheApprovalIsGone() {
        // G00 matches no approval: once every request has finished, the title stays empty and the
        // screen does not close itself.
        Activity detail = launch(ProjectApprovedInfoAcitivity.class, new Intent().putExtra("id", "G00"));
        finishRequests();
        assertEquals("", text(detail, R.id.title));
        assertFalse(detail.isFinishing());
    }
}
