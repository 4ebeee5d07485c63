/*
 * Decides whether the device qualifies for an unlock, and reports a positive result to Unity. The
 * check looks for any of three specific installed package names or, failing that, any activity
 * that can open a custom-scheme view link. CheckAT is the entry point: it runs the check on the UI
 * thread of UnityPlayer.currentActivity, and on success sends "ok" to the OnGetMessage method of
 * the RefCatcher object, then shows a localized toast. Nothing is sent on a negative result, so
 * the Unity side only ever hears about success.
 */
package com.cyterex.warpath3000;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.Locale;

public class AppTurboChecker {

	public void CheckAT()
	{
		// The work is posted to the UI thread because Toast must be created on a Looper thread, so
		// CheckAT returns before the check has run.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				if(isAppturboUnlockable(UnityPlayer.currentActivity)) 
				{ 
					UnityPlayer.UnitySendMessage("RefCatcher",
							"OnGetMessage", 
							"ok");
					ShowMessage();
				}
			}
		});
	}

	
	void ShowMessage()
	{
		// Only the language part of the default locale is matched, uppercased, so pt-BR and pt-PT
		// both give "PT", and any unlisted language falls to the English default.
		String sLang = Locale.getDefault().getLanguage().toUpperCase();
        switch(sLang)
        {
        case "PT": 
        	ShowToast("Agora, você tem a versão “Pro” graças ao App do Dia");
        	return;
        case "DE": 
        	ShowToast("Du hast jetzt die Pro-Version, dank App des Tages");
        	return;
        case "DA": 
        	ShowToast("Du har nu pro-versionen, takket være Dagens App");
        	return;
        case "ES": 
        	ShowToast("Ahora tienes la versión Pro, gracias a App del Día.");
        	return;
        case "FI": 
        	ShowToast("Sinulla on nyt päivän sovelluksen ansiosta Pro-versio");
        	return;
        case "FR": 
        	ShowToast("Vous avez maintenant la version PRO, grâce à App du Jour");
        	return;
        case "IT": 
        	ShowToast("Adesso hai la versione PRO, grazie ad App del Giorno");
        	return;
        case "JA": 
        	ShowToast("本日のアプリで、PROバージョンが入手できます");
        	return;
        case "KO": 
        	ShowToast("당신은 ‘오늘의 앱’을 통해 프로 버전의 앱을 받으셨습니다.");
        	return;
        case "NL": 
        	ShowToast("Je hebt nu de Pro-versie, dankzij App van de Dag");
        	return;
        case "NO": 
        	ShowToast("Du har nå proffutgaven, takket være Dagens app");
        	return;
        case "RU": 
        	ShowToast("Благодаря Приложению дня теперь у вас есть полная версия");
        	return;
        case "SV": 
        	ShowToast("Nu har du Pro-versionen, tack vare Dagens App.");
        	return;
        case "TH": 
        	ShowToast("ในตอนนี้คุณมีเวอร์ชั่นโปรแล้ว ต้องขอขอบคุณ App of the Day");
        	return;
        case "TR": 
        	ShowToast("Şimdi Pro versiyonuna sahipsiniz, Günün Uygulaması sağ olsun.");
        	return;
        case "UK": 
        	ShowToast("You have now the Pro version, thanks to App of the Day");
        	return;
        	
    	default: 
    		ShowToast("You have now the Pro version, thanks to App of the Day");
        }
       

		return;
	}
	
	void ShowToast(String txt)
	{
		Toast toast = Toast.makeText(UnityPlayer.currentActivity, txt, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		return;
	}
	
	 /**
	  * Returns true as soon as one installed package name matches, compared case-insensitively;
	  * otherwise the result depends only on the link query below.
	  */
	 public boolean isAppturboUnlockable(Context origin) {
		boolean isSchemeHandled = false;

		List<PackageInfo> packages = origin.getPackageManager()
				.getInstalledPackages(0);

		for (PackageInfo packageInfo : packages) {
			if (packageInfo.packageName
					.equalsIgnoreCase("com.appturbo.appturboCA2015")
					|| packageInfo.packageName
							.equalsIgnoreCase("com.appturbo.appoftheday2015")
					|| packageInfo.packageName
							.equalsIgnoreCase("com.appturbo.appofthenight")) {
				return true;
			}
		}

		// Fall back to checking whether any activity handles the appturbo:// scheme
		Intent se = new Intent(Intent.ACTION_VIEW);
		final String uriString = "appturbo://check";

		se.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		se.setData(Uri.parse(uriString));

		// MATCH_DEFAULT_ONLY keeps only activities that declare the DEFAULT category; the intent
		// is only queried here, never started.
		List<ResolveInfo> list = origin.getPackageManager().queryIntentActivities(se,
				PackageManager.MATCH_DEFAULT_ONLY);
		// A single handler from any package is enough to return true.
		if (list.size() > 0) {
			isSchemeHandled = true;
		} else {
			isSchemeHandled = false;
		}

		return isSchemeHandled;
	}
}
