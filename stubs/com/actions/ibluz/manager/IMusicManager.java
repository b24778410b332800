// Stand-in for the Bluetooth speaker SDK's music manager interface (com.actions.ibluz), which
// cannot be had. Only the members the app calls.
package com.actions.ibluz.manager;

public interface IMusicManager {

    /** Hands the entries start .. start+count-1 (0-based) of the speaker's play list to the listener. */
    void getPList(int start, int count, BluzManagerData.OnPListEntryReadyListener listener);

    int getPListSize();

    /** Milliseconds. */
    int getDuration();

    /** Milliseconds. */
    int getCurrentPosition();

    /** Plays on from where a pause left off. */
    void play();

    void pause();

    /** Plays the entry whose PListEntry.index is given. */
    void select(int index);

    void setOnMusicUIChangedListener(BluzManagerData.OnMusicUIChangedListener listener);

    void setOnMusicEntryChangedListener(BluzManagerData.OnMusicEntryChangedListener listener);
}
