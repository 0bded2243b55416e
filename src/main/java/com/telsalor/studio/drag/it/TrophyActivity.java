/*
 * Shows a full-screen landscape gallery of items from AllGalleryAdapter, sized from the display,
 * alongside an image view. Each time the selection changes, the listener stops the animation on
 * the previously selected item and starts a fresh one on the new item.
 */
package com.telsalor.studio.drag.it;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

public class TrophyActivity extends Activity {

	AllGalleryAdapter allAdpter;
	Gallery trophy;
	private Animation grow = null;
	private View lastView = null;
	Matrix mat = new Matrix();
	ImageView img;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_main);

		DisplayMetrics d = this.getResources().getDisplayMetrics();

		// Item size is a fraction of the screen: on a 1280x720 display each item gets
		// round(384.0)=384 by round(432.0)=432 pixels.
		allAdpter = new AllGalleryAdapter(this,
				Math.round((d.widthPixels * 0.3f)),
				Math.round((d.heightPixels * 0.6f)));

		trophy = findViewById(R.id.gallery1);
		img = findViewById(R.id.imageView1);

		img.getLayoutParams().width = (int) (getWindowManager()
				.getDefaultDisplay().getWidth() / 1.1f);
		img.getLayoutParams().height = getWindowManager().getDefaultDisplay()
				.getHeight() / 5;

		trophy.setAdapter(allAdpter);

		trophy.setGravity(Gravity.CENTER_VERTICAL);
		// Spacing is 2% of the width, so 1280 gives round(25.6)=26 pixels.
		trophy.setSpacing(Math.round((d.widthPixels * 0.02f)));
		// Selection callbacks also fire mid-fling, so the animation follows the passing items
		// rather than waiting for the fling to settle.
		trophy.setCallbackDuringFling(true);

		grow = AnimationUtils.loadAnimation(this, R.anim.view);
		trophy.setOnItemSelectedListener(new Gallery.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int pos,
					long id) {
				try {
					// lastView is null until the first selection arrives.
					if (lastView != null) {
						lastView.clearAnimation();
					}
				} catch (Exception e) {
				}
				try {
					// A new Animation is loaded on every selection, so each view gets its own
					// instance.
					Animation anim = AnimationUtils.loadAnimation(
							TrophyActivity.this, R.anim.view);
					v.startAnimation(anim);
				} catch (Exception e) {
				}

				// Remembered so the next selection can clear this view's animation.
				lastView = v;
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
