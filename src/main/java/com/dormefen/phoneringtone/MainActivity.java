package com.dormefen.phoneringtone;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

/**
 * The app's start: shows the tabs in R.id.container and a banner below them, and asks the user
 * for the write settings permission that setting a tone needs.
 */
public class MainActivity extends FragmentActivity {

    private static final int REQUEST_WRITE_SETTINGS = 1;
    private static PermissionGrantListener permissionGrantListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Advertise.showBanner(findViewById(R.id.banner), this);
        Advertise.loadIntersitial(this);
        if (savedInstanceState == null) {
            Utils.switchToFragment(this, TabHostFragement.newInstance(), false);
        }
    }

    /**
     * Returns true when the app may write system settings. Otherwise opens the system screen
     * that allows it and returns false; the listener then hears whether the user allowed it.
     */
    public static boolean checkSettingsPermission(FragmentActivity activity, PermissionGrantListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity)) {
            return true;
        }
        permissionGrantListener = listener;
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_WRITE_SETTINGS);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WRITE_SETTINGS && permissionGrantListener != null) {
            permissionGrantListener.onPermissionGranted(Settings.System.canWrite(this));
            permissionGrantListener = null;
        }
    }
}
