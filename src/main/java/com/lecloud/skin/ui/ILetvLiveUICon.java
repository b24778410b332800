/*
 * Adds live-playback hooks to ILetvUICon: callbacks for UI state and machine switching, a
 * time-shift window given by start, end and current time, and showing or hiding the controller.
 */
package com.lecloud.skin.ui;

public interface ILetvLiveUICon extends ILetvUICon {

    /**
     * 设置ui状态变化回调
     */
    void setLetvLiveUIListener(LetvLiveUIListener letvLiveUIPlayerListener);

    /**
     * 设置时移的开始时间、结束时间和当前时间
     */
    void setTimeShiftChange(long startTime, long endTime, long realTime);

    /**
     * 是否显示或者隐藏ui
     */
    void showController(boolean isShow);

    /**
     * 设置ILetvSwitchMachineListener回调
     */
    void setMachineListener(ILetvSwitchMachineListener letvSwitchMachineListener);


}
