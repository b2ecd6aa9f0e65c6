/*
 * Runs a picture-and-word game in one activity whose screens are built in code on the
 * activity_main RelativeLayout: a menu of six groups, a game screen that pages through the
 * selected group's items with a ViewPager, and settings and menu dialogs. onCreate reads the
 * stored settings, measures the screen and builds the menu, game and settings views before
 * initSounds runs, because its first step attaches touch listeners to those views. selectGroup
 * sets the static currentItems and currentPool, which the pager adapter and the play methods read.
 * currentScreen (0 menu, 1 game) decides what back presses and lifecycle callbacks do, and
 * settings and counters persist in three SharedPreferences files.
 */
package com.valdelia.myfirstwords3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Random;

// application layouts: menu view, game view, settings dialog
public class MainActivity extends FragmentActivity {

	/**
	 * Screen and size state shared by the builders and listeners. currentScreen is 0 on the menu
	 * and 1 in the game, set by showMenu and showGame. selectedGroup runs 1 to 6 and picks
	 * groupNames[selectedGroup - 1]. onCreate sets normalSize and pressedSize from the screen
	 * width, buildDialog sets menuDialogSize and buildSettingsLayout sets the settings sizes.
	 * hideDelayMs is the delay before showGame's hideRunnable runs.
	 */
	int currentScreen = 0, selectedGroup = 1, normalSize, pressedSize, menuDialogSize, 
		settingsWidth, settingsHeight, settingsTextSize, hideDelayMs = 500,
		defaultIndex = 1;
	/**
	 * Each flag is true when its stored setting is above 0. onCreate loads them, and the toggle
	 * methods flip them and store 1 for off and 0 for on.
	 */
	boolean soundOff = false, musicOff = false, animationOff = false;
	/**
	 * Loaded once in initSounds and copied into the two arrays below, which animateItem draws
	 * from.
	 */
	public Animation shakeAnimation, scaleAnimation, clockwiseAnimation,
		dropAnimation, dropBounceAnimation, bounceAnimation,
		shake2Animation, clockwise2Animation;
	/**
	 * Items whose music icon is hidden animate with hiddenAnimations (random index 0 to 5); items
	 * with a visible icon animate with visibleAnimations (index 0 or 1).
	 */
	public Animation[] hiddenAnimations, visibleAnimations;
	// menu layout
	LinearLayout choiceLayout1, choiceLayout2, choiceLayout3,
		choiceLayout4, choiceLayout5, choiceLayout6;
	/**
	 * onChoiceTouch passes the same number to resizeImage and selectGroup, so choice1 to choice6
	 * stand for groups 1 to 6. Each image sits above its label inside choiceLayout1 to
	 * choiceLayout6.
	 */
	ImageView choice1, choice2, choice3, choice4, choice5, choice6, cycleButton,
		actionButton;
	TextView titleText, monthText, bedroomLabel, colorsLabel, garageLabel,
		numbersLabel, shapesLabel, toysLabel;
	/**
	 * Not assigned by the layout builders here, so showGame and showMenu check it for null before
	 * changing its visibility.
	 */
	RelativeLayout overlayLayout;
    // game
    ImageView musicButton, replayButton, nextButton, homeButton, settingsButton,
    	infoButton;
    /**
     * A full-screen white layer added after the menu views, so it covers the menu while visible.
     * showMenu sets it to GONE.
     */
    ViewGroup gameLayout;
    TextView groupLabel;
    View divider;
    // items
    ViewPager pager;
    /**
     * Replaced by a new ItemPagerAdapter on every showGame, so the pager reads the group chosen
     * last.
     */
    PagerAdapter itemAdapter;
    // dialogs
    Dialog settingsDialog, menuDialog;
    LinearLayout musicLayout, soundLayout, animationLayout, adsLayout;
    TextView musicLabel, soundLabel, animationLabel, adsLabel, languageLabel;
    Button okButton;
    ImageView musicIcon, soundIcon, animationIcon, adsIcon;
    // sound
    MediaPlayer bgMusic;
    /**
     * The first five ids come from pool3.load and pool6.load and are valid only in the pool that
     * loaded them. currentStreamId is the last stream started through play, kept so onBackPressed
     * and selectGroup can stop it. quitPlayThreshold is the play count from which back on the menu
     * can offer the quit dialog.
     */
    int carId, drillId, hammerId, wrenchId, xylophoneId,
    	currentStreamId, quitPlayThreshold = 2, defaultVolume = 100;
    /**
     * Every preference accessor reassigns this to the file it reads or writes, so its value
     * depends on whichever accessor ran last.
     */
    SharedPreferences prefs;
    /**
     * Created along with the activity on the main thread. showGame uses it to post hideRunnable.
     */
    Handler handler = new Handler();
	/**
	 * onCreate sets removeAds to true when the stored BUY value is above 0, and the ad methods
	 * then return early. When either removeAds or adsDisabled is true, showSettingsDialog hides
	 * the ads entry.
	 */
	public Boolean removeAds = false, adsDisabled = false;
	// ads
	private InterstitialAd interstitialAd;
	/**
	 * Interstitial unit id that loadAds hands to interstitialAd.
	 */
	final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    AdView adView;
    /**
     * Pixel size of the default display, read in onCreate. The layout builders derive their sizes
     * as integer fractions of these values.
     */
    public int screenHeight, screenWidth;
    /**
     * Becomes true only in selectGroup(4); any other call clears it.
     */
    boolean isSpecialGroup = false;
	DisplayMetrics displayMetrics;
	/**
	 * Reset to 0 whenever the back key leaves the game screen.
	 */
	int backPressCount = 0;
	Typeface wdTypeface, schoolTypeface;
	/**
	 * Static. initSounds loads it from the group_array string resource.
	 */
	public static String[] groupNames;
	/**
	 * Points at one of group1Items to group6Items once selectGroup has run; ItemPagerAdapter and
	 * playItem index into it.
	 */
	public static ArrayList<GameItem> currentItems;
	/**
	 * Created empty in initSounds just before loadItems runs.
	 */
	public static ArrayList<GameItem> group1Items, group2Items, group3Items, group4Items,
		group5Items, group6Items;    
	/**
	 * One pool per group plus one for laughs. initSounds creates each with a limit of one stream,
	 * so starting a sound in a pool ends the stream already playing in that pool. currentPool is
	 * the selected group's pool.
	 */
	public static SoundPool currentPool, pool1, pool2, pool3, pool4, pool5, pool6, laughPool;
	/**
	 * Created near the end of onCreate. onActivityResult and onDestroy dereference it without a
	 * check, so both rely on onCreate having reached that point.
	 */
	BillingManager billingHelper;
	/**
	 * Sound ids valid only in laughPool, loaded in initSounds.
	 */
	int laughId1, laughId2, laughId3;
	/**
	 * Both runnables hold this activity. showGame posts hideRunnable hideDelayMs after switching
	 * to the game screen.
	 */
	final Runnable hideRunnable = new HideRunnable(this);
	final Runnable delayedRunnable = new DelayedRunnable(this);
	
	// preference methods
	public int getAnimationSetting() {
		// Settings live in the "GAME" file, choice state in "CHOICE", and play and rate data in
		// "SCORE".
		prefs = getSharedPreferences("GAME", MODE_PRIVATE);
		// Returns 0 when nothing is stored, which onCreate treats as animation on. toggleAnimation
		// stores 1 for off.
		return prefs.getInt("ANIMATION", 0);
	}
	
	/**
	 * BUY is 1 once markBought has run and 0 before that. Mode 0 is MODE_PRIVATE.
	 */
	public int getBuy() {
		prefs = getSharedPreferences("GAME", 0);
		return prefs.getInt("BUY", 0);
	}
	
	/**
	 * CHOICE_TYPE and NO_COUNT both default to 0, and resetChoice sets both back to 0.
	 */
	public int getChoiceType() {
		prefs = getSharedPreferences("CHOICE", MODE_PRIVATE);
		return prefs.getInt("CHOICE_TYPE", 0);
	}

	public int getCode() {
		prefs = getSharedPreferences("SCORE", MODE_PRIVATE);
		return prefs.getInt("CODE", 0);
	}

	/**
	 * A value of 0, which is also the default when unset, means music on; toggleMusic stores 1 for
	 * off.
	 */
	public int getMusicSetting() {
		prefs = getSharedPreferences("GAME", MODE_PRIVATE);
		return prefs.getInt("MUSIC", 0);
	}
	
	public int getNoCount() {
		prefs = getSharedPreferences("CHOICE", MODE_PRIVATE);
		return prefs.getInt("NO_COUNT", 0);
	}
	
	/**
	 * Starts at 0 and goes up by one at the end of every onCreate, so it counts launches including
	 * the current one.
	 */
	public int getPlayCount() {
		prefs = getSharedPreferences("SCORE", MODE_PRIVATE);
		return prefs.getInt("PLAY_COUNT", 0);
	}

	/**
	 * RATE_TYPE 0, the default, keeps onBackPressed willing to show the quit dialog. Any other
	 * stored value lets back on the menu fall through to the default handling.
	 */
	public int getRateType() {
		prefs = getSharedPreferences("SCORE", MODE_PRIVATE);
		return prefs.getInt("RATE_TYPE", 0);
	}
	
