package com.telsalor.studio.drag.it;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import net.miroria.util.IabHelper;
import net.miroria.util.IabResult;

/**
 * Purchase screen for the pro unlock. It sets up billing, tells the player the result and closes;
 * pro stays locked unless the store confirms a purchase.
 */
public class InAppActivity extends Activity {
	IabHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new IabHelper(this);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Toast.makeText(InAppActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}
}
