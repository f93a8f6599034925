/*
 * Robolectric tests that launch the app's launcher screen and check its full-screen flag, the
 * sizes of the ring and of the eleven bell buttons, and how tapping bells drives sound playback
 * and button backgrounds. Before each test, start() sets up media behaviour, then builds the
 * activity. The player field is overwritten each time a MediaPlayer is created, so the assertions
 * always inspect the most recently created player.
 */
package com.talrario.schoolbellsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import java.io.IOException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The order sets the indexes the helpers use: index 2 is btnBell3 and is expected to play s3.
     */
    private static final int[] BELLS = {R.id.btnBell1, R.id.btnBell2, R.id.btnBell3, R.id.btnBell4, R.id.btnBell5,
            R.id.btnBell6, R.id.btnBell7, R.id.btnBell8, R.id.btnBell9, R.id.btnBell10, R.id.btnBell11};
    private Activity activity;
    private MediaPlayer player;

    /** Starts the screen as its host does: from the manifest's launcher entry. */
    @Before
    public void start() throws Exception {
        // Every source reports a 400 ms duration and no preparation delay, so a player can reach
        // STARTED without an unknown-source error.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        // Overwritten on each creation, so after several taps player is the newest one.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talrario.schoolbellsounds");
        // The class comes from the launch intent's component, so the test starts whatever the
        // manifest marks as launcher.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(type, launch).setup().get();
    }

    @Test
    public void screenOpensFullScreenWithSquareRingAndBells() {
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        View ring = activity.findViewById(R.id.imgRing);
        // Truncated by the int cast: a height of 800 gives 240 for both sides.
        assertEquals((int) (height * 0.3), ring.getLayoutParams().height);
        assertEquals((int) (height * 0.3), ring.getLayoutParams().width);
        for (int id : BELLS) {
            View bell = activity.findViewById(id);
            assertEquals((int) (width * 0.2), bell.getLayoutParams().height);
            assertEquals((int) (width * 0.2), bell.getLayoutParams().width);
            assertTrue(bell.isShown());
        }
    }

    @Test
    public void tapPlaysThatBellAndMarksItRed() {
        tap(2);
        assertPlaying(2, R.raw.s3);
        tap(10);
        assertPlaying(10, R.raw.s11);
    }

    @Test
    public void tapOnThePlayingBellStopsItAndTheNextPlaysAgain() {
        tap(0);
        // The second tap on the same bell must stop it and restore the plain background.
        tap(0);
        assertEquals(State.STOPPED, shadowOf(player).getState());
        assertEquals(R.drawable.ball, look(0));
        tap(0);
        assertPlaying(0, R.raw.s1);
    }

    @Test
    public void soundThatCannotBePreparedIsCaught() {
        // Makes preparing s5 throw; the activity must catch it, so the player does not start, yet
        // the bell stays marked red.
        ShadowMediaPlayer.addException(source(R.raw.s5), new IOException("unreadable"));
        tap(4);
        assertNotEquals(State.STARTED, shadowOf(player).getState());
        assertEquals(R.drawable.ball_red, look(4));
    }

    private void tap(int bell) {
        activity.findViewById(BELLS[bell]).performClick();
    }

    private int look(int bell) {
        // Yields the drawable resource the background was created from, so it can be compared with
        // R.drawable ids.
        return shadowOf(activity.findViewById(BELLS[bell]).getBackground()).getCreatedFromResId();
    }

    private DataSource source(int sound) {
        // Must match the URI the activity builds, or the DataSource equality check fails.
        return DataSource.toDataSource(activity, Uri.parse("android.resource://com.talrario.schoolbellsounds/" + sound));
    }

    private void assertPlaying(int bell, int sound) {
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertEquals(source(sound), shadowOf(player).getDataSource());
        assertEquals(AudioManager.STREAM_MUSIC, shadowOf(player).getTheAudioStreamType());
        // Only the tapped bell may be red; every other bell must show the plain ball.
        for (int i = 0; i < BELLS.length; i++) {
            assertEquals(i == bell ? R.drawable.ball_red : R.drawable.ball, look(i));
        }
    }
}
