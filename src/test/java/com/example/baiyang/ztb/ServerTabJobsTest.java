/*
 * Checks the server tab's round menu, the information-query, policy and expert-library list
 * screens, the detail screen, and a set of screens that no other screen starts. Each test launches
 * its screens through the shared support class and checks titles, list rows, and which activity a
 * click starts. The lists fill from request replies, so each test waits for an adapter to appear
 * or change before reading rows. Tests that alter the content table put the rows back in a finally
 * block, so later tests still see them.
 */
package com.example.baiyang.ztb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baiyang.ztb.activity.MainActivity;
import com.example.baiyang.ztb.activity.PopDialogActivity;
import com.example.baiyang.ztb.activity.WebActivity;
import com.example.baiyang.ztb.activity.bidder.BiddingManagementAcitivity;
import com.example.baiyang.ztb.activity.bidder.FormManagementAcitivity;
import com.example.baiyang.ztb.activity.bidder.ProjectApprovedAcitivity;
import com.example.baiyang.ztb.activity.bidder.ProjectManagementAcitivity;
import com.example.baiyang.ztb.activity.regulator.waituse.ChiefActivity;
import com.example.baiyang.ztb.activity.regulator.waituse.ComplainedAudit;
import com.example.baiyang.ztb.activity.regulator.waituse.EngineerAudit;
import com.example.baiyang.ztb.activity.regulator.waituse.ExpertAudit;
import com.example.baiyang.ztb.activity.regulator.waituse.FromAudit;
import com.example.baiyang.ztb.activity.regulator.waituse.LeaderActivity;
import com.example.baiyang.ztb.activity.regulator.waituse.ManagementActivity;
import com.example.baiyang.ztb.activity.regulator.waituse.NoticeAudit;
import com.example.baiyang.ztb.activity.regulator.waituse.PublicAudit;
import com.example.baiyang.ztb.activity.regulator.waituse.ServiceHallActivity;
import com.example.baiyang.ztb.activity.regulator.waituse.SupervisionActivity;
import com.example.baiyang.ztb.activity.regulator.waituse.SupervisionAudit;
import com.example.baiyang.ztb.activity.serverinfo.TestActivity;
import com.example.baiyang.ztb.activity.serverinfo.ZhaoTouDaiActivity;
import com.example.baiyang.ztb.activity.serverinfo.ZhengCeActivity;
import com.example.baiyang.ztb.activity.serverinfo.ZhuanJiaKuActivity;
import com.example.baiyang.ztb.activity.supervisionunit.SupervisionEngineer;
import com.example.baiyang.ztb.activity.supervisionunit.SupervisionEngineerInfo;
import com.example.baiyang.ztb.activity.supervisionunit.SupervisionQuery;
import com.example.baiyang.ztb.activity.supervisionunit.SupervisionQueryInfo;
import com.example.baiyang.ztb.bean.TbGgBean;
import com.example.baiyang.ztb.bean.User;
import com.example.baiyang.ztb.util.QYURL;
import com.example.baiyang.ztb.util.SaveInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server tab and the screens nothing else starts. */
public class ServerTabJobsTest extends AppTestSupport {

    @Test
    public void circleMenuOpensInformationPoliciesAndExperts() {
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.server);
        ViewGroup menu = main.findViewById(R.id.id_menulayout);
        // There is one slot for each menu item after the centre. A class is the screen that item
        // must start, and null means the click must start nothing. Class names are compared so
        // that both sides are null when nothing started: position 1 passes only if no intent was
        // recorded.
        Class<?>[] opens = {ZhaoTouDaiActivity.class, null, ZhengCeActivity.class, ZhuanJiaKuActivity.class, null, null};
        for (int pos = 0; pos < opens.length; pos++) {
            menu.getChildAt(pos + 1).performClick(); // child 0 is the centre
            // getNextStartedActivity consumes the recorded intent, so each pass sees only the
            // start caused by its own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(opens[pos] == null ? null : opens[pos].getName(), next == null ? null : next.getComponent().getClassName());
        }
        // The centre child must start nothing at all.
        menu.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void informationQuerySegmentsSwitchAmongTheirLists() {
        ZhaoTouDaiActivity a = launch(ZhaoTouDaiActivity.class, null);
        assertEquals("信息查询", text(a, R.id.title_text));
        ListView list = a.findViewById(R.id.apply_listview);
        // A request reply fills the list, so reading rows before an adapter is set would fail on a
        // null adapter.
        waitUntil(() -> list.getAdapter() != null);
        assertTrue(names(list).containsAll(Arrays.asList("江城市城市建设投资有限公司", "江城市水务集团有限公司")));
        assertFalse(names(list).contains("宏远建筑工程有限公司"));
        // The first row of the initial segment must hide the fourth field; the later segments,
        // checked after the loop, show it.
        assertEquals(View.GONE, row(list, R.id.four_name).getVisibility());

        ViewGroup segments = a.findViewById(R.id.segment_control);
        // Row i is for segment child i + 1 and holds a name that must appear and a name that must
        // not. Each switch therefore proves the list now shows the new segment's rows and not the
        // old ones.
        String[][] expect = {{"宏远建筑工程有限公司", "正衡招标代理有限公司"}, {"正衡招标代理有限公司", "江城市城市建设投资有限公司"}};
        for (int i = 0; i < expect.length; i++) {
            // The old adapter is kept so that the wait below ends only when a different adapter
            // instance replaces it.
            ListAdapter before = list.getAdapter();
            segments.getChildAt(i + 1).performClick();
            waitUntil(() -> list.getAdapter() != before);
            assertTrue(names(list).contains(expect[i][0]));
            assertFalse(names(list).contains(expect[i][1]));
        }
        // After the loop the list shows the last segment, whose first row shows a non-empty fourth
        // field.
        assertEquals(View.VISIBLE, row(list, R.id.four_name).getVisibility());
        assertTrue(row(list, R.id.four_name).getText().length() > 0);
    }

