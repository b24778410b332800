package com.android.ruitong.musicplayers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.android.ruitong.javaBean.Hotdata2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 音乐播放服务: plays the audio of a list of items on a MediaPlayer and moves on when a track
 * ends, by the mode set with setMod (1 list loop, 2 single loop, 3 shuffle).
 */
public class MusicPlayService extends Service implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	private final IBinder binder = new LocalBinder();
	private final Random random = new Random();
	private Context context;
	private MediaPlayer player;
	private List<Hotdata2> songs = new ArrayList<Hotdata2>();
	/**
	 * Position in songs; setSongs does not reset it, so it can lie past the end of a shorter list.
	 */
	private int index = 0;
	private int mod = 1;
	/** The player has a prepared source: position, duration and seeking work. */
	private boolean prepared = false;
	/** What the user asked for; true while a track is still preparing. */
	private boolean playing = false;

	public class LocalBinder extends Binder {
		public MusicPlayService getService() {
			return MusicPlayService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			// Releasing frees the native player; a later playMusic builds a new one.
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/** Replaces the list; the current index set before stays. */
	public void setSongs(List<Hotdata2> songs) {
		this.songs = songs;
	}

	public void setCurrentListItme(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setMod(int mod) {
		this.mod = mod;
	}

	/** Plays the address from its start; it begins as soon as it is prepared. */
	public void playMusic(String url) {
		if (player == null) {
			player = new MediaPlayer();
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
		}
		// reset returns the player to idle so a new data source can be set, even during playback.
		player.reset();
		prepared = false;
		// playing is set before preparing so that onPrepared starts the track.
		playing = true;
		try {
			player.setDataSource(url);
			player.prepareAsync();
		} catch (Exception e) {
			// A bad address leaves the player unprepared and not playing; isPlay then returns
			// false.
			playing = false;
		}
	}

	public boolean isPlay() {
		return playing;
	}

	/** Pauses when playing, resumes when paused. */
	public void pausePlay() {
		if (playing) {
			pausePlays();
		} else if (player != null) {
			playing = true;
			// Resuming before preparation ends only sets playing; onPrepared starts the track
			// later.
			if (prepared) {
				player.start();
			}
		}
	}

	/** Pauses only. */
	public void pausePlays() {
		if (playing) {
			playing = false;
			if (prepared) {
				player.pause();
			}
		}
	}

	public void movePlay(int ms) {
		// Seeking, duration and position need a prepared source; before that, seeks are ignored
		// and both report 0.
		if (prepared) {
			player.seekTo(ms);
		}
	}

	public int getDuration() {
		return prepared ? player.getDuration() : 0;
	}

	public int getCurrent() {
		return prepared ? player.getCurrentPosition() : 0;
	}

	public String getSongName() {
		// Guards against an index left past the end of a shorter list by setSongs.
		return index < songs.size() ? songs.get(index).gettitle() : "";
	}

	public void nextMusic() {
		if (songs.size() > 0) {
			// Wraps around: with 5 items, index 4 goes to 0.
			index = (index + 1) % songs.size();
			playMusic(songs.get(index).getaudio());
		}
	}

	public void frontMusic() {
		if (songs.size() > 0) {
			// Adding the size keeps the remainder non-negative: with 5 items, index 0 goes to 4.
			index = (index - 1 + songs.size()) % songs.size();
			playMusic(songs.get(index).getaudio());
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		if (playing) {
			mp.start();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Mode 2 replays the same index; mode 3 picks a random one, which may be the same track.
		if (mod == 2) {
			playMusic(songs.get(index).getaudio());
		} else if (mod == 3) {
			index = random.nextInt(songs.size());
			playMusic(songs.get(index).getaudio());
		} else {
			nextMusic();
		}
	}

	/** A track that cannot be played stops the player; it does not move on. */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		prepared = false;
		playing = false;
		// Returning true marks the error as handled, so onCompletion is not called and no next
		// track starts.
		return true;
	}
}
