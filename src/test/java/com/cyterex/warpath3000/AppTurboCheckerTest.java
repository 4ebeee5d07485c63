/*
 * Tests AppTurboChecker under Robolectric by checking what CheckAT leaves behind, not its
 * internals. Each test puts a fresh activity into UnityPlayer.currentActivity and may install the
 * partner package into the shadow package manager. It then calls CheckAT and reads the Unity log
 * line written by the stubbed UnitySendMessage, plus the latest toast.
 */
package com.cyterex.warpath3000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTurboCheckerTest {

	private Activity activity;

	@Before
	public void setUp()
	{
		activity = Robolectric.setupActivity(Activity.class);
		// CheckAT takes no arguments, so the activity reaches it only through this static field,
		// which setUp overwrites before every test.
		UnityPlayer.currentActivity = activity;
	}

	private void installPartner()
	{
		PackageInfo partner = new PackageInfo();
		// Installing this package name is what makes CheckAT report success in the tests below.
		partner.packageName = "com.appturbo.appoftheday2015";
		shadowOf(activity.getPackageManager()).installPackage(partner);
	}

	@Test
	public void checkATWithPartnerAppTellsGameAndShowsToast()
	{
		installPartner();

		new AppTurboChecker().CheckAT();

		// The stub logs "object.method: message", so this entry means CheckAT sent "ok" to
		// OnGetMessage on RefCatcher.
		assertEquals("RefCatcher.OnGetMessage: ok", ShadowLog.getLogsForTag("Unity").get(0).msg);
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		assertEquals(Gravity.CENTER, toast.getGravity());
		assertEquals("You have now the Pro version, thanks to App of the Day", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkATShowsToastInDeviceLanguage()
	{
		installPartner();
		Locale before = Locale.getDefault();
		// The default locale is process-wide, so it is restored in finally to keep later tests
		// unaffected even if CheckAT throws.
		Locale.setDefault(Locale.JAPAN);
		try {
			new AppTurboChecker().CheckAT();
		} finally {
			Locale.setDefault(before);
		}

		// The toast text is chosen from the locale in force during CheckAT, not at this assert.
		assertEquals("本日のアプリで、PROバージョンが入手できます", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkATWithoutPartnerAppDoesNothing()
	{
		new AppTurboChecker().CheckAT();

		assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void unlockableThroughAppturboSchemeAlone()
	{
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("appturbo://check")), new ResolveInfo());

		assertTrue(new AppTurboChecker().isAppturboUnlockable(activity));
	}
}
