/*
 * Stand-in for the camera QR scanner screen (no camera here). A run gives it the code's text in
 * the system property "qr_codescan.text"; the screen answers RESULT_OK with that text in the extra
 * "result" and closes. With no text it answers RESULT_CANCELED, as a cancelled scan does.
 */
package com.example.qr_codescan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MipcaActivityCapture extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = System.getProperty("qr_codescan.text");
		if (text == null) {
			setResult(RESULT_CANCELED);
		} else {
			Intent data = new Intent();
			data.putExtra("result", text);
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
