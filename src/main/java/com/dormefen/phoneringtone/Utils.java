/*
 * Turns a raw sound name into a system tone and also keeps fixed tone catalogs and two fragment
 * navigation helpers, all as static methods with no shared state. In the tone path, a raw name
 * becomes an android.resource URI, copyAndSetRingtone copies its bytes to a new file under
 * external storage, inserts that file into MediaStore, and makes the returned content URI the
 * default for one RingtoneManager type. The three public setters differ only in the type constant
 * they pass, and each requests an interstitial through Advertise once the copy returns. The four
 * catalog methods each build a new list on every call, so callers can change what they get back.
 */
package com.dormefen.phoneringtone;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Utils {
    /**
     * Replaces whatever fragment sits in R.id.container. The fragment's own tag is used both to
     * find it in the manager and as the back stack entry name. commit() only schedules the
     * transaction, which runs later on the main thread, so the new fragment is not attached when
     * this method returns.
     */
    public static void switchToFragment(FragmentActivity activity,
                                        BaseFragment fragment, boolean addToBackStack) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Zero for all four enter, exit, popEnter and popExit resources means no transition
        // animation plays in either direction.
        ft.setCustomAnimations(0, 0, 0, 0);

        ft.replace(R.id.container, fragment, fragment.getFragmentTag());
        if (addToBackStack) {
            // Without this entry, pressing back would leave the activity instead of bringing back
            // the fragment that was replaced.
            ft.addToBackStack(fragment.getFragmentTag());
        }
        ft.commit();
    }


    /**
     * Makes num separate popBackStack calls, and each call only queues a pop. A num of zero or
     * less pops nothing. A pop on an empty back stack has no effect.
     */
    public static void popBackFragment(Activity activity, int num) {
        android.app.FragmentManager fragmentManager = activity.getFragmentManager();
        for (int i = 0; i < num; i++) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Returns 19 entries in the order added. A few display titles share one second string:
     * "Opening MixDj" and "Opening Mixup" both use "mixup", and "Opening Loved Mixed" and "Opening
     * Mixed" both use "openingmix".
     */
    public static ArrayList<RingToneData> iphoneArrayList() {
        ArrayList<RingToneData> iphoneArrayList = new ArrayList<>();
        iphoneArrayList.clear();
        iphoneArrayList.add(new RingToneData("Opening", "opening"));
        iphoneArrayList.add(new RingToneData("Xylophone", "xylophone"));
        iphoneArrayList.add(new RingToneData("Marimba", "ambiental"));
        iphoneArrayList.add(new RingToneData("Perfact Stranger", "perfect"));
        iphoneArrayList.add(new RingToneData("iPhone Portland", "portland"));
        iphoneArrayList.add(new RingToneData("No Flavor", "noflavor"));
        iphoneArrayList.add(new RingToneData("Opening Loved Mixed", "openingmix"));
        iphoneArrayList.add(new RingToneData("Opening MixDj", "mixup"));
        iphoneArrayList.add(new RingToneData("Open Remix", "opening1"));
        iphoneArrayList.add(new RingToneData("IM The One", "im"));
        iphoneArrayList.add(new RingToneData("Cax Tone", "bestmusical"));
        iphoneArrayList.add(new RingToneData("Opening Mixup", "mixup"));
        iphoneArrayList.add(new RingToneData("Opening Mixed", "openingmix"));
        iphoneArrayList.add(new RingToneData("2016 Tone", "ringtone"));
        iphoneArrayList.add(new RingToneData("Despacito Tone", "despacito"));
        iphoneArrayList.add(new RingToneData("Go Off Mixxo", "gooff"));
        iphoneArrayList.add(new RingToneData("XO Tourlife", "xo"));
        iphoneArrayList.add(new RingToneData("Hamble Tone", "opening2"));
        iphoneArrayList.add(new RingToneData("iLet Me Love", "iletme"));

        return iphoneArrayList;
    }

    /**
     * Returns 25 entries. "Military Telephone" and "Nokia 3310" share the second string "mili".
     */
    public static ArrayList<RingToneData> hotArraylist() {
        ArrayList<RingToneData> hotArrayList = new ArrayList<>();
        hotArrayList.clear();
        hotArrayList.add(new RingToneData("DJ Despacito", "djdespacito"));
        hotArrayList.add(new RingToneData("Shape Of You", "shape"));
        hotArrayList.add(new RingToneData("Would Jump", "wouldjump"));
        hotArrayList.add(new RingToneData("F7 Get Low", "getflow"));
        hotArrayList.add(new RingToneData("Fast7", "fast"));
        hotArrayList.add(new RingToneData("Old Phone", "oldphone"));
        hotArrayList.add(new RingToneData("Amazed", "amazed"));
        hotArrayList.add(new RingToneData("Banana", "banana"));
        hotArrayList.add(new RingToneData("Let Me Love", "let"));
        hotArrayList.add(new RingToneData("Sexy Romantic", "robot"));
        hotArrayList.add(new RingToneData("Tommorrow", "tommorrow"));
        hotArrayList.add(new RingToneData("Be Happy", "behappy"));
        hotArrayList.add(new RingToneData("Musical", "bestmusical"));
        hotArrayList.add(new RingToneData("Jai Ho", "jaiho"));
        hotArrayList.add(new RingToneData("By The Sea Side", "bytheseaside"));
        hotArrayList.add(new RingToneData("Circuit", "circuit"));
        hotArrayList.add(new RingToneData("Darth Vader", "darthvader"));
        hotArrayList.add(new RingToneData("Galaxy", "galaxy"));
        hotArrayList.add(new RingToneData("Jumping Telephone", "jumppingdance"));
        hotArrayList.add(new RingToneData("Military Telephone", "mili"));
        hotArrayList.add(new RingToneData("Nokia 3310", "mili"));
        hotArrayList.add(new RingToneData("Old Simple", "oldsimple"));
        hotArrayList.add(new RingToneData("Police", "police"));
        hotArrayList.add(new RingToneData("Zigzag", "zigzag"));
        hotArrayList.add(new RingToneData("Twinkle", "twinkle"));
        return hotArrayList;
    }

    /**
     * Returns 59 entries in a fixed order. The second strings "atone" and "loclz" each appear
     * under two different titles.
     */
    public static ArrayList<RingToneData> classicArraylist() {
        ArrayList<RingToneData> classicArrayList = new ArrayList<>();
        classicArrayList.clear();
        classicArrayList.add(new RingToneData("Drump", "drump"));
        classicArrayList.add(new RingToneData("Up Lift", "uplift"));
        classicArrayList.add(new RingToneData("Play Time", "playtime"));
        classicArrayList.add(new RingToneData("Morning", "morning"));
        classicArrayList.add(new RingToneData("Tschaikowsky", "tschaikowsky"));
        classicArrayList.add(new RingToneData("Silk", "silk"));
        classicArrayList.add(new RingToneData("Sencha", "sencha"));
        classicArrayList.add(new RingToneData("Redbone", "redbone"));
        classicArrayList.add(new RingToneData("Ascending", "ascending"));
        classicArrayList.add(new RingToneData("Silent Music", "silentmusic"));
        classicArrayList.add(new RingToneData("Summer", "summer"));
        classicArrayList.add(new RingToneData("Dont't Own me", "oweme"));
        classicArrayList.add(new RingToneData("Brazil", "brazil"));
        classicArrayList.add(new RingToneData("Ambiental", "ambiental"));
        classicArrayList.add(new RingToneData("Crystals", "crystals"));
        classicArrayList.add(new RingToneData("Pyano", "coldpyano"));
        classicArrayList.add(new RingToneData("Grip", "ripples"));
        classicArrayList.add(new RingToneData("Elegant tone", "elegant"));
        classicArrayList.add(new RingToneData("Strum", "strum"));
        classicArrayList.add(new RingToneData("Cool", "cool"));
        classicArrayList.add(new RingToneData("Kishna Flute", "kishna"));
        classicArrayList.add(new RingToneData("Tone", "atone"));
        classicArrayList.add(new RingToneData("Flute", "sflute"));
        classicArrayList.add(new RingToneData("Lovely Instrument", "loclz"));
        classicArrayList.add(new RingToneData("Simple Tone", "atone"));
        classicArrayList.add(new RingToneData("Opazic", "opazic"));
        classicArrayList.add(new RingToneData("Bell Tower", "belltower"));
        classicArrayList.add(new RingToneData("Blues", "blues"));
        classicArrayList.add(new RingToneData("Bulletin", "bulletin"));
        classicArrayList.add(new RingToneData("Cold Life", "coldlife"));
        classicArrayList.add(new RingToneData("Constellation", "constellation"));
        classicArrayList.add(new RingToneData("Cosmic", "cosmic"));
        classicArrayList.add(new RingToneData("Digital Tone", "digitaltone"));
        classicArrayList.add(new RingToneData("Fabting Tong", "fabtingtong"));
        classicArrayList.add(new RingToneData("Frozen", "frozen"));
        classicArrayList.add(new RingToneData("Galliard", "galliard"));
        classicArrayList.add(new RingToneData("Harp", "harp"));
        classicArrayList.add(new RingToneData("Illusion", "illusion"));
        classicArrayList.add(new RingToneData("Infinity", "infinity"));
        classicArrayList.add(new RingToneData("Lox DJ", "loclz"));
        classicArrayList.add(new RingToneData("Mixed Up", "mixup"));
        classicArrayList.add(new RingToneData("Nice", "nice"));
        classicArrayList.add(new RingToneData("Nightowl", "nightowl"));
        classicArrayList.add(new RingToneData("Old School Phone", "oldphone"));
        classicArrayList.add(new RingToneData("1965 Ring", "ring"));
        classicArrayList.add(new RingToneData("Piano Riff", "pianoriff"));
        classicArrayList.add(new RingToneData("Pop Star", "popstar"));
        classicArrayList.add(new RingToneData("Radiate", "radiate"));
        classicArrayList.add(new RingToneData("Robot", "robot"));
        classicArrayList.add(new RingToneData("Sci-fi", "scifi"));
        classicArrayList.add(new RingToneData("Silk Remix", "silkremix"));
        classicArrayList.add(new RingToneData("Tic Toc", "tictoc"));
        classicArrayList.add(new RingToneData("Slowrise", "slowrise"));
        classicArrayList.add(new RingToneData("Summit", "summit"));
        classicArrayList.add(new RingToneData("Timba", "timba"));
        classicArrayList.add(new RingToneData("Time Passing", "timepassing"));
        classicArrayList.add(new RingToneData("Tiptip", "tiptip"));
        classicArrayList.add(new RingToneData("Trill", "trill"));
        classicArrayList.add(new RingToneData("Waves", "waves"));

        return classicArrayList;
    }


    /**
     * Returns 18 entries, added in three groups that the blank lines separate: five, then seven,
     * then six.
     */
    public static ArrayList<RingToneData> getTenyTones() {
        ArrayList<RingToneData> tenyToneList = new ArrayList<>();
        tenyToneList.clear();
        tenyToneList.add(new RingToneData("Apex", "apex"));
        tenyToneList.add(new RingToneData("Beacon", "beacon"));
        tenyToneList.add(new RingToneData("Hillside", "hillside"));
        tenyToneList.add(new RingToneData("Illuminate", "illuminate"));
        tenyToneList.add(new RingToneData("Presto", "presto"));

        tenyToneList.add(new RingToneData("Abstacts", "abstracts"));
        tenyToneList.add(new RingToneData("Radar", "radar"));
        tenyToneList.add(new RingToneData("Pinball", "pinball"));
        tenyToneList.add(new RingToneData("Ripples", "ripples"));
        tenyToneList.add(new RingToneData("Signal", "signal"));
        tenyToneList.add(new RingToneData("Sonar", "sonar"));
        tenyToneList.add(new RingToneData("Stargaze", "stargaze"));

        tenyToneList.add(new RingToneData("Alarm", "alarm"));
        tenyToneList.add(new RingToneData("Bark", "bark"));
        tenyToneList.add(new RingToneData("Duck", "duck"));
        tenyToneList.add(new RingToneData("Motorcycle", "motorcycle"));
        tenyToneList.add(new RingToneData("Old Car Horm", "oldcarhorn"));
        tenyToneList.add(new RingToneData("Tschaikowsky", "tschaikowsky"));


        return tenyToneList;
    }

    /**
     * Sets the ringtone. The copy and the media store insert run synchronously on the
     * caller's thread, before the interstitial is requested.
     */
    public static void setToneMethod(FragmentActivity activity, String resName) {
        Uri uri = getUriByNameStr(activity, resName);
        // The String result is not used, so success or failure shows only through the toasts that
        // copyAndSetRingtone raises.
        copyAndSetRingtone(activity, uri, RingtoneManager.TYPE_RINGTONE);
        // Runs whether or not the tone was set, because copyAndSetRingtone reports its outcome
        // through toasts rather than to this caller.
        Advertise.showIntersitial(activity);
    }

    // Copies the raw resource to external storage, registers it in the media store
    // and sets it as the default tone of the given RingtoneManager type.
    private static String copyAndSetRingtone(Context context, Uri uri, int defaultRingtoneType) {
        // The target folder is the external storage root followed by /media/ringtone.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/media/ringtone";
        File dir = new File(filePath);
        // The boolean result is ignored. mkdirs returns false when the folder already exists, and
        // that case is fine because the file is still created inside it.
        dir.mkdirs();
        // The millisecond timestamp prefix gives each call its own file, for example
        // 1500000000000iphone.mp3, so files from earlier calls stay on disk.
        File file = new File(dir, System.currentTimeMillis() + "iphone.mp3");
        AssetFileDescriptor soundFile;
        ContentResolver resolver = context.getContentResolver();
        try {
            // For an android.resource URI, the resolver opens the raw resource from the named
            // package's resources.
            soundFile = resolver.openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            soundFile = null;
        }

        // Both streams close on every path; closing the input stream also closes soundFile.
        try (FileInputStream ringtoneStream = soundFile.createInputStream();
             FileOutputStream ringttoneFile = new FileOutputStream(file)) {
            // Copies in 1024-byte chunks and writes only readCount bytes each time. A 2500-byte
            // sound is read as 1024, 1024 and 452 bytes, then -1 ends the loop.
            byte[] readData = new byte[1024];
            int readCount = ringtoneStream.read(readData);
            while (readCount != -1) {
                ringttoneFile.write(readData, 0, readCount);
                readCount = ringtoneStream.read(readData);
            }

        } catch (IOException e) {
            // A failed copy is neither registered nor set, and its partial file is removed.
            file.delete();
            return null;
        }
        ContentValues values = new ContentValues();
        // The DATA column holds the absolute path of the copied file, which tells MediaStore which
        // file this new row describes.
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "i ringtone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");

        // Reads the length only after the try-with-resources has closed the output stream, so the
        // size counts every byte written.
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.AudioColumns.ARTIST, context.getString(R.string.app_name));
        // All three tone flags are set whatever type was requested, so the same file can show up
        // in the ringtone, notification and alarm pickers. IS_MUSIC false keeps it out of music
        // listings.
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
        // getContentUriForPath picks the internal or the external audio table from the file's
        // location. This path is on external storage, so the external table is chosen.
        Uri audioUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // The returned URI names the new row. It is the value handed to RingtoneManager below, not
        // the file path.
        Uri newUri = resolver.insert(audioUri, values);
        if (newUri == null) {
            // Setting null would clear the user's current tone.
            return null;
        }

        try {
            RingtoneManager.getValidRingtoneUri(context);
            // Writing the system default requires the WRITE_SETTINGS permission on
            // newer Android. Any failure lands in the catch below, which shows its own toast.
            RingtoneManager.setActualDefaultRingtoneUri(context, defaultRingtoneType, newUri);

            // Only these three types show a confirmation. Any other type is still set, but
            // silently.
            switch (defaultRingtoneType) {
                case RingtoneManager.TYPE_RINGTONE:
                    Toast.makeText(context, "New Rigntone set", Toast.LENGTH_SHORT).show();
                    break;
                case RingtoneManager.TYPE_NOTIFICATION:

                    Toast.makeText(context, "New Notification tone set", Toast.LENGTH_SHORT).show();
                    break;
                case RingtoneManager.TYPE_ALARM:
                    Toast.makeText(context, "New Alarm tone set", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Throwable t) {
            // Any failure from setting the default, including a missing WRITE_SETTINGS permission,
            // is logged here with its message.
            Log.e("alex in catch", "catch exception" + t.getMessage());
            Toast.makeText(context, "Tone not set", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Sets the notification tone.
     */
    public static void setNotificationTone(FragmentActivity activity, String resName) {
        Uri uri = getUriByNameStr(activity, resName);
        // Takes the same copy-and-register path as setToneMethod. Only TYPE_NOTIFICATION changes,
        // so the default notification sound is replaced and the notification toast is shown.
        copyAndSetRingtone(activity, uri, RingtoneManager.TYPE_NOTIFICATION);
        Advertise.showIntersitial(activity);
    }

    /**
     * Sets the alarm tone.
     */
    public static void setAlarmTune(FragmentActivity activity, String resName) {
        Uri uri = getUriByNameStr(activity, resName);
        // Takes the same pipeline with TYPE_ALARM, which replaces the default alarm sound and
        // shows the alarm toast.
        copyAndSetRingtone(activity, uri, RingtoneManager.TYPE_ALARM);
        Advertise.showIntersitial(activity);
    }


    public static int getRawIdByName(FragmentActivity activity, String name) {
        // getIdentifier returns 0 when there is no raw resource with that name in this package.
        // Zero is never a valid resource id, so callers can test for it.
        return activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
    }

    public static Uri getUriByNameStr(FragmentActivity activity, String name) {
        // The name is joined into the URI as given, without encoding. This is the form that
        // openAssetFileDescriptor in copyAndSetRingtone opens.
        return Uri.parse("android.resource://" + activity.getPackageName() + "/raw/" + name);
    }
}
