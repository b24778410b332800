package com.android.ruitong.musicplayer;

/**
 * 当前播放歌曲的简单信息 (nothing reads any member yet).
 */
public class MusicInfo {
}
