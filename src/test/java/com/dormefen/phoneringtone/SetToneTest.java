package com.dormefen.phoneringtone;

import static com.dormefen.phoneringtone.MainActivityTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetToneTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = MainActivityTest.start();
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // read returns -1 only at the end of the stream; the first n bytes of each read are kept.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Checks that the setting points at a media store row whose file holds the raw tone's bytes. */
    private void assertSet(String setting, int rawId) throws IOException {
        Uri uri = Uri.parse(Settings.System.getString(activity.getContentResolver(), setting));
        Cursor row = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        assertTrue(row.moveToFirst());
        String path = row.getString(0);
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + "/media/ringtone/"));
        // The stored file must match the raw resource byte for byte.
        assertArrayEquals(bytes(activity.getResources().openRawResource(rawId)), bytes(new FileInputStream(path)));
    }

    private void setPermitted(boolean permitted) {
        // Sets the write settings app op for this app's uid; the tests use it to make
        // Settings.System.canWrite answer true or false.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), activity.getPackageName(),
                permitted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void eachPanelTapSetsTheRowsToneWithItsToast() throws IOException {
        int[] rows = {0, 1};
        int[] raws = {R.raw.opening, R.raw.xylophone};
        for (int i = 0; i < rows.length; i++) {
            // The first title tap opens the row's panel before its buttons are tapped.
            click(activity, rows[i], R.id.songTitle);
            click(activity, rows[i], R.id.ringTune);
            assertSet(Settings.System.RINGTONE, raws[i]);
            assertEquals("New Rigntone set", ShadowToast.getTextOfLatestToast());
            click(activity, rows[i], R.id.alarm);
            assertSet(Settings.System.ALARM_ALERT, raws[i]);
            assertEquals("New Alarm tone set", ShadowToast.getTextOfLatestToast());
            click(activity, rows[i], R.id.notification);
            assertSet(Settings.System.NOTIFICATION_SOUND, raws[i]);
            assertEquals("New Notification tone set", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void withoutPermissionTheSystemScreenDecides() throws IOException {
        setPermitted(false);
        click(activity, 0, R.id.ringTune);
        // Without permission the tap starts the system screen for a result instead of setting the
        // tone.
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, screen.getAction());
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
        // A cancelled screen with permission still refused leaves the setting unset.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_CANCELED, null);
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));

        click(activity, 0, R.id.ringTune);
        // Permission is granted before the result arrives, so the activity's check of canWrite
        // then passes and the pending tone gets set.
        setPermitted(true);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        assertSet(Settings.System.RINGTONE, R.raw.opening);
    }

    @Test
    public void aFailedCopySetsNothing() throws IOException {
        File media = new File(Environment.getExternalStorageDirectory(), "media");
        assertTrue(media.mkdirs());
        // A file where the copies' folder belongs makes the copy fail.
        assertTrue(new File(media, "ringtone").createNewFile());
        click(activity, 0, R.id.ringTune);
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void aLoadedInterstitialShowsAfterSettingAndANewOneLoadsWhenClosed() {
        click(activity, 0, R.id.ringTune);
        // The interstitial loaded during start shows once the tone is set.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        click(activity, 0, R.id.alarm);
        Dialog second = ShadowDialog.getLatestDialog();
        // A different dialog shows that the second ad came from a new show call.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }
}