	/**
	 * A value of 0, including when unset, means sound on; toggleSound stores 1 for off.
	 */
	public int getSoundSetting() {
		prefs = getSharedPreferences("GAME", MODE_PRIVATE);
		return prefs.getInt("SOUND", 0);
	}
	
	/**
	 * Read-modify-write. getNoCount reopens the same CHOICE file and commit writes synchronously,
	 * so two calls in a row raise the count by two.
	 */
	public void incrementNoCount() {
		prefs = getSharedPreferences("CHOICE", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("NO_COUNT", getNoCount() + 1);
		editor.commit();
	}
	
	/**
	 * Called once per onCreate. With quitPlayThreshold at 2, the first launch stores 1 and the
	 * second stores 2, the first count at which the quit dialog can appear.
	 */
	public void incrementPlayCount() {
		prefs = getSharedPreferences("SCORE", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("PLAY_COUNT", getPlayCount() + 1);
		editor.commit();
	}
	
	/**
	 * Must run after buildMenuLayout, buildGameLayout and buildSettingsLayout, because
	 * setupTouchListeners attaches to views those methods create and would throw on a null view.
	 * The group lists are created before loadItems runs. SoundPool loading continues in the
	 * background, so a play call made before a sound has loaded may not be heard.
	 */
	public void initSounds() {
		setupTouchListeners();
		group1Items = new ArrayList<>();
		group2Items = new ArrayList<>();
		group3Items = new ArrayList<>();
		group4Items = new ArrayList<>();
		group5Items = new ArrayList<>();
		group6Items = new ArrayList<>();
		pool1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		pool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		pool3 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		pool4 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		pool5 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		pool6 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		laughPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		laughId1 = laughPool.load(this, R.raw._laugh, 1);
		laughId2 = laughPool.load(this, R.raw._laugh1, 1);
		laughId3 = laughPool.load(this, R.raw._laugh2, 1);
		loadItems();
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
		clockwiseAnimation = AnimationUtils.loadAnimation(this, R.anim.clockwise);
		dropAnimation = AnimationUtils.loadAnimation(this, R.anim.drop);
		dropBounceAnimation = AnimationUtils.loadAnimation(this, R.anim.dropbounce);
		bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
		shake2Animation = AnimationUtils.loadAnimation(this, R.anim.shake2);
		clockwise2Animation = AnimationUtils.loadAnimation(this, R.anim.clockwise2);
		// animateItem draws the hidden-icon animations from indexes 0 to 5, the six slots filled
		// below.
		hiddenAnimations = new Animation[7];
		visibleAnimations = new Animation[2];
		hiddenAnimations[0] = shakeAnimation;
		hiddenAnimations[1] = scaleAnimation;
		hiddenAnimations[2] = clockwiseAnimation;
		hiddenAnimations[3] = dropAnimation;
		hiddenAnimations[4] = dropBounceAnimation;
		hiddenAnimations[5] = bounceAnimation;
		visibleAnimations[0] = shake2Animation;
		visibleAnimations[1] = clockwise2Animation;
		// tool sounds of the garage group
		carId = pool3.load(this, R.raw._car, 1);
		drillId = pool3.load(this, R.raw._drill, 1);
		hammerId = pool3.load(this, R.raw._hammer, 1);
		wrenchId = pool3.load(this, R.raw._wrench, 1);
		// Loaded into pool6 because playSound plays it only while group 6 is selected, when
		// currentPool is pool6. For the same reason, the four tool ids above belong to pool3, the
		// pool of group 3.
		xylophoneId = pool6.load(this, R.raw._xylophone, 1);
		// showGame indexes this with selectedGroup - 1, so the array needs an entry for each group
		// from 1 to 6.
		groupNames = getResources().getStringArray(R.array.group_array);
	}
	
	/**
	 * Builds the single interstitial and starts its first load; InterstitialListener receives its
	 * callbacks. The method is skipped entirely when ads are removed, which leaves interstitialAd
	 * null.
	 */
	public void loadAds() {
		if(removeAds) return;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new InterstitialListener(this));
        requestAd();
	}
	
	/**
	 * Each call passes the localized name, a drawable id for the picture and a group number from 1
	 * to 6. The calls give 9 items to group 1, 12 to group 2, 10 to group 3, 12 to group 4, 8 to
	 * group 5 and 10 to group 6.
	 */
	public void loadItems() {
		GameItem.add(getResources().getString(R.string.bed), 2131165191, 1, this);
		GameItem.add(getResources().getString(R.string.bedlinen), 2131165192, 1, this);
		GameItem.add(getResources().getString(R.string.blanket), 2131165196, 1, this);
		GameItem.add(getResources().getString(R.string.pillow), 2131165267, 1, this);
		GameItem.add(getResources().getString(R.string.curtain), 2131165226, 1, this);
		GameItem.add(getResources().getString(R.string.frame), 2131165233, 1, this);
		GameItem.add(getResources().getString(R.string.hanger), 2131165239, 1, this);
		GameItem.add(getResources().getString(R.string.mirror), 2131165245, 1, this);
		GameItem.add(getResources().getString(R.string.wardrobe), 2131165297, 1, this);
		GameItem.add(getResources().getString(R.string.napkin), 2131165248, 2, this);
		GameItem.add(getResources().getString(R.string.toaster), 2131165291, 2, this);
		GameItem.add(getResources().getString(R.string.board), 2131165197, 2, this);
		GameItem.add(getResources().getString(R.string.candy), 2131165200, 2, this);
		GameItem.add(getResources().getString(R.string.cat), 2131165202, 2, this);
		GameItem.add(getResources().getString(R.string.cucumber), 2131165225, 2, this);
		GameItem.add(getResources().getString(R.string.kitchenscale), 2131165242, 2, this);
		GameItem.add(getResources().getString(R.string.pumpkin), 2131165270, 2, this);
		GameItem.add(getResources().getString(R.string.rose), 2131165274, 2, this);
		GameItem.add(getResources().getString(R.string.yarn), 2131165302, 2, this);
		GameItem.add(getResources().getString(R.string.chocolate), 2131165203, 2, this);
		GameItem.add(getResources().getString(R.string.cushion), 2131165227, 2, this);
		GameItem.add(getResources().getString(R.string.brick), 2131165198, 3, this);
		// setItemVisibility marks five names with a music icon: car, drill, hammer and wrench in
		// group 3, and xylophone in group 6.
		GameItem.add(getResources().getString(R.string.car), 2131165201, 3, this);
		GameItem.add(getResources().getString(R.string.drill), 2131165228, 3, this);
		GameItem.add(getResources().getString(R.string.hammer), 2131165238, 3, this);
		GameItem.add(getResources().getString(R.string.ladder), 2131165243, 3, this);
		GameItem.add(getResources().getString(R.string.paintroller), 2131165266, 3, this);
		GameItem.add(getResources().getString(R.string.paint), 2131165265, 3, this);
		GameItem.add(getResources().getString(R.string.screw), 2131165277, 3, this);
		GameItem.add(getResources().getString(R.string.tapemeasure), 2131165286, 3, this);
		GameItem.add(getResources().getString(R.string.wrench), 2131165300, 3, this);
		GameItem.add(getResources().getString(R.string.one), 2131165263, 4, this);
		GameItem.add(getResources().getString(R.string.two), 2131165295, 4, this);
		GameItem.add(getResources().getString(R.string.three), 2131165290, 4, this);
		GameItem.add(getResources().getString(R.string.four), 2131165232, 4, this);
		GameItem.add(getResources().getString(R.string.five), 2131165231, 4, this);
		GameItem.add(getResources().getString(R.string.six), 2131165281, 4, this);
		GameItem.add(getResources().getString(R.string.seven), 2131165279, 4, this);
		GameItem.add(getResources().getString(R.string.eight), 2131165229, 4, this);
		GameItem.add(getResources().getString(R.string.nine), 2131165249, 4, this);
		GameItem.add(getResources().getString(R.string.ten), 2131165288, 4, this);
		GameItem.add(getResources().getString(R.string.eleven), 2131165230, 4, this);
		GameItem.add(getResources().getString(R.string.twelve), 2131165294, 4, this);
		GameItem.add(getResources().getString(R.string.circle), 2131165204, 5, this);
		GameItem.add(getResources().getString(R.string.heart), 2131165241, 5, this);
		GameItem.add(getResources().getString(R.string.square), 2131165284, 5, this);
		GameItem.add(getResources().getString(R.string.oval), 2131165264, 5, this);
		GameItem.add(getResources().getString(R.string.rectangle), 2131165271, 5, this);
		GameItem.add(getResources().getString(R.string.rhombus), 2131165272, 5, this);
		GameItem.add(getResources().getString(R.string.star), 2131165285, 5, this);
		GameItem.add(getResources().getString(R.string.triangle), 2131165293, 5, this);
		GameItem.add(getResources().getString(R.string.abacus), 2131165184, 6, this);
		GameItem.add(getResources().getString(R.string.babypool), 2131165189, 6, this);
		GameItem.add(getResources().getString(R.string.harvester), 2131165240, 6, this);
		GameItem.add(getResources().getString(R.string.xylophone), 2131165301, 6, this);
		GameItem.add(getResources().getString(R.string.playdough), 2131165269, 6, this);
		GameItem.add(getResources().getString(R.string.sailboat), 2131165275, 6, this);
		GameItem.add(getResources().getString(R.string.scissors), 2131165276, 6, this);
		GameItem.add(getResources().getString(R.string.teaset), 2131165287, 6, this);
		GameItem.add(getResources().getString(R.string.tent), 2131165289, 6, this);
		GameItem.add(getResources().getString(R.string.watercolor), 2131165298, 6, this);
	}
	
	/**
	 * Only stores BUY = 1 and does not change removeAds. onCreate reads getBuy on a later launch
	 * and sets removeAds then.
	 */
	public void markBought() {
		prefs = getSharedPreferences("GAME", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("BUY", 1);
		editor.commit();
	}
	
	/**
	 * The null check covers a failed MediaPlayer.create in onCreate. Pausing keeps the playback
	 * position, so resumeMusic continues from there.
	 */
	public void pauseMusic() {
		if(bgMusic != null && bgMusic.isPlaying()) {	
			bgMusic.pause();
		}
	}
	
	/**
	 * Raises the music stream to two thirds of its maximum, but only when it is below half; a
	 * louder level is left alone. Example: with a maximum of 15, half is 7 in integer division, so
	 * a volume of 5 becomes 15*2/3 = 10 while a volume of 8 is kept. Flag 0 means no UI and no
	 * sound.
	 */
	public void raiseVolume() {
		AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		if(currentVolume < maxVolume/2) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume*2/3, 0);
		}
	}
	
