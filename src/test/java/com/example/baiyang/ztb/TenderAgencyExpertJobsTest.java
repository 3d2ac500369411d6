/*
 * Walks the bidder, agency, supervision-unit and expert roles from the home tab into their
 * screens, either by logging in or through a saved company, and checks list rows, details, the
 * apply and leave actions, and their toasts. The helpers chain: home taps a role entry, login
 * fills the credentials and follows to the role's home, and open and tap start the next screen and
 * then settle. row and find flatten a list row's texts so that assertions can match rows by text.
 * Replies arrive asynchronously, so each step that starts a request ends with settle before any
 * view is read.
 */
package com.example.baiyang.ztb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baiyang.ztb.activity.MainActivity;
import com.example.baiyang.ztb.activity.biddingagency.BiddingagencyActivity;
import com.example.baiyang.ztb.activity.biddingagency.QualificationQuery;
import com.example.baiyang.ztb.activity.bidder.BiddingManagementAcitivity;
import com.example.baiyang.ztb.activity.bidder.son.NoticeAcitivity;
import com.example.baiyang.ztb.activity.bidder.son.PublicityAcitivity;
import com.example.baiyang.ztb.activity.expert.ExpertActivity;
import com.example.baiyang.ztb.activity.supervisionunit.SupervisionunitActivity;
import com.example.baiyang.ztb.activity.tender.TenderAcitivity;
import com.example.baiyang.ztb.activity.tender.TenderManagement;
import com.example.baiyang.ztb.activity.tender.TenderPublic;
import com.example.baiyang.ztb.activity.tender.TenderPublicInfoAcitivity;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bidder (投标人), the agency, the supervision unit and the expert. */
public class TenderAgencyExpertJobsTest extends AppTestSupport {

