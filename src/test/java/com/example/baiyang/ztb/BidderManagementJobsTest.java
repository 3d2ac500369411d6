/*
 * Drives the bidder-side management screens under Robolectric and checks their rows, drop-down
 * menus, toasts and results against the backend that AppTestSupport starts. A test logs in either
 * by filling SaveInfo.user directly or through QyLogin, then moves from screen to screen with
 * follow. The list helpers build on one another: list waits for data, row forces a layout, and
 * cell and tap read or click that laid-out row. pick, menu and open drive the PopMenu drop-down
 * over 招标管理. Tests that change backend tables or redirect a QYURL field undo the change in a
 * finally block, so later tests see the seeded data.
 */
package com.example.baiyang.ztb;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.baiyang.ztb.activity.QyLogin;
import com.example.baiyang.ztb.activity.bidder.BidderActivity;
import com.example.baiyang.ztb.activity.bidder.BiddingManagementAcitivity;
import com.example.baiyang.ztb.activity.bidder.ProjectManagementAcitivity;
import com.example.baiyang.ztb.activity.bidder.ProjectManagementChooseAcitivity;
import com.example.baiyang.ztb.activity.bidder.son.EnrollManagementAcitivity;
import com.example.baiyang.ztb.activity.bidder.son.NoticeAcitivity;
import com.example.baiyang.ztb.activity.bidder.son.NoticeWriteAcitivity;
import com.example.baiyang.ztb.activity.bidder.son.PublicityAcitivity;
import com.example.baiyang.ztb.activity.bidder.son.PublictyWriteAcitivity;
import com.example.baiyang.ztb.bean.User;
import com.example.baiyang.ztb.bean.XmglBean;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 项目管理, 招标管理 and its menu, 报名管理, 公告, 公示. */
public class BidderManagementJobsTest extends AppTestSupport {
    /**
     * Read once when the class loads. The date assertions compare the picked year to it, so
     * dragging the year wheel up by one item is expected to give YEAR + 1.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Fakes a logged-in company user by replacing the static SaveInfo.user. Screens read it when
     * they load, so it must run before launch; calling it again only affects screens launched
     * afterwards.
     */
    private static void login(String companyId) {
        SaveInfo.user = new User();
        SaveInfo.user.setType("1");
        SaveInfo.user.setCompanyId(companyId);
    }

    /**
     * Waits until the adapter holds more items than header views, meaning at least one data row
     * has arrived. Callers can then read rows at once. It fails after waitUntil's 10 s if the list
     * stays empty.
     */
    private static ListView list(Activity a, int id) {
        ListView l = (ListView) a.findViewById(id);
        waitUntil(() -> l.getAdapter() != null && l.getAdapter().getCount() > l.getHeaderViewsCount());
        return l;
    }