    @Test
    public void informationQueryEmptiesItsListWhenASegmentFindsNothing() {
        ZhaoTouDaiActivity a = launch(ZhaoTouDaiActivity.class, null);
        ListView list = a.findViewById(R.id.apply_listview);
        waitUntil(() -> list.getAdapter() != null);
        // ZBGG is swapped only while the lambda runs, so the click and finishRequests must both
        // happen inside it. Child 2 is the second segment after the first.
        withUrl(QYURL.class, "ZBGG", REFUSES, () -> { // a reply with no rows
            ((ViewGroup) a.findViewById(R.id.segment_control)).getChildAt(2).performClick();
            finishRequests();
        });
        assertNull(list.getAdapter()); // no row of the first segment left under the second
    }

    @Test
    public void detailOfAnUnknownEntryLeavesTheScreenEmpty() {
        // The id matches nothing. nub "1" is the same value the policies screen passes to this
        // detail, as the next test checks.
        Activity web = launch(WebActivity.class, new Intent().putExtra("id", "none").putExtra("nub", "1"));
        finishRequests();
        assertEquals("", text(web, R.id.title)); // the reply is an empty array
    }

    @Test
    public void policiesAndExpertLibraryListTheirEntriesAndOpenTheDetail() {
        // Each row holds the nub the screen passes to the detail, two titles that must be listed,
        // and one title that belongs only to the other screen. The first element also picks the
        // screen: "1" is policies, and any other value is the expert library.
        String[][] lists = {{"1", "中华人民共和国招标投标法", "江城市建设工程招标投标管理办法", "江城市评标专家库管理办法"},
                {"2", "江城市评标专家库管理办法", "关于增补2025年度评标专家的公告", "中华人民共和国招标投标法"}};
        for (String[] l : lists) {
            Class<? extends Activity> screen = l[0].equals("1") ? ZhengCeActivity.class : ZhuanJiaKuActivity.class;
            Activity a = launch(screen, null);
            ListView list = a.findViewById(R.id.apply_listview);
            waitUntil(() -> list.getAdapter() != null);
            List<String> titles = new ArrayList<>();
            // The loop starts at position 1 because position 0 is the refresh hint and not a
            // TbGgBean.
            for (int i = 1; i < list.getCount(); i++) titles.add(((TbGgBean) list.getItemAtPosition(i)).getTitle());
            assertTrue(titles.containsAll(Arrays.asList(l[1], l[2])));
            assertFalse(titles.contains(l[3]));

            TbGgBean first = (TbGgBean) list.getItemAtPosition(1);
            // This clicks position 1, the first data row, whose bean was captured above to compare
            // against the detail.
            list.performItemClick(null, 1, 1);
            Activity web = follow(a);
            assertEquals(WebActivity.class, web.getClass());
            assertEquals(l[0], web.getIntent().getStringExtra("nub"));
            // The title arrives with the detail reply, so the test waits for it. Once it is there,
            // the publish time must equal the list entry's.
            waitUntil(() -> text(web, R.id.title).equals(first.getTitle()));
            assertEquals(first.getPublish_time(), text(web, R.id.time));
        }
    }

