/*
 * Hosts the libGDX game in an Android activity and bridges the game to platform features: ads,
 * store pages, sharing, a volume dialog, toasts and other activities. onCreate builds a
 * RelativeLayout with the game view and a banner ad pinned top-left over it. It passes the
 * activity to the game as both request handler and context. View work is moved to the UI thread
 * through gameView.post, runOnUiThread or the handler, since the game may call in from its render
 * thread.
 */
package com.telsalor.studio.drag.it;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.game.base.DragIt;
import com.game.legacy.GAME_FINAL;
import com.game.screens.MainScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import net.miroria.util.IabHelper;

public class DragAndro extends AndroidApplication implements IActivityRequestHandler {
	/**
	 * Set to this activity in onCreate and read by the posted tasks; null before then.
	 */
	private static Context context;

	
	public static boolean showAdd=false;
	
	View gameView;
	Button noButton,yesButon,more;
	
	AdView adView;
	IabHelper mHelper;
	
	private InterstitialAd interstitial;

	public SeekBar volumeSeekbar=null;
	public AudioManager audioManager=null;
	
	private final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private final String INTERESTIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	
	/**
	 * Message codes for handler; showAds maps true to SHOW_ADS and false to HIDE_ADS.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	
	/**
	 * Creates the interstitial and starts loading it early so showOrLoadInterstital can usually
	 * show it straight away; the listener overrides nothing.
	 */
	private void admobInterestialAds() {
	    
        // First create an InterstitialAd object.
        this.interstitial = new InterstitialAd(DragAndro.this);
        // Set the AdUnitId.
        interstitial.setAdUnitId(INTERESTIAL_AD_UNIT_ID);
        interstitial.setAdListener(new AdListener() {});
 
        // Now load an ad request on it.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        
    }
	
