// Stand-in for the Bluetooth speaker SDK's data and listener types (com.actions.ibluz), which
// cannot be had. Only the members the app uses.
package com.actions.ibluz.manager;

import java.util.List;

public class BluzManagerData {

    public interface OnManagerReadyListener {
        void onReady();
    }

    public interface OnGlobalUIChangedListener {
        void onVolumeChanged(int volume, boolean muted);

        void onModeChanged(int mode);

        void onEQChanged(int eqMode);

        void onBatteryChanged(int battery, boolean charging);
    }

    public interface OnMusicUIChangedListener {
        void onLoopChanged(int loop);

        /** 1 = playing, 2 = paused. */
        void onStateChanged(int state);
    }

    public interface OnMusicEntryChangedListener {
        void onChanged(MusicEntry entry);
    }

    public interface OnPListEntryReadyListener {
        void onReady(List<PListEntry> entries);
    }

    /** The track the speaker is on. */
    public static class MusicEntry {
        public String name;
    }

    /** One entry of the speaker's play list; index is what select() takes. */
    public static class PListEntry {
        public String name;
        public int index;
    }

    /** A folder on the speaker. */
    public static class FolderEntry {
    }
}
