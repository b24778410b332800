// Stand-in for the Bluetooth speaker SDK's global manager interface (com.actions.ibluz), which
// cannot be had. Only the members the app calls.
package com.actions.ibluz.manager;

import java.util.List;

public interface IGlobalManager {

    void sendCustomCommand(int key, int arg1, int arg2, byte[] data);

    void release();

    List<BluzManagerData.FolderEntry> getMusicFolderList();
}
