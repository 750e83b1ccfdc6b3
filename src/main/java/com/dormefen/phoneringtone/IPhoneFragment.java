/*
 * Shows one list of tones: newInstance stores the list in the fragment's arguments, the layout's
 * root view is a RecyclerView, and initViews gives it a vertical LinearLayoutManager and an
 * adapter over the list read back from those arguments. onPause then asks that adapter to stop any
 * playing tone, so initViews has to have run before the fragment pauses.
 */
package com.dormefen.phoneringtone;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One tab's list of tones. Playback stops when the fragment pauses.
 */
public class IPhoneFragment extends BaseFragment {

    private static final String ARG_TONES = "tones";
    private MyIPhoneRecyclerViewAdapter adapter;

    public static IPhoneFragment newInstance(ArrayList<RingToneData> tones) {
        IPhoneFragment fragment = new IPhoneFragment();
        final Bundle args = new Bundle();
        // Keeping the list in the arguments rather than in a field lets it come back when the
        // system recreates the fragment.
        args.putSerializable(ARG_TONES, tones);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_iphone, container, false);
    }

    @Override
    protected void initViews() {
        // The cast holds only while the root view of fragment_iphone is a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) mView;
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MyIPhoneRecyclerViewAdapter(
                (ArrayList<RingToneData>) getArguments().getSerializable(ARG_TONES), mActivity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.stopPlaying();
    }

    @Override
    protected void populateData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public String getFragmentTag() {
        return IPhoneFragment.class.getSimpleName();
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_name);
    }
}
