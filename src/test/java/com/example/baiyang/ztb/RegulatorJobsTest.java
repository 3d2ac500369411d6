/*
 * Exercises the regulator's side of the app: GxtLogin into ShenFenActivity's expandable menu, the
 * review lists each menu entry opens, and their detail screens with pass and reject buttons. It
 * also covers the observer-assignment screen with its popup, and the reminder service. Screens are
 * started from queued intents through Robolectric ActivityControllers, so a list can be paused and
 * resumed to reload it after a decision. Menu entries and rows are located by their displayed
 * names rather than fixed positions, since decisions move records between review stages. withUrl
 * with DOWN or REFUSES drives the failure path of a single request.
 */
package com.example.baiyang.ztb;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.baiyang.ztb.activity.GxtLogin;
import com.example.baiyang.ztb.activity.MainActivity;
import com.example.baiyang.ztb.activity.ZhaotoubiaoService;
import com.example.baiyang.ztb.activity.bidder.son.NoticeInfoAcitivity;
import com.example.baiyang.ztb.activity.bidder.son.PublicityInfoAcitivity;
import com.example.baiyang.ztb.activity.regulator.BeianbiaoAcitivity;
import com.example.baiyang.ztb.activity.regulator.BeianbiaoInfoAcitivity;
import com.example.baiyang.ztb.activity.regulator.GGInfoAcitivity;
import com.example.baiyang.ztb.activity.regulator.GSInfoAcitivity;
import com.example.baiyang.ztb.activity.regulator.GgshAcitivity;
import com.example.baiyang.ztb.activity.regulator.GsshAcitivity;
import com.example.baiyang.ztb.activity.regulator.JbrAcitivity;
import com.example.baiyang.ztb.activity.regulator.QYInfoAcitivity;
import com.example.baiyang.ztb.activity.regulator.ShenFenActivity;
import com.example.baiyang.ztb.activity.regulator.ZJInfoAcitivity;
import com.example.baiyang.ztb.activity.regulator.ZhaobdlAcitivity;
import com.example.baiyang.ztb.activity.regulator.ZhaobdlInfoAcitivity;
import com.example.baiyang.ztb.activity.regulator.ZhuanJiaAcitivity;
import com.example.baiyang.ztb.bean.GsBean;
import com.example.baiyang.ztb.bean.SonItemBean;
import com.example.baiyang.ztb.bean.ZnameBean;
import com.example.baiyang.ztb.util.PopJbr;
import com.example.baiyang.ztb.util.GXURL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegulatorJobsTest extends AppTestSupport {

    /**
     * admin is the default regulator account; login(String) is also called with "jb1" in the
     * reminder test, whose menu has no groups.
     */
    private static ActivityController<Activity> login() {
        return login("admin");
    }

    /** GxtLogin, then the ShenFenActivity it opens, once its menu is built. */
    private static ActivityController<Activity> login(String user) {
        GxtLogin login = launch(GxtLogin.class, null);
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login, R.id.login);
        // peekNextStartedActivity leaves the intent queued, so next(login) can still take it once
        // the login has asked for its next screen.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<Activity> s = next(login);
        // Returning only after the menu adapter is set lets callers read groups and badges at
        // once.
        waitUntil(() -> menu(s.get()).getExpandableListAdapter() != null);
        return s;
    }

    /** Starts the activity the given one asked for last, keeping its controller to bring it back later. */
    private static ActivityController<Activity> next(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each requested screen is
        // started only once.
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static ActivityController<Activity> screen(Class<? extends Activity> cls, String tag) {
        // The tag extra selects the review stage of a list screen, as in the menu table below: "1"
        // for 初审, up to "4" for 备案表审批. null is passed for screens that take no tag.
        return start(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("tag", tag));
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> start(Intent i) {
        try {
            // The class named in the intent is loaded by name and built with setup(), which runs
            // create, start, postCreate, resume and visible. An unknown class fails the test as an
            // AssertionError.
            return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static ExpandableListView menu(Activity s) {
        return (ExpandableListView) s.findViewById(R.id.exlistview);
    }

    /** Group and child position of the menu entry with that name. */
    private static int[] entry(Activity s, String name) {
        ExpandableListAdapter a = menu(s).getExpandableListAdapter();
        // Every group is searched, closed ones included, because the adapter reports children
        // whether or not the group is expanded; the first match wins.
        for (int g = 0; g < a.getGroupCount(); g++)
            for (int c = 0; c < a.getChildrenCount(g); c++)
                if (((SonItemBean) a.getChild(g, c)).getRes_name().equals(name)) return new int[]{g, c};
        throw new AssertionError("no entry " + name);
    }

    private static void tap(ExpandableListView ex, long packed) {
        int flat = ex.getFlatListPosition(packed);
        // The flat position is passed as both position and id. Idling the main looper then runs
        // whatever the click posted, such as an expand or collapse.
        ex.performItemClick(null, flat, flat);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the entry's group open (when closed), then the entry. */
    private static Intent openEntry(Activity s, String name) {
        int[] e = entry(s, name);
        // Tapping an open group would close it, so the group is tapped only while closed. The
        // child tap then requests the entry's screen, which is peeked and left queued for next.
        if (!menu(s).isGroupExpanded(e[0])) tap(menu(s), ExpandableListView.getPackedPositionForGroup(e[0]));
        tap(menu(s), ExpandableListView.getPackedPositionForChild(e[0], e[1]));
        return shadowOf(s).peekNextStartedActivity();
    }

    /** The count badge of a group (child -1) or entry, 0 when hidden. */
    private static int badge(Activity s, int group, int child) {
        ExpandableListView ex = menu(s);
        ExpandableListAdapter a = ex.getExpandableListAdapter();
        // Child -1 builds the group row instead of an entry row. The badge counts only while
        // tslayout is visible, and its number is parsed from the tishi text.
        View v = child < 0 ? a.getGroupView(group, false, null, ex) : a.getChildView(group, child, false, null, ex);
        return v.findViewById(R.id.tslayout).getVisibility() == View.VISIBLE ? Integer.parseInt(text(v, R.id.tishi)) : 0;
    }

    private static int badge(Activity s, String name) {
        int[] e = entry(s, name);
        return badge(s, e[0], e[1]);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity a) {
        ListView l = (ListView) a.findViewById(R.id.apply_listview);
        waitUntil(() -> l.getAdapter() != null);
        return l;
    }

    /** Position of the row whose title is that name (the header row is 0), -1 when not listed. */
    private static int row(ListView l, String name) {
        // Position 0 is skipped as the header row, and the first matching title is returned.
        for (int i = 1; i < l.getAdapter().getCount(); i++) if (text(l.getAdapter().getView(i, null, l), R.id.one_name).equals(name)) return i;
        return -1;
    }

    /** Taps the listed row and starts the detail screen it opens, once its record is shown. */
    private static Activity open(Activity list, String name) {
        ListView l = list(list);
        int i = row(l, name);
        // The name is the assertion message, so a record missing from the list fails with its
        // name.
        assertTrue(name, i > 0);
        l.performItemClick(null, i, i);
        Activity info = follow(list);
        View web = info.findViewById(R.id.webview);
        // Robolectric's WebView loads nothing: tell the form screen its page has finished, as a WebView would.
        if (web != null) shadowOf((WebView) web).getWebViewClient().onPageFinished((WebView) web, page(info));
        // Whether or not the screen has a WebView, the wait ends when the loading view is GONE.
        waitUntil(() -> info.findViewById(R.id.loading).getVisibility() == View.GONE);
        return info;
    }

    private static String page(Activity info) {
        return shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Types the opinion and taps 通过 (yes) or 不通过; a taken decision closes the screen. */
    private static void decide(Activity info, String opinion, boolean yes) {
        ((EditText) info.findViewById(R.id.yijian)).setText(opinion);
        click(info, yes ? R.id.yes : R.id.no);
        // A rejection with an empty opinion is refused and leaves the screen open. So only a pass,
        // or a rejection with text, waits for the close and its toast: QYInfoAcitivity's toast
        // begins with 企业信息审核成功, the others with 审核成功.
        if (yes || !opinion.isEmpty()) {
            waitUntil(info::isFinishing);
            assertTrue(toast().startsWith(info instanceof QYInfoAcitivity ? "企业信息审核成功" : "审核成功"));
        }
    }

    private static void refusedWithoutOpinion(Activity info) {
        decide(info, "", false);
        assertEquals("意见不能为空", toast());
        assertFalse(info.isFinishing());
        // passlayout holds the decision buttons; it stays visible after the refusal, so a decision
        // can still be taken.
        assertEquals(View.VISIBLE, info.findViewById(R.id.passlayout).getVisibility());
    }

    /** Brings the list back (its onResume reloads it) and waits until the record has left it. */
    private static void leaves(ActivityController<Activity> list, String name) {
        list.pause().resume();
        ListView l = list(list.get());
        waitUntil(() -> row(l, name) < 0);
    }

    /** Opens the record in the list screen of that tag, decides on it and checks it leaves the list. */
    private static Activity review(Class<? extends Activity> cls, String tag, String name, String opinion, boolean yes) {
        // Each review builds a new list screen for the given stage, so the record must be listed
        // at that stage, or open fails its assertion.
        ActivityController<Activity> list = screen(cls, tag);
        Activity info = open(list.get(), name);
        decide(info, opinion, yes);
        leaves(list, name);
        return info;
    }

    private static boolean listed(Class<? extends Activity> cls, String tag, String name) {
        return row(list(screen(cls, tag).get()), name) > 0;
    }

    /** The opinions the tenderer's detail screen lists for the record: result and opinion per row. */
    private static String opinions(Class<? extends Activity> cls, String pk) {
        GsBean gs = new GsBean();
        gs.setPk_id(pk);
        // The tenderer's detail screen takes a GsBean under "info" with only pk_id set. Each
        // shlist row adds "result opinion;", so the whole history compares as one string, e.g. "通过
        // 初审通过;".
        ListView l = (ListView) launch(cls, new Intent().putExtra("info", gs)).findViewById(R.id.shlist);
        waitUntil(() -> l.getAdapter() != null);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < l.getCount(); i++) {
            View v = l.getAdapter().getView(i, null, l);
            b.append(text(v, R.id.shjgtext)).append(' ').append(text(v, R.id.shyjtext)).append(';');
        }
        return b.toString();
    }

    @Test
    public void menuComesFromTheLoginWithBadgesOneGroupOpenAndEntriesOpenTheirScreens() {
        Activity s = login().get();
        // The login starts ZhaotoubiaoService. At the end, after the service has been created,
        // opening ShenFenActivity again queues no further start.
        assertEquals(ZhaotoubiaoService.class.getName(), shadowOf(s).getNextStartedService().getComponent().getClassName());
        ExpandableListView ex = menu(s);
        ExpandableListAdapter a = ex.getExpandableListAdapter();
        assertEquals(5, a.getGroupCount());
        assertEquals("企业管理", text(a.getGroupView(0, false, null, ex), R.id.father_item));
        // Each group's badge must equal the sum of its entries' badges, with hidden badges
        // counting as 0.
        for (int g = 0; g < a.getGroupCount(); g++) {
            int sum = 0;
            for (int ch = 0; ch < a.getChildrenCount(g); ch++) sum += badge(s, g, ch);
            assertEquals(sum, badge(s, g, -1));
        }

        // Opening group 3 while group 1 is open closes group 1.
        tap(ex, ExpandableListView.getPackedPositionForGroup(1));
        tap(ex, ExpandableListView.getPackedPositionForGroup(3));
        assertTrue(ex.isGroupExpanded(3));
        assertFalse(ex.isGroupExpanded(1));

        // The array holds pairs of an entry name and the expected "ShortClassName tag". A missing
        // tag prints as "null" through string concatenation.
        String[] screens = {"企业用户审核", "QiyeUserAcitivity null", "招标代理机构初审", "ZhaobdlAcitivity 1", "招标代理机构复审", "ZhaobdlAcitivity 2",
                "招标代理机构终审", "ZhaobdlAcitivity 3", "备案表初审", "BeianbiaoAcitivity 1", "备案表复审", "BeianbiaoAcitivity 2",
                "备案表终审", "BeianbiaoAcitivity 3", "备案表审批", "BeianbiaoAcitivity 4", "公告初审", "GgshAcitivity 1", "公告复审", "GgshAcitivity 2",
                "公示初审", "GsshAcitivity 1", "公示复审", "GsshAcitivity 2", "专家初审", "ZhuanJiaAcitivity 1", "专家复审", "ZhuanJiaAcitivity 2",
                "专家终审", "ZhuanJiaAcitivity 3", "指定监标人", "JbrAcitivity null"};
        for (int i = 0; i < screens.length; i += 2) {
            Intent next = openEntry(s, screens[i]);
            // replaceAll strips everything up to the last dot, leaving the bare class name.
            assertEquals(screens[i + 1], next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("tag"));
            // The 专家初审 list is paged, so its rows cannot match the badge, and its queued intent is
            // only discarded. For every other entry, the badge equals the listed rows minus the
            // header row.
            if (screens[i].equals("专家初审")) shadowOf(s).getNextStartedActivity(); // a page of 20 of them
            else assertEquals(screens[i], badge(s, screens[i]), list(next(s).get()).getCount() - 1);
        }

        Robolectric.buildService(ZhaotoubiaoService.class).create();
        launch(ShenFenActivity.class, null);
        assertNull(shadowOf(s).getNextStartedService());
    }

    @Test
    public void filingFormShowsItsPageAndPassesFourStagesWithTheBadgesFollowing() {
        String name = "第一中学操场改造工程";
        ActivityController<Activity> menu = login();
        int first = badge(menu.get(), "备案表初审"), second = badge(menu.get(), "备案表复审");
        openEntry(menu.get(), "备案表初审");
        ActivityController<Activity> list = next(menu.get());
        Activity info = open(list.get(), name);
        // The filing form opens at stage 1 with its pk_id B91 and state=1 in the page URL; at
        // stage 4, the page loaded for the rejected record ends with state=6.
        assertTrue(page(info).endsWith("/ztbManager/system/bidding/implementApp/bid_impl_initial.jsp?pk_id=B91&state=1"));
        refusedWithoutOpinion(info);
        decide(info, "", true);
        leaves(list, name);
        menu.pause().resume();
        // Passing the first review moves one count from 备案表初审 to 备案表复审; the wait allows for the
        // menu to reload after resume.
        waitUntil(() -> badge(menu.get(), "备案表初审") == first - 1 && badge(menu.get(), "备案表复审") == second + 1);

        review(BeianbiaoAcitivity.class, "2", name, "", true);
        review(BeianbiaoAcitivity.class, "3", name, "", true);
        assertTrue(page(review(BeianbiaoAcitivity.class, "4", name, "招标方式与批复不符", false)).endsWith("state=6"));
    }

    @Test
    public void expertsComeTwentyAPagePullUpForMoreAndPassThreeStages() {
        ActivityController<Activity> s = login();
        openEntry(s.get(), "专家初审");
        Activity experts = next(s.get()).get();
        ListView l = list(experts);
        // 21 rows are 20 experts plus the header row. Selecting the last row before pull(l, false)
        // brings the next page, and the last expert of that page is the one reviewed.
        assertEquals(21, l.getCount());
        l.setSelection(l.getCount() - 1);
        ShadowLooper.idleMainLooper();
        pull(l, false);
        waitUntil(() -> l.getCount() > 21);
        String name = text(l.getAdapter().getView(l.getCount() - 1, null, l), R.id.one_name);

        Activity info = open(experts, name);
        assertEquals(name, text(info, R.id.onetext));
        assertEquals("待审核", text(info, R.id.eighttext));
        waitUntil(() -> text(info, R.id.ninetext).length() > 0);
        refusedWithoutOpinion(info);
        decide(info, "", true);

        review(ZhuanJiaAcitivity.class, "2", name, "", true);
        // After passing stage 2, the expert is listed at stage 3. Rejecting it there removes it,
        // and it does not return to the stage-2 list.
        assertTrue(listed(ZhuanJiaAcitivity.class, "3", name));
        review(ZhuanJiaAcitivity.class, "3", name, "职称证书不符", false);
        assertFalse(listed(ZhuanJiaAcitivity.class, "2", name));
    }

    @Test
    public void agencyPassesTwoStagesAndIsRejectedAtTheThird() {
        String name = "恒通建设咨询有限公司";
        ActivityController<Activity> list = screen(ZhaobdlAcitivity.class, "1");
        Activity info = open(list.get(), name);
        assertEquals("省外备案", text(info, R.id.eighttext));
        refusedWithoutOpinion(info);
        decide(info, "", true);
        leaves(list, name);
        review(ZhaobdlAcitivity.class, "2", name, "", true);
        review(ZhaobdlAcitivity.class, "3", name, "资质证书已过期", false);
        // The rejected agency reappears in neither the first-stage nor the second-stage list.
        assertFalse(listed(ZhaobdlAcitivity.class, "1", name) || listed(ZhaobdlAcitivity.class, "2", name));
    }

    @Test
    public void companyUserIsApprovedAndLeavesTheList() {
        ActivityController<Activity> s = login();
        // The pending count is read from the badge first; after the approval and a resume, the
        // badge must drop by exactly one.
        int pending = badge(s.get(), "企业用户审核");
        openEntry(s.get(), "企业用户审核");
        ActivityController<Activity> list = next(s.get());
        Activity info = open(list.get(), "江城市第一中学");
        assertEquals("徐静", text(info, R.id.twotext));
        refusedWithoutOpinion(info);
        decide(info, "", true);
        leaves(list, "江城市第一中学");
        s.pause().resume();
        waitUntil(() -> badge(s.get(), "企业用户审核") == pending - 1);
    }

    @Test
    public void observerPopupListsTheItemsAddedToIt() {
        Activity a = screen(JbrAcitivity.class, null).get();
        // The PopJbr is built by hand on an observer screen and shown at the title's left button.
        // Items are added only after it is shown, so the check covers a list filled in place.
        PopJbr pop = new PopJbr(a);
        pop.showAtLocation(a.findViewById(R.id.title_leftButton));
        ShadowLooper.idleMainLooper();
        ZnameBean one = new ZnameBean(), two = new ZnameBean();
        one.setText("刘监标");
        two.setText("何监标");
        pop.addItems(Arrays.asList(one, two)); // while the popup is shown
        ShadowLooper.idleMainLooper();
        // The list is read back through the latest popup window the application recorded, not
        // through pop.
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        assertEquals(2, items.getCount());
    }

    /** The state 指定监标人's list shows for the project of G91–G94. */
    private static String projectState() {
        ListView l = list(screen(JbrAcitivity.class, null).get());
        return text(l.getAdapter().getView(row(l, "第一中学操场改造工程"), null, l), R.id.four_name);
    }

    @Test
    public void announcementPassesFirstReviewAndIsRejectedAtTheSecond() {
        String title = "第一中学操场改造工程招标公告";
        Activity info = open(screen(GgshAcitivity.class, "1").get(), title);
        assertEquals("第一中学操场改造工程现进行公开招标。", text(info, R.id.eighttext));
        refusedWithoutOpinion(info);
        // The project's state is read before the announcement reviews: the stage-2 rejection of
        // G91 leaves it unchanged, and only passing the second announcement sets it to 公告.
        String before = projectState();
        review(GgshAcitivity.class, "1", title, "", true);
        review(GgshAcitivity.class, "2", title, "开标时间不足二十日", false);
        assertFalse(listed(GgshAcitivity.class, "1", title));
        // The tenderer's publicity screen for G91 lists both opinions in order: the stage-1 pass,
        // then the stage-2 rejection.
        assertEquals("通过 初审通过;不通过 开标时间不足二十日;", opinions(PublicityInfoAcitivity.class, "G91"));
        assertEquals(before, projectState());
        review(GgshAcitivity.class, "2", "第一中学操场改造工程招标公告（二次）", "", true);
        assertEquals("公告", projectState());
    }

    @Test
    public void publicityPassesFirstReviewAndIsRejectedAtTheSecond() {
        String title = "第一中学操场改造工程中标候选人公示";
        Activity info = open(screen(GsshAcitivity.class, "1").get(), title);
        assertEquals("第一中标候选人：安泰建设集团有限公司。", text(info, R.id.sixtext));
        refusedWithoutOpinion(info);
        review(GsshAcitivity.class, "1", title, "", true);
        review(GsshAcitivity.class, "2", title, "公示期不足三日", false);
        assertFalse(listed(GsshAcitivity.class, "1", title));
        // As with announcements, the rejected publicity G92 keeps both opinions, and only passing
        // the result publicity sets the project to 公示.
        assertEquals("通过 初审通过;不通过 公示期不足三日;", opinions(NoticeInfoAcitivity.class, "G92"));
        review(GsshAcitivity.class, "2", "第一中学操场改造工程中标结果公示", "", true);
        assertEquals("公示", projectState());
    }

    @Test
    public void observersNeedTheProjectsRuleAndATick() {
        ActivityController<Activity> s = login();
        openEntry(s.get(), "指定监标人");
        Activity jbr = next(s.get()).get();
        ListView l = list(jbr);
        // Tapping a project with no rule only shows a toast; the wait is on its text rather than a
        // direct check.
        int noRule = row(l, "城东污水处理厂扩建工程");
        l.performItemClick(null, noRule, noRule);
        waitUntil(() -> "规则未建立,无法指定监标人".equals(toast()));

        int p = row(l, "第三小学教学楼新建工程");
        l.performItemClick(null, p, p);
        // The popup is taken only once its submit button exists, meaning its content has been
        // built; it lists 3 observers for this project.
        waitUntil(() -> popup() != null && popup().getContentView().findViewById(R.id.submit) != null);
        PopupWindow w = popup();
        ListView pop = (ListView) w.getContentView().findViewById(R.id.listView);
        assertEquals(3, pop.getCount());
        w.getContentView().findViewById(R.id.submit).performClick();
        // Submitting with nothing ticked shows a toast and keeps the popup open.
        assertEquals("您没有做任何选择", toast());
        assertTrue(w.isShowing());

        // Rows 0 and 2 are ticked with real row views. After submit, the popup closes and the
        // project's five_name shows both names joined by a comma.
        for (int i : new int[]{0, 2}) pop.performItemClick(pop.getAdapter().getView(i, null, pop), i, i);
        w.getContentView().findViewById(R.id.submit).performClick();
        waitUntil(() -> !w.isShowing());
        waitUntil(() -> row(l, "第三小学教学楼新建工程") > 0
                && text(l.getAdapter().getView(row(l, "第三小学教学楼新建工程"), null, l), R.id.five_name).equals("刘监标,马监标"));
    }

    /** Each review screen, the GXURL field its decision is posted to, and a record it opens at stage 1. */
    private static final Object[][] REVIEWS = {{GGInfoAcitivity.class, "GGSH", "G05"}, {GSInfoAcitivity.class, "GSSH", "G07"},
            {QYInfoAcitivity.class, "QYSH", "C10"}, {BeianbiaoInfoAcitivity.class, "BABSH", "B01"},
            {ZhaobdlInfoAcitivity.class, "ZBDLJGSH", "AG2"}, {ZJInfoAcitivity.class, "ZJSH", "E003"}};

    /**
     * The detail screen opens directly at stage 1 without a list, with the record id as "id" and
     * "1" for both tag and state.
     */
    private static Activity reviewScreen(Object[] r) {
        return start(new Intent(RuntimeEnvironment.getApplication(), (Class<?>) r[0])
                .putExtra("id", (String) r[2]).putExtra("tag", "1").putExtra("state", "1")).get();
    }

    @Test
    public void reviewScreensShowTheirButtonsAgainWhenTheServerRefuses() {
        for (Object[] r : REVIEWS) {
            // With the decision address refusing, a pass keeps the buttons visible, shows 提交失败 and
            // leaves the screen open. Form screens first get their WebView finished by hand, as
            // open does.
            withUrl(GXURL.class, (String) r[1], REFUSES, () -> {
                Activity info = reviewScreen(r);
                View web = info.findViewById(R.id.webview);
                if (web != null) shadowOf((WebView) web).getWebViewClient().onPageFinished((WebView) web, page(info));
                waitUntil(() -> info.findViewById(R.id.loading).getVisibility() == View.GONE);
                click(info, R.id.yes);
                waitUntil(() -> info.findViewById(R.id.loading).getVisibility() == View.GONE);
                assertEquals(r[0].toString(), View.VISIBLE, info.findViewById(R.id.passlayout).getVisibility());
                assertEquals("提交失败", toast());
                assertFalse(info.isFinishing());
            });
        }
    }

    @Test
    public void reviewScreensIgnoreADecisionTappedWhileTheRecordIsNotLoaded() {
        // Here the detail address is DOWN, so the record never loads, and a pass tapped then
        // changes nothing: the buttons and the screen both stay.
        for (Object[] r : new Object[][]{{GGInfoAcitivity.class, "GGINFO", "G05"}, {GSInfoAcitivity.class, "GSINFO", "G07"},
                {QYInfoAcitivity.class, "QYXQ", "C10"}}) {
            withUrl(GXURL.class, (String) r[1], DOWN, () -> {
                Activity info = reviewScreen(r);
                finishRequests();
                click(info, R.id.yes);
                assertEquals(r[0].toString(), View.VISIBLE, info.findViewById(R.id.passlayout).getVisibility());
                assertFalse(info.isFinishing());
            });
        }
    }

    @Test
    public void observersProjectListEmptiesWhenAReloadFindsNothing() {
        ListView l = list(screen(JbrAcitivity.class, null).get());
        // A refused reload of the project list leaves only the hint row.
        withUrl(GXURL.class, "XMLB", REFUSES, () -> {
            pull(l, true);
            finishRequests();
        });
        assertEquals(1, l.getCount()); // the refresh hint alone: no row left to tap
    }

    @Test
    public void observersSubmitEndsItsSpinnerWhenTheNetworkFails() {
        Activity jbr = screen(JbrAcitivity.class, null).get();
        ListView l = list(jbr);
        int p = row(l, "第三小学教学楼新建工程");
        l.performItemClick(null, p, p);
        waitUntil(() -> popup() != null && popup().getContentView().findViewById(R.id.submit) != null);
        PopupWindow w = popup();
        ListView pop = (ListView) w.getContentView().findViewById(R.id.listView);
        pop.performItemClick(pop.getAdapter().getView(0, null, pop), 0, 0);
        // Only the ZDJBR submit address is DOWN: the spinner hides, the network toast shows and
        // the popup stays open.
        withUrl(GXURL.class, "ZDJBR", DOWN, () -> {
            w.getContentView().findViewById(R.id.submit).performClick();
            finishRequests();
        });
        assertEquals(View.GONE, jbr.findViewById(R.id.loading).getVisibility());
        assertEquals("连接失败,请检查网络", toast());
        assertTrue(w.isShowing());
    }

    @Test
    public void expertsShowTheirRowsAgainAfterAReloadFoundNone() {
        ListView l = list(screen(ZhuanJiaAcitivity.class, "1").get());
        // After a refused reload empties the list to its hint row, a normal pull fills it again,
        // so the empty state does not block later reloads.
        withUrl(GXURL.class, "ZJSHLB", REFUSES, () -> {
            pull(l, true);
            finishRequests();
        });
        assertEquals(1, l.getCount());
        pull(l, true);
        finishRequests();
        assertTrue(l.getCount() > 1);
    }

    @Test
    public void expertsListKeepsNoClearedRowAfterAFailedReload() {
        ListView l = list(screen(ZhuanJiaAcitivity.class, "1").get());
        withUrl(GXURL.class, "ZJSHLB", DOWN, () -> {
            pull(l, true);
            finishRequests();
        });
        assertEquals(1, l.getCount()); // the refresh hint alone: no cleared row left to tap
    }

    private static PopupWindow popup() {
        // This is the latest popup created anywhere in the application, so right after a project
        // tap it is the observer popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void reminderAsksEveryTenMinutesNotifiesWhenSomethingIsPendingAndStopsWithTheLogout() {
        // jb1's menu has no groups. Its reminder service is built from the intent the login queued
        // and then started, and ten minutes pass with no notification.
        ActivityController<Activity> s = login("jb1");
        assertEquals(0, menu(s.get()).getExpandableListAdapter().getGroupCount());
        ServiceController<ZhaotoubiaoService> service = Robolectric.buildService(ZhaotoubiaoService.class,
                shadowOf(s.get()).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) s.get().getSystemService(Context.NOTIFICATION_SERVICE);
        nothingFor(nm, 10);

        login();
        // With admin logged in, 9 more minutes (19 in all) bring nothing, and the 20th minute
        // brings one notification, id 100: the service checks every ten minutes.
        nothingFor(nm, 9);
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        waitUntil(() -> shadowOf(nm).size() == 1);
        assertEquals("您有需要审核的信息", shadowOf(shadowOf(nm).getNotification(100)).getContentText().toString());

        MainActivity main = launch(MainActivity.class, null);
        // The logout asks for confirmation: the first dialog item stops the service, and
        // destroying it clears the notification.
        click(main, R.id.out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(ZhaotoubiaoService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertEquals(0, shadowOf(nm).size());
        // logged in again, a new reminder is started and the stopped one asks no more
        assertEquals(ZhaotoubiaoService.class.getName(), shadowOf(login().get()).getNextStartedService().getComponent().getClassName());
        // Robolectric does not create a service from a start request, so a notification in these
        // ten minutes could only come from the destroyed one.
        nothingFor(nm, 10);
    }

    /** Lets the minutes pass and any reply arrive: still no notification. */
    private void nothingFor(NotificationManager nm, int minutes) {
        // idleMainLooper with a duration advances the clock and runs the tasks due within it;
        // finishRequests then lets any replies those tasks asked for arrive before the count is
        // checked.
        ShadowLooper.idleMainLooper(minutes, TimeUnit.MINUTES);
        finishRequests();
        assertEquals(0, shadowOf(nm).size());
    }
}
