/*
 * Global static state shared by the game's classes: screen-state ids, world and level counters,
 * play flags and the camera's lower-left corner. Most fields are mutable and written from several
 * places; for example DragIt.create sets Game_State, POS_X, POS_Y and isWorldLock, and Game.render
 * refreshes isSoundOn every frame.
 */
package com.game.legacy;

import com.badlogic.gdx.Gdx;

public class GAME_FINAL {
/**
 * State ids compared in the switches in Assets; TROPHY_SCREEN has no case there.
 */
public static final int MAIN_SCREEN=100;
public static final int PLAY_SCREEN=101;
public static final int WORLD_SCREEN=102;
public static final int LEVEL_SCREEN=103;
public static final int TROPHY_SCREEN=104;
public static final int ACHIEVE_SCREEN=105;

public static final int TOTAL_WORLD=6;
public static int WorldNo=1,tutorialNo=4,
LevelNo=20,
totalBody=0,totalTri=0,totalSpike=0,totalChild=0,totalStar=0;

/**
 * DragIt.create sets this to MAIN_SCREEN before any assets load.
 */
public static int Game_State=PLAY_SCREEN;
public static float POS_X = 0, POS_Y = 0;
public static boolean isTouched = false;

public static int elasticCount = 0;
public static boolean isLose = false;

	/**
	 * Screen pixels per world unit, by integer division when the class is first initialised, so
	 * Gdx.graphics must already exist; an 800 × 480 screen gives 16 and 15.
	 */
	public static final int WIDTH = Gdx.graphics.getWidth()/48;
	public static final int HEIGHT = Gdx.graphics.getHeight()/ 32;
public static int Level=0;

public static boolean isPause=false;

	public static float friction=0;
	public static  int lives=0;
	public static boolean isRetry=false;
	public static int total_trophy=0;
	public static	boolean isSoundOn=false;
    public static   boolean isWorldLock=false;
	public static boolean isBackPressed=false;
}
