/*
 * Runs CheckAT once on a device with no partner package and prints the outcome instead of
 * asserting.
 */
package com.cyterex.warpath3000;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// Does Unity's part on a plain Robolectric device: sets the game's activity, calls CheckAT as the
// game's scripts do, and prints what the game was told and the toast that showed.
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run()
	{
		UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
		new AppTurboChecker().CheckAT();
		// The stub logs every UnitySendMessage call under tag Unity, so this list holds each
		// message CheckAT sent.
		List<ShadowLog.LogItem> told = ShadowLog.getLogsForTag("Unity");
		for (ShadowLog.LogItem item : told) {
			System.out.println("Game told: " + item.msg);
		}
		if (told.isEmpty()) {
			System.out.println("Game told nothing: no partner app, the game stays locked");
		}
		// The latest toast text is null when no toast was shown.
		String toast = ShadowToast.getTextOfLatestToast();
		System.out.println(toast == null ? "No toast shown" : "Toast: " + toast);
	}
}
