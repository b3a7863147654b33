/*
 * Tests the movie screens against ResServer on a free local port, whose address the app reads from
 * the stk.res.host property. Before each test, preferences are cleared and a fresh server is
 * started; after each test the server is stopped. The tests cover paging, refreshing with
 * collected rows marked, release-date formats, the detail screen's fields, collect and share, a
 * refused request, and CollectActivity's remove and clear.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flc.ast.activity.CollectActivity;
import flc.ast.activity.DetailActivity;
import flc.ast.activity.MovieActivity;
import flc.ast.bean.MyCollectBean;

import gzry.yysp.lopqr.R;

import resserver.ResServer;

import stark.common.bean.StkResBean;

import store.CollectStore;

/** Movies from the resource server (its replacement, on this machine), their detail, and the collects. */
@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    private HttpServer server;
    /**
     * The server's base url, also used to build the expected thumbnail and play urls.
     */
    private String host;

    @Before
    public void startServer() throws Exception {
        // blankj keeps its preferences across tests: start from an empty store.
        SPUtils.getInstance().clear();
        server = ResServer.start(0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("stk.res.host", host);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Reads the text of the TextView with this id inside a row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesCollectsAndOpensDetail() throws Exception {
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvMovie);
        // The first page holds 10 items. The names and dates checked below come from the server's
        // data.
        TestUtil.idleUntil(() -> activity.movieAdapter.getData().size() == 10);
        View row = TestUtil.row(list, 0);
        assertEquals("Paper Lanterns", text(row, R.id.tvRecommendItemName));
        // A full date and a year-only date both appear after the Released: prefix.
        assertEquals("Released: 2019年05月30日", text(row, R.id.tvRecommendItemDate));
        assertEquals("Released: 2018", text(TestUtil.row(list, 1), R.id.tvRecommendItemDate));

        // The year-only date still collects, as 1 January of that year.
        TestUtil.row(list, 1).findViewById(R.id.ivRecommendItemCollect).performClick();
        assertEquals(R.drawable.ysc1, TestUtil.icon(TestUtil.row(list, 1).findViewById(R.id.ivRecommendItemCollect)));
        // The collect's path is the thumbnail url on this server.
        assertEquals(host + "/img/film2.png", CollectStore.getCollects().get(0).getPath());

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Load more appends the next page, taking 10 items to 12.
        refresh.autoLoadMore();
        TestUtil.idleUntil(() -> activity.movieAdapter.getData().size() == 12);
        assertEquals(12, activity.movieAdapter.getData().size());
        // Waits until the load-more has finished before asking for a refresh.
        TestUtil.idleUntil(() -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // Refresh replaces the list with the first page, taking it back to 10.
        TestUtil.idleUntil(() -> activity.movieAdapter.getData().size() == 10);
        assertEquals(10, activity.movieAdapter.getData().size());
        assertTrue("collected rows are marked from the store", activity.movieAdapter.getItem(1).isSelected());

        TestUtil.row(list, 0).performClick();
        assertEquals(DetailActivity.class, TestUtil.started(activity));
        assertEquals("Paper Lanterns", DetailActivity.detail.getName());
    }

    @Test
    public void datesWithoutNoteOrKeyShowCollectAndOpen() throws Exception {
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        TestUtil.idleUntil(() -> activity.movieAdapter.getData().size() == 10);
        // Three extras: a full date, a date followed by a parenthesised note, and no date. shown
        // gives the text each must display, both in the list row and in the detail screen.
        String[] extras = {"{\"releaseDate\":\"2019-05-30\"}", "{\"releaseDate\":\"soon(TBA)\"}", "{}"};
        String[] shown = {"Released: 2019年05月30日", "Released: soon", "Released: "};
        List<StkResBean> beans = new ArrayList<>();
        for (int i = 0; i < extras.length; i++) {
            // Each bean gets the thumbnail tN, which becomes its collect path.
            beans.add(new Gson().fromJson("{\"name\":\"N\",\"thumbUrl\":\"t" + i + "\",\"extra\":" + extras[i] + "}", StkResBean.class));
        }
        activity.movieAdapter.setList(beans);
        RecyclerView list = activity.findViewById(R.id.rvMovie);
        for (int i = 0; i < extras.length; i++) {
            assertEquals(shown[i], text(TestUtil.row(list, i), R.id.tvRecommendItemDate));
            TestUtil.row(list, i).findViewById(R.id.ivRecommendItemCollect).performClick();
            // Collects are appended in order, so the i-th collect belongs to row i.
            assertEquals("t" + i, CollectStore.getCollects().get(i).getPath());

            DetailActivity.detail = beans.get(i);
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
            assertEquals(shown[i], ((TextView) detail.findViewById(R.id.tvReleaseDate)).getText().toString());
            // Two taps toggle the collect twice, which leaves this bean stored at index i again.
            detail.findViewById(R.id.ivDetailCollect).performClick();
            detail.findViewById(R.id.ivDetailCollect).performClick();
            assertEquals("t" + i, CollectStore.getCollects().get(i).getPath());
        }
    }

    @Test
    public void failedRequestLeavesListEmpty() throws Exception {
        // The server is stopped before the activity starts, so its request is refused.
        server.stop(0);
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        // The refused connection answers within a second.
        Thread.sleep(1000);
        TestUtil.idle();
        assertEquals(0, activity.movieAdapter.getData().size());
    }

    @Test
    public void detailShowsCollectsAndShares() throws Exception {
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class).setup().get();
        TestUtil.idleUntil(() -> movies.movieAdapter.getData().size() == 10);
        // Item 1 is the year-only film, so the detail must show just the year.
        DetailActivity.detail = movies.movieAdapter.getItem(1);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        assertEquals("The Salt Road", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Actors: Mara Vell / Tomas Reed", ((TextView) activity.findViewById(R.id.tvActor)).getText().toString());
        assertEquals("Released: 2018", ((TextView) activity.findViewById(R.id.tvReleaseDate)).getText().toString());
        RecyclerView actors = activity.findViewById(R.id.rvActor);
        assertEquals("Tomas Reed", text(TestUtil.row(actors, 1), R.id.tvActorItemName));

        activity.findViewById(R.id.ivDetailCollect).performClick();
        assertEquals("The Salt Road", CollectStore.getCollects().get(0).getName());
        assertEquals(R.drawable.ysc1, TestUtil.icon(activity.findViewById(R.id.ivDetailCollect)));
        activity.findViewById(R.id.ivDetailCollect).performClick();
        // The second tap removes the collect again, leaving the store empty.
        assertTrue(CollectStore.getCollects().isEmpty());

        activity.findViewById(R.id.ivShare).performClick();
        // The share is wrapped in a chooser, so the send intent sits in EXTRA_INTENT. Its text is
        // the play url on this server.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(host + "/play/film2.mp4", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void collectsRemoveAndClear() throws Exception {
        // Two stored collects, which CollectActivity lists in stored order.
        CollectStore.saveCollects(new ArrayList<>(Arrays.asList(new MyCollectBean("One", host + "/img/a.png", 0L),
                new MyCollectBean("Two", host + "/img/b.png", 1559174400000L))));
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvCollect);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tapping a row's collect icon removes that entry, which moves Two up to row 0.
        TestUtil.row(grid, 0).findViewById(R.id.ivCollectItemCollect).performClick();
        assertEquals(1, CollectStore.getCollects().size());
        assertEquals("Two", text(TestUtil.row(grid, 0), R.id.tvCollectItemName));

        activity.findViewById(R.id.ivCollectDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming closes the dialog, empties the store and shows the empty view. A later delete
        // tap with nothing stored only shows the no_collect toast.
        dialog.findViewById(R.id.ivDialogClearConfirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(CollectStore.getCollects().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        activity.findViewById(R.id.ivCollectDelete).performClick();
        assertEquals(activity.getString(R.string.no_collect), TestUtil.toast());
    }
}
