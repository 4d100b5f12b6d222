/*
 * Reads a script of plug-in calls and plays them against the singleton. Each line holds a method
 * name followed by space-separated arguments, and blank lines and lines starting with # are
 * skipped. Each call is matched by name and argument count through reflection, its words are
 * converted to the parameter types, and the result or error is printed. The main looper then runs
 * its posted tasks before the next line, so ad answers and events print between calls.
 */
package com.admob.plugin.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import com.admob.plugin.AdmobUnityPlugin;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays Unity's part under Robolectric. It hands the plug-in an activity and a listener
 * that prints each event, then makes the calls of a file (-Dcalls, default example/calls.txt) as a
 * game would, letting the main looper run between two calls as Unity's frame loop does.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "unity-host");
		AdmobUnityPlugin plugin = AdmobUnityPlugin.getInstance();
		plugin.setContext(activity, (adType, eventName, param) -> System.out
				.println("event " + adType + " " + eventName + " " + param));
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
			// Trimming and splitting on runs of spaces turns a blank line into [""], which the
			// isEmpty check below skips.
			String[] words = line.trim().split(" +");
			if (!words[0].isEmpty() && !words[0].startsWith("#")) {
				call(plugin, words);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	private static void call(AdmobUnityPlugin plugin, String[] words) {
		try {
			// Takes the first public method with this name and argument count; if two overloads
			// share a count, the one used depends on the order getMethods returns.
			Method method = find(words[0], words.length - 1);
			Class<?>[] types = method.getParameterTypes();
			Object[] arguments = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				arguments[i] = convert(types[i], words[i + 1]);
			}
			Object result = method.invoke(plugin, arguments);
			if (method.getReturnType() != void.class) {
				System.out.println(words[0] + " -> " + result);
			}
		} catch (InvocationTargetException e) {
			System.out.println(words[0] + " !! " + e.getCause());
		} catch (Exception e) {
			System.out.println(words[0] + " !! " + e);
		}
	}

	private static Method find(String name, int argumentCount) throws NoSuchMethodException {
		for (Method method : AdmobUnityPlugin.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == argumentCount) {
				return method;
			}
		}
		throw new NoSuchMethodException(name + " with " + argumentCount + " arguments");
	}

	private static Object convert(Class<?> type, String word) {
		if (type == int.class) {
			// A word that is not a number throws NumberFormatException, which call catches and
			// prints.
			return Integer.parseInt(word);
		}
		if (type == boolean.class) {
			// Any word other than "true", in any case, gives false.
			return Boolean.parseBoolean(word);
		}
		if (type == String[].class) {
			// "game,puzzle" becomes {"game", "puzzle"}; words cannot contain spaces, because the
			// line was split on them.
			return word.split(",");
		}
		return word;
	}
}
