/*
 * Drives the cast flow under Robolectric. castTab builds HomeActivity and pulls out its
 * ProFragment. The tests then feed SDK answers by calling SdkBindListener, and the SDK's browse
 * and connect listeners read from CastManager's sdk by reflection. setUp empties preferences,
 * resets the CastManager singleton, grants media read permissions and registers MediaProvider
 * under the media authority. The media tests run the picker for audio and pictures, then check the
 * player and RecordActivity against what CollectStore saved.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import flc.ast.activity.ProAudioActivity;
import flc.ast.activity.RecordActivity;
import flc.ast.activity.SelMediaActivity;
import flc.ast.fragment.ProFragment;

import gzry.yysp.lopqr.R;

import screencast.CastManager;
import screencast.SdkBindListener;

import state.ConnectionState;

import store.CollectStore;

/** The cast tab, its SDK's answers, and casting audio and pictures with their records. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        // Clears the singleton field so manager state from an earlier test does not carry over.
        // castTab then gets the manager through getInstance.
        CastManager.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // Registering also runs MediaProvider.onCreate, which empties its static rows. The tests
        // therefore add rows only after setUp.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Builds and sets up HomeActivity, waits through TestUtil.idle, and returns the fragment
     * hosted in flPro. If no fragment sits there, the cast yields null.
     */
    static ProFragment castTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestUtil.idle();
        return (ProFragment) home.getSupportFragmentManager().findFragmentById(R.id.flPro);
    }

    /**
     * Reads a private field of the SDK object by name, because the listeners are not exposed. The
     * name must match a declared field, or getDeclaredField throws NoSuchFieldException.
     */
    static Object listener(String name) throws Exception {
        Field field = CastManager.getInstance().sdk.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(CastManager.getInstance().sdk);
    }

    @Test
    public void castTabBrowsesConnectsAndDisconnects() throws Exception {
        // The devices the browse is expected to report, comma separated. The first row must show
        // Living room TV.
        System.setProperty("lelink.devices", "Living room TV, Bedroom");
        ProFragment tab = castTab();
        // The licence check refuses; tests go on behind it as if it had passed.
        assertEquals(tab.getString(R.string.init_def), TestUtil.toast());
        assertFalse(ConnectionState.sdkInitialized);
        // Delivers a successful bind result by hand. The assertions below expect this to set
        // sdkInitialized, show the device list and hide the search tip.
        new SdkBindListener(tab.mCastScreenManager).onBindCallback(true);
        TestUtil.idle();
        assertTrue(ConnectionState.sdkInitialized);
        RecyclerView devices = tab.mDataBinding.deviceList;
        assertEquals(View.VISIBLE, devices.getVisibility());
        assertEquals(View.GONE, tab.mDataBinding.searchTip.getVisibility());
        View row = TestUtil.row(devices, 0);
        assertEquals("Living room TV", ((TextView) row.findViewById(R.id.tvDeviceItemName)).getText().toString());

        // The first tap connects: the toast names the device and the protocol,
        // ConnectionState.connected becomes true and the row icon changes. The second tap on the
        // same row reverses all three.
        row.performClick();
        TestUtil.idle();
        assertEquals("Connected to Living room TV via Lelink", TestUtil.toast());
        assertTrue(ConnectionState.connected);
        assertEquals(R.drawable.qxlj1, TestUtil.icon(TestUtil.row(devices, 0).findViewById(R.id.ivDeviceItemSel)));
        TestUtil.row(devices, 0).performClick();
        TestUtil.idle();
        assertEquals("Disconnected from Living room TV", TestUtil.toast());
        assertFalse(ConnectionState.connected);
        assertEquals(R.drawable.lj1, TestUtil.icon(TestUtil.row(devices, 0).findViewById(R.id.ivDeviceItemSel)));
    }

    @Test
    public void sdkResultCodesGiveTheirToasts() throws Exception {
        ProFragment tab = castTab();
        IBrowseListener browse = (IBrowseListener) listener("browseListener");
        IConnectListener connect = (IConnectListener) listener("connectListener");
        LelinkServiceInfo tv = new LelinkServiceInfo("TV");
        // Each case pairs a browse result code, as a string, with the toast text it must produce.
        String[][] cases = {{"3", tab.getString(R.string.search_over)}, {"-2", tab.getString(R.string.auth_def)}};
        for (String[] c : cases) {
            browse.onBrowse(Integer.parseInt(c[0]), Collections.emptyList());
            TestUtil.idle();
            assertEquals(c[1], TestUtil.toast());
        }
        // The second argument selects the protocol named in the toast: 3 gives DLNA here, and 9
        // below gives the unknown-protocol text.
        connect.onConnect(tv, 3);
        TestUtil.idle();
        assertEquals("Connected to TV via DLNA", TestUtil.toast());
        // A nameless device in the list still lets the connected one be marked.
        browse.onBrowse(1, new ArrayList<>(Arrays.asList(new LelinkServiceInfo(null), tv)));
        TestUtil.idle();
        assertTrue(tv.isConnect());
        connect.onConnect(tv, 9);
        TestUtil.idle();
        assertEquals("Connected to TV via an unknown protocol", TestUtil.toast());
        // A device with an empty name is reported as connected, yet ConnectionState.connected must
        // stay false.
        connect.onConnect(new LelinkServiceInfo(""), 1);
        TestUtil.idle();
        assertFalse(ConnectionState.connected);
        // Each pair of codes goes to onDisconnect and must give a toast of the device name
        // followed by the reason string at the same index in reasons. The two arrays must keep the
        // same length and order.
        int[][] codes = {{212012, 0}, {212000, 212014}, {212000, 1}, {212010, 212018}, {212010, 1}};
        int[] reasons = {R.string.wait_right, R.string.saorao_request_over, R.string.conn_break, R.string.no_online, R.string.conn_def};
        for (int i = 0; i < codes.length; i++) {
            connect.onDisconnect(tv, codes[i][0], codes[i][1]);
            TestUtil.idle();
            assertEquals("TV" + tab.getString(reasons[i]), TestUtil.toast());
        }
    }

    @Test
    public void audioPickedPlaysCastsAndIsRecorded() throws Exception {
        // Registers two songs of 185000 ms each in the provider rows, the shadow player and the
        // metadata retriever, so the scan, playback and duration reads all find them. A provider
        // row holds id, path, name and duration in that order.
        for (int i = 1; i <= 2; i++) {
            String path = "/sdcard/Music/song" + i + ".mp3";
            MediaProvider.rows.add(new Object[]{(long) i, path, "song" + i + ".mp3", 185000L});
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(185000, 0));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "185000");
        }
        // The picker reads this static when it starts, and 3 means audio, as in ProFragment.
        SelMediaActivity.type = 3;
        SelMediaActivity picker = Robolectric.buildActivity(SelMediaActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.rvMedia);
        TestUtil.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Confirming with nothing selected must only show the prompt toast.
        picker.findViewById(R.id.tvConfirm).performClick();
        assertEquals(picker.getString(R.string.please_sel_audio), TestUtil.toast());
        TestUtil.row(list, 0).performClick();
        TestUtil.row(list, 1).performClick();
        picker.findViewById(R.id.tvConfirm).performClick();
        assertEquals(ProAudioActivity.class, TestUtil.started(picker));
        // listPlay is the static list handed to the player, and both picks must be in it.
        assertEquals(2, ProAudioActivity.listPlay.size());

        ProAudioActivity player = Robolectric.buildActivity(ProAudioActivity.class).setup().get();
        assertEquals("song1.mp3", ((TextView) player.findViewById(R.id.tvAudioName)).getText().toString());
        // 185000 ms is 3 min 5 s, shown as 03:05.
        assertEquals("03:05", ((TextView) player.findViewById(R.id.tvTotalTime)).getText().toString());
        ImageView start = player.findViewById(R.id.ivPlayStart);
        assertEquals(R.drawable.zanting2, TestUtil.icon(start));
        start.performClick();
        assertEquals(R.drawable.bofang2, TestUtil.icon(start));
        // Tapping the second row switches the shown track. By this point both tracks have been
        // stored, as loadAudios shows.
        TestUtil.row((RecyclerView) player.findViewById(R.id.rvAudio), 1).performClick();
        assertEquals("song2.mp3", ((TextView) player.findViewById(R.id.tvAudioName)).getText().toString());
        assertEquals(2, CollectStore.loadAudios().size());

        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // tvAudio switches the records to audio, where row 1 shows the same 03:05 length.
        records.findViewById(R.id.tvAudio).performClick();
        RecyclerView recorded = records.findViewById(R.id.rvRecord);
        assertEquals("03:05", ((TextView) TestUtil.row(recorded, 1).findViewById(R.id.tvAudioRecordItemLength)).getText().toString());
    }

    @Test
    public void pictureTappedIsCastAndRecorded() throws Exception {
        // A picture row has no duration column. Its saved uri is the external images base with id
        // 3 appended.
        MediaProvider.rows.add(new Object[]{3L, "/sdcard/DCIM/cat.jpg", "cat.jpg"});
        SelMediaActivity.type = 1;
        SelMediaActivity picker = Robolectric.buildActivity(SelMediaActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.rvMedia);
        TestUtil.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // A single tap marks the picture selected and records it under media type 1.
        TestUtil.row(list, 0).performClick();
        assertEquals(View.VISIBLE, TestUtil.row(list, 0).findViewById(R.id.ivProPicItemSel).getVisibility());
        assertEquals("content://media/external/images/media/3", CollectStore.loadMedias(1).get(0).getUri());

        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        // RecordActivity opens on the picture records, which hold the one entry. The video tab
        // holds none, so its empty view shows.
        assertEquals(1, ((RecyclerView) records.findViewById(R.id.rvRecord)).getAdapter().getItemCount());
        records.findViewById(R.id.tvVideo).performClick();
        assertEquals(View.VISIBLE, records.findViewById(R.id.emptyView).getVisibility());
    }
}
