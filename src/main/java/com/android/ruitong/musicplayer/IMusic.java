package com.android.ruitong.musicplayer;

/**
* 歌曲播放接口
*/
public interface IMusic {

    /**
    * 播放
    * 
    * @param path
    *            播放路径
    */
    public void play(String path);

    /**
    * 停止
    */
    public void stop();

    /**
    * 继续播放
    */
    public void continuePlay();

    /**
    * 暂停
    */
    public void pause();

    /**
    * 是否播放
    * 
    * @return
    */
    public boolean isPlay();

    /**
    * seekto
    * 
    * @param position
    */
    public void seekTo(int position);

    /**
    * 获取当前播放歌曲的简单信息
    * 
    * @return
    */
    public MusicInfo getMusicInfo();
}
