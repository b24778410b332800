// Stand-in for the Bluetooth speaker SDK's manager (com.actions.ibluz), which cannot be had.
// A plain stand-in: the manager is ready while the device's link is up (onReady is posted, never
// called from the constructor); calls made before that wait for it. It reports the speaker's mode
// (1, playing its own list) to the global listener, serves the speaker's play list, state and
// position through its music manager, and takes select, play, pause and custom commands. Callbacks
// come on the main thread.
package com.actions.ibluz.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.actions.ibluz.factory.BluzDevice;
import com.actions.ibluz.factory.IBluzDevice;

import java.util.ArrayList;
import java.util.List;

public class BluzManager implements IGlobalManager {

    private static final String TAG = "BluzManager";
    /** The speaker's mode while it plays its own play list. */
    private static final int MODE_MUSIC = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IBluzDevice device;
    private final Speaker speaker;
    private final BluzManagerData.OnManagerReadyListener readyListener;
    private final List<Runnable> pending = new ArrayList<Runnable>();
    private boolean ready;
    private BluzManagerData.OnGlobalUIChangedListener globalListener;
    private Music music;

    private final IBluzDevice.OnConnectionListener link = new IBluzDevice.OnConnectionListener() {
        @Override
        public void onConnected(BluetoothDevice d) {
            becomeReady();
        }

        @Override
        public void onDisconnected(BluetoothDevice d) {
            ready = false;
        }
    };

    public BluzManager(Context context, IBluzDevice device,
            BluzManagerData.OnManagerReadyListener listener) {
        this.device = device;
        this.speaker = Speaker.of(device);
        this.readyListener = listener;
        if (device instanceof BluzDevice) {
            ((BluzDevice) device).addLinkListener(link);
        }
        if (device.getConnectedDevice() != null) {
            handler.post(new Runnable() {
                public void run() {
                    becomeReady();
                }
            });
        }
    }

    public static int buildKey(int type, int command) {
        return (type << 16) | (command & 0xffff);
    }

    public IMusicManager getMusicManager(final BluzManagerData.OnManagerReadyListener listener) {
        if (music == null) {
            music = new Music();
            speaker.addWatcher(music);
        }
        whenReady(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onReady();
                }
            }
        });
        return music;
    }

    public void setOnGlobalUIChangedListener(BluzManagerData.OnGlobalUIChangedListener listener) {
        globalListener = listener;
        whenReady(new Runnable() {
            public void run() {
                if (globalListener != null) {
                    globalListener.onModeChanged(MODE_MUSIC);
                }
            }
        });
    }

    @Override
    public void sendCustomCommand(final int key, final int arg1, final int arg2, byte[] data) {
        whenReady(new Runnable() {
            public void run() {
                // This stub only logs the key and the two numbers and ignores data, so nothing is
                // sent to the speaker, whereas the SDK sends the custom command to the connected
                // device.
                Log.i(TAG, "sendCustomCommand key=" + key + " arg1=" + arg1 + " arg2=" + arg2);
            }
        });
    }

    @Override
    public void release() {
        ready = false;
        pending.clear();
        if (device instanceof BluzDevice) {
            ((BluzDevice) device).removeLinkListener(link);
        }
        if (music != null) {
            speaker.removeWatcher(music);
        }
    }

    @Override
    public List<BluzManagerData.FolderEntry> getMusicFolderList() {
        List<BluzManagerData.FolderEntry> folders = new ArrayList<BluzManagerData.FolderEntry>();
        // This stub always returns a fixed list of one empty FolderEntry, whatever folders the
        // speaker holds.
        folders.add(new BluzManagerData.FolderEntry());
        return folders;
    }

    private void becomeReady() {
        if (ready || device.getConnectedDevice() == null) {
            return;
        }
        ready = true;
        handler.post(new Runnable() {
            public void run() {
                if (readyListener != null) {
                    readyListener.onReady();
                }
            }
        });
        for (Runnable r : pending) {
            handler.post(r);
        }
        pending.clear();
    }

    /** Posts r now if the link is up, else once it is. */
    private void whenReady(Runnable r) {
        if (ready) {
            handler.post(r);
        } else {
            pending.add(r);
        }
    }

    private class Music implements IMusicManager, Speaker.Watcher {
        private BluzManagerData.OnMusicUIChangedListener uiListener;
        private BluzManagerData.OnMusicEntryChangedListener entryListener;

        @Override
        public void getPList(final int start, final int count,
                final BluzManagerData.OnPListEntryReadyListener listener) {
            whenReady(new Runnable() {
                public void run() {
                    listener.onReady(speaker.page(start, count));
                }
            });
        }

        @Override
        public int getPListSize() {
            return speaker.size();
        }

        @Override
        public int getDuration() {
            return speaker.duration();
        }

        @Override
        public int getCurrentPosition() {
            return speaker.position();
        }

        @Override
        public void play() {
            whenReady(new Runnable() {
                public void run() {
                    speaker.resume();
                }
            });
        }

        @Override
        public void pause() {
            whenReady(new Runnable() {
                public void run() {
                    speaker.pause();
                }
            });
        }

        @Override
        public void select(final int index) {
            whenReady(new Runnable() {
                public void run() {
                    speaker.select(index);
                }
            });
        }

        @Override
        public void setOnMusicUIChangedListener(BluzManagerData.OnMusicUIChangedListener listener) {
            uiListener = listener;
            whenReady(new Runnable() {
                public void run() {
                    if (uiListener != null) {
                        uiListener.onStateChanged(speaker.state());
                    }
                }
            });
        }

        @Override
        public void setOnMusicEntryChangedListener(BluzManagerData.OnMusicEntryChangedListener listener) {
            entryListener = listener;
            whenReady(new Runnable() {
                public void run() {
                    onEntryChanged(speaker.currentName());
                }
            });
        }

        @Override
        public void onStateChanged(final int state) {
            if (ready && uiListener != null) {
                handler.post(new Runnable() {
                    public void run() {
                        uiListener.onStateChanged(state);
                    }
                });
            }
        }

        @Override
        public void onEntryChanged(String name) {
            if (ready && entryListener != null) {
                final BluzManagerData.MusicEntry entry = new BluzManagerData.MusicEntry();
                entry.name = name;
                handler.post(new Runnable() {
                    public void run() {
                        entryListener.onChanged(entry);
                    }
                });
            }
        }
    }
}
