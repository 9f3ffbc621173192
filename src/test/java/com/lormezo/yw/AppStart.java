package com.lormezo.yw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lormezo.yw.activity.MainActivity;

import java.io.File;

import org.junit.Test;

/**
 * The start command's host (README): the service stand-in on this machine with its default
 * devices, the launcher run as Android runs it, and the texts of the first screen printed.
 */
public class AppStart extends AppTest {

	@Override
	protected File devicesFile() {
		return new File("stubs/appservice/devices.json");
	}

	@Test
	public void start() throws Exception {
		Activity screen = launch(MainActivity.class);
		if (screen.isFinishing()) {
			Intent intent = shadowOf(app).getNextStartedActivity();
			screen = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		}
		Thread.sleep(500); // the start's own calls (receive mode, push client id) come back
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
			System.out.println("[" + ((EditText) view).getHint() + "]");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
