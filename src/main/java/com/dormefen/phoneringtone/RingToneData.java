package com.dormefen.phoneringtone;

import java.io.Serializable;

/**
 * A tone's display title and the name of its raw resource. isExpanded keeps the row's settings
 * panel state across view recycling.
 */
public class RingToneData implements Serializable {

    private final String title;
    private final String songName;
    private boolean isExpanded;

    public RingToneData(String title, String songName) {
        this.title = title;
        this.songName = songName;
    }

    public String getTitle() {
        return title;
    }

    public String getSongName() {
        return songName;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }
}
