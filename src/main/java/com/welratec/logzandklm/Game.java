/*
 * Runs one riddle level. onCreate reads the stored level, sound setting and coin count from
 * separate SharedPreferences files, loads that level's question, nine letters and answer from
 * Riddles, and fills the views. Letter taps append to word, delete trims it, and meOk compares
 * word with answer; a match pays a first-solve reward, advances the stored level and shows the
 * youWin overlay, and okdialog buys the same advance for coins. Coins can also come from a watched
 * video, a page like and a store rating, and each of these re-reads the stored "coins" value
 * before writing it. con restarts the activity so that onCreate loads whatever level is now
 * stored.
 */
package com.welratec.logzandklm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.welratec.logzandklm.basegameutils.BaseGameActivity;
import com.welratec.logzandklm.notification.AlarmReceiver;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own Unity Ads listener, so the video reward arrives in onVideoCompleted on
 * this same object.
 */
public class Game extends BaseGameActivity implements IUnityAdsListener {
    TextView questionView,coins,wordView,answerView,numofhrof;
    TextView char1v,char2v,char3v,char4v,char5v,char6v,char7v,char8v,char9v;
    /**
     * char1 to char9 hold the nine offered letters, one per position of riddles.letters(level);
     * answer is matched against word by exact, case-sensitive String equality.
     */
    String char1,char2,char3,char4,char5,char6,char7,char8,char9,answer,question;
    /**
     * word is the guess built so far; sound enables effects only when it equals "on", and any
     * other stored value silences every effect in this class.
     */
    String nextLevel,sound,word;
    /**
     * level is read once in onCreate and stays fixed while the activity lives; coin mirrors the
     * displayed count, but the reward and purchase paths read the stored value rather than this
     * field.
     */
    int level, mylevel,coin;
    /**
     * data and editor are reassigned by each method to whichever preferences file it needs; here
     * each file is named after the single key it holds, for example file "coins" with key "coins".
     */
    SharedPreferences data;
    SharedPreferences.Editor editor;
    RelativeLayout youWin,helpdia,share;
    private String savedLevel;
    ImageView wrong;
    /**
     * levelCoinKey is "levcoin" plus the level, for example "levcoin4", and names both the
     * preferences file and its boolean key; true, the default, means the solve reward is still
     * owed.
     */
    String levelCoinKey; boolean levelCoinDue;
    // Each sound's player is released once its sound has played.
    static final MediaPlayer.OnCompletionListener releaseAtEnd=new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };
    /**
     * The PendingIntent uses request code 1 with FLAG_UPDATE_CURRENT, so calling this again replaces
     * the earlier alarm's extras with the current answer. The first alarm fires 15 hours after the
     * call, then every 15 hours.
     */
    public  void setnotification(){
        // Repeating notification every 15 hours carrying the current answer
        Calendar cal = Calendar.getInstance();

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(Game.this, AlarmReceiver.class);
        myIntent.putExtra("data", answer);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(Game.this, 1, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP counts from wall-clock time and wakes the device when the alarm fires.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                cal.getTimeInMillis()+TimeUnit.HOURS.toMillis(15), TimeUnit.HOURS.toMillis(15), pendingIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        this.overridePendingTransition(R.anim.lefttoright,R.anim.righttoleft);
        UnityAds.changeActivity(this);
        // Passing this as the listener routes the show, hide and video callbacks below back to
        // this activity.
        UnityAds.init(this, "UNITY_GAME_ID", this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.setAdListener(new AdListener() {
                                          @Override
                                          public void onAdClosed() {


                                          }
                                      }
        );


        // A load is requested straight away so the interstitial may be ready by the time meOk
        // checks isLoaded.
        requestNewInterstitial();
        youWin=(RelativeLayout)findViewById(R.id.youwin);
        helpdia=(RelativeLayout)findViewById(R.id.helpdia);
        share=(RelativeLayout)findViewById(R.id.share);
        // Both overlays start hidden; youWin appears after a correct guess or a paid skip, and
        // helpdia appears from help.
        youWin.setVisibility(View.INVISIBLE);
        helpdia.setVisibility(View.INVISIBLE);
////////////declare///////////
        declare();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
/////////////get level/////////////
        data=getSharedPreferences("level", MODE_PRIVATE);
        // The level is stored as a String, so it is parsed here; the default "1" starts a new
        // player on the first level.
        level=Integer.parseInt(data.getString("level","1"));
        data=getSharedPreferences("sound", MODE_PRIVATE);
        sound=data.getString("sound","on");
///////////////get coins//////////////////
        data=getSharedPreferences("coins",MODE_PRIVATE);
        // A first-time player starts with 60 coins, on every path that reads "coins".
        coin=data.getInt("coins",60);
        getIntent();
        Riddles riddles=new Riddles();
        // Any exception from the riddle lookup is taken to mean no riddle exists for this level.
        // The activity then hands off to the end screen (BestPlayer) and returns before any views
        // are filled.
        try {
            question=riddles.question(level);
        }catch(Exception e){
            // No riddle for this level: all levels are done
            System.out.println("nono");
            finish();
            Intent endScreen=new Intent(this, BestPlayer.class);
            startActivity(endScreen);
            return;
        }
        
        questionView.setText(question);
        // lookup must have at least nine characters, because charAt(8) below would otherwise throw
        // outside the try block; any characters after the ninth are ignored.
        String lookup=riddles.letters(level);
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/ff.otf");
        questionView.setTypeface(tf);
        char1=""+lookup.charAt(0);
        char2=""+lookup.charAt(1);
        char3=""+lookup.charAt(2);
        char4=""+lookup.charAt(3);
        char5=""+lookup.charAt(4);
        char6=""+lookup.charAt(5);
        char7=""+lookup.charAt(6);
        char8=""+lookup.charAt(7);
        char9=""+lookup.charAt(8);
        answer=riddles.answer(level);
        // Runs only after answer is assigned, so the alarm carries this level's answer rather than
        // null.
        setnotification();
        // Set here because meOk and okdialog both read levelCoinKey and so depend on onCreate
        // having finished.
        levelCoinKey="levcoin"+level;

        coins.setText(Integer.toString(coin));
        coins.setTypeface(tf);
        word="";
        char1v.setText(char1);
        char2v.setText(char2);
        char3v.setText(char3);
        char4v.setText(char4);
        char5v.setText(char5);
        char6v.setText(char6);
        char7v.setText(char7);
        char8v.setText(char8);
        char9v.setText(char9);
        // All nine letters can be tapped any number of times, so one letter may appear in word
        // more than once.
        char1v.setClickable(true);
        char2v.setClickable(true);
        char3v.setClickable(true);
        char4v.setClickable(true);
        char5v.setClickable(true);
        char6v.setClickable(true);
        char7v.setClickable(true);
        char8v.setClickable(true);
        char9v.setClickable(true);

        char1v.setTypeface(tf);
         char2v.setTypeface(tf);
         char3v.setTypeface(tf);
         char4v.setTypeface(tf);
         char5v.setTypeface(tf);
         char6v.setTypeface(tf);
         char7v.setTypeface(tf);
         char8v.setTypeface(tf);
         char9v.setTypeface(tf);
        wordView.setTypeface(tf);
        answerView.setTypeface(tf);

        wrong.setVisibility(View.INVISIBLE);
        // Shows the answer's length as a hint; a five-letter answer displays "5".
        numofhrof.setText(Integer.toString( answer.length()));


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.game, menu);
        return true;
    }

    /**
     * Binds every view field; it must run before onCreate writes text to them, or those calls
     * would hit null fields.
     */
    public void declare(){

        coins= (TextView) findViewById(R.id.textView2);
        wordView= (TextView) findViewById(R.id.textView1);
        wrong= (ImageView) findViewById(R.id.imageView5);
        questionView=(TextView)findViewById(R.id.textView3);

     
        char1v=(TextView)findViewById(R.id.hrf);
        char2v=(TextView)findViewById(R.id.hrf2);
        char3v=(TextView)findViewById(R.id.hrf3);
        char4v=(TextView)findViewById(R.id.hrf4);
        char5v=(TextView)findViewById(R.id.hrf5);
        char6v=(TextView)findViewById(R.id.hrf6);
        char7v=(TextView)findViewById(R.id.hrf7);
        char8v=(TextView)findViewById(R.id.hrf8);
        char9v=(TextView)findViewById(R.id.hrf9);
        answerView=(TextView)findViewById(R.id.fgj);
        numofhrof=(TextView)findViewById(R.id.numofhrof);



    }

    /**
     * Appends this position's letter and redraws the guess; mechar2 to mechar9 do the same for
     * their positions. Each tap creates a fresh player, which releaseAtEnd frees once the click
     * sound ends.
     */
    public void mechar1(View v){
        word=word+char1;
        wordView.setText(word);
        if (sound.equals("on")) {
            MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.clickhrf);
            mplayer.setOnCompletionListener(releaseAtEnd);
            mplayer.start();
        }
    }
    InterstitialAd mInterstitialAd;
    /**
     * The request built here is the one meOk's isLoaded check depends on; onCreate is its caller.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    public void mechar2(View v){
        word=word+char2;
        wordView.setText(word);
        if (sound.equals("on")) {
            MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.clickhrf);
            mplayer.setOnCompletionListener(releaseAtEnd);
            mplayer.start();
        }
    }

    public void mechar3(View v){
        word=word+char3;
        wordView.setText(word);
        if (sound.equals("on")) {
            MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.clickhrf);
            mplayer.setOnCompletionListener(releaseAtEnd);
            mplayer.start();
        }
    }

    public void mechar4(View v){
        word=word+char4;
        wordView.setText(word);
        if (sound.equals("on")) {
            MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.clickhrf);
            mplayer.setOnCompletionListener(releaseAtEnd);
            mplayer.start();
        }
    }

    public void mechar5(View v){
        word=word+char5;
        wordView.setText(word);
        if (sound.equals("on")) {
            MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.clickhrf);
            mplayer.setOnCompletionListener(releaseAtEnd);
            mplayer.start();
        }
    }

    public void mechar6(View v){
        word=word+char6;
        wordView.setText(word);
        if (sound.equals("on")) {
            MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.clickhrf);
            mplayer.setOnCompletionListener(releaseAtEnd);
            mplayer.start();
        }
    }

    public void mechar7(View v){
        word=word+char7;
        wordView.setText(word);
        if (sound.equals("on")) {
            MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.clickhrf);
            mplayer.setOnCompletionListener(releaseAtEnd);
            mplayer.start();
        }
    }

    public void mechar8(View v){
        word=word+char8;
        wordView.setText(word);
        if (sound.equals("on")) {
            MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.clickhrf);
            mplayer.setOnCompletionListener(releaseAtEnd);
            mplayer.start();
        }
    }

    public void mechar9(View v){
        word=word+char9;
        wordView.setText(word);
        if (sound.equals("on")) {
            MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.clickhrf);
            mplayer.setOnCompletionListener(releaseAtEnd);
            mplayer.start();
        }
    }

    /**
     * Removes the last letter, so "abc" becomes "ab"; on an empty word nothing changes and no
     * sound plays.
     */
    public void delete(View v){
        if(word.length()!=0) {
            word = word.substring(0, word.length() - 1);
            wordView.setText(word);
            if (sound.equals("on")) {
                MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.removeword);
                mplayer.setOnCompletionListener(releaseAtEnd);
                mplayer.start();
            }
        }


    }

    public void help(View v){
        helpdia.setVisibility(View.VISIBLE);
    }
    /**
     * The interstitial is shown whenever it is loaded, before the guess is checked, so it can
     * appear after a right or a wrong answer.
     */
    public void meOk(View v){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        if(word.equals(answer)){

            if (sound.equals("on")) {
                MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.youwinone);
                mplayer.setOnCompletionListener(releaseAtEnd);
                mplayer.start();
            }
            // Coins are only rewarded the first time a level is solved
            data = this.getSharedPreferences(levelCoinKey, this.MODE_PRIVATE);
            levelCoinDue=data.getBoolean(levelCoinKey, true);
            if(levelCoinDue)
            {data = this.getSharedPreferences("coins", this.MODE_PRIVATE);
            // The reward adds 10 to the stored count, not to the field, so a stored 60 becomes 70.
            coin=data.getInt("coins",60)+10;
            editor = data.edit();
            editor.putInt("coins",coin);
            editor.commit();
            coins.setText(""+coin);}

            // The flag is cleared on every correct solve, so solving the same level again finds it
            // false and pays nothing.
            data = this.getSharedPreferences(levelCoinKey, this.MODE_PRIVATE);
            editor = data.edit();
            editor.putBoolean(levelCoinKey, false);
            editor.commit();


            data=this.getSharedPreferences("level", this.MODE_PRIVATE);
            savedLevel=data.getString("level","1");
            // Stored progress only moves forward: replaying level 3 with "7" stored leaves it at
            // 7, while solving level 7 writes "8".
            if(Integer.parseInt(savedLevel)<level+1) {
                data = getSharedPreferences("level", MODE_PRIVATE);
                editor = data.edit();
                editor.putString("level", Integer.toString(level + 1));
                editor.commit();
            }

            answerView.setText(answer);
            youWin.setVisibility(View.VISIBLE);

        }else{
            if (sound.equals("on")) {
                MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.error);
                mplayer.setOnCompletionListener(releaseAtEnd);
                mplayer.start();
            }
            // A wrong guess clears the whole word; the view gets a single space and not the empty
            // string.
            word="";
            wordView.setText(" ");
            wrong.setVisibility(View.VISIBLE);
            Animation an = AnimationUtils.loadAnimation(Game.this, R.anim.shakeit);
            // The shake plays on the share layout, which is the same layout share() captures as an
            // image.
            share.startAnimation(an);

            // The Handler is created on the main thread, so the wrong marker is hidden on that
            // thread 3000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    wrong.setVisibility(View.INVISIBLE);

                }
            }, 3000);

        }

    }
    /**
     * Captures the share layout as a bitmap, writes it through saveBitmap, then sends an
     * ACTION_SEND with a file Uri for the same path. The local Intent named share hides the share
     * field from its declaration onward.
     */
    public void share(View v) {
        if (sound.equals("on")) {
            MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.help);
            mplayer.setOnCompletionListener(releaseAtEnd);
            mplayer.start();
        }
        Bitmap bitmap = getBitmapFromView(share);
        saveBitmap(bitmap);
        // This path must match the one saveBitmap writes, or the sent Uri would point to a
        // different file.
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/pics/"
                + 1 + ".png"));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.putExtra(Intent.EXTRA_TEXT,"Your text here");
        startActivity(share);
    }


    /**
     * Turns on the view's drawing cache and returns that cached bitmap, not a separate copy made
     * here.
     */
    public static Bitmap getBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache();
    }
    /**
     * The stored "day" String is parsed, incremented and written back, so "1" becomes "2"; the
     * file path is fixed at pics/1.png, so each save overwrites the previous image.
     */
    public void saveBitmap(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory()
        .toString()+ "/pics");
        folder.mkdirs();

        data=getSharedPreferences("day", MODE_PRIVATE);
        int day=Integer.parseInt(data.getString("day","1"));
        day++;
        data=getSharedPreferences("day", MODE_PRIVATE);
        editor = data.edit();
        editor.putString("day", Integer.toString(day));
        editor.commit();
        File imagePath = new File(Environment.getExternalStorageDirectory()
                + "/pics/"+1+".png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // Write failures are only logged under the tag "GREC"; the share intent is still sent
            // afterwards.
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    /**
     * Restarts the activity so onCreate loads the stored level. After solving level 7 that is
     * level 8, but after replaying an older level it is the furthest stored level, not level + 1.
     */
    public void con(View v){

        finish();
        Intent i=new Intent(this,Game.class);
        startActivity(i);
        if (sound.equals("on")) {
            MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.help);
            mplayer.setOnCompletionListener(releaseAtEnd);
            mplayer.start();
        }

    }

    /**
     * Skipping a level costs 100 coins, read fresh from storage. It moves progress forward but
     * never clears the levcoin flag, so a later real solve of the same level still pays 10.
     */
    public void okdialog(View v){
        data = this.getSharedPreferences("coins", MODE_PRIVATE);
        int coin=data.getInt("coins",60);
        // A stored 130 leaves 30 after the skip; a stored 99 fails this check and shows the
        // no-money dialog instead.
        if (coin>=100){
            if (sound.equals("on")) {
                MediaPlayer mplayer = MediaPlayer.create(getApplicationContext(), R.raw.youwinone);
                mplayer.setOnCompletionListener(releaseAtEnd);
                mplayer.start();
            }
            data = this.getSharedPreferences(levelCoinKey, MODE_PRIVATE);
            levelCoinDue=data.getBoolean(levelCoinKey,true);
                data = getSharedPreferences("coins", MODE_PRIVATE);
                editor = data.edit();
                editor.putInt("coins", coin - 100);
                editor.commit();
                coins.setText("" + (coin - 100));
                // The local coin hides the field, so the field has to be set through this.
                this.coin = coin - 100;



            data=getSharedPreferences("level", MODE_PRIVATE);
            savedLevel=data.getString("level","1");
            // Uses the same forward-only rule as meOk, so skipping an old level never lowers the
            // stored progress.
            if(Integer.parseInt(savedLevel)<level+1) {
                data = getSharedPreferences("level", MODE_PRIVATE);
                editor = data.edit();
                editor.putString("level", Integer.toString(level + 1));
                editor.commit();
            }
            helpdia.setVisibility(View.INVISIBLE);
            youWin.setVisibility(View.VISIBLE);
            answerView.setText(answer);
        }
        else{
            // The image to show is passed in the arguments under the key "into"; seeads uses the
            // same key with a different drawable.
            DialogFragment dd=new DialogFragment();
            Bundle b=new Bundle();
            b.putInt("into", R.drawable.nomony);
            dd.setArguments(b);
            dd.show(getSupportFragmentManager(),"dialog");
        }
    }
    public void exitdialog(View v){
        helpdia.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (helpdia.getVisibility() == View.VISIBLE){
            helpdia.setVisibility(View.INVISIBLE);

        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onVideoStarted() {
        Log.d("start","Video Started!");
    }
    @Override
    public void onVideoCompleted(String itemKey, boolean skipped) {


        // Only videos watched to the end add 10 coins to the stored value.
        if (skipped) {
            Log.d("err","Video was skipped!");
        }
        else {
            // The reward is added to the freshly read stored count; the label then reads the
            // stored value back after the commit.
            data=getSharedPreferences("coins", MODE_PRIVATE);
            coin=data.getInt("coins", 60);
            data=getSharedPreferences("coins", MODE_PRIVATE);
            editor= data.edit();
            editor.putInt("coins", coin + 10);
            editor.commit();
            coins.setText(""+data.getInt("coins",60));
        }
    }


    @Override
    public void onFetchCompleted() {
        Log.e("fff","noooo");
    }

    @Override
    public void onFetchFailed() {
        Log.e("fff","noooo2");
    }
    /**
     * When a video can be shown, the coins come later through onVideoCompleted; otherwise the
     * no-video dialog appears.
     */
    public void seeads(View view)
    {

        if(UnityAds.canShow())
        {
            UnityAds.show();
        }
        else{
            DialogFragment dd=new DialogFragment();
            Bundle b=new Bundle();
            b.putInt("into", R.drawable.novideo);
            dd.setArguments(b);
            dd.show(getSupportFragmentManager(),"dialog");
        }
    }

    /**
     * Opens the page, then pays 200 coins once: the "isTake" flag is read before being set false,
     * so only the first call sees true and a stored 60 becomes 260.
     */
    public void likepage(View view)
    {
        Intent facebookIntent = getOpenFacebookIntent(this);
        startActivity(facebookIntent);
        data=this.getSharedPreferences("isTake", this.MODE_PRIVATE);
        boolean isTake=data.getBoolean("isTake", true);
        data = this.getSharedPreferences("isTake", this.MODE_PRIVATE);
        editor = data.edit();
        editor.putBoolean("isTake", false);
        editor.commit();
        if (isTake)
        {
            data = this.getSharedPreferences("coins", this.MODE_PRIVATE);
            int coin=data.getInt("coins",60);
            data = this.getSharedPreferences("coins", this.MODE_PRIVATE);
            editor = data.edit();
            editor.putInt("coins",coin+200);
            editor.commit();
            coins.setText("" + (coin + 200));
            this.coin = coin + 200;
        }

    }
    /**
     * A failed package lookup means the app is not installed, and the caught exception selects the
     * web address instead.
     */
    public static Intent getOpenFacebookIntent(Context context) {

        try {
            context.getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/000000000000000")); //Tries to make intent with FB's URI
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage")); //catches and opens a url to the desired page
        }
    }

    /**
     * Tries the store app's market scheme and falls back to the web store on
     * ActivityNotFoundException. The one-time 200-coin reward under "rate" is paid once the intent
     * starts, without any check that a rating was left.
     */
    public void rateit(View view)
    {
        String appPackageName=getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="+appPackageName)));
        }

        data=this.getSharedPreferences("rate", this.MODE_PRIVATE);
        boolean isTake=data.getBoolean("rate", true);

        data = this.getSharedPreferences("rate", this.MODE_PRIVATE);
        editor = data.edit();
        editor.putBoolean("rate", false);
        editor.commit();
        if (isTake)
        {
            data = this.getSharedPreferences("coins", this.MODE_PRIVATE);
            int coin=data.getInt("coins",60);
            data = this.getSharedPreferences("coins", this.MODE_PRIVATE);
            editor = data.edit();
            editor.putInt("coins",coin+200);
            editor.commit();
            coins.setText("" + (coin + 200));
            this.coin = coin + 200;
        }



    }
    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {
        Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leader), level);


        if (level ==5)
        {
            if (getApiClient().isConnected()) {
                Games.Achievements.unlock(getApiClient(), "ACHIEVEMENT_ID_LEVEL_5");
            }
        }
        else if (level ==10)
        {
            if (getApiClient().isConnected()) {
                Games.Achievements.unlock(getApiClient(), "ACHIEVEMENT_ID_LEVEL_10");
            }
        }
        else if (level ==15)
        {
            if (getApiClient().isConnected()) {
                Games.Achievements.unlock(getApiClient(), "ACHIEVEMENT_ID_LEVEL_15");
            }
        }
        else if (level ==20)
        {
            if (getApiClient().isConnected()) {
                Games.Achievements.unlock(getApiClient(), "ACHIEVEMENT_ID_LEVEL_20");
            }
        }
        else if (level ==25)
        {
            if (getApiClient().isConnected()) {
                Games.Achievements.unlock(getApiClient(), "ACHIEVEMENT_ID_LEVEL_25");
            }
        }
        else if (level ==30) {
            if (getApiClient().isConnected()) {
                Games.Achievements.unlock(getApiClient(), "ACHIEVEMENT_ID_LEVEL_30");
            }
        }
        else if (level ==1) {
            if (getApiClient().isConnected()) {
                Games.Achievements.unlock(getApiClient(), "ACHIEVEMENT_ID_LEVEL_1");
            }
        }
    }
}