    @Test
    public void policiesAndExpertLibraryEmptyTheirListWhenAReloadFindsNothing() {
        for (Class<? extends Activity> screen : Arrays.asList(ZhengCeActivity.class, ZhuanJiaKuActivity.class)) {
            Activity a = launch(screen, null);
            ListView list = a.findViewById(R.id.apply_listview);
            waitUntil(() -> list.getCount() > 1);
            // Renaming the state hides the listed rows from the reload. The finally block restores
            // them even when the reload or a wait fails, because otherwise every later test would
            // see empty lists.
            sql("UPDATE content SET state = '4x' WHERE state = '4'");
            try {
                pull(list, true);
                finishRequests();
            } finally {
                sql("UPDATE content SET state = '4' WHERE state = '4x'");
            }
            assertEquals(1, list.getCount()); // the refresh hint alone: no row left to tap
        }
    }

    @Test
    public void screensNothingStartsOpenWithTheirTitles() {
        // Pairs of screen class and the title it must show. Each screen is launched with no intent
        // extras.
        Object[][] screens = {{ComplainedAudit.class, "网上投诉"}, {EngineerAudit.class, "监理工程师审核"}, {ExpertAudit.class, "专家审核"},
                {FromAudit.class, "备案表审核"}, {NoticeAudit.class, "评标结果公示审核"}, {PublicAudit.class, "招标公告审核"},
                {SupervisionAudit.class, "监理单位资质审核"}, {SupervisionQuery.class, "监理单位资质查询"},
                {SupervisionQueryInfo.class, "监理单位资质详情"}, {SupervisionEngineer.class, "监理工程师查询"},
                {SupervisionEngineerInfo.class, "监理工程师详情"}};
        for (Object[] s : screens) {
            // asSubclass checks at run time that each entry really is an Activity before it is
            // launched.
            Activity a = launch(((Class<?>) s[0]).asSubclass(Activity.class), null);
            assertEquals(s[1], text(a, R.id.title_text));
            // The left title button must close the screen.
            click(a, R.id.title_leftButton);
            assertTrue(a.isFinishing());
        }
        // This screen is only checked to open with a window. The pop dialog is checked for its
        // three entries.
        assertNotNull(launch(TestActivity.class, null).getWindow());
        Activity pop = launch(PopDialogActivity.class, null);
        assertNotNull(pop.findViewById(R.id.baomingguanli));
        assertNotNull(pop.findViewById(R.id.gonggao));
        assertNotNull(pop.findViewById(R.id.gongshi));
    }

    @Test
    public void waitingDashboardsTilesOpenTheBidderScreens() {
        // The bidder lists opened by the tiles read the logged-in user, so one is put in
        // SaveInfo.user before any dashboard starts.
        User user = new User();
        user.setCompanyId("C01");
        user.setUserPkId("U01");
        SaveInfo.user = user;
        Class<?>[] dashboards = {ChiefActivity.class, LeaderActivity.class, ManagementActivity.class, ServiceHallActivity.class, SupervisionActivity.class};
        // tiles[i] must start screens[i], so the two arrays are read with one index and must keep
        // the same length.
        int[] tiles = {R.id.xmpf, R.id.babgl, R.id.xmgl, R.id.zbgl};
        Class<?>[] screens = {ProjectApprovedAcitivity.class, FormManagementAcitivity.class, ProjectManagementAcitivity.class, BiddingManagementAcitivity.class};
        for (Class<?> d : dashboards) {
            Activity a = launch(d.asSubclass(Activity.class), null);
            assertEquals("管理中心", text(a, R.id.title_text));
            for (int i = 0; i < tiles.length; i++) {
                click(a, tiles[i]);
                Activity s = follow(a);
                assertEquals(screens[i], s.getClass());
                ListView list = s.findViewById(R.id.apply_listview);
                // Once the loading view is gone, at least one data row must follow the refresh
                // hint. The message names the dashboard and the screen, so a failure shows which
                // pair failed.
                waitUntil(() -> s.findViewById(R.id.loading).getVisibility() == View.GONE);
                assertTrue(d.getSimpleName() + " " + s.getClass().getSimpleName(), list.getCount() > 1);
            }
        }
    }

    /**
     * Builds a new row view for every adapter position from 0 and reads its one_name text. This
     * adapter has no hint row in front, so position 0 is already a data row.
     */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.one_name)).getText().toString());
        return out;
    }

    /**
     * Builds the view of the first row, position 0, to read one of its fields. It needs a non-null
     * adapter with at least one row.
     */
    private static TextView row(ListView list, int id) {
        return list.getAdapter().getView(0, null, list).findViewById(id);
    }
}
