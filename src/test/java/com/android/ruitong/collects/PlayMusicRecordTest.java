/*
 * Tests the play-history screen PlayMusicRecord against two records seeded directly into the
 * database. The grid lists each record, and the delete button clears everything only after the
 * dialog is confirmed. Tapping an entry starts PlayActivity with the full list, the tapped index
 * and its vuid, and the back arrow finishes the screen. Each test builds its screen after the
 * seeding, so it reads the two rows at start.
 */
package com.android.ruitong.collects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.ruitong.R;
import com.android.ruitong.collect.db.DBActivityUtils;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.vidio.PlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayMusicRecordTest {
    private DBActivityUtils db;
    private PlayMusicRecord activity;

    @Before
    public void setUp() {
        // recorded as the music player's "去看看" and the lists record what they open
        db = new DBActivityUtils(RuntimeEnvironment.getApplication());
        // The table is created before the inserts, since the screen reads it as soon as it starts.
        db.testCreateDB(null);
        db.testInsert(null, "YOUR_LECLOUD_UUID", "vu101", "小星星", "", "a101");
        db.testInsert(null, "YOUR_LECLOUD_UUID", "vu102", "两只老虎", "", "a102");
        activity = Robolectric.buildActivity(PlayMusicRecord.class).setup().get();
        // Runs tasks posted during startup, so the grid has its adapter before the tests look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GridView grid() {
        return activity.findViewById(R.id.gv_play);
    }

    @Test
    public void listsWhatWasRecorded() {
        assertEquals(2, grid().getAdapter().getCount());
        // With a null convertView the adapter inflates a fresh item for position 1, the second
        // record.
        View item = grid().getAdapter().getView(1, null, grid());
        assertEquals("两只老虎", ((TextView) item.findViewById(R.id.tv_mgvhomehot)).getText().toString());
    }

    @Test
    public void clearAllAfterTheConfirmation() {
        activity.findViewById(R.id.tv_play_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否删除所有的观看记录",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button closes the dialog and keeps both records.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, db.testQuery(null).size());

        activity.findViewById(R.id.tv_play_delete).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, db.testQuery(null).size());
        // After confirming, the grid loses its adapter as well as the rows.
        assertNull(grid().getAdapter());
    }

    @Test
    public void openingAnEntryStartsTheVideoPlayer() {
        // A null view is passed with position 1 and id 0. The screen uses the position to pick the
        // record, so index 1 and vu102 follow.
        grid().performItemClick(null, 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        Bundle data = next.getBundleExtra("data");
        assertEquals(1, data.getInt("index"));
        assertEquals("vu102", data.getString("vuid"));
        // The whole list is sent, not only the tapped entry, so the player can move to other
        // entries from index 1.
        List<Hotdata2> list = (List<Hotdata2>) data.getSerializable("mData");
        assertEquals("两只老虎", list.get(1).gettitle());
        assertEquals("a102", list.get(1).getaudio());
    }

    @Test
    public void backCloses() {
        activity.findViewById(R.id.iv_blak_play).performClick();
        assertTrue(activity.isFinishing());
    }
}
