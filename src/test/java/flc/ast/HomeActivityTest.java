/*
 * Checks the start screen under Robolectric. ResServer is started on a free port and the
 * stk.res.host property points at it, so Movies has a server to ask. HomeActivity is built and its
 * visible texts are gathered with TestUtil.texts to check the entry labels and the cast tab's
 * search button. The test then taps each of the five entries in turn and checks which activity was
 * started.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import flc.ast.activity.CollectActivity;
import flc.ast.activity.LocalVideoActivity;
import flc.ast.activity.MovieActivity;
import flc.ast.activity.PlayLinkActivity;
import flc.ast.activity.RecordActivity;

import gzry.yysp.lopqr.R;

import resserver.ResServer;

/** The start: HomeActivity shows its entries and the cast tab, and each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startShowsEntriesAndOpensEachScreen() throws Exception {
        // Movies asks the resource server's replacement on this machine.
        HttpServer server = ResServer.start(0);
        // Port 0 lets the system pick a free port, which is read back from the server address.
        System.setProperty("stk.res.host", "http://127.0.0.1:" + server.getAddress().getPort());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestUtil.idle();
        StringBuilder screen = new StringBuilder();
        TestUtil.texts(home.getWindow().getDecorView(), screen);
        // Printed so a failing run shows what the screen actually held.
        System.out.println("HomeActivity shows: " + screen);
        assertTrue(screen.toString(), screen.toString().contains("Local videos | Play a link | Movies | Collected | Records"));
        assertTrue(screen.toString(), screen.toString().contains("Search devices"));
        // The cast SDK's bind is a licence check that the stand-in refuses.
        assertEquals(home.getString(R.string.init_def), TestUtil.toast());

        // entries and screens are matched by index.
        int[] entries = {R.id.tvLocalVideo, R.id.tvPlayLink, R.id.tvMovie, R.id.tvCollect, R.id.tvRecord};
        Class<?>[] screens = {LocalVideoActivity.class, PlayLinkActivity.class, MovieActivity.class, CollectActivity.class, RecordActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            Class<? extends Activity> started = TestUtil.started(home);
            assertEquals(screens[i], started);
            // Building each started screen checks that its setup runs without throwing.
            Robolectric.buildActivity(started).setup();
        }
        server.stop(0);
    }
}
