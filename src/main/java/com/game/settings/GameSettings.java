/*
 * Keeps the game's saved progress, statistics and options in one libGDX Preferences store held in
 * a static field. loadPrefs opens the store, writes a default for each key not yet present
 * (including 60 per-level star keys) and flushes. It must run before any other method, since every
 * accessor reads the static prefs. Level, world and star setters only ever raise the stored value,
 * counter setters add one, setTotalTime adds to a running sum, and every setter flushes at once.
 */
package com.game.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameSettings {
	public static Preferences prefs;
	/**
	 * Key names for the per-level star counts, filled by loadPrefs with the index as text, so
	 * index 5 maps to key "5"; entries stay null until then.
	 */
	public static final String[] star = new String[60];
	
	public static void loadPrefs(){
		// Defaults below are written only for missing keys, so values saved in earlier runs
		// survive every call.
		prefs = Gdx.app.getPreferences("DragIt_1.0");
		
		if(!prefs.contains("sound")){
			prefs.putBoolean("sound", true);
		}
		
		if(!prefs.contains("worldLock")){
			prefs.putBoolean("worldLock", false);
		}
		
		if(!prefs.contains("levelNo")){
			prefs.putInteger("levelNo", 1);
		}
		
		if(!prefs.contains("totalPlayed")){
			prefs.putInteger("totalPlayed",0);
		}
		
		if(!prefs.contains("totalDeath")){
			prefs.putInteger("totalDeath",0);
		}
		
		if(!prefs.contains("totalLife")){
			prefs.putInteger("totalLife",0);
		}
		
		if(!prefs.contains("totalRetry")){
			prefs.putInteger("totalRetry",0);
		}
		
		if(!prefs.contains("startTime")){
			prefs.putLong("startTime",0);
		}
		
		if(!prefs.contains("endTime")){
			prefs.putLong("endTime",0);
		}
		
		if(!prefs.contains("totalTime")){
			prefs.putLong("totalTime",0);
		}
		
		if(!prefs.contains("helpScreen")){
			prefs.putBoolean("helpScreen",true);
		}
		
		if(!prefs.contains("worldNo")){
			prefs.putInteger("worldNo",1);
		}
		
		if(!prefs.contains("totalStars")){
			prefs.putInteger("totalStars",0);
		}
		
		if(!prefs.contains("starTrophy")){
			prefs.putInteger("starTrophy",0);
		}
		
		if(!prefs.contains("stageTrophy")){
			prefs.putInteger("stageTrophy",0);
		}
		
		if(!prefs.contains("timeTrophy")){
			prefs.putInteger("timeTrophy",0);
		}
		
		for(int i = 0; i < 60; i++){
			star[i] = String.valueOf(i);
			if(!prefs.contains(star[i])){
				prefs.putInteger(star[i],0);
			}
		}
		
		prefs.flush();
	}
	
	/**
	 * index must lie in 0 to 59, the size of star.
	 */
	public static int getStar(int index) {
		return prefs.getInteger(star[index]);
	}
	
	/**
	 * Keeps the best count: storing 2 over a saved 3 leaves 3, while storing 3 over 2 writes 3.
	 * The flush runs even when nothing changed.
	 */
	public static void setStar(int index,int no) {
		if(no > getStar(index)){
			prefs.putInteger(star[index],no);
		}
		prefs.flush();
	}
	
	public static int getWorldNo() {
		return prefs.getInteger("worldNo");
	}
	
	public static void setWorldNo(int no) {
		if(no > getWorldNo()){
			prefs.putInteger("worldNo",no);
		}
		prefs.flush();		
	}
	
	public static int getTotalPlay() {
		return prefs.getInteger("totalPlayed");
	}

	/**
	 * Takes no argument: each call reads the count and writes it back plus one, so 4 becomes 5.
	 * The other counter setters below follow the same pattern.
	 */
	public static void setTotalPlay() {
		int no = getTotalPlay() + 1;
		prefs.putInteger("totalPlayed",no);
		prefs.flush();
	}
	
	public static int getTotalDeath() {
		return prefs.getInteger("totalDeath");
	}

	public static void setTotalDeath() {
		int no = getTotalDeath() + 1;
		prefs.putInteger("totalDeath",no);
		prefs.flush();
	}
	
	public static int getTotalLife() {
		return prefs.getInteger("totalLife");
	}
	
	public static void setTotalLife() {
		int no = getTotalLife() + 1;
		prefs.putInteger("totalLife",no);
		prefs.flush();
	}
	
	public static int getTotalRetry() {
		return prefs.getInteger("totalRetry");
	}
	
	public static void setTotalRetry() {
		int no = getTotalRetry() + 1;
		prefs.putInteger("totalRetry",no);
		prefs.flush();
	}
	
	public static long getStartTime() {
		return prefs.getLong("startTime");
	}
	
	public static void setStartTime(Long time) {
		prefs.putLong("startTime",time);
		prefs.flush();
	}
	
	public static long getEndTime() {
		return prefs.getLong("endTime");
	}
	
	public static void setEndTime(Long time) {
		prefs.putLong("endTime",time);
		prefs.flush();
	}
	
	public static long getTotalTime() {
		return prefs.getLong("totalTime");
	}
	
	/**
	 * Adds to the saved sum rather than replacing it, so passing 30 over a stored 100 writes 130;
	 * a null time throws on unboxing.
	 */
	public static void setTotalTime(Long time) {
		Long total = time + getTotalTime();
		prefs.putLong("totalTime",total);
		prefs.flush();
	}

	public static int getTotalStars() {
		return prefs.getInteger("totalStars");
	}
	
	public static void setTotalStars() {
		int star = getTotalStars() + 1;
		prefs.putInteger("totalStars",star);
		prefs.flush();
	}

	public static int getTimeTrophy() {
		return prefs.getInteger("timeTrophy");
	}
	
	public static void setTimeTrophy() {
		int time = getTimeTrophy() + 1;
		prefs.putInteger("timeTrophy",time);
		prefs.flush();
	}

	public static int getStageTrophy() {
		return prefs.getInteger("stageTrophy");
	}

	public static void setStageTrophy() {
		int stage = getStageTrophy() + 1;
		prefs.putInteger("stageTrophy",stage);
		prefs.flush();
	}
	
	public static int getStarTrophy() {
		return prefs.getInteger("starTrophy");
	}
	
	public static void setStarTrophy() {
		int star = getStarTrophy() + 1;
		prefs.putInteger("starTrophy",star);
		prefs.flush();
	}
	
	public static void setLevelNo(int no){
		if(no > getLevelNo()){
			prefs.putInteger("levelNo",no);
		}
		prefs.flush();
	}

	public static int getLevelNo() {
		return prefs.getInteger("levelNo");
	}

	public static boolean getSoundStatus() {
		return prefs.getBoolean("sound",true);
	}
	
	public static boolean getHelpStatus() {
		return prefs.getBoolean("helpScreen",true);
	}
    
	/**
	 * One-way switch that only turns the flag from true to false, never back.
	 */
	public static void setHelpStatus() {
		if(prefs.getBoolean("helpScreen")){
			prefs.putBoolean("helpScreen",false);
		}
		prefs.flush();
	}
	
	/**
	 * Flips the stored sound flag on each call.
	 */
	public static void setSound() {
		if(prefs.getBoolean("sound")){
			prefs.putBoolean("sound", false);
		}
		else {
			prefs.putBoolean("sound", true);
		}
		prefs.flush();
	}
	
	/**
	 * Reads true when the key is absent, while loadPrefs seeds it as false.
	 */
	public static boolean getWorldLock() {
		return prefs.getBoolean("worldLock",true);
	}
	
    /**
     * Writes true to the same key getWorldLock reads, so getWorldLock returns true after this
     * call.
     */
    public static void setWorldUnlock() {
        prefs.putBoolean("worldLock", true);
        prefs.flush();
    }
    
}