	/**
	 * Relies on interstitialAd created by loadAds; both methods return early when removeAds is
	 * true. Each call starts a new load of the same interstitial.
	 */
	public void requestAd() {
		if(removeAds) return;
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.tagForChildDirectedTreatment(true);
        AdRequest request = adRequestBuilder.build();
    	interstitialAd.loadAd(request);
	}
	
	/**
	 * Starts playback only if the player exists, is not already playing and musicOff is false.
	 * showMenu calls it, and onStart and onResume call it only on the menu screen.
	 */
	public void resumeMusic() {
		if(bgMusic != null && !bgMusic.isPlaying() && !musicOff) {
			bgMusic.start();
		}
	}
	
	/**
	 * Clears both CHOICE counters in a single commit.
	 */
	public void resetChoice() {
		prefs = getSharedPreferences("CHOICE", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("CHOICE_TYPE", 0);
		editor.putInt("NO_COUNT", 0);
		editor.commit();
	}

	/**
	 * choiceCount 1 to 6 picks choice1 to choice6; any other value returns without change. The
	 * params object is edited in place and then set again, so the view lays itself out at the new
	 * square size.
	 */
	public void resizeImage(int choiceCount, int size) {
		ViewGroup.LayoutParams params;
		ImageView targetChoice;
		if(choiceCount == 1) {
			params = choice1.getLayoutParams();
			params.width = size;
			params.height = size;
			targetChoice = choice1;
		} else if(choiceCount == 2) {
			params = choice2.getLayoutParams();
			params.width = size;
			params.height = size;
			targetChoice = choice2;
		} else if(choiceCount == 3) {
			params = choice3.getLayoutParams();
			params.width = size;
			params.height = size;
			targetChoice = choice3;
		} else if(choiceCount == 4) {
			params = choice4.getLayoutParams();
			params.width = size;
			params.height = size;  
			targetChoice = choice4;
		} else if(choiceCount == 5) {
			params = choice5.getLayoutParams();
			params.width = size;
			params.height = size;  
			targetChoice = choice5;
		} else if(choiceCount == 6) {
			params = choice6.getLayoutParams();
			params.width = size;
			params.height = size;  
			targetChoice = choice6;
		} else {
			return;
		}
		targetChoice.setLayoutParams(params);
	}
	
	/**
	 * onCreate treats any stored value above 0 as animation off.
	 */
	public void setAnimationSetting(int val) {
		prefs = getSharedPreferences("GAME", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("ANIMATION", val);
		editor.commit();
	}
	
	/**
	 * The icon is hidden first and shown only for the five names that playSound gives an extra
	 * sound. Names are compared with the current locale's strings.
	 */
	public void setItemVisibility(GameItem gI, ImageView musicImage) {
		musicImage.setVisibility(View.INVISIBLE);
		if(gI.name.equals(getResources().getString(R.string.xylophone)) || 
				gI.name.equals(getResources().getString(R.string.car)) ||
				gI.name.equals(getResources().getString(R.string.drill)) ||
				gI.name.equals(getResources().getString(R.string.hammer)) ||
				gI.name.equals(getResources().getString(R.string.wrench))) {
			musicImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Overwrites CHOICE_TYPE only; NO_COUNT keeps its value.
	 */
	public void setChoiceType(int val) {
		prefs = getSharedPreferences("CHOICE", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("CHOICE_TYPE", val);
		editor.commit();
	}
	
	public void setCode(int val) {
		prefs = getSharedPreferences("SCORE", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("CODE", val);
		editor.commit();
	}
	
	/**
	 * onCreate treats any stored value above 0 as music off.
	 */
	public void setMusicSetting(int val) {
		prefs = getSharedPreferences("GAME", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("MUSIC", val);
		editor.commit();
	}
	
	/**
	 * Any non-zero value stops onBackPressed from offering the quit dialog.
	 */
	public void setRateType(int val) {
		prefs = getSharedPreferences("SCORE", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("RATE_TYPE", val);
		editor.commit();
	}

	/**
	 * onCreate treats any stored value above 0 as sound off.
	 */
	public void setSoundSetting(int val) {
		prefs = getSharedPreferences("GAME", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("SOUND", val);
		editor.commit();
	}
	
	// overridden Activity methods
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the billing helper
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("", "onActivityResult handled by IABUtil.");
        }
    }
	
	/**
	 * On the menu, back toggles menuDialog once buildDialog has created it. Otherwise it shows the
	 * quit dialog when RATE_TYPE is 0 and the play count reaches quitPlayThreshold, and else
	 * closes as usual. Example: on the first launch the play count is 1, so back exits; from the
	 * second launch (count 2) the dialog appears. In the game, back stops the current sound and
	 * returns to the menu only when no interstitial was shown.
	 */
	@Override
	public void onBackPressed() {
		if(currentScreen == 0) { // menu
			if(menuDialog != null) {
				if(menuDialog.isShowing()) {
					menuDialog.dismiss();
				} else {
					menuDialog.show();
					// The dialog window is sized after show, to a square of menuDialogSize pixels
					// taken from buildDialog.
					menuDialog.getWindow().setLayout(menuDialogSize, menuDialogSize);
				}				
			} else { // quit dialog
				if(getRateType() == 0 && getPlayCount() >= quitPlayThreshold) {
					showQuitDialog();
				} else {
					super.onBackPressed();
				}
			}  
		} else { // game
			// Stops the stream that currentStreamId names in the selected group's pool.
			currentPool.stop(currentStreamId);
			backPressCount = 0;
			// showInterstitial returns false when ads are removed or none is loaded; in that case
			// the menu is shown at once.
			if(!showInterstitial()) { // no interstitial shown
				showMenu();
			}
		}
	}
    
    /**
     * The order matters. The flags and screen size must exist before the builders run, and the
     * builders must run before initSounds, which attaches listeners to their views. Billing setup
     * and the launch count come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if(getBuy() > 0) removeAds = true;
        if(getSoundSetting() > 0) soundOff = true;
        if(getMusicSetting() > 0) musicOff = true;
        if(getAnimationSetting() > 0) animationOff = true;
        // If MediaPlayer.create fails it returns null and the next call throws. The exception is
        // swallowed and bgMusic stays null, which pauseMusic, resumeMusic and onDestroy all check.
        try {
            raiseVolume();
        	bgMusic = MediaPlayer.create(this, R.raw._cheekymonkey);
        	bgMusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {}
        // Initializes the ads SDK before loadAds builds the interstitial.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        loadAds();
        Display display = getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    	// The choice images scale with the width. Example: a 1080 px wide screen gives pressedSize
    	// (int) 259.2 = 259 and normalSize (int) 183.6 = 183.
    	pressedSize = (int)(screenWidth * .24);
    	normalSize = (int)(screenWidth * .17);
		wdTypeface = Typeface.createFromAsset(getAssets(), "wd.ttf");
		schoolTypeface = Typeface.createFromAsset(getAssets(), "schoolbell.ttf");
		// buildGameLayout adds gameLayout after the menu views, so it draws on top of them.
		// buildSettingsLayout has to come before initSounds because the settings icons get their
		// listeners there.
		buildMenuLayout();
		buildGameLayout();
		buildSettingsLayout();        
		// ContentManager starts loading only when ads are not removed. buildDialog reads its
		// static bitmaps at the time buildDialog runs.
		if(!removeAds) {
			ContentManager manager = new ContentManager(this);
			manager.startLoading();
		}
		initSounds();
		// Leaves the app on the menu with gameLayout hidden and music started unless musicOff is
		// set.
		showMenu();	
        // billing		
		billingHelper = new BillingManager(this);
		billingHelper.startSetup();
		incrementPlayCount();
    }
    
    @Override
    protected void onDestroy() {
        // The billing helper, the music player and the sound pools are released when the activity
        // goes away. bgMusic is null when MediaPlayer.create failed.
        super.onDestroy();
        billingHelper.dispose();
        if(bgMusic != null) bgMusic.release();
        for(SoundPool pool : new SoundPool[] {pool1, pool2, pool3, pool4, pool5, pool6, laughPool}) {
        	pool.release();
        }
    }
	
	/**
	 * Music is paused on every pause and stop.
	 */
	@Override
	public void onPause() {
		super.onPause();
		pauseMusic();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(currentScreen == 0) resumeMusic();
	}
	
	/**
	 * onStart and onResume restart music only on the menu screen, since showGame pauses it for the
	 * game.
	 */
	@Override
	public void onStart() {
		super.onStart();	
		if(currentScreen == 0) resumeMusic();
	}
	
	@Override
	protected void onStop() {
		super.onStop();	
		pauseMusic();
	}
	
	// layout methods
    public void buildGameLayout() {
        // Builds the game screen once. Settings and info icons sit top left, the group label top
        // centre and the music icon top right. The pager lies below them, replay, home and next
        // sit under the pager, and a divider goes under those. With 1920 x 1080 px, margin is 32,
        // sideMargin 27, topIconSize 96 and bottomIconSize 128.
        RelativeLayout mainLayout = findViewById(R.id.main);
        gameLayout = new RelativeLayout(this);
        gameLayout.setBackgroundColor(Color.WHITE);
        
        float screenDensity = displayMetrics.density;
        // This is the screen height in dp, so taller screens get the 90 dp banner slot. Example:
        // 1920 px at density 3 gives 640 dp, which selects 50 dp, so bannerHeight = 150 px.
        float heightDp = screenHeight/screenDensity;
        // banner ad height, larger on large tablets
        int bannerHeight = (int)Math.ceil(screenDensity * (heightDp > 720f ? 90f : 50f));
        int margin = screenHeight/60;
        int sideMargin = screenWidth/40;
        int topIconSize = screenHeight/20;
        int bottomIconSize = screenHeight/15;
        // The pager takes whatever height is left once the top icon row, the bottom icon row, the
        // banner slot and the margins are taken out. Example: 1920 px height, with margin = 32,
        // topIconSize = 96, bottomIconSize = 128 and bannerHeight = 150, gives 1920 − 534 = 1386 px.
        int pagerHeight = screenHeight - (4*margin + topIconSize + bottomIconSize + bannerHeight + margin);
        int titleTextSize = screenHeight/25;
        
        // Without ads the banner is never made; adView stays null and is not added at the end.
        if(!removeAds) {
	        adView = new AdView(this);
	        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
	        adView.setAdSize(AdSize.SMART_BANNER);  
	        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
	        		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        adView.setLayoutParams(adParams);
	        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
	        adRequestBuilder.tagForChildDirectedTreatment(true);
	        AdRequest request = adRequestBuilder.build();
	        adView.loadAd(request);	        
        }
        
        settingsButton = new ImageView(this);
        // Numeric ids let RelativeLayout rules such as RIGHT_OF and BELOW find siblings. This
        // screen uses 201 to 209, the menu 1 to 30, the settings dialog 301 to 315 and buildDialog
        // 101 to 103, so ids do not repeat within a layout.
        settingsButton.setId(201);
        settingsButton.setImageResource(2131165190);
        infoButton = new ImageView(this);
        infoButton.setId(202);
        infoButton.setImageResource(2131165188);
        musicButton = new ImageView(this);
        musicButton.setId(203);
        musicButton.setImageResource(2131165278);
        replayButton = new ImageView(this);
        replayButton.setId(204);
        replayButton.setImageResource(2131165244);
        nextButton = new ImageView(this);
        nextButton.setId(205);
        nextButton.setImageResource(2131165273);
        homeButton = new ImageView(this);
        homeButton.setId(206);
        homeButton.setImageResource(2131165268);
        divider = new View(this);
        divider.setId(209);
        divider.setBackgroundColor(getResources().getColor(R.color.gray));
        pager = new ViewPager(this);
        pager.setId(207);
        // PageChangeListener receives the pager's page changes.
        pager.setOnPageChangeListener(new PageChangeListener(this));
        groupLabel = new TextView(this);
        groupLabel.setId(208);
        groupLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        groupLabel.setTextColor(getResources().getColor(R.color.gray));
        groupLabel.setTypeface(schoolTypeface);
        
        // musicButton gets its listener later, in setupTouchListeners.
        replayButton.setOnTouchListener(new ReplayTouchListener(this));
        nextButton.setOnTouchListener(new NextTouchListener(this));
        homeButton.setOnTouchListener(new HomeTouchListener(this));
        
        settingsButton.setOnTouchListener(new SettingsTouchListener(this));
        infoButton.setOnTouchListener(new InfoTouchListener(this));
        
        ViewGroup.LayoutParams matchParentParams = new RelativeLayout.LayoutParams(
        		LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The settings icon is two fifths as wide as it is tall, and the info icon is one and a
        // half times as wide. With topIconSize 96 they are 38 x 96 px and 144 x 96 px.
        RelativeLayout.LayoutParams wrapSettingsParams = new RelativeLayout.LayoutParams(
        		topIconSize*2/5, topIconSize);
        wrapSettingsParams.setMargins(sideMargin, margin, 0, 0);
        wrapSettingsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        wrapSettingsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        RelativeLayout.LayoutParams wrapInfoParams = new RelativeLayout.LayoutParams(
        		topIconSize*3/2, topIconSize);
        wrapInfoParams.setMargins(0, margin, 0, 0);
        wrapInfoParams.addRule(RelativeLayout.RIGHT_OF, settingsButton.getId()); // just right of settings button
        wrapInfoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        RelativeLayout.LayoutParams wrapCParams = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wrapCParams.setMargins(0, margin, 0, 0);
        wrapCParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wrapCParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        RelativeLayout.LayoutParams wrapMusicParams = new RelativeLayout.LayoutParams(
        		topIconSize, topIconSize);
        wrapMusicParams.setMargins(0, margin, sideMargin, 0);
        wrapMusicParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        wrapMusicParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        RelativeLayout.LayoutParams wrapPagerParams = new RelativeLayout.LayoutParams(
        		screenWidth, pagerHeight);
        wrapPagerParams.setMargins(0, margin, 0, margin);
        // The pager hangs below the music icon, so the top row sets where the pager starts.
        // Replay, next and home in turn hang below the pager.
        wrapPagerParams.addRule(RelativeLayout.BELOW, musicButton.getId());
        RelativeLayout.LayoutParams wrapReplayParams = new RelativeLayout.LayoutParams(
        		bottomIconSize, bottomIconSize);
        wrapReplayParams.setMargins(sideMargin, 0, 0, 0);
        wrapReplayParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        wrapReplayParams.addRule(RelativeLayout.BELOW, pager.getId());
        RelativeLayout.LayoutParams wrapNextParams = new RelativeLayout.LayoutParams(
        		bottomIconSize, bottomIconSize);
        wrapNextParams.setMargins(0, 0, sideMargin, 0);
        wrapNextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        wrapNextParams.addRule(RelativeLayout.BELOW, pager.getId());
        RelativeLayout.LayoutParams wrapHomeLParams = new RelativeLayout.LayoutParams(
        		bottomIconSize, bottomIconSize);
        wrapHomeLParams.setMargins(0, 0, 0, 0);
        wrapHomeLParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wrapHomeLParams.addRule(RelativeLayout.BELOW, pager.getId());
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
        		LayoutParams.MATCH_PARENT, margin);
        dividerParams.setMargins(0, margin, 0, 0);
        dividerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dividerParams.addRule(RelativeLayout.BELOW, homeButton.getId());
        gameLayout.setLayoutParams(matchParentParams);
        settingsButton.setLayoutParams(wrapSettingsParams);
        infoButton.setLayoutParams(wrapInfoParams);
        groupLabel.setLayoutParams(wrapCParams);
        musicButton.setLayoutParams(wrapMusicParams);
        pager.setLayoutParams(wrapPagerParams);
        replayButton.setLayoutParams(wrapReplayParams);
        nextButton.setLayoutParams(wrapNextParams);
        homeButton.setLayoutParams(wrapHomeLParams);
        divider.setLayoutParams(dividerParams);
        // The views are added to gameLayout in this order, and gameLayout then goes onto the main
        // layout.
        gameLayout.addView(settingsButton);
        gameLayout.addView(infoButton);
        gameLayout.addView(groupLabel);
        gameLayout.addView(musicButton);
        gameLayout.addView(pager);
        gameLayout.addView(replayButton);
        gameLayout.addView(nextButton);
        gameLayout.addView(homeButton);
        
        gameLayout.addView(divider);
        mainLayout.addView(gameLayout);    
        // The banner goes onto the main layout rather than gameLayout. showMenu and showGame only
        // change gameLayout and the menu views, so the banner stays visible on both screens.
        if(adView != null)	mainLayout.addView(adView);
    }

    /**
     * Builds the menu straight onto the main layout. The title and month text sit at the top, six
     * choice columns form two rows of three, the cycle image sits near the bottom and the action
     * button sits top right. Example for 1920 x 1080 px: the cycle image is 518 x 345 px, its left
     * margin of (1080 - 518) / 2 = 281 centres it, and its bottom margin is 614 - 172 = 442 px.
     */
    public void buildMenuLayout() {
        RelativeLayout mainLayout = findViewById(R.id.main);
        
        int sizeA = screenHeight/48;
		int sizeB = screenHeight/14;
		int sizeC = screenHeight/96;
		int sizeD = screenHeight/24;
		int sizeE = screenHeight/16;
		int sizeF = (int)(screenWidth*.48); // cycle image
		int sizeG = sizeF*2/3;
		int sizeH = normalSize; // choice image
		int sizeI = screenHeight/60;
		int sizeJ = screenWidth/14;
		int sizeK = screenHeight*32/100;
		int sizeL = screenHeight/20; // action button
		int sizeM = screenWidth/40;
		
    	titleText = new TextView(this);
    	titleText.setId(1);
    	titleText.setText(R.string.title_text);
    	titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeB);
    	titleText.setTextColor(getResources().getColor(R.color.brown));
    	titleText.setTypeface(wdTypeface);
    	monthText = new TextView(this);
    	monthText.setId(2);
    	monthText.setText(R.string.month_text);
    	monthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeE);
    	monthText.setTextColor(getResources().getColor(R.color.brown));
    	monthText.setTypeface(wdTypeface);
    	cycleButton = new ImageView(this);
    	cycleButton.setId(30);
    	cycleButton.setImageResource(2131165187);
    	choice1 = new ImageView(this);
    	choice1.setId(6);
    	choice1.setImageResource(2131165193);
    	choice2 = new ImageView(this);
    	choice2.setId(7);
    	choice2.setImageResource(2131165205);
    	choice3 = new ImageView(this);
    	choice3.setId(8);
    	choice3.setImageResource(2131165234);
    	choice4 = new ImageView(this);
    	choice4.setId(9);
    	choice4.setImageResource(2131165262);
    	choice5 = new ImageView(this);
    	choice5.setId(10);
    	choice5.setImageResource(2131165280);
    	choice6 = new ImageView(this);
    	choice6.setId(11);
    	choice6.setImageResource(2131165292);
    	bedroomLabel = new TextView(this);
    	bedroomLabel.setId(12);
    	// The labels use a fixed 18 dp size, while the other menu texts scale with screenHeight in
    	// pixels.
    	bedroomLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    	bedroomLabel.setText(R.string.bedroom);
    	bedroomLabel.setTextColor(getResources().getColor(R.color.brown));
    	bedroomLabel.setTypeface(schoolTypeface);
    	colorsLabel = new TextView(this);
    	colorsLabel.setId(13);
    	colorsLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    	colorsLabel.setText(R.string.colors);
    	colorsLabel.setTextColor(getResources().getColor(R.color.brown));
    	colorsLabel.setTypeface(schoolTypeface);
    	garageLabel = new TextView(this);
    	garageLabel.setId(14);
    	garageLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    	garageLabel.setText(R.string.garage);
    	garageLabel.setTextColor(getResources().getColor(R.color.brown));
    	garageLabel.setTypeface(schoolTypeface);
    	numbersLabel = new TextView(this);
    	numbersLabel.setId(15);
    	numbersLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    	numbersLabel.setText(R.string.numbers);
    	numbersLabel.setTextColor(getResources().getColor(R.color.brown));
    	numbersLabel.setTypeface(schoolTypeface);
    	shapesLabel = new TextView(this);
    	shapesLabel.setId(16);
    	shapesLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    	shapesLabel.setText(R.string.shapes);
    	shapesLabel.setTextColor(getResources().getColor(R.color.brown));
    	shapesLabel.setTypeface(schoolTypeface);
    	toysLabel = new TextView(this);
    	toysLabel.setId(17);
    	toysLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    	toysLabel.setText(R.string.toys);
    	toysLabel.setTextColor(getResources().getColor(R.color.brown));
    	toysLabel.setTypeface(schoolTypeface);
    	choiceLayout1 = new LinearLayout(this);
    	choiceLayout1.setId(18);
    	choiceLayout1.setGravity(Gravity.CENTER);
    	choiceLayout1.setOrientation(LinearLayout.VERTICAL);
    	choiceLayout2 = new LinearLayout(this);
    	choiceLayout2.setId(19);
    	choiceLayout2.setGravity(Gravity.CENTER);
    	choiceLayout2.setOrientation(LinearLayout.VERTICAL);
    	choiceLayout3 = new LinearLayout(this);
    	choiceLayout3.setId(20);
    	choiceLayout3.setGravity(Gravity.CENTER);
    	choiceLayout3.setOrientation(LinearLayout.VERTICAL);
    	choiceLayout4 = new LinearLayout(this);
    	choiceLayout4.setId(21);
    	choiceLayout4.setGravity(Gravity.CENTER);
    	choiceLayout4.setOrientation(LinearLayout.VERTICAL);
    	choiceLayout5 = new LinearLayout(this);
    	choiceLayout5.setId(22);
    	choiceLayout5.setGravity(Gravity.CENTER);
    	choiceLayout5.setOrientation(LinearLayout.VERTICAL);
    	choiceLayout6 = new LinearLayout(this);
    	choiceLayout6.setId(23);
    	choiceLayout6.setGravity(Gravity.CENTER);
    	choiceLayout6.setOrientation(LinearLayout.VERTICAL);
		actionButton = new ImageView(this);
		actionButton.setId(25);
		actionButton.setImageResource(2131165278);
		
        RelativeLayout.LayoutParams wrapCParams = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	wrapCParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    	wrapCParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	wrapCParams.setMargins(0, sizeA, 0, 0);
    	RelativeLayout.LayoutParams wrapDParams = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	wrapDParams.addRule(RelativeLayout.BELOW, titleText.getId());
    	wrapDParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	wrapDParams.setMargins(0, sizeC, 0, sizeD);
    	RelativeLayout.LayoutParams wrapGParams = new RelativeLayout.LayoutParams(
        		sizeF, sizeG);
    	wrapGParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    	wrapGParams.setMargins((screenWidth - sizeF)/2, 0, 0, sizeK - sizeG/2);
    	RelativeLayout.LayoutParams wrapHParams = new RelativeLayout.LayoutParams(
        		sizeH, sizeH);
    	RelativeLayout.LayoutParams wrapHParams_2 = new RelativeLayout.LayoutParams(
        		sizeH, sizeH);
    	RelativeLayout.LayoutParams wrapHParams_3 = new RelativeLayout.LayoutParams(
        		sizeH, sizeH);
    	RelativeLayout.LayoutParams wrapHParams_4 = new RelativeLayout.LayoutParams(
        		sizeH, sizeH);
    	RelativeLayout.LayoutParams wrapHParams_5 = new RelativeLayout.LayoutParams(
        		sizeH, sizeH);
    	RelativeLayout.LayoutParams wrapHParams_6 = new RelativeLayout.LayoutParams(
        		sizeH, sizeH);
    	RelativeLayout.LayoutParams wrapLParams = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); // not positioned
    	RelativeLayout.LayoutParams wrapLParams_2 = new RelativeLayout.LayoutParams(
    		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	RelativeLayout.LayoutParams wrapLParams_3 = new RelativeLayout.LayoutParams(
    		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	RelativeLayout.LayoutParams wrapLParams_4 = new RelativeLayout.LayoutParams(
    		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	RelativeLayout.LayoutParams wrapLParams_5 = new RelativeLayout.LayoutParams(
    		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	RelativeLayout.LayoutParams wrapLParams_6 = new RelativeLayout.LayoutParams(
    		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	RelativeLayout.LayoutParams wrapLayoutParams = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	wrapLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    	wrapLayoutParams.addRule(RelativeLayout.BELOW, monthText.getId());
    	// choiceLayout1 and choiceLayout3 are placed left and right of choiceLayout2, and the
    	// second row refers to the first, so choiceLayout2 anchors the grid.
    	wrapLayoutParams.addRule(RelativeLayout.LEFT_OF, choiceLayout2.getId());
    	wrapLayoutParams.setMargins(0, sizeI, 0, 0);
    	RelativeLayout.LayoutParams wrapLayoutParams_2 = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	wrapLayoutParams_2.addRule(RelativeLayout.CENTER_IN_PARENT);
    	wrapLayoutParams_2.addRule(RelativeLayout.BELOW, monthText.getId());
    	wrapLayoutParams_2.setMargins(sizeJ, sizeI, sizeJ, 0);
    	RelativeLayout.LayoutParams wrapLayoutParams_3 = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	wrapLayoutParams_3.addRule(RelativeLayout.CENTER_IN_PARENT);
    	wrapLayoutParams_3.addRule(RelativeLayout.BELOW, monthText.getId());
    	wrapLayoutParams_3.addRule(RelativeLayout.RIGHT_OF, choiceLayout2.getId());
    	wrapLayoutParams_3.setMargins(0, sizeI, 0, 0);
    	RelativeLayout.LayoutParams wrapLayoutParams_4 = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	wrapLayoutParams_4.addRule(RelativeLayout.CENTER_IN_PARENT);
    	wrapLayoutParams_4.addRule(RelativeLayout.LEFT_OF, choiceLayout2.getId());
    	wrapLayoutParams_4.addRule(RelativeLayout.BELOW, choiceLayout1.getId());
    	wrapLayoutParams_4.setMargins(0, sizeI, 0, 0);
    	RelativeLayout.LayoutParams wrapLayoutParams_5 = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	wrapLayoutParams_5.addRule(RelativeLayout.CENTER_IN_PARENT);
    	wrapLayoutParams_5.addRule(RelativeLayout.BELOW, choiceLayout2.getId());
    	wrapLayoutParams_5.setMargins(sizeJ, sizeI, sizeJ, 0);
    	RelativeLayout.LayoutParams wrapLayoutParams_6 = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	wrapLayoutParams_6.addRule(RelativeLayout.CENTER_IN_PARENT);
    	wrapLayoutParams_6.addRule(RelativeLayout.RIGHT_OF, choiceLayout2.getId());
    	wrapLayoutParams_6.addRule(RelativeLayout.BELOW, choiceLayout3.getId());
    	wrapLayoutParams_6.setMargins(0, sizeI, 0, 0);
    	RelativeLayout.LayoutParams wrapIParams = new RelativeLayout.LayoutParams(
        		sizeL, sizeL);
    	wrapIParams.setMargins(0, sizeM, sizeM, 0);
    	wrapIParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	wrapIParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);	
    	titleText.setLayoutParams(wrapCParams);
    	monthText.setLayoutParams(wrapDParams);
    	cycleButton.setLayoutParams(wrapGParams);
    	choice1.setLayoutParams(wrapHParams);
    	choice2.setLayoutParams(wrapHParams_2);
    	choice3.setLayoutParams(wrapHParams_3);
    	choice4.setLayoutParams(wrapHParams_4);
    	choice5.setLayoutParams(wrapHParams_5);
    	choice6.setLayoutParams(wrapHParams_6);
    	bedroomLabel.setLayoutParams(wrapLParams);
    	colorsLabel.setLayoutParams(wrapLParams_2);
    	garageLabel.setLayoutParams(wrapLParams_3);
    	numbersLabel.setLayoutParams(wrapLParams_4);
    	shapesLabel.setLayoutParams(wrapLParams_5);
    	toysLabel.setLayoutParams(wrapLParams_6);
    	choiceLayout1.setLayoutParams(wrapLayoutParams);
    	choiceLayout2.setLayoutParams(wrapLayoutParams_2);
    	choiceLayout3.setLayoutParams(wrapLayoutParams_3);
    	choiceLayout4.setLayoutParams(wrapLayoutParams_4);
    	choiceLayout5.setLayoutParams(wrapLayoutParams_5);    	
    	choiceLayout6.setLayoutParams(wrapLayoutParams_6);  
		actionButton.setLayoutParams(wrapIParams);
		// Each column shows its image above its label, because the LinearLayouts are vertical and
		// the image is added first.
		choiceLayout1.addView(choice1);
    	choiceLayout2.addView(choice2);
    	choiceLayout3.addView(choice3);
    	choiceLayout4.addView(choice4);
    	choiceLayout5.addView(choice5);
    	choiceLayout6.addView(choice6);
    	choiceLayout1.addView(bedroomLabel);
    	choiceLayout2.addView(colorsLabel);
    	choiceLayout3.addView(garageLabel);
    	choiceLayout4.addView(numbersLabel);
    	choiceLayout5.addView(shapesLabel);
    	choiceLayout6.addView(toysLabel);    	
    	// These views are direct children of the main layout, which is why showGame and showMenu
    	// toggle them one by one.
    	mainLayout.addView(titleText);
    	mainLayout.addView(monthText);
    	mainLayout.addView(cycleButton);
		mainLayout.addView(choiceLayout1);
    	mainLayout.addView(choiceLayout2);
    	mainLayout.addView(choiceLayout3);
    	mainLayout.addView(choiceLayout4);
    	mainLayout.addView(choiceLayout5);
    	mainLayout.addView(choiceLayout6);
    	mainLayout.addView(actionButton);
    } 
    
    /**
     * Builds the settings dialog once. Music and sound columns form the top row, animation and ads
     * sit below them, and an OK button sits under the animation column, all sized from 4/5 of the
     * screen width. Example for 1080 px: the dialog is 864 x 972 px, with 288 px columns, 54 px
     * text, 108 px icons, 129 px vertical gaps and 86 px side gaps. The OK button is 576 x 115 px
     * with 76 px text.
     */
    public void buildSettingsLayout() {
    	int sizeA = screenWidth*4/5; // dialog
    	int sizeB = sizeA*3/2;
    	int sizeC = sizeA/3; // column
    	int sizeD = sizeB/24; // text
    	int sizeE = sizeB/12; // image
    	int sizeF = sizeB/10; // vertical margin
    	int sizeG = sizeA/10; // horizontal margin
    	int sizeH = sizeA/2;
    	int sizeI = sizeA*2/3; // OK button width
    	int sizeJ = sizeI/5; // OK button height
    	int sizeK = sizeJ*2/3; // OK text

    	// settingsHeight is three quarters of sizeB, so the dialog is 9/8 as tall as it is wide:
    	// 864 * 9 / 8 = 972.
    	settingsHeight = sizeB*3/4;
    	settingsWidth = sizeA;
    	settingsTextSize = sizeD;
    	
    	settingsDialog = new Dialog(this);
		settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		RelativeLayout wholeLayout = new RelativeLayout(this);
		wholeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_button));
		musicLabel = new TextView(this);
		musicLabel.setId(301);
		musicLabel.setText(R.string.music);
		musicLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeD);
		musicLabel.setTextColor(getResources().getColor(R.color.green));
		musicLabel.setTypeface(schoolTypeface);
		soundLabel = new TextView(this);
		soundLabel.setId(302);
		soundLabel.setText(R.string.sound);
		soundLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeD);
		soundLabel.setTextColor(getResources().getColor(R.color.green));
		soundLabel.setTypeface(schoolTypeface);
		animationLabel = new TextView(this);
		animationLabel.setId(303);
		animationLabel.setText(R.string.animation);
		animationLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeD);
		animationLabel.setTextColor(getResources().getColor(R.color.green));
		animationLabel.setTypeface(schoolTypeface);
		adsLabel = new TextView(this);
		adsLabel.setId(304);
		adsLabel.setText(R.string.ads);
		adsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeD);
		adsLabel.setTextColor(getResources().getColor(R.color.green));
		adsLabel.setTypeface(schoolTypeface);
		musicIcon = new ImageView(this);
		musicIcon.setId(305);
		musicIcon.setImageResource(2131165247);
		soundIcon = new ImageView(this);
		soundIcon.setId(306);
		soundIcon.setImageResource(2131165283);
		animationIcon = new ImageView(this);
		animationIcon.setId(307);
		animationIcon.setImageResource(2131165186);
		adsIcon = new ImageView(this);
		adsIcon.setId(308);
		adsIcon.setImageResource(2131165199);		
		musicLayout = new LinearLayout(this);
		musicLayout.setId(309);
		musicLayout.setGravity(Gravity.CENTER);
		musicLayout.setOrientation(LinearLayout.VERTICAL);
		soundLayout = new LinearLayout(this);
		soundLayout.setId(310);
		soundLayout.setGravity(Gravity.CENTER);
		soundLayout.setOrientation(LinearLayout.VERTICAL);
		animationLayout = new LinearLayout(this);
		animationLayout.setId(311);
		animationLayout.setGravity(Gravity.CENTER);
		animationLayout.setOrientation(LinearLayout.VERTICAL);
		adsLayout = new LinearLayout(this);
		adsLayout.setId(312);
		adsLayout.setGravity(Gravity.CENTER);
		adsLayout.setOrientation(LinearLayout.VERTICAL);
		languageLabel = new TextView(this);
		languageLabel.setId(313);	
		languageLabel.setText(R.string.language);
		languageLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeD);
    	languageLabel.setTextColor(getResources().getColor(R.color.brown));
		okButton = new Button(this);
		okButton.setId(315);	
		okButton.setText(R.string.ok);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeK);
		okButton.setTypeface(schoolTypeface);
		okButton.setTextColor(getResources().getColor(R.color.white));
		okButton.setPadding(0, 0, 0, 0);
		okButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_button));

		ViewGroup.LayoutParams wholeLayoutParams = new RelativeLayout.LayoutParams(
        		settingsWidth, settingsHeight);
    	RelativeLayout.LayoutParams wrapBParams = new RelativeLayout.LayoutParams(
        		sizeE, sizeE);
    	RelativeLayout.LayoutParams wrapBParams_2 = new RelativeLayout.LayoutParams(
        		sizeE, sizeE);
    	RelativeLayout.LayoutParams wrapBParams_3 = new RelativeLayout.LayoutParams(
        		sizeE, sizeE);
    	RelativeLayout.LayoutParams wrapBParams_4 = new RelativeLayout.LayoutParams(
        		sizeE, sizeE);
    	RelativeLayout.LayoutParams wrapCParams = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	RelativeLayout.LayoutParams wrapCParams_2 = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	RelativeLayout.LayoutParams wrapCParams_3 = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	RelativeLayout.LayoutParams wrapCParams_4 = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	RelativeLayout.LayoutParams wrapDParams = new RelativeLayout.LayoutParams(
        		sizeC, LayoutParams.WRAP_CONTENT);
    	wrapDParams.setMargins(sizeG, sizeF, 0, 0);
    	wrapDParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	RelativeLayout.LayoutParams wrapDParams_2 = new RelativeLayout.LayoutParams(
        		sizeC, LayoutParams.WRAP_CONTENT);
    	wrapDParams_2.setMargins(0, sizeF, sizeG, 0);
    	wrapDParams_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	RelativeLayout.LayoutParams wrapDParams_3 = new RelativeLayout.LayoutParams(
        		sizeC, LayoutParams.WRAP_CONTENT);
    	wrapDParams_3.setMargins(sizeG, sizeF, 0, 0);
    	wrapDParams_3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	// Each second-row column sits below the first-row column on its own side.
    	wrapDParams_3.addRule(RelativeLayout.BELOW, musicLayout.getId());
    	RelativeLayout.LayoutParams wrapDParams_4 = new RelativeLayout.LayoutParams(
        		sizeC, LayoutParams.WRAP_CONTENT);
    	wrapDParams_4.setMargins(0, sizeF, sizeG, 0);
    	wrapDParams_4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	wrapDParams_4.addRule(RelativeLayout.BELOW, soundLayout.getId());
    	RelativeLayout.LayoutParams wrapCParams_6 = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	wrapCParams_6.setMargins(sizeG, sizeF, 0, 0);
    	wrapCParams_6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	wrapCParams_6.addRule(RelativeLayout.BELOW, animationLayout.getId());
    	RelativeLayout.LayoutParams wrapCParams_7 = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
    	wrapCParams_7.setMargins(0, sizeF, sizeG, 0);
    	wrapCParams_7.addRule(RelativeLayout.CENTER_HORIZONTAL); 
    	wrapCParams_7.addRule(RelativeLayout.BELOW, adsLayout.getId());
    	RelativeLayout.LayoutParams wrapCParams_8 = new RelativeLayout.LayoutParams( 
        		sizeI, sizeJ);
    	wrapCParams_8.setMargins(0, sizeF, 0, 0);
    	wrapCParams_8.addRule(RelativeLayout.CENTER_HORIZONTAL); 
    	wrapCParams_8.addRule(RelativeLayout.BELOW, animationLayout.getId());
    	wholeLayout.setLayoutParams(wholeLayoutParams);
    	musicLabel.setLayoutParams(wrapCParams);
    	soundLabel.setLayoutParams(wrapCParams_2);
    	animationLabel.setLayoutParams(wrapCParams_3);
    	adsLabel.setLayoutParams(wrapCParams_4);
    	musicIcon.setLayoutParams(wrapBParams);
    	soundIcon.setLayoutParams(wrapBParams_2);
		animationIcon.setLayoutParams(wrapBParams_3);
		adsIcon.setLayoutParams(wrapBParams_4);
		languageLabel.setLayoutParams(wrapCParams_6);
    	okButton.setLayoutParams(wrapCParams_8);
		musicLayout.setLayoutParams(wrapDParams);
		soundLayout.setLayoutParams(wrapDParams_2);
		animationLayout.setLayoutParams(wrapDParams_3); 
		adsLayout.setLayoutParams(wrapDParams_4); 
		musicLayout.addView(musicIcon);
		musicLayout.addView(musicLabel);
		soundLayout.addView(soundIcon);
		soundLayout.addView(soundLabel);
		adsLayout.addView(adsIcon);
		adsLayout.addView(adsLabel);
		animationLayout.addView(animationIcon);
		animationLayout.addView(animationLabel);
		wholeLayout.addView(musicLayout);
		wholeLayout.addView(soundLayout);
		wholeLayout.addView(animationLayout);
		wholeLayout.addView(adsLayout);
		wholeLayout.addView(okButton);
		settingsDialog.setContentView(wholeLayout);		

    	// A transparent window background leaves the layout's white_button drawable as the only
    	// visible backdrop.
    	settingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    
    /**
     * Returns true only when a loaded interstitial was shown. When none is ready it requests one
     * for a later call and returns false; it also returns false when ads are removed.
     */
    public boolean showInterstitial() {
    	if(removeAds) return false;
    	if(interstitialAd.isLoaded()) {
    		interstitialAd.show();
    	} else {
    		requestAd();
    		return false;
    	}
    	return true;
    }
   
    // misc methods
    public void animateItem(ImageView musicImage, ImageView itemImage) {
    	// With animation off nothing moves. Otherwise each call draws a fresh random animation, so
    	// the same item can animate differently from call to call.
    	if(animationOff) return;
    	Random random = new Random();
    	Animation animation;
    	// items with a sound get their own animation set
    	if(musicImage.getVisibility() == View.VISIBLE) {
    		animation = visibleAnimations[random.nextInt(2)];
    	} else {
    		animation = hiddenAnimations[random.nextInt(6)];
    	}
    	itemImage.startAnimation(animation);
    }

    /**
     * Builds the yes/no menu dialog from three ContentManager bitmaps, read at call time. Example
     * for 1080 px: sizeA is 150, so the dialog is 900 px square. The main image is 900 x 750 at
     * the top, and the no and yes images are 450 x 150 each, side by side below it, filling 750 +
     * 150 = 900 px.
     */
    public void buildDialog() {
    	int sizeA = screenWidth*5/36;
		int sizeB = sizeA*6;
		int sizeC = sizeA*5;
		int sizeD = sizeB/2;

		// onBackPressed sizes the dialog window to this square each time it shows it.
		menuDialogSize = sizeB;
        menuDialog = new Dialog(this);
        menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout menuLayout = new RelativeLayout(this);
        
        ImageView noButton = new ImageView(this);
        noButton.setId(101);
        noButton.setPadding(0, 0, 0, 0);
        noButton.setImageBitmap(ContentManager.noBitmap);
        noButton.setOnClickListener(new MenuNoListener(this));
        ImageView yesButton = new ImageView(this);
        yesButton.setId(102);
        yesButton.setPadding(0, 0, 0, 0);
        yesButton.setImageBitmap(ContentManager.yesBitmap);
        yesButton.setOnClickListener(new MenuYesListener(this));      
        ImageView mainButton = new ImageView(this);
        mainButton.setId(103);
        mainButton.setImageBitmap(ContentManager.mainBitmap);
        mainButton.setOnClickListener(new MenuMainListener(this));
        
        RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams(
        		sizeB, sizeB);
        RelativeLayout.LayoutParams params_2 = new RelativeLayout.LayoutParams(
        		sizeB, sizeC);
        params_2.setMargins(0, 0, 0, 0);
        params_2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params_2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams params_3 = new RelativeLayout.LayoutParams(
        		sizeD, sizeA);
        params_3.setMargins(0, 0, 0, 0);
        params_3.addRule(RelativeLayout.BELOW, mainButton.getId());
        params_3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams params_4 = new RelativeLayout.LayoutParams(
        		sizeD, sizeA);
        params_4.setMargins(0, 0, 0, 0);
        params_4.addRule(RelativeLayout.BELOW, mainButton.getId());
        params_4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        
        menuLayout.setLayoutParams(params_1);
        mainButton.setLayoutParams(params_2);
        noButton.setLayoutParams(params_3);
        yesButton.setLayoutParams(params_4);
        menuLayout.addView(mainButton);
        menuLayout.addView(noButton);
        menuLayout.addView(yesButton);
        
        menuDialog.setContentView(menuLayout);            
    	menuDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Pressing enlarges the touched choice to pressedSize. Lifting restores normalSize, selects
     * the group with the same number and switches to the game. Returning true for every event
     * keeps the gesture's later events, including ACTION_UP, coming to this view; other actions
     * change nothing.
     */
    public boolean onChoiceTouch(MotionEvent event, int choice) {
    	if(event.getAction() == MotionEvent.ACTION_DOWN) {
    		resizeImage(choice, pressedSize);
    	} else if(event.getAction() == MotionEvent.ACTION_UP) {
    		resizeImage(choice, normalSize);
    		selectGroup(choice);
    		showGame();
    	}
    	return true;
    }

    /**
     * Values 1 to 6 point currentItems and currentPool at that group's list and pool. Any other
     * value still updates selectedGroup and clears isSpecialGroup but keeps the previous list and
     * pool. The stream named by currentStreamId is first stopped in laughPool.
     */
    public void selectGroup(int groupIndex) {
    	selectedGroup = groupIndex;
    	isSpecialGroup = false;
    	laughPool.stop(currentStreamId);
    	if(groupIndex == 1) {
    		currentItems = group1Items;
    		currentPool = pool1;
    	}
    	else if(groupIndex == 2) {
    		currentItems = group2Items;
    		currentPool = pool2;
    	}
    	else if(groupIndex == 3) {
    		currentItems = group3Items;
    		currentPool = pool3;
    	}
    	else if(groupIndex == 4) {
    		currentItems = group4Items;
    		currentPool = pool4;
    		isSpecialGroup = true;
    	}
    	else if(groupIndex == 5) {
    		currentItems = group5Items;
    		currentPool = pool5;
    	}
    	else if(groupIndex == 6) {
    		currentItems = group6Items;
    		currentPool = pool6;
    	}
    }
    
    /**
     * itemIndex indexes currentItems, so it must be below the list's size. The returned stream id
     * replaces currentStreamId so a later back press can stop it. It plays at volume 1 on both
     * sides, with no loop and normal rate.
     */
    public void playItem(int itemIndex) {
    	if(soundOff) return;
    	GameItem gI = currentItems.get(itemIndex);
    	currentStreamId = currentPool.play(gI.soundId, 1f, 1f, 0, 0, 1f);
    }

    /**
     * Plays an extra sound only for matching pairs. With group 3 selected, values 1, 2, 3 and 9
     * play car, drill, hammer and wrench; with group 6, value 3 plays the xylophone. Every other
     * pair stays silent. These ids belong to pool3 and pool6, which selectGroup makes currentPool
     * for exactly these groups.
     */
    public void playSound(int groupId) {
    	if(soundOff) return;
    	if(selectedGroup == 3) {
        	if(groupId == 1) {
        		currentStreamId = currentPool.play(carId, 1f, 1f, 0, 0, 1f);
        	} else if(groupId == 2) {
        		currentStreamId = currentPool.play(drillId, 1f, 1f, 0, 0, 1f);
        	} else if(groupId == 3) {
        		currentStreamId = currentPool.play(hammerId, 1f, 1f, 0, 0, 1f);
        	} else if(groupId == 9) {
        		currentStreamId = currentPool.play(wrenchId, 1f, 1f, 0, 0, 1f);
        	}
    	} else if(selectedGroup == 6){
    		if(groupId == 3) {
        		currentStreamId = currentPool.play(xylophoneId, 1f, 1f, 0, 0, 1f);
        	}
    	}
    }
	
	/**
	 * Needs all three builders to have run. musicButton on the game screen and musicIcon in the
	 * settings dialog get separate instances of the same listener class.
	 */
	public void setupTouchListeners() {
    	cycleButton.setOnTouchListener(new CycleSoundTouchListener(this));
    	choice1.setOnTouchListener(new ChoiceOneTouchListener(this));
    	choice2.setOnTouchListener(new ChoiceTwoTouchListener(this));
    	choice3.setOnTouchListener(new ChoiceThreeTouchListener(this));
    	choice4.setOnTouchListener(new ChoiceFourTouchListener(this));
    	choice5.setOnTouchListener(new ChoiceFiveTouchListener(this));
    	choice6.setOnTouchListener(new ChoiceSixTouchListener(this));
    	actionButton.setOnTouchListener(new ActionTouchListener(this));
    	musicButton.setOnTouchListener(new MusicTouchListener(this));
    	musicIcon.setOnTouchListener(new MusicTouchListener(this));
    	soundIcon.setOnTouchListener(new SoundTouchListener(this));
    	animationIcon.setOnTouchListener(new AnimationTouchListener(this));
    	adsIcon.setOnTouchListener(new AdsTouchListener(this));
    	okButton.setOnTouchListener(new OkTouchListener(this));
    }
	
	/**
	 * Each of the three buttons is handled by its own listener class, and the dialog is built anew
	 * on every call.
	 */
	public void showQuitDialog() {	
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
	    builder.setTitle(R.string.app_quit_title)
	    	.setNegativeButton(R.string.no, new QuitNoListener(this))
	    	.setPositiveButton(R.string.yes, new QuitYesListener(this))
	    	.setNeutralButton(R.string.later, new QuitLaterListener(this));
	    AlertDialog dialog = builder.create();
	    dialog.show();
	}
	
	/**
	 * Switches to the game. The menu views hide and gameLayout shows, and a new adapter over
	 * currentItems starts the pager at item 0. Replay is hidden, next is shown and the menu music
	 * pauses. The label reads groupNames[selectedGroup - 1], so group 3 shows entry 2. selectGroup
	 * must have run first, since the adapter counts currentItems.
	 */
	public void showGame() {
		currentScreen = 1;
		titleText.setVisibility(View.GONE);		
		monthText.setVisibility(View.GONE);
		cycleButton.setVisibility(View.GONE);	
		choiceLayout1.setVisibility(View.GONE);
		choiceLayout2.setVisibility(View.GONE);
		choiceLayout3.setVisibility(View.GONE);
		choiceLayout4.setVisibility(View.GONE);
		choiceLayout5.setVisibility(View.GONE);
		choiceLayout6.setVisibility(View.GONE);
		if(overlayLayout != null) overlayLayout.setVisibility(View.GONE);
		gameLayout.setVisibility(View.VISIBLE);
		// hideRunnable runs on the main thread hideDelayMs (500 ms) later.
		handler.postDelayed(hideRunnable, hideDelayMs);    
		itemAdapter = new ItemPagerAdapter();
        pager.setAdapter(itemAdapter);
        pager.setCurrentItem(0, true);
        replayButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        pauseMusic();
        groupLabel.setText(groupNames[selectedGroup - 1]);
	}	
	
	/**
	 * Reverses showGame's visibility changes and restarts the music unless musicOff is set. The
	 * banner and the dialogs are left as they are.
	 */
	public void showMenu() {
		currentScreen = 0;
		titleText.setVisibility(View.VISIBLE);
		monthText.setVisibility(View.VISIBLE);
		cycleButton.setVisibility(View.VISIBLE);	
		choiceLayout1.setVisibility(View.VISIBLE);
		choiceLayout2.setVisibility(View.VISIBLE);
		choiceLayout3.setVisibility(View.VISIBLE);
		choiceLayout4.setVisibility(View.VISIBLE);
		choiceLayout5.setVisibility(View.VISIBLE);
		choiceLayout6.setVisibility(View.VISIBLE);
		if(overlayLayout != null) overlayLayout.setVisibility(View.VISIBLE);
		gameLayout.setVisibility(View.GONE);
		resumeMusic();
	}
	
	/**
	 * The window is sized before show, and the icons are set from the current flags on each call.
	 * INVISIBLE keeps the ads column's space, so the other columns stay in place.
	 */
	public void showSettingsDialog() {
		settingsDialog.getWindow().setLayout(settingsWidth, settingsHeight);
		settingsDialog.show();
		if(removeAds || adsDisabled) {
			adsLayout.setVisibility(View.INVISIBLE);
		} else {
			adsLayout.setVisibility(View.VISIBLE);
		}
		if(soundOff) {
			soundIcon.setImageResource(2131165282);
		} else {
			soundIcon.setImageResource(2131165283);
		}
		if(musicOff) {
			musicIcon.setImageResource(2131165246);
		} else {
			musicIcon.setImageResource(2131165247);
		}
		if(animationOff) {
			animationIcon.setImageResource(2131165185);
		} else {
			animationIcon.setImageResource(2131165186);
		}
    }
	
	/**
	 * Flips the flag, swaps the icon and stores 1 for off or 0 for on, the values onCreate reads
	 * on the next launch.
	 */
	public void toggleAnimation(){
		animationOff = !animationOff;
		if(animationOff) {
			animationIcon.setImageResource(2131165185);
			setAnimationSetting(1);
		} else {
			animationIcon.setImageResource(2131165186);
			setAnimationSetting(0);
		}
	}
	
	/**
	 * Playback changes only on the menu screen. In the game, showGame has already paused the
	 * music, and showMenu applies the new flag through resumeMusic.
	 */
	public void toggleMusic(){
		musicOff = !musicOff;
		if(musicOff) {
			musicIcon.setImageResource(2131165246);
			setMusicSetting(1);
			if(currentScreen == 0) pauseMusic();
		} else {
			musicIcon.setImageResource(2131165247);
			setMusicSetting(0);
			if(currentScreen == 0) resumeMusic();
		}
	}
	
	/**
	 * In this class only playItem and playSound read soundOff, so a sound already playing
	 * continues.
	 */
	public void toggleSound(){
		soundOff = !soundOff;
		if(soundOff) {
			soundIcon.setImageResource(2131165282);
			setSoundSetting(1);
		} else {
			soundIcon.setImageResource(2131165283);
			setSoundSetting(0);
		}
	}
		
	/**
	 * Reads the static currentItems on every call, so it reflects whichever group is selected when
	 * the pager asks. showGame sets a new instance after selectGroup.
	 */
	class ItemPagerAdapter extends PagerAdapter {
		private ItemPagerAdapter() {}

        @Override
        public int getCount() {
            return currentItems.size();
        }

        @Override
        public Object instantiateItem(View collection, int position) {  
            // Inflated without a parent; the method adds the page to the pager itself below.
            ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.item_layout, null);
            // music icon
            GameItem gI = currentItems.get(position);
            // Each page gets its own icon, hidden unless the item has an extra sound.
            ImageView musicImage = layout.findViewById(R.id.music_image);
            setItemVisibility(gI, musicImage);	            
            // item label
            TextView itemText = layout.findViewById(R.id.item_text);
            itemText.setTypeface(schoolTypeface);
            itemText.setText(gI.name);
            // item image
            ImageView itemImage = layout.findViewById(R.id.item_image);
            itemImage.setBackgroundResource(gI.imageResId);
            ViewGroup.LayoutParams imgParams = itemImage.getLayoutParams();
        	// The image is square at 13/18 of the screen width, for example 780 px on a 1080 px
        	// wide screen.
        	imgParams.height = screenWidth * 13/18;
        	imgParams.width = imgParams.height;
            itemImage.setLayoutParams(imgParams);
            itemImage.setLongClickable(true);     
            // The listener receives the page position, the image and its music icon.
            itemImage.setOnTouchListener(new SwapImageTouchListener(this, musicImage, itemImage, position));
            ((ViewPager)collection).addView(layout, 0);
            // The page view itself serves as the key object, which isViewFromObject compares by
            // identity.
            return layout;
        }

        /**
         * Removes the page view that instantiateItem added for this position.
         */
        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((ViewGroup) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }     
	}    
}
