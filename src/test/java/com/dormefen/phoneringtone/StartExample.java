package com.dormefen.phoneringtone;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches MainActivity under Robolectric, the host here, and prints
 * what the screen shows. The test command leaves it out, as its name ends in neither Test nor Tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        MainActivity activity = MainActivityTest.start();
        System.out.println("Title: " + activity.getTitle());
        ViewGroup tabs = MainActivityTest.tabs(activity);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("Tab: " + ((TextView) tabs.getChildAt(i)).getText());
        }
        RecyclerView list = MainActivityTest.shownList(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Row: " + MainActivityTest.title(activity, i));
        }
        ViewGroup banner = activity.findViewById(R.id.banner);
        System.out.println("Banner: " + ((TextView) banner.getChildAt(0)).getText());
    }
}