    /** The laid-out row at list position pos (PullToRefresh lists count a header at 0). */
    private static View row(ListView l, int pos) {
        // Robolectric does no real layout, so the list has no child views until it is measured and
        // laid out. The 1080×6000 px box is tall enough to attach every row the tests use.
        // getChildAt counts from the first visible position, so pos 1 with nothing scrolled is
        // child 1.
        l.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 1080, 6000);
        return l.getChildAt(pos - l.getFirstVisiblePosition());
    }

    /**
     * Reads a TextView inside the laid-out row. The id must name a TextView that exists in that
     * row's layout.
     */
    private static String cell(ListView l, int pos, int id) {
        return ((TextView) row(l, pos).findViewById(id)).getText().toString();
    }

    /**
     * Passes the laid-out row with its position as both position and id, as a real tap would.
     * Idling the main looper then runs whatever the item listener posted.
     */
    private static void tap(ListView l, int pos) {
        l.performItemClick(row(l, pos), pos, pos);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the most recent popup shown anywhere in the application. pick and done therefore act
     * on whichever popup appeared last, so they must follow right after the popup they mean.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks a row of the PopMenu drop-down last shown. */
    private static void pick(int index) {
        // The item view passed is null, so only the position and id reach the drop-down's
        // listener.
        ListView l = (ListView) popup().getContentView().findViewById(R.id.listView);
        l.performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the project in 招标管理 and the entry of its menu; returns the screen started. */
    private static Activity menu(Activity bm, int project, int entry) {
        // project + 1 skips the refresh header at position 0. In these tests, entry 0 opens 报名管理,
        // entry 1 the 公告 list (PublicityAcitivity) and entry 2 公示 (NoticeAcitivity).
        tap(list(bm, R.id.apply_listview), project + 1);
        pick(entry);
        return follow(bm);
    }

    /** As menu, but only the Intent, to start the screen with its own controller. */
    private static Intent open(Activity bm, int project, int entry) {
        // Returns the Intent instead of launching it. The test can then build the screen with its
        // own ActivityController and later pause and resume it to force a reload.
        tap(list(bm, R.id.apply_listview), project + 1);
        pick(entry);
        return shadowOf(bm).getNextStartedActivity();
    }

    /** A finger drag on a date wheel by the given number of items (up: later). */
    private static void drag(View wheel, int items) {
        // The distance is items times the height of the wheel's first child, negated so that a
        // positive count moves the finger up. For example, 1 item with 40 px rows moves the finger
        // from y 100 to y 60. The three events are 50 ms apart, like a short real drag.
        float d = -items * ((ViewGroup) wheel).getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5, 100 + d, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 100 + d, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Presses the done button of the latest popup, the date picker, which writes the wheel
     * selection into the date field.
     */
    private static void done() {
        popup().getContentView().findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text directly, without key events or focus changes.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Checks that the choose screen refuses an unchanged submit. Picking an agency loads its first
     * manager asynchronously, and switching agency replaces the manager with the new agency's
     * first one. Submitting finishes with result code 10, and the list shows the new pair after a
     * reload.
     */
    @Test
    public void projectManagementChoosesAgencyAndManagerThenShowsThePair() {
        login("C02");
        BidderActivity home = launch(BidderActivity.class, null);
        click(home, R.id.xmgl);
        ProjectManagementAcitivity pm = (ProjectManagementAcitivity) follow(home);
        ListView l = list(pm, R.id.apply_listview);
        // SaveInfo.znb is filled during the project list's load. The test waits for it before
        // opening the choose screen, whose agency drop-down is picked right after.
        waitUntil(() -> SaveInfo.znb != null);
        assertEquals("江城北路排水管网改造工程", cell(l, 1, R.id.one_name));
        assertEquals("委托招标", cell(l, 1, R.id.two_name));
        assertEquals("立项", cell(l, 1, R.id.four_name));
        // The yellow button of row 1, a project in the 立项 stage, opens the editable choose screen.
        // Row 4, in the 公示 stage, is opened below through its blue button instead.
        row(l, 1).findViewById(R.id.five_name_yellow).performClick();
        Activity choose = follow(pm);
        assertEquals("请选择", text(choose, R.id.chooseone));
        click(choose, R.id.submit);
        assertEquals("数据无改变", toast());

        click(choose, R.id.chooseone);
        pick(0);
        assertEquals("正衡招标代理有限公司", text(choose, R.id.chooseone));
        waitUntil(() -> text(choose, R.id.choosetwo).equals("王晓燕"));
        click(choose, R.id.choosetwo);
        pick(1);
        assertEquals("赵强", text(choose, R.id.choosetwo));
        // Switching back to the second agency must drop the manager picked for the first one. The
        // wait holds until the field shows the second agency's own first manager.
        click(choose, R.id.chooseone);
        pick(1);
        waitUntil(() -> text(choose, R.id.choosetwo).equals("孙丽"));
        click(choose, R.id.submit);
        waitUntil(choose::isFinishing);
        assertEquals(10, shadowOf(choose).getResultCode());

        // Robolectric does not return results by itself, so the result code 10 is handed to the
        // list screen here. The wait then polls the adapter's bean until the reload has replaced
        // the agency name.
        shadowOf(pm).receiveResult(choose.getIntent(), 10, null);
        waitUntil(() -> "中诚工程咨询有限公司".equals(((XmglBean) l.getAdapter().getItem(1)).getProxy_company_name()));
        row(l, 1).findViewById(R.id.five_name_yellow).performClick();
        Activity again = follow(pm);
        assertEquals("中诚工程咨询有限公司", text(again, R.id.chooseone));
        assertEquals("孙丽", text(again, R.id.choosetwo));

        assertEquals("公示", cell(l, 4, R.id.four_name));
        row(l, 4).findViewById(R.id.five_name_blue).performClick();
        Activity info = follow(pm);
        assertEquals("正衡招标代理有限公司", text(info, R.id.chooseone));
        assertEquals("赵强", text(info, R.id.choosetwo));
        // The screen opened from the blue button only shows the stored pair; its submit just
        // closes it.
        click(info, R.id.submit);
        assertTrue(info.isFinishing());
    }

    /**
     * Logs in through QyLogin as 招标人 (tag 1). Projects 1 and 2 are not yet opened for bidding, so
     * 公示 must show a toast and start nothing. Project 3 opens its 公示 screen with the project id
     * and name as extras.
     */
    @Test
    public void biddingManagementFromLoginListsOwnProjectsAndRefusesPublicityBeforeOpening() {
        QyLogin q = launch(QyLogin.class, new Intent().putExtra("tag", "1"));
        type(q, R.id.username, "zbr");
        type(q, R.id.password, "123456");
        click(q, R.id.login);
        waitUntil(q::isFinishing);
        Activity home = follow(q);
        click(home, R.id.zbgl);
        Activity bm = follow(home);
        ListView l = list(bm, R.id.apply_listview);
        // Five items are the refresh header plus four projects of the logged-in company.
        assertEquals(5, l.getAdapter().getCount());
        assertEquals("江城大道综合改造工程", cell(l, 2, R.id.one_name));
        assertEquals("江城市城市建设投资有限公司", cell(l, 2, R.id.two_name));
        assertEquals("立项", cell(l, 2, R.id.four_name));
        for (int p : new int[]{1, 2}) {
            tap(l, p + 1);
            pick(2);
            assertEquals("该项目未开标", toast());
            // getNextStartedActivity would return the Intent if the menu had started a screen;
            // null shows the refusal started none.
            assertNull(shadowOf(bm).getNextStartedActivity());
        }
        Activity notice = menu(bm, 3, 2);
        assertTrue(notice instanceof NoticeAcitivity);
        assertEquals("P03", notice.getIntent().getStringExtra("id"));
        assertEquals("城东污水处理厂扩建工程", notice.getIntent().getStringExtra("proname"));
        Activity enroll = menu(bm, 2, 0);
        assertTrue(enroll instanceof EnrollManagementAcitivity);
        // Opened from the 招标人 side, the applicants screen hides its confirm button. The agency
        // test below expects it to be visible.
        assertEquals(View.GONE, enroll.findViewById(R.id.title_rightButton).getVisibility());
        assertTrue(menu(bm, 2, 1) instanceof PublicityAcitivity);
    }

    /**
     * With tag 2 the same list screen shows an agency's projects: three items are the header plus
     * two projects, and the applicants screen offers confirmation.
     */
    @Test
    public void agencyListsItsProjectsAndConfirmsTheirApplicants() {
        login("C05");
        Activity bm = launch(BiddingManagementAcitivity.class, new Intent().putExtra("tag", "2"));
        ListView l = list(bm, R.id.apply_listview);
        assertEquals(3, l.getAdapter().getCount());
        assertEquals("滨江公园景观提升工程", cell(l, 1, R.id.one_name));
        assertEquals("市民中心智能化改造工程", cell(l, 2, R.id.one_name));
        Activity enroll = menu(bm, 0, 0);
        assertEquals(View.VISIBLE, enroll.findViewById(R.id.title_rightButton).getVisibility());
        ListView a = list(enroll, R.id.apply_listview);
        assertEquals("宏远建筑工程有限公司", cell(a, 1, R.id.one_name));
        assertEquals("已购买", cell(a, 2, R.id.already));
    }

    /**
     * A tap toggles a row's checkbox, so tapping row 1 twice leaves nothing ticked and submit is
     * refused with a toast. After ticking two rows and submitting, both rows must read 已购买 and
     * lose their checkbox.
     */
    @Test
    public void enrollmentTicksApplicantsAndConfirmsTheirPurchase() {
        login("C02");
        Activity enroll = menu(launch(BiddingManagementAcitivity.class, new Intent().putExtra("tag", "1")), 1, 0);
        ListView l = list(enroll, R.id.apply_listview);
        assertEquals("明达机电设备有限公司", cell(l, 1, R.id.one_name));
        assertEquals("黄磊", cell(l, 1, R.id.two_name));
        assertEquals("安泰建设集团有限公司", cell(l, 2, R.id.one_name));
        tap(l, 1);
        assertTrue(((CheckBox) row(l, 1).findViewById(R.id.cb)).isChecked());
        tap(l, 1);
        click(enroll, R.id.title_rightButton);
        assertEquals("您没有做任何选择", toast());

        tap(l, 1);
        tap(l, 2);
        click(enroll, R.id.title_rightButton);
        // The wait watches row 2 because both rows change only after the submit request answers
        // and the list is redrawn.
        waitUntil(() -> cell(l, 2, R.id.already).equals("已购买"));
        assertEquals("已购买", cell(l, 1, R.id.already));
        assertEquals(View.GONE, row(l, 1).findViewById(R.id.cb).getVisibility());
    }

    /**
     * A project with an approved announcement shows it without an add button, and its detail lists
     * two review opinions. A project whose announcement is published refuses a new one. For
     * another company's project, the add button appears after loading and the written announcement
     * shows as 待审核 after a reload.
     */
    @Test
    public void announcementsShowOpinionsAndAddOnlyWhileNoneIsPublished() {
        login("C01");
        Activity bm = launch(BiddingManagementAcitivity.class, new Intent().putExtra("tag", "1"));
        Activity gg = menu(bm, 2, 1);
        ListView l = list(gg, R.id.apply_listview);
        assertEquals("滨江公园景观提升工程招标公告", cell(l, 1, R.id.one_name));
        assertEquals(View.GONE, gg.findViewById(R.id.title_rightButton).getVisibility());
        tap(l, 1);
        Activity info = follow(gg);
        assertEquals("公告详情", text(info, R.id.title_text));
        assertEquals("滨江公园景观提升工程", text(info, R.id.onetext));
        assertEquals("2025-05-06 09:30", text(info, R.id.threetext));
        assertEquals("2025-04-10 09:00", text(info, R.id.fourtext));
        ListView sh = list(info, R.id.shlist);
        assertEquals(2, sh.getAdapter().getCount());
        assertEquals("陈监管", cell(sh, 0, R.id.shrtext));
        assertEquals("初审通过", cell(sh, 0, R.id.shyjtext));
        assertEquals("审核通过", cell(sh, 1, R.id.shyjtext));

        Activity published = menu(bm, 3, 1);
        list(published, R.id.apply_listview);
        click(published, R.id.title_rightButton);
        assertEquals("该项目当前状态不可以新增公告", toast());

        login("C02");
        bm = launch(BiddingManagementAcitivity.class, new Intent().putExtra("tag", "1"));
        // The controller is kept so that pause().resume() can later rerun the screen's resume. The
        // test relies on that to show the new announcement; launch gives no handle to do this.
        ActivityController<PublicityAcitivity> c = Robolectric.buildActivity(PublicityAcitivity.class, open(bm, 1, 1)).setup();
        // The add button becomes visible only after the screen's request has answered, so the test
        // waits for it before clicking.
        waitUntil(() -> c.get().findViewById(R.id.title_rightButton).getVisibility() == View.VISIBLE);
        click(c.get(), R.id.title_rightButton);
        Activity w = follow(c.get());
        assertTrue(w instanceof PublictyWriteAcitivity);
        assertEquals("公告新增", text(w, R.id.title_text));
        click(w, R.id.ggdate);
        drag(popup().getContentView().findViewById(R.id.year), 1);
        done();
        assertTrue(text(w, R.id.ggdate).startsWith(YEAR + 1 + "-"));
        type(w, R.id.ggtitle, "南湖水厂供水管网更新工程招标公告");
        type(w, R.id.content, "现进行公开招标。");
        click(w, R.id.submit);
        waitUntil(w::isFinishing);
        assertEquals("公告新增成功", toast());
        c.pause().resume();
        ListView added = list(c.get(), R.id.apply_listview);
        assertEquals("南湖水厂供水管网更新工程招标公告", cell(added, 1, R.id.one_name));
        assertEquals("待审核", cell(added, 1, R.id.three_name));
    }

    /**
     * A publicity entry must have a time later than now and a non-empty title. The unchanged
     * default date and a date one year back are both refused with the same toast. A date one year
     * ahead with a title is accepted, and the new entry is listed after a resume.
     */
    @Test
    public void publicityShowsOpinionsAndAddsOnlyALaterTimeWithTitleAndContent() {
        login("C02");
        Activity bm = launch(BiddingManagementAcitivity.class, new Intent().putExtra("tag", "1"));
        Activity gs = menu(bm, 3, 2);
        ListView l = list(gs, R.id.apply_listview);
        assertEquals("市民中心智能化改造工程中标候选人公示", cell(l, 1, R.id.one_name));
        tap(l, 1);
        Activity info = follow(gs);
        assertEquals("公示详情", text(info, R.id.title_text));
        assertEquals("市民中心智能化改造工程", text(info, R.id.onetext));
        assertEquals("第一中标候选人：宏远建筑工程有限公司。公示期三日。", text(info, R.id.fivetext));
        ListView sh = list(info, R.id.shlist);
        assertEquals("初审通过", cell(sh, 0, R.id.shyjtext));

        ActivityController<NoticeAcitivity> c = Robolectric.buildActivity(NoticeAcitivity.class, open(bm, 1, 2)).setup();
        waitUntil(() -> c.get().findViewById(R.id.title_rightButton).getVisibility() == View.VISIBLE);
        click(c.get(), R.id.title_rightButton);
        Activity w = follow(c.get());
        assertTrue(w instanceof NoticeWriteAcitivity);
        assertEquals("南湖水厂供水管网更新工程", text(w, R.id.proname));
        type(w, R.id.ggtitle, "南湖水厂供水管网更新工程中标候选人公示");
        type(w, R.id.content, "第一中标候选人：安泰建设集团有限公司。");
        click(w, R.id.ggdate);
        // Pressing done without dragging keeps the wheel's starting date, which the screen refuses
        // as not later than the current time.
        done();
        click(w, R.id.submit);
        assertEquals("公示时间需大于当前时间,请选择正确的时间", toast());
        click(w, R.id.ggdate);
        // The year wheel is fetched once and reused for the later drags. The test therefore relies
        // on the same date popup content being shown again. The wheel keeps its position, so
        // dragging 2 from YEAR - 1 gives YEAR + 1.
        View year = popup().getContentView().findViewById(R.id.year);
        drag(year, -1);
        done();
        assertTrue(text(w, R.id.ggdate).startsWith(YEAR - 1 + "-"));
        click(w, R.id.submit);
        assertEquals("公示时间需大于当前时间,请选择正确的时间", toast());
        click(w, R.id.ggdate);
        drag(year, 2);
        done();
        assertTrue(text(w, R.id.ggdate).startsWith(YEAR + 1 + "-"));
        // Clearing only the title, with a valid date and content, checks the title rule on its
        // own.
        type(w, R.id.ggtitle, "");
        click(w, R.id.submit);
        assertEquals("标题内容不能为空,请填写", toast());
        type(w, R.id.ggtitle, "南湖水厂供水管网更新工程中标候选人公示");
        click(w, R.id.submit);
        waitUntil(w::isFinishing);
        assertEquals("公示新增成功", toast());
        c.pause().resume();
        ListView added = list(c.get(), R.id.apply_listview);
        assertEquals("南湖水厂供水管网更新工程中标候选人公示", cell(added, 1, R.id.one_name));
    }

    /** A project's screen opened as the 招标人 opens it (style 1, dl 1). */
    private static Intent project(String id) {
        // style 1 and dl 1 are the extras the test passes to open a project screen as the 招标人
        // does.
        return new Intent().putExtra("id", id).putExtra("style", "1").putExtra("dl", "1");
    }

    /**
     * For each of the three screens, the first load shows P03's data. The test then renames P03 in
     * the content and applicant tables so that a pull-to-refresh finds nothing, and the list must
     * drop its old rows.
     */
    @Test
    public void announcementsPublicityAndApplicantsEmptyTheirListWhenAReloadFindsNothing() {
        for (Class<? extends Activity> screen : Arrays.asList(PublicityAcitivity.class, NoticeAcitivity.class, EnrollManagementAcitivity.class)) {
            ListView l = list(launch(screen, project("P03")), R.id.apply_listview);
            // The first load must finish before the tables change; otherwise that load could
            // already read the renamed data.
            finishRequests();
            sql("UPDATE content SET origin_id = 'P03x' WHERE origin_id = 'P03'");
            sql("UPDATE apply_company SET project_id = 'P03x' WHERE project_id = 'P03'");
            try {
                pull(l, true);
                finishRequests();
            } finally {
                sql("UPDATE content SET origin_id = 'P03' WHERE origin_id = 'P03x'");
                sql("UPDATE apply_company SET project_id = 'P03' WHERE project_id = 'P03x'");
            }
            // The test runs before the finally block restores the rows, but it reads only the
            // list, which the refresh already emptied.
            assertEquals(1, l.getCount()); // the refresh hint alone: no row left to tap
        }
    }

    /**
     * With QYURL.XMGL pointed at a port with no listener, a pull-to-refresh on each of the four
     * lists must end its refresh and not stay on the refreshing hint.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void managementListsFinishTheirRefreshWhenTheNetworkFails() {
        login("C02");
        Object[][] screens = {{BiddingManagementAcitivity.class, new Intent().putExtra("tag", "1")}, {ProjectManagementAcitivity.class, null},
                {EnrollManagementAcitivity.class, project("P03")}, {NoticeAcitivity.class, project("P03")}};
        for (Object[] s : screens) {
            // The unchecked casts unpack each pair of screen class and Intent; a null Intent
            // launches ProjectManagementAcitivity without extras.
            ListView l = list(launch((Class<? extends Activity>) s[0], (Intent) s[1]), R.id.apply_listview);
            finishRequests();
            withUrl(QYURL.class, "XMGL", DOWN, () -> {
                pull(l, true);
                finishRequests();
            });
            // getView(0) builds the header view again from the adapter, so its text reflects the
            // current refresh state.
            assertEquals("", ((TextView) l.getAdapter().getView(0, null, l)).getText().toString()); // the hint no longer says 正在刷新…
        }
    }

    /**
     * When the applicants' confirm request cannot connect, the loading spinner must be hidden
     * again and a network failure toast shown.
     */
    @Test
    public void enrollmentHidesItsSpinnerAndSaysSoWhenTheSubmitFails() {
        Activity enroll = launch(EnrollManagementAcitivity.class, project("P03"));
        ListView l = list(enroll, R.id.apply_listview);
        tap(l, 1);
        withUrl(QYURL.class, "BMGLLR", DOWN, () -> {
            click(enroll, R.id.title_rightButton);
            finishRequests();
        });
        assertEquals(View.GONE, enroll.findViewById(R.id.loading).getVisibility());
        assertEquals("连接失败,请检查网络", toast());
    }

    /**
     * REFUSES answers {"success":"false"}. The write screen must then report the failure, close
     * its loading popup, re-enable submit and stay open for another try.
     */
    @Test
    public void publicityWritingLetsTheUserRetryWhenTheServerRefuses() {
        Activity w = launch(NoticeWriteAcitivity.class, project("P03"));
        type(w, R.id.ggtitle, "城东污水处理厂扩建工程中标结果公示");
        type(w, R.id.content, "中标人：宏远建筑工程有限公司。");
        click(w, R.id.ggdate);
        drag(popup().getContentView().findViewById(R.id.year), 1);
        done();
        withUrl(QYURL.class, "GSXZ", REFUSES, () -> {
            click(w, R.id.submit);
            finishRequests();
        });
        assertEquals("公示新增失败", toast());
        assertFalse(popup().isShowing()); // the loading popup
        assertTrue(w.findViewById(R.id.submit).isEnabled());
        assertFalse(w.isFinishing());
    }

    /**
     * Starts the choose screen for a project with no stored agency or manager. Picking the first
     * agency loads a manager. Moving every portal_user of company C06 away means picking the
     * second agency finds no manager, so the field must fall back to 请选择. Submitting then must
     * report 数据无改变.
     */
    @Test
    public void projectManagementDropsTheManagerWhenTheNextAgencyHasNone() {
        login("C02");
        launch(ProjectManagementAcitivity.class, null);
        // The project list is launched only so that SaveInfo.znb gets filled; the choose screen is
        // then launched directly.
        waitUntil(() -> SaveInfo.znb != null);
        Activity choose = launch(ProjectManagementChooseAcitivity.class,
                new Intent().putExtra("id", "ZB2025-NONE").putExtra("comname", "").putExtra("manname", ""));
        click(choose, R.id.chooseone);
        pick(0);
        waitUntil(() -> text(choose, R.id.choosetwo).equals("王晓燕"));
        sql("UPDATE portal_user SET company_id = 'C06x' WHERE company_id = 'C06'");
        try {
            click(choose, R.id.chooseone);
            pick(1);
            finishRequests();
        } finally {
            sql("UPDATE portal_user SET company_id = 'C06' WHERE company_id = 'C06x'");
        }
        assertEquals("中诚工程咨询有限公司", text(choose, R.id.chooseone));
        assertEquals("请选择", text(choose, R.id.choosetwo));
        click(choose, R.id.submit);
        assertEquals("数据无改变", toast());
    }
}
