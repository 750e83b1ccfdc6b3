/*
 * Base for fragments that share lifecycle hooks. onViewCreated keeps the view, makes it focusable
 * so it receives key events, and makes the back key pop this fragment's back stack before calling
 * initViews. onResume sets the activity title from getTitle and then calls loadData. mActivity is
 * assigned in onCreate and again in onActivityCreated, so subclasses can use it from onCreate
 * onward.
 */
package com.dormefen.phoneringtone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    protected View mView;
    private TextView txtErrorMsg;

    /**
     * Return tag of this fragment to identify in same type of fragment in FragmentManager
     */
    public abstract String getFragmentTag();

    protected abstract void initViews();

    protected abstract void populateData();

    /**
     * Called from onResume(), so data is reloaded each time the user navigates back to this fragment.
     */
    protected abstract void loadData();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;

        /*
        * Listen for the back key to pop the fragment back stack.
        * */

        view.setFocusableInTouchMode(true);
        // The key listener only gets key events while this view holds focus.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one back press pops one entry rather than a
                // second time on key up.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning false with an empty back stack passes the key on to the activity.
                    if (getFragmentManager().getBackStackEntryCount() == 0) {
                        Log.d("DEBUG_","back statck entry count zero");
                        return false;
                    } else {
                        getFragmentManager().popBackStack();
                        Log.d("DEBUG_","back statck entry count non zero");
                        return true;
                    }
                } else {
                    return false;
                }
            }
        });

        initViews();
    }

    protected void hideErrorMsg() {
        if (txtErrorMsg != null) {
            txtErrorMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses mActivity, which onCreate has already set by the time onResume runs.
        updateTitle();
        loadData();
    }

    public void updateTitle() {
        mActivity.setTitle(getTitle());
    }

    public abstract String getTitle();

    /**
     * Returns false by default, and subclasses may override it.
     */
    protected boolean performFilter(String query) {
        return false;
    }

}