	/**
	 * Runs on the UI thread because ad objects must be touched there. A loaded ad is shown;
	 * otherwise a new load is started and show is called right after. Only exceptions thrown while
	 * posting are caught, not those inside run.
	 */
	public void showOrLoadInterstital() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    if(interstitial.isLoaded()) {
                    	interstitial.show();
                    } else {                    	
                        AdRequest interstitialRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(interstitialRequest);
                        interstitial.show();
                    }
                }
            });
        } catch (Exception ex) {}
    }
	
	/**
	 * Must run before onCreate adds adView to the layout, since adView is first created here.
	 */
	private void setupAds() {
        this.admobInterestialAds();
        this.adView = new AdView(this);
        this.adView.setAdSize(AdSize.SMART_BANNER);
        this.adView.setAdUnitId(BANNER_AD_UNIT_ID);
        
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
                                            
        this.adView.loadAd(adRequest);
    }
	
	/**
	 * True only when an active network exists and reports both available and connected.
	 */
	private static boolean isNetConnected(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
          
			return false;
		}

	}
	

	/**
	 * Opens the store search for the publisher when online, or else shows a toast asking to turn
	 * on data; posted so the game can call it from any thread.
	 */
	public void moreapps(){
	gameView.post(new Runnable() {
		@Override
		public void run() {
		if(isNetConnected(context)){
			Intent pubPage = new Intent("android.intent.action.VIEW",Uri.parse("market://search?q=pub:SAMPLE+PUBLISHER"));
			pubPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(pubPage);
		}
		else{
            Toast.makeText(context, "Please enable wifi or data from settings", Toast.LENGTH_LONG).show();
           
           
		}}
	});
	}
	

	/**
	 * Shares a store link through apps whose package or activity name contains "facebook".
	 */
	public void facebookPage(){
		gameView.post(new Runnable() {
			@Override
			public void run() {
		share("facebook","https://play.google.com/store/search?q=com.telsalor.studio");
			}
		});
	}

	
	  @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate (savedInstanceState);
			context = this;
			RelativeLayout layout = new RelativeLayout(this);
				
			// The game receives this activity twice, once as the request handler and once as the
			// Context.
			gameView=initializeForView(new DragIt(this,context));
			layout.addView(gameView);
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			
			setupAds();
			RelativeLayout.LayoutParams adParams = 
	                new RelativeLayout.LayoutParams(
	                        RelativeLayout.LayoutParams.WRAP_CONTENT, 
	                        RelativeLayout.LayoutParams.WRAP_CONTENT);
	        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	        adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			// Added after the game view, so the banner draws on top of it.
			layout.addView(adView, adParams);

			
			
			setContentView(layout);
		}
		
	
	 
	  
	  /**
	   * Opens this app's own store page, building the details URI from getPackageName.
	   */
	  public void rate() {
       gameView.post(new Runnable() {
			@Override
			public void run() {
				if (isNetConnected(context)) {
					context.startActivity(new Intent(
							"android.intent.action.VIEW", Uri
									.parse("market://details?id="
											+ context.getPackageName()))
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} else {
					Toast.makeText(context,
							"Please enable wifi or data from settings", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
}
	  
	  
	  
	  /**
	   * Builds one ACTION_SEND text intent per activity whose lowercased package or class name
	   * contains nameApp; nameApp itself is not lowercased, so it only matches when given in lower
	   * case. The first match becomes the chooser's main intent, and the rest become extra initial
	   * intents. With no match a toast is shown, and any exception is caught and logged.
	   */
	  void share(String nameApp,String message)
	  {
		  boolean sharebool = false;
		  try {
		   List<Intent> targetedShareIntents = new ArrayList<>();
		   Intent share = new Intent(android.content.Intent.ACTION_SEND);
		   share.setType("text/plain");
		   List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
		   if (!resInfo.isEmpty()){
		    for (ResolveInfo info : resInfo) {
		     Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
		     targetedShare.setType("text/plain");
		     if (info.activityInfo.packageName.toLowerCase().contains(nameApp) || info.activityInfo.name.toLowerCase().contains(nameApp)) {
		      targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Sample Photo");
		      targetedShare.putExtra(Intent.EXTRA_TEXT, message);
		      targetedShare.setPackage(info.activityInfo.packageName);
		      targetedShareIntents.add(targetedShare);
		      sharebool = true;
		     }
		    }
		    if(!sharebool)
		    {
		    Toast.makeText(context, "Please Install"+nameApp, Toast.LENGTH_SHORT).show();
		    }
		    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
		    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
		    startActivity(chooserIntent);
		   }
		  } catch (Exception e) {
		   Log.v("VM", "Exception while sending image on" + nameApp +  " " + e.getMessage());
		  }
		 }
	  
	    
    /**
     * Starts the trophy activity directly on the caller's thread, unlike the posted helpers.
     */
    public void trophyScreen(){
    	Intent intent= new Intent(this,TrophyActivity.class);
    	startActivity(intent);
    }

    public void InAppScreen(){
    	Intent intent= new Intent(this,InAppActivity.class);
    	startActivity(intent);
    }
    /**
     * Builds the dialog on the UI thread, sets the seek bar range to the music stream's maximum
     * and its position to the current volume, then writes each change straight to that stream. A
     * failure while wiring the seek bar is printed, and the dialog is still shown.
     */
    public void  showVolume(){
   	 gameView.post(new Runnable() {
			@Override
			public void run() {
				
			 final Dialog dialog=new Dialog(context);
			 dialog.setTitle("SET GAME MUSIC VOLUME");
			 dialog.getWindow().setBackgroundDrawable(
			    		new ColorDrawable(android.graphics.Color.GRAY));
			 dialog.getWindow().getAttributes().windowAnimations=R.style.dialog_animation;
			 dialog.setContentView(R.layout.seekbar);
			 
			try{
			    volumeSeekbar =dialog.findViewById(R.id.seekvolume);
				audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE); 
		
		    	volumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		    	volumeSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		    	volumeSeekbar.setOnSeekBarChangeListener(
		 		    new SeekBar.OnSeekBarChangeListener() {
		 			    
		        	public void onStopTrackingTouch(SeekBar seekBar) { 	
		        	
		        	}
		        	
		        	public void onStartTrackingTouch(SeekBar seekBar) { 	
		        	
		        	}
		        	
		        	public void onProgressChanged(SeekBar seekBar, 	
		        	int progress, boolean fromUser) {
		        		
		        		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 
		 				progress,AudioManager.FLAG_PLAY_SOUND); 
		        	}
		        });
		            
				}catch(Exception e){
					e.printStackTrace();
				}
			 dialog.show();	
			}
		});
	
   }
    
    /**
     * time goes to Toast.makeText as its duration flag.
     */
    public void ShowToast(final String message,final int time){
		gameView.post(new Runnable() {
			@Override
			public void run() {
			Toast.makeText(context, ""+message, time).show();	
			}
		});
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is handled only on the main menu. A pending MainScreen.isBack is consumed
		// first; otherwise the game loop is flagged. Returning false leaves the event unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && GAME_FINAL.Game_State==GAME_FINAL.MAIN_SCREEN) {	
            if (MainScreen.isBack){
            	MainScreen.isBack=false;
           
             }else
            	GAME_FINAL.isBackPressed=true;
		}
		return false;
	}

	/**
	 * Releases the billing helper if one exists; an IllegalArgumentException from dispose is
	 * printed, not rethrown, and the field is cleared either way.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHelper != null) {
			try{
			mHelper.dispose();
			} catch(IllegalArgumentException ex){
			ex.printStackTrace();
		   }
		  }
		 mHelper = null;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();		

	}
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and showAds can be
	 * called from the game thread. Codes other than the two are ignored.
	 */
	protected Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch(msg.what)
                {
                case HIDE_ADS:
                	adView.setVisibility(View.GONE);
                    break;
                case SHOW_ADS:
                	adView.setVisibility(View.VISIBLE);
                    break;
                }
        }
    };

	@Override
	public void showAds(boolean show) {
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}




}
