/*
 * Binds a list of RingToneData to rows that can play a tone, expand to show buttons, and set the
 * tone as ringtone, alarm or notification. The adapter owns one MediaPlayer, and playingIndex
 * marks which row it belongs to. A play tap changes playingIndex, releases the old player and
 * calls notifyDataSetChanged; onBindViewHolder for that row then finds no player and calls
 * playTune. Each row's expanded state is kept in its RingToneData, so it survives view recycling.
 */
package com.dormefen.phoneringtone;

import android.media.MediaPlayer;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;

public class MyIPhoneRecyclerViewAdapter extends RecyclerView.Adapter<MyIPhoneRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list; the expanded flags are written back into its items.
     */
    private final ArrayList<RingToneData> mValues;
    private final FragmentActivity mActivity;
    /**
     * Null when nothing plays, and always stopped and released before it is replaced.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Position of the playing row, or -1 when none. Binding that row without a player starts
     * playback, so changes go through notifyDataSetChanged.
     */
    private int playingIndex=-1;
    /**
     * Counts playTune calls since the last interstitial attempt.
     */
    private int playedCount=0;

    public MyIPhoneRecyclerViewAdapter(ArrayList<RingToneData> items, FragmentActivity activity) {
        mValues = items;
        mActivity = activity;
    }

    /**
     * Clearing playingIndex before the notify makes the former row rebind with the play icon
     * instead of restarting its tone.
     */
    public void stopPlaying(){
        playingIndex=-1;
        stopMediaPlayer();
        notifyDataSetChanged();
    }

    private void stopMediaPlayer(){
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            // Setting it to null lets onBindViewHolder see that no player exists and start one for
            // the playing row.
            mediaPlayer=null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_iphone_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);

        holder.txtRingset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // Sets the tone either when checkSettingsPermission returns true or when its
                 // listener later reports a grant.
                 if(MainActivity.checkSettingsPermission(mActivity, new PermissionGrantListener() {
                    @Override
                    public void onPermissionGranted(boolean isPermissionGranted) {
                        if(isPermissionGranted)
                            Utils.setToneMethod(mActivity,mValues.get(position).getSongName());
                    }
                })){
                     Utils.setToneMethod(mActivity,mValues.get(position).getSongName());
                 }

            }
        });

        holder.txtAlarmtune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MainActivity.checkSettingsPermission(mActivity, new PermissionGrantListener() {
                    @Override
                    public void onPermissionGranted(boolean isPermissionGranted) {
                        if(isPermissionGranted)
                            Utils.setAlarmTune(mActivity,mValues.get(position).getSongName());
                    }
                })){
                    Utils.setAlarmTune(mActivity,mValues.get(position).getSongName());
                }

            }
        });

        holder.txtNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MainActivity.checkSettingsPermission(mActivity, new PermissionGrantListener() {
                    @Override
                    public void onPermissionGranted(boolean isPermissionGranted) {
                        if(isPermissionGranted) {
                            Utils.setNotificationTone(mActivity,mValues.get(position).getSongName());
                        }
                    }
                })){
                    Utils.setNotificationTone(mActivity,mValues.get(position).getSongName());
                }

            }
        });

        holder.txtToneTitle.setText(mValues.get(position).getTitle());

        // The state is read from the data item, not the recycled view, so a reused holder shows
        // the right state for this row.
        if(mValues.get(position).isExpanded()){
            holder.settingLayout.setVisibility(View.VISIBLE);
        }else {
            holder.settingLayout.setVisibility(View.GONE);
        }


        // A rebind of the playing row, from notifyDataSetChanged or scrolling back into view, keeps
        // its player. Only a tap, which releases the old player first, starts a tone.
        if(playingIndex==position){
            holder.btnPlaySong.setImageResource(R.drawable.ic_pause);
            holder.equalizer.setVisibility(View.VISIBLE);
            holder.equalizer.animateBars();

            if(mediaPlayer==null)
                playTune(mValues.get(position).getSongName());

        }else {
            holder.btnPlaySong.setImageResource(R.drawable.ic_play);
            holder.equalizer.setVisibility(View.GONE);
            holder.equalizer.stopBars();
        }

        holder.btnPlaySong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the playing row stops it. Tapping another row makes it the playing row,
                // and its rebind starts the new tone once the old one is released.
                if (position == playingIndex) {
                    stopPlaying();
                } else {
                    playingIndex = position;
                    // This leaves mediaPlayer null, which is the condition that makes the rebind
                    // of the new playing row call playTune.
                    stopMediaPlayer();
                    notifyDataSetChanged();
                }
            }
        });

        holder.txtToneTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The visibility is changed directly for immediate feedback, and the flag is
                // stored so later binds match it.
                if(holder.settingLayout.getVisibility()==View.GONE){
                    holder.settingLayout.setVisibility(View.VISIBLE);
                    mValues.get(position).setIsExpanded(true);
                }else {
                    mValues.get(position).setIsExpanded(false);
                    holder.settingLayout.setVisibility(View.GONE);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Every playback goes through here. For example, with playedCount starting at 0, the first
     * five calls raise it to 5, and the sixth call finds 5, tries to show an interstitial, resets
     * the count and raises it to 1, so an ad is tried before the 6th, 11th, 16th tone and so on.
     */
    public void playTune(String fileName) {

        if(playedCount>=5){
            playedCount=0;
            Advertise.showIntersitial(mActivity);
        }
        playedCount++;
        // Releases any previous player before a new one is created.
        stopMediaPlayer();
        try {
            int id = Utils.getRawIdByName(mActivity,fileName);
            // MediaPlayer.create returns null when it fails, and the next call then throws into
            // the catch, leaving mediaPlayer null.
            mediaPlayer = MediaPlayer.create(mActivity,id);
            // The tone loops until stopMediaPlayer stops it.
            mediaPlayer.setLooping(true);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    MyIPhoneRecyclerViewAdapter.this.mediaPlayer.start();
                }
            });
            // MediaPlayer.create() returns an already prepared player
            mediaPlayer.start();
        }catch (Exception e){
            // A failure is only logged, and the row still shows the pause icon and the equalizer.
            Log.d("DEBUG_","Exception"+e);
        }
    }


    /**
     * Holds the views of one row, looked up once when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView txtToneTitle;
        public RingToneData mItem;
        private final LinearLayout settingLayout;
        private final ImageView btnPlaySong;
        private final EqualizerView equalizer;
        private final  View txtRingset;
        private final  View txtAlarmtune;
        private final  View txtNotification;

        public ViewHolder(View view) {
            super(view);

            mView = view;
            txtToneTitle = view.findViewById(R.id.songTitle);
            settingLayout  = view.findViewById(R.id.settingLayout);
            btnPlaySong = view.findViewById(R.id.play_btn);
            equalizer = view.findViewById(R.id.equalizer_view);
            txtRingset = view.findViewById(R.id.ringTune);
            txtAlarmtune = view.findViewById(R.id.alarm);
            txtNotification = view.findViewById(R.id.notification);

        }

    }
}
