// Stand-in for the cloud video SDK's skin UI interface ILetvUICon (the SDK cannot be had here).
package com.lecloud.skin.ui;

public interface ILetvUICon {
}