    /** Runs until no request is in flight and no reply waits on the main looper. */
    private static void settle() {
        // Both conditions must hold at once: no OkHttp call may still be running, and nothing may
        // be queued on the main looper, because a reply reaches the views only after its call
        // ends.
        waitUntil(() -> OkHttpUtils.CLIENT.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Taps a role entry on the home tab and starts what it opens. */
    private static Activity home(int role) {
        MainActivity main = launch(MainActivity.class, null);
        click(main, role);
        return follow(main);
    }

    /** Logs in on the screen a home role entry opens and returns the role's home. */
    private static Activity login(int role, String user) {
        Activity login = home(role);
        ((TextView) login.findViewById(R.id.username)).setText(user);
        ((TextView) login.findViewById(R.id.password)).setText("123456");
        click(login, R.id.login);
        // Login finishes its screen only after the credentials are accepted. Waiting on
        // isFinishing therefore also proves the login worked, and follow then picks up the role
        // home it started.
        waitUntil(login::isFinishing);
        return follow(login);
    }

    /** A company saved by an earlier login, as HomeFragment reads it. */
    private static void savedCompany(String company, String user) {
        // commit writes synchronously, so the next screen launched already reads the company under
        // "id" and the user under "userid".
        RuntimeEnvironment.getApplication().getSharedPreferences("phone", Context.MODE_PRIVATE).edit().putString("id", company).putString("userid", user).commit();
    }

    private static Activity open(Activity a, int id) {
        click(a, id);
        Activity next = follow(a);
        // Settling here means the new screen's first load has finished before the caller reads its
        // list.
        settle();
        return next;
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.apply_listview);
    }

    /** The texts of data row i of the list (the header row not counted), joined by '|'. */
    private static String row(ListView l, int i) {
        StringBuilder b = new StringBuilder();
        // i + 1 skips adapter position 0, the refresh hint. Texts are collected depth-first and
        // each is followed by '|', so a flattened row always ends with '|'.
        texts(l.getAdapter().getView(i + 1, null, l), b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        // Children are visited in index order. That fixes the order of the '|'-joined strings the
        // assertions compare.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    /** The data row that shows the given text. */
    private static int find(ListView l, String s) {
        // Data rows number one less than the adapter count because of the hint row. A null adapter
        // skips the loop and ends in the AssertionError. The earliest matching row wins, so a text
        // found in several rows gives the first.
        for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount() - 1; i++) if (row(l, i).contains(s)) return i;
        throw new AssertionError("no row with " + s);
    }

    /** Taps the row that shows s and starts what it opens. */
    private static Activity tap(Activity a, String s) {
        // find returns a data-row index, and + 1 turns it back into a list position that counts
        // the hint row.
        list(a).performItemClick(null, find(list(a), s) + 1, 0);
        Activity next = follow(a);
        settle();
        return next;
    }

    /** Taps the project row showing s, then item i of the menu it drops down. */
    private static void menu(Activity a, String s, int i) {
        list(a).performItemClick(null, find(list(a), s) + 1, 0);
        // A project row opens a popup menu instead of a screen, so the latest popup window of the
        // application is read. i is a position in that popup's own list.
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        items.performItemClick(null, i, 0);
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void bidderTilesOpenTheNoticesAndTheProjects() {
        Activity tender = login(R.id.tbr, "tbr");
        assertTrue(tender instanceof TenderAcitivity);
        assertEquals("投标人", text(tender, R.id.title_text));
        Activity notices = open(tender, R.id.xmbm);
        assertTrue(notices instanceof TenderPublic);
        assertEquals("招标公告", text(notices, R.id.title_text));
        Activity projects = open(tender, R.id.xmgl);
        assertTrue(projects instanceof TenderManagement);
        assertEquals("招标项目管理", text(projects, R.id.title_text));
        click(tender, R.id.title_leftButton);
        assertTrue(tender.isFinishing());
    }

    @Test
    public void noticeOffersApplyingOnlyOnceAndApplyingSavesIt() {
        savedCompany("C03", "U03");
        Activity notices = open(home(R.id.tbr), R.id.xmbm);
        ListView l = list(notices);
        // A smaller data-row index means the row is shown higher, so this checks the order of the
        // two notices.
        assertTrue(find(l, "滨江公园景观提升工程招标公告") < find(l, "城东污水处理厂扩建工程招标公告"));
        assertTrue(row(l, find(l, "市民中心智能化改造工程资格预审公告")).contains("2025-02-15 09:00"));

        // The saved company has already applied for this project, as its投标 stage in the project
        // list shows, so the detail hides the apply button.
        Activity applied = tap(notices, "城东污水处理厂扩建工程招标公告");
        assertEquals("城东污水处理厂扩建工程招标公告", text(applied, R.id.title));
        assertEquals(View.GONE, visibility(applied, R.id.baoming));

        Activity info = tap(notices, "江城二中体育馆维修工程招标公告");
        assertEquals("2025-04-18 09:00", text(info, R.id.time));
        assertEquals(View.VISIBLE, visibility(info, R.id.baoming));
        // The button hides at once on the tap, before any reply. settle then lets the apply reply
        // arrive and show its toast.
        click(info, R.id.baoming);
        assertEquals(View.GONE, visibility(info, R.id.baoming));
        settle();
        assertEquals("报名成功", toast());

        // Reopening the same notice proves the application was stored, because the button stays
        // hidden. The project list then ends that row with the applied status.
        assertEquals(View.GONE, visibility(tap(notices, "江城二中体育馆维修工程招标公告"), R.id.baoming));
        ListView mine = list(open(home(R.id.tbr), R.id.xmgl));
        assertTrue(row(mine, find(mine, "江城二中体育馆维修工程")).endsWith("报名|"));
    }

    @Test
    public void appliedProjectsShowTheirStageAndOpenTheirNotice() {
        savedCompany("C03", "U03");
        Activity projects = open(home(R.id.tbr), R.id.xmgl);
        ListView l = list(projects);
        // A row ends with the creation time, the status label and the stage, and the stage differs
        // for each project of this company.
        assertTrue(row(l, find(l, "滨江公园景观提升工程")).endsWith("|2025-02-10 09:00:00|状态：|报名|"));
        assertTrue(row(l, find(l, "城东污水处理厂扩建工程")).endsWith("投标|"));
        assertTrue(row(l, find(l, "市民中心智能化改造工程")).endsWith("中标|"));
        Activity info = tap(projects, "市民中心智能化改造工程");
        assertTrue(info instanceof TenderPublicInfoAcitivity);
        assertEquals("市民中心智能化改造工程资格预审公告", text(info, R.id.title));
        assertEquals(View.GONE, visibility(info, R.id.baoming));
    }

    @Test
    public void agencyManagesTheProjectsEntrustedToIt() {
        Activity agency = login(R.id.zbdljg, "dl");
        assertTrue(agency instanceof BiddingagencyActivity);
        assertEquals("招标代理机构", text(agency, R.id.title_text));
        Activity projects = open(agency, R.id.zbgl);
        assertTrue(projects instanceof BiddingManagementAcitivity);
        ListView l = list(projects);
        assertTrue(row(l, find(l, "滨江公园景观提升工程")).endsWith("江城市城市建设投资有限公司|创建时间：|2025-02-10 09:00:00|状态：|公告|"));
        assertTrue(row(l, find(l, "市民中心智能化改造工程")).endsWith("公示|"));
        // No row may show the project not entrusted to this agency. The row text itself is the
        // failure message.
        for (int i = 0; i < l.getAdapter().getCount() - 1; i++) assertTrue(row(l, i), !row(l, i).contains("第三小学教学楼新建工程"));

        // Item 1 of a project's menu opens the notice screen and item 2 the publicity screen. Both
        // show the right title button.
        menu(projects, "滨江公园景观提升工程", 1);
        Activity notices = follow(projects);
        settle();
        assertTrue(notices instanceof PublicityAcitivity);
        assertEquals(View.VISIBLE, visibility(notices, R.id.title_rightButton));
        menu(projects, "市民中心智能化改造工程", 2);
        Activity publicity = follow(projects);
        settle();
        assertTrue(publicity instanceof NoticeAcitivity);
        assertEquals(View.VISIBLE, visibility(publicity, R.id.title_rightButton));
    }

    @Test
    public void supervisionUnitEntriesWithAndWithoutASavedCompany() {
        // With no logged-in user and no company saved in this test, the query loads nothing: the
        // loading view hides and only the hint row stays.
        SaveInfo.user = null;
        Activity unit = home(R.id.jldw);
        assertEquals("监理单位", text(unit, R.id.title_text));
        Activity none = open(unit, R.id.jldwcx);
        assertEquals(View.GONE, visibility(none, R.id.loading));
        assertEquals(1, list(none).getCount()); // the refresh hint alone

        savedCompany("C01", "U01");
        unit = home(R.id.jldw);
        assertTrue(unit instanceof SupervisionunitActivity);
        ListView l = list(open(unit, R.id.jldwcx));
        assertTrue(row(l, find(l, "江城大道综合改造工程")).endsWith("立项|"));
        assertTrue(row(l, find(l, "城东污水处理厂扩建工程")).endsWith("开标|"));
        Activity query = open(unit, R.id.jlgcscx);
        assertTrue(query instanceof QualificationQuery);
        assertEquals("资质查询", text(query, R.id.title_text));
        // The adapter count minus the hint row leaves zero data rows.
        assertEquals(0, list(query).getAdapter().getCount() - 1);
    }

    @Test
    public void projectsAndNoticesEmptyTheirListWhenAReloadFindsNothing() {
        savedCompany("C03", "U03");
        Activity tender = home(R.id.tbr);
        for (int tile : new int[]{R.id.xmgl, R.id.xmbm}) {
            ListView l = list(open(tender, tile));
            assertTrue(l.getCount() > 1);
            // Both list URLs are swapped, so one lambda serves whichever tile's screen is open in
            // this pass.
            withUrl(QYURL.class, "XMGL", REFUSES, () -> withUrl(QYURL.class, "ZBGG", REFUSES, () -> { // a reply with no rows
                pull(l, true);
                settle();
            }));
            assertEquals(1, l.getCount()); // the refresh hint alone: no row left to tap
        }
    }

    @Test
    public void announcementOfAnUnknownIdLeavesTheDetailEmpty() {
        // The id matches nothing, and tag "1" is passed with it.
        Activity info = launch(TenderPublicInfoAcitivity.class, new Intent().putExtra("id", "none").putExtra("tag", "1"));
        settle();
        assertEquals("", text(info, R.id.title)); // the reply is an empty array
    }

    @Test
    public void expertRequestsALeaveAfterTheCheckAndEndsIt() {
        Activity expert = login(R.id.zj, "zj3");
        assertTrue(expert instanceof ExpertActivity);
        settle();
        // A single adapter entry is the hint row alone, so this expert starts with no leave
        // records.
        assertEquals(1, list(expert).getAdapter().getCount());

        click(expert, R.id.title_rightButton);
        settle();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // The form fills in today's date as yyyy-MM-dd, so the expected value is built the same
        // way at run time.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) form.findViewById(R.id.leave_day)).getText().toString());
        ((TextView) form.findViewById(R.id.leave_day)).setText("2025-05-06");
        ((TextView) form.findViewById(R.id.leave_reason)).setText("参加评标培训");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("请假成功", toast());
        ListView l = list(expert);
        // The empty field between the end-date label and the reason label is the end date, which
        // is not yet set.
        assertEquals("1|请假日期：|2025-05-06|销假日期：||事由：|参加评标培训|", row(l, 0));

        // Tapping the open leave at position 1, its first data row, ends it. Its end date then
        // becomes today.
        l.performItemClick(null, 1, 0);
        settle();
        assertEquals("销假成功", toast());
        assertEquals("1|请假日期：|2025-05-06|销假日期：|" + today + "|事由：|参加评标培训|", row(l, 0));
        // A second tap on the leave that has already ended must show no toast, so the toast count
        // is taken before the tap and compared after it.
        int toasts = ShadowToast.shownToastCount();
        l.performItemClick(null, 1, 0);
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void leaveRefusedWhileOneIsOpen() {
        Activity expert = login(R.id.zj, "zj2");
        settle();
        // This expert's first record has an empty end date, so the leave is still open. A new
        // request is refused with a toast and no form dialog.
        assertTrue(row(list(expert), 0).contains("销假日期：||事由：|出差|"));
        click(expert, R.id.title_rightButton);
        settle();
        assertEquals("您有未销假的请假记录", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
