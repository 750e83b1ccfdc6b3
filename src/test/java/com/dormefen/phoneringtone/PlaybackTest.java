/*
 * Robolectric tests of tone playback: a play tap loops the row's tone and shows the pause icon and
 * equalizer, a second tap or a tap on another row ends the player, pausing the activity stops
 * playback, and the sixth play shows an interstitial. setUp registers every raw resource with
 * ShadowMediaPlayer and records each MediaPlayer as it is created, so players holds them in
 * creation order and the last one is the newest.
 */
package com.dormefen.phoneringtone;

import static com.dormefen.phoneringtone.MainActivityTest.click;
import static com.dormefen.phoneringtone.MainActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws IllegalAccessException {
        for (Field raw : R.raw.class.getFields()) {
            // Each raw tone gets media info of 1000 ms with no preparation delay, so a player
            // built from it can prepare at once.
            ShadowMediaPlayer.addMediaInfo(source(raw.getInt(null)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The data source MediaPlayer.create gives a raw resource. */
    private static DataSource source(int rawId) {
        return DataSource.toDataSource("android.resource://com.dormefen.phoneringtone/" + rawId);
    }

    private void assertPlaying(int position, int rawId) {
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(source(rawId), shadowOf(player).getDataSource());
        assertEquals(R.drawable.ic_pause, icon(position));
        assertEquals(View.VISIBLE, row(activity, position).findViewById(R.id.equalizer_view).getVisibility());
    }

    private int icon(int position) {
        return shadowOf(((ImageView) row(activity, position).findViewById(R.id.play_btn)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void playTapLoopsTheRowsToneAndASecondTapStopsIt() {
        click(activity, 0, R.id.play_btn);
        assertEquals(1, players.size());
        assertPlaying(0, R.raw.opening);

        click(activity, 0, R.id.play_btn);
        // END is the shadow state after release, so the player was released, not just paused.
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertEquals(R.drawable.ic_play, icon(0));
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.equalizer_view).getVisibility());
    }

    @Test
    public void tapOnAnotherRowSwitchesToItsTone() {
        click(activity, 0, R.id.play_btn);
        click(activity, 1, R.id.play_btn);
        assertEquals(2, players.size());
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertPlaying(1, R.raw.xylophone);
        assertEquals(R.drawable.ic_play, icon(0));
    }

    @Test
    public void sixthPlayShowsTheInterstitial() {
        // play % 2 taps rows 1, 0, 1, 0, 1, so each of the five taps starts a different tone from
        // the one before.
        for (int play = 1; play <= 5; play++) {
            click(activity, play % 2, R.id.play_btn);
        }
        assertNull(ShadowDialog.getLatestDialog());
        click(activity, 0, R.id.play_btn);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
    }

    @Test
    public void leavingTheScreenStopsPlayback() {
        click(activity, 2, R.id.play_btn);
        // pause drives the fragment's onPause, which stops the adapter's player.
        controller.pause();
        assertEquals(State.END, shadowOf(players.get(0)).getState());
        assertEquals(R.drawable.ic_play, icon(2));
    }
}
