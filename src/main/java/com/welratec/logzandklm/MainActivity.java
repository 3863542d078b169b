/*
 * Main menu screen for the game. On create it reads the sound setting and the saved level from two
 * SharedPreferences files, shows the level in a label with a custom font, loads a banner ad and
 * shows whichever sound button fits the setting. onResume re-reads both values. Click handlers
 * open the game, the chat (gated by level), external pages, a Unity ad, or Play Games achievements
 * and leaderboard. The chosen screen is kept in pendingScreen until sign-in succeeds, and the
 * system sound stream is muted while the screen is resumed.
 */
package com.welratec.logzandklm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.welratec.logzandklm.basegameutils.BaseGameActivity;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class MainActivity extends BaseGameActivity implements IUnityAdsListener {
	/**
	 * Either "on" or "off", read with a default of "on" and rewritten by on() and off(); every
	 * sound played here checks it first, except in on().
	 */
	String sound;
	/**
	 * Reassigned to whichever file was opened last ("sound" or "level"), so re-fetch it before use
	 * rather than trusting what it points to.
	 */
	SharedPreferences data;
	SharedPreferences.Editor editor;
	ImageView btnon;
	ImageView btnoff;
	TextView tx;
	int level;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		overridePendingTransition(R.anim.righttoleft, R.anim.lefttoright);
		// This activity is registered as the Unity Ads listener, but all its listener callbacks
		// below are empty.
		UnityAds.init(this, "YOUR_UNITY_GAME_ID", this);
		data = getSharedPreferences("sound", Context.MODE_PRIVATE);
		sound = data.getString("sound", "on");
		btnon = (ImageView) findViewById(R.id.on);
		btnoff = (ImageView) findViewById(R.id.off);
		data = getSharedPreferences("level", Context.MODE_PRIVATE);
		String plevel = data.getString("level", "1");
		// A missing value gives the default "1", so level 1; a stored value that is not an integer
		// makes parseInt throw NumberFormatException here and in onResume.
		level = Integer.parseInt(plevel);
		tx = (TextView) findViewById(R.id.textView1);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Typeface tf = Typeface
				.createFromAsset(getAssets(), "font/ff.otf");
		tx.setTypeface(tf);
		tx.setText(" المرحلة " + level);
		
		// The visible button is the one that switches to the other state: with sound "on", btnoff
		// shows and btnon hides.
		if (sound.equals("on")) {
			btnoff.setVisibility(View.VISIBLE);
			btnon.setVisibility(View.INVISIBLE);
		} else {
			btnon.setVisibility(View.VISIBLE);
			btnoff.setVisibility(View.INVISIBLE);
		}
		// Must be set before any sign-in callback arrives, because onSignInSucceeded calls equals
		// on it and a null would throw.
		pendingScreen="noth";
	

		
	}

	@Override
	protected void onResume() {
		super.onResume();
		AudioManager audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// System sounds stay muted while this screen is active; onPause unmutes them.
		audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
		// Re-read on each resume so a level changed elsewhere shows when the user returns to this
		// screen.
		data = getSharedPreferences("sound", Context.MODE_PRIVATE);
		sound = data.getString("sound", "on");
		data = getSharedPreferences("level", Context.MODE_PRIVATE);
		String plevel = data.getString("level", "1");
		level = Integer.parseInt(plevel);
		tx = (TextView) findViewById(R.id.textView1);
		Typeface tf = Typeface
				.createFromAsset(getAssets(), "font/ff.otf");
		tx.setTypeface(tf);
		tx.setText(" المرحلة " + level);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AudioManager audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
	}

	public void mePlay(View v) {
		if (sound.equals("on")) {
			MediaPlayer mp = MediaPlayer.create(getApplicationContext(),
					R.raw.help);
			// Game's shared completion listener is attached to every MediaPlayer created in this
			// class.
			mp.setOnCompletionListener(Game.releaseAtEnd);
			mp.start();
		}
		Intent s = new Intent(this, Game.class);
		startActivity(s);
	}

	public void meChat(View v) {
		// Only level 11 or higher opens the chat; level 10 or lower shows a long toast instead.
		if (level > 10) {
			if (sound.equals("on")) {
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(),
						R.raw.help);
				mp.setOnCompletionListener(Game.releaseAtEnd);
				mp.start();
			}
			Intent s = new Intent(this, LoginActivity.class);
			s.putExtra("chatid", 1);
			startActivity(s);
		} else {
			Toast.makeText(this, "يمكنك دخول الشات بعد انهاء المرحلة العاشرة",
					Toast.LENGTH_LONG).show();
		}
	}

	public void exit(View v) {
		finish();
	}

	public void face(View v) {
		// If no app can handle ACTION_VIEW for the link, startActivity throws
		// ActivityNotFoundException; the same holds for you() and more().
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/"));
		startActivity(myIntent);
	}

	public void you(View v) {
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/videos"));
		startActivity(myIntent);
	}

	public void more(View v) {
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
		startActivity(myIntent);
	}

	public void on(View v) {
		// commit() writes synchronously, so the setting is already stored when the buttons swap.
		data = getSharedPreferences("sound", Context.MODE_PRIVATE);
		editor = data.edit();
		editor.putString("sound", "on");
		editor.commit();
		// Plays the confirmation sound without checking the sound field, since sound is being
		// turned on here.
		MediaPlayer mp = MediaPlayer.create(getApplicationContext(),
				R.raw.done);
		mp.setOnCompletionListener(Game.releaseAtEnd);
		mp.start();
		btnon.setVisibility(View.INVISIBLE);
		btnoff.setVisibility(View.VISIBLE);
		sound = "on";
	}

	public void off(View v) {
		// Unlike on(), no confirmation sound is played.
		data = getSharedPreferences("sound", Context.MODE_PRIVATE);
		editor = data.edit();
		editor.putString("sound", "off");
		editor.commit();
		btnoff.setVisibility(View.INVISIBLE);
		btnon.setVisibility(View.VISIBLE);
		sound = "off";
	}
	@Override
	public void onHide() {
		
	}
	@Override
	public void onShow() {
		
	}
	@Override
	public void onVideoStarted() {
		
	}
	@Override
	public void onVideoCompleted(String itemKey, boolean skipped) {
		
		
	}
	@Override
	public void onFetchCompleted() {
		
	}
	@Override
	public void onFetchFailed() {
		
	}
	public void showAdOnClick(View v) {
		// When no ad is ready, the click does nothing.
		if (UnityAds.canShow()) {
			UnityAds.show();
		} 
	}
	@Override
	public void onSignInFailed() {
		
	}
	@Override
	public void onSignInSucceeded() {
		// Sign-in may also succeed on its own at start; pendingScreen is "noth" then, so neither screen
		// opens unasked.
		if(pendingScreen.equals("ache")){
			// Request codes 1 and 2 are not handled beyond the call to super in onActivityResult.
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);
		}else 		if(pendingScreen.equals("leader")){
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),getString(R.string.leader)),2);
		}

		
	}
	  @Override
	    protected void onStop() {
	        super.onStop();
	        // Clears any unused request, so a later sign-in does not open achievements or the
	        // leaderboard unasked.
	        pendingScreen="noth";
	    }
	  /**
	   * Pending sign-in target: "ache" opens achievements, "leader" opens the leaderboard, "noth"
	   * means no action.
	   */
	  private String pendingScreen;
	  public void ache(View v){
		  // Set before starting sign-in, because onSignInSucceeded reads it to decide which screen
		  // to open.
		  pendingScreen="ache";
		  beginUserInitiatedSignIn();
	  }
	  public void leader(View v){
		  pendingScreen="leader";
		  beginUserInitiatedSignIn();
	  }
	  @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	  @Override
		protected void onDestroy() {
			super.onDestroy();
			// Unmutes on destroy as in onPause, so leaving this screen restores system sounds.
			AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
	        audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
		}
}
