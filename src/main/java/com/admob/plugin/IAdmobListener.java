/*
 * Declares the single callback through which ad events reach the game.
 */
package com.admob.plugin;

/**
 * ADMOB事件监听器，由UNITY3D一侧实现
 */
public interface IAdmobListener {
	void onAdmobEvent(String adType, String eventName, String paramString);
}
