package com.dormefen.phoneringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Registered under the authority media so that setting a tone finds a media store that
        // keeps the _data column.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // Runs everything posted to the main looper during setup before the tests look at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The RecyclerView of the ViewPager's current page; Robolectric draws no smooth scroll. */
    static RecyclerView shownList(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Child indexes need not match page numbers, so the current page is found by its left
        // edge: with a width of 480 and current item 2 it is the child whose left is 960. The loop
        // has no bound and relies on that page being laid out.
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return (RecyclerView) pager.getChildAt(i);
            }
        }
    }

    /** The tab strip's row of tab views. */
    static ViewGroup tabs(MainActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
    }

    static View row(MainActivity activity, int position) {
        // A child index, which matches the adapter position only while the list is scrolled to its
        // top.
        return shownList(activity).getChildAt(position);
    }

    static void click(MainActivity activity, int position, int id) {
        row(activity, position).findViewById(id).performClick();
        // Idling lets whatever the click posted finish before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(MainActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.songTitle)).getText().toString();
    }

    @Test
    public void startShowsTitleTabsFirstRowsAndBanner() {
        MainActivity activity = start();
        assertTrue(activity.getActionBar().isShowing());
        assertEquals("Phone Ringtones", activity.getTitle().toString());
        ViewGroup tabs = tabs(activity);
        String[] names = {"iPhone", "Hot", "Classic", "Tiny"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals("Opening", title(activity, 0));
        assertEquals("Xylophone", title(activity, 1));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner)).getChildCount());
    }

    @Test
    public void tappingOrSwipingTabsChangesTheList() {
        MainActivity activity = start();
        ViewGroup tabs = tabs(activity);
        // The third tab, Classic.
        tabs.getChildAt(2).performClick();
        assertEquals("Drump", title(activity, 0));
        assertEquals("Up Lift", title(activity, 1));
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        assertEquals("Apex", title(activity, 0));
    }

    @Test
    public void titleTapTogglesThePanelAndTheStateSurvivesRebinding() {
        MainActivity activity = start();
        click(activity, 1, R.id.songTitle);
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.settingLayout).getVisibility());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.settingLayout).getVisibility());
        // Rebinding every row shows that the panel state comes from the data, not from the row's
        // view.
        shownList(activity).getAdapter().notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.settingLayout).getVisibility());
        click(activity, 1, R.id.songTitle);
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.settingLayout).getVisibility());
    }

    @Test
    public void backKeyPopsTheBackStackOrLeavesItToTheActivity() {
        MainActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        View tabHost = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        tabHost.requestFocus();
        // At the root, with an empty back stack, the fragment's view does not consume back and
        // leaves it to the activity.
        assertFalse(tabHost.dispatchKeyEvent(back));

        Utils.switchToFragment(activity, TabHostFragement.newInstance(), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        View top = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        top.requestFocus();
        // With one entry on the back stack the view consumes back and pops it, which the count of
        // 0 then shows.
        assertTrue(top.dispatchKeyEvent(back));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
