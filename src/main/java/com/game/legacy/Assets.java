/*
 * Holds the game's textures, atlas regions, animations and font, and loads screen atlases through
 * an AssetManager according to GAME_FINAL.Game_State. The constructor loads the loading atlas,
 * character, line and font textures directly. update queues the atlases the current state needs;
 * once the manager has finished them, initGameAssets takes them out and fills the region fields;
 * dispose unloads the packs the current state does not use. Fields such as mainBg, backButton, num
 * and pauseBase are shared between states, so they hold whatever the last initialised state
 * assigned.
 */
package com.game.legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

	/**
	 * Built only in the play-screen branch of initGameAssets; null until then.
	 */
	public Animation<TextureRegion> targetAnim, elasticAnim1,elasticAnim2,elasticAnim3,handAnm,starAnim	;

	public TextureAtlas mainPacker;
	public TextureAtlas worldScreen;
		public TextureAtlas loseScreen,gameplay;
		public TextureAtlas loadingPack,levelScreen,achievePack,trophyPack;
		/**
		 * These wrap textures created directly rather than through the manager, so DragIt.dispose
		 * disposes their textures itself.
		 */
		public TextureRegion  charMain, loading, fontTexture,line;
	 /**
	  * Queued by update and read by initGameAssets; assets must be loaded before they are read.
	  */
	 public AssetManager manager;
	public 	BitmapFont font;
		public TextureAtlas.AtlasRegion      mainBg,backButton,menuBtn,quitDialog,
	worldBg,complt,equi,equi2,pro,
	leftTriangle,unstable,spikeSlide,worldComplt,oopsTxt,
	play,upper,retry2,levelBtn,pauseBase,menuBtn2,yesBtn,noBtn,retryBase,retryBtn;
	 	public TextureAtlas.AtlasRegion  dragText,glow,more, fbIcon,
	 target,pauseBtn, soon, tapToStart, loadTxt, loadTxt1, easy, handPressed, unlock;
	 public            TextureAtlas.AtlasRegion
             zoomOut,zoomIn,black,blackSc,
                rect1,rect2,achievIcon,trophyIcon,star3,star2,star1,fan,selctLevel,selectWorld,lock,
			 golden,achievement,movingSpikeX,movingSpikeY,player,player2,hurdelGround,hurdelTri,hurdelTri2,
                green,starCollect,rightTriangle, hurdel, candy;
		 public TextureAtlas.AtlasRegion      music,musicOff,
	rate,hell,volume,fanY,bg1;

		 /**
		  * Array sizes fix the frame counts: 6 elastic frames per colour and 6 star frames, 7
		  * light frames, 15 level numbers, 5 help texts, 10 digits and 8 achievement texts.
		  */
		 public TextureAtlas.AtlasRegion elastic3[]=new TextureAtlas.AtlasRegion[6],
					 elastic2[]=new TextureAtlas.AtlasRegion[6]	,
					 elastic1[]=new TextureAtlas.AtlasRegion[6],
			 stage[]=new TextureAtlas.AtlasRegion[4],
			 starMedal[]=new TextureAtlas.AtlasRegion[4],
	timeMedal[]=new TextureAtlas.AtlasRegion[4],star[]=new TextureAtlas.AtlasRegion[6],
					 starTxt[]=new TextureAtlas.AtlasRegion[3],
					 stageTxt[]=new TextureAtlas.AtlasRegion[3],
					 timeTxt[]=new TextureAtlas.AtlasRegion[3], lightEffect[]=new TextureAtlas.AtlasRegion[7],level_No[]=new TextureAtlas.AtlasRegion[15],helpTxt[]=new TextureAtlas.AtlasRegion[5],
					 num[] = new TextureAtlas.AtlasRegion[10],txt[]= new TextureAtlas.AtlasRegion[8];
			 public  TextureAtlas.AtlasRegion  hand[]=new TextureAtlas.AtlasRegion[2];
			 /**
			  * One slot per world; with TOTAL_WORLD at 6 the regions are named world0 to world5.
			  */
			 public  TextureAtlas.AtlasRegion  world[]=new TextureAtlas.AtlasRegion[ GAME_FINAL.TOTAL_WORLD];

			 /**
			  * Set to true at the end of every initGameAssets call; nothing in this class sets it
			  * back.
			  */
			 public boolean isGameAssetsInit=false;

			public Assets(){

			charMain=new TextureRegion(new Texture(Gdx.files.internal("assets/char.png")));
				line=new TextureRegion(new Texture(Gdx.files.internal("assets/line.png")));

				// Loaded at construction, not through the manager, so its regions exist before any
				// queued pack finishes.
				loadingPack=new TextureAtlas(Gdx.files.internal("assets/texture/packLoading"));
			    loading=loadingPack.findRegion("bg");
			    loadTxt=loadingPack.findRegion("loading");
			    loadTxt1=loadingPack.findRegion("blip text");


				manager=new AssetManager();


				// Linear filtering smooths the glyphs when the font is scaled.
				fontTexture=new  TextureRegion(new Texture(Gdx.files.internal("assets/font/blip.png")));
				fontTexture.getTexture().setFilter( Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);

				// The font draws from the fontTexture region built above instead of loading its
				// own page image.
				font=new BitmapFont(Gdx.files.internal("assets/font/blip.fnt"),fontTexture,false);
			}
			/**
			 * Each case calls manager.get, which fails if that atlas is not yet loaded, so update
			 * must run for the same state and loading must finish first. A state with no case
			 * here, such as TROPHY_SCREEN, assigns nothing but still sets the flag.
			 */
			public void initGameAssets(){
				
				switch(GAME_FINAL.Game_State){
				case GAME_FINAL.MAIN_SCREEN:
					mainPacker=manager.get("assets/texture/packMain",TextureAtlas.class);
					mainBg=mainPacker.findRegion("bg");			
					achievIcon=mainPacker.findRegion("badges");
					dragText=mainPacker.findRegion("blip text");
					fbIcon=mainPacker.findRegion("fb");
        		   more=mainPacker.findRegion("more");
        			tapToStart=mainPacker.findRegion("tap to start");
        			trophyIcon=mainPacker.findRegion("trophy");
        			pauseBase=mainPacker.findRegion("base");

        			music=mainPacker.findRegion("sound");
					musicOff=mainPacker.findRegion("mute");
                    rate=mainPacker.findRegion("rate");
					worldScreen=manager.get("assets/texture/packWorlds",TextureAtlas.class);
					 backButton=worldScreen.findRegion("back");
					 // Index starts at 0, so names run from world0 upward.
					 for(int i=0;i<world.length;i++)
					 world[i]=worldScreen.findRegion("world"+(i));
					selectWorld=worldScreen.findRegion("select");
					lock=worldScreen.findRegion("locked");
					 pro=worldScreen.findRegion("pro");
					 soon=worldScreen.findRegion("soon");
					 quitDialog=mainPacker.findRegion("quit");
					yesBtn=mainPacker.findRegion("yes");
					noBtn=mainPacker.findRegion("no");

					break;
				case GAME_FINAL.PLAY_SCREEN:
					gameplay=manager.get("assets/texture/pack",TextureAtlas.class);
				

					rect1=gameplay.findRegion("box");
					// rect1 and rect2 get the same region for box, as do retryBtn and retry2, and
					// black and blackSc. Regions flipped later are wrapped in new AtlasRegion
					// copies so the flip does not change the atlas's shared region.
					rect2=gameplay.findRegion("box");
	
					player=gameplay.findRegion("char");
					target=gameplay.findRegion("target");
					hurdelGround=gameplay.findRegion("spike");
					rightTriangle=gameplay.findRegion("inclined");
					fan=gameplay.findRegion("fan");
                    fanY=gameplay.findRegion("fanY");
					// Copy of inclined, mirrored horizontally further down to face the other way.
					leftTriangle=new TextureAtlas.AtlasRegion(gameplay.findRegion("inclined"));
					// Copy of spike, flipped vertically further down.
					hurdel=new TextureAtlas.AtlasRegion(gameplay.findRegion("spike"));



					movingSpikeX=gameplay.findRegion("hurdelX");
					movingSpikeY=gameplay.findRegion("hurdelY");
		
					spikeSlide=gameplay.findRegion("spikeSide");
	
					black=gameplay.findRegion("black");
					
					retryBase=gameplay.findRegion("retryOutline");
					retryBtn=gameplay.findRegion("retry1");
					menuBtn=gameplay.findRegion("menuButton");
					oopsTxt=gameplay.findRegion("oops");

					equi=gameplay.findRegion("equi");
					// Copy of equi, mirrored horizontally further down.
					equi2=new TextureAtlas.AtlasRegion(gameplay.findRegion("equi"));


					hurdelTri=gameplay.findRegion("triangle");
					// Copy of triangle, flipped vertically further down.
					hurdelTri2=new TextureAtlas.AtlasRegion(gameplay.findRegion("triangle"));


					unstable=gameplay.findRegion("unstable");
					player2=gameplay.findRegion("palyer");

					pauseBtn=gameplay.findRegion("pause");
					 menuBtn2=gameplay.findRegion("home");
					 play=gameplay.findRegion("play");
					 retry2=gameplay.findRegion("retry1");
					 levelBtn=gameplay.findRegion("lvl");
					 pauseBase=gameplay.findRegion("pauseBase");
					 starCollect=gameplay.findRegion("starCollect");
					 upper=gameplay.findRegion("upper");
					 worldComplt=gameplay.findRegion("completWorld");
					 complt=gameplay.findRegion("complete");
					hand[0]=gameplay.findRegion("nrmlHand");
				 	hand[1]=gameplay.findRegion("prsdHand");

				music=gameplay.findRegion("music");
					volume=gameplay.findRegion("volume");
					musicOff=gameplay.findRegion("cross");
					blackSc=gameplay.findRegion("black");

					// Horizontal flips on leftTriangle and equi2, vertical flips on hurdelTri2 and
					// hurdel; each acts on the copy, not the atlas region.
					leftTriangle.flip(true,false);
					equi2.flip(true,false);

					hurdelTri2.flip(false, true);



					hurdel.flip(false, true);
					// For i from 0 to 5 the names are 1 to 6, 1y to 6y, 1r to 6r and star1 to
					// star6.
					for(int i=0;i<6;i++){
				
						elastic3[i]=gameplay.findRegion(""+(i+1));
					elastic2[i]=gameplay.findRegion((i+1)+"y");
					elastic1[i]=gameplay.findRegion((i+1)+"r");
					star[i]=gameplay.findRegion("star"+(i+1));}
					for(int i=0;i<5;i++)
					helpTxt[i]=gameplay.findRegion("help"+(i+1));
					for(int i=0;i<7;i++)
				lightEffect[i]=gameplay.findRegion("l"+(i+1));

				// Six frames at 0.08 s play once in 0.48 s; NORMAL mode then holds the last frame.
				elasticAnim3=new Animation<TextureRegion>(0.08f, elastic3);
				elasticAnim2=new Animation<TextureRegion>(0.08f,elastic2);
				elasticAnim1=new Animation<TextureRegion>(0.08f,elastic1);
				elasticAnim1.setPlayMode(Animation.PlayMode.NORMAL);
						elasticAnim2.setPlayMode(Animation.PlayMode.NORMAL);
						elasticAnim3.setPlayMode(Animation.PlayMode.NORMAL);
				// Looping cycles: stars 6 × 0.15 = 0.9 s, light effect 7 × 0.35 = 2.45 s, hand 2 ×
				// 0.5 = 1 s.
				starAnim=new Animation<TextureRegion>(0.15f, star);
				starAnim.setPlayMode(Animation.PlayMode.LOOP);
				targetAnim=new Animation<TextureRegion>(0.35f, lightEffect);
				targetAnim.setPlayMode(Animation.PlayMode.LOOP);
				handAnm=new Animation<TextureRegion>(0.5f,hand);
				handAnm.setPlayMode( Animation.PlayMode.LOOP);
				// Digits num0 to num9 from the gameplay pack; the achievement branch fills the
				// same array from its own pack.
				for(int i=0;i<10;i++)
					num[i]=gameplay.findRegion("num"+i);

					break;
				case GAME_FINAL.LEVEL_SCREEN:
					levelScreen=manager.get("assets/texture/packLevels",TextureAtlas.class);
					backButton=levelScreen.findRegion("back");
				     selctLevel=levelScreen.findRegion("select");
					// Fifteen level buttons named 1 to 15.
					for(int i=0;i<level_No.length;i++)
						level_No[i]=levelScreen.findRegion(""+(i+1));
					 star3=levelScreen.findRegion("3star");
					star2=levelScreen.findRegion("2star");
					star1=levelScreen.findRegion("1star");
					glow=levelScreen.findRegion("glow");
					break;
				case GAME_FINAL.ACHIEVE_SCREEN:

					// Replaces mainBg, backButton and num with this pack's versions.
					achievePack=manager.get("assets/texture/packAchieve",TextureAtlas.class);
					mainBg=achievePack.findRegion("bg");
					backButton=achievePack.findRegion("back");
				for(int i=0;i<10;i++) num[i]=achievePack.findRegion("num"+i);
				for(int i=0;i<8;i++) txt[i]=achievePack.findRegion("tex"+(i+1));
					achievement=achievePack.findRegion("a");
					bg1=achievePack.findRegion("bg1");

					break;

				// Same regions as the main-screen branch, assigned in a different order.
				case GAME_FINAL.WORLD_SCREEN:
					
					mainPacker=manager.get("assets/texture/packMain",TextureAtlas.class);
					mainBg=mainPacker.findRegion("bg");			
					achievIcon=mainPacker.findRegion("badges");
					dragText=mainPacker.findRegion("blip text");
					fbIcon=mainPacker.findRegion("fb");
					 more=mainPacker.findRegion("more");
	        			tapToStart=mainPacker.findRegion("tap to start");
	        			trophyIcon=mainPacker.findRegion("trophy");
	        			pauseBase=mainPacker.findRegion("base");
					music=mainPacker.findRegion("sound");
					musicOff= mainPacker.findRegion("mute");
					 rate=mainPacker.findRegion("rate");
					 quitDialog=mainPacker.findRegion("quit");
					 yesBtn=mainPacker.findRegion("yes");
					noBtn=mainPacker.findRegion("no");
					
					worldScreen=manager.get("assets/texture/packWorlds",TextureAtlas.class);
					 backButton=worldScreen.findRegion("back");
					 for(int i=0;i<world.length;i++)
						 world[i]=worldScreen.findRegion("world"+(i));
						selectWorld=worldScreen.findRegion("select");
						lock=worldScreen.findRegion("locked");
						 pro=worldScreen.findRegion("pro");
						 soon=worldScreen.findRegion("soon");
					break;}

            isGameAssetsInit=true;

		}

		/**
		 * Scales pixel height to world units at 32 units per 480 px, e.g. a 120 px region is 8
		 * units high.
		 */
		public float getHeight(TextureAtlas.AtlasRegion texture) {
			return texture.getRegionHeight() * 32 / 480f;
		}

		/**
		 * Scales pixel width at 48 units per 800 px, e.g. a 200 px region is 12 units wide.
		 */
		public float getWidth(TextureAtlas.AtlasRegion texture) {
			return texture.getRegionWidth() * 48 / 800f;
		}
		public boolean isGameAssetsInit(){
			return isGameAssetsInit;
		}
		
		/**
		 * Unloads the packs the current state does not use; each unload is guarded by isLoaded, so
		 * a pack never loaded is skipped. packAchieve is not unloaded here, and the achievement
		 * and trophy states have no case.
		 */
		public void dispose(){
			switch(GAME_FINAL.Game_State){
			case GAME_FINAL.MAIN_SCREEN:
			case GAME_FINAL.WORLD_SCREEN:
				if(manager.isLoaded("assets/texture/packLevels"))
					manager.unload("assets/texture/packLevels");
				if(manager.isLoaded("assets/texture/pack"))
					manager.unload("assets/texture/pack");
				break;
			case GAME_FINAL.PLAY_SCREEN:

				if(manager.isLoaded("assets/texture/packLevels"))
					manager.unload("assets/texture/packLevels");
				if(manager.isLoaded("assets/texture/packMain"))
					manager.unload("assets/texture/packMain");
				if(manager.isLoaded("assets/texture/packWorlds"))
					manager.unload("assets/texture/packWorlds");
				break;
			case GAME_FINAL.LEVEL_SCREEN:
				if(manager.isLoaded("assets/texture/pack"))
					manager.unload("assets/texture/pack");
				if(manager.isLoaded("assets/texture/packMain"))
					manager.unload("assets/texture/packMain");
				if(manager.isLoaded("assets/texture/packWorlds"))
					manager.unload("assets/texture/packWorlds");
				break;
			}
		
		}
		
		/**
		 * load only queues an atlas; it is not ready for initGameAssets until the manager finishes
		 * loading it. Packs already loaded are skipped, and a state with no case queues nothing.
		 */
		public   void update(){
			switch(GAME_FINAL.Game_State){
			case GAME_FINAL.WORLD_SCREEN:
			case GAME_FINAL.MAIN_SCREEN:
				if(!manager.isLoaded("assets/texture/packMain"))
					manager.load("assets/texture/packMain",TextureAtlas.class);
				if(!manager.isLoaded("assets/texture/packWorlds"))
					manager.load("assets/texture/packWorlds",TextureAtlas.class);
				break;
			case GAME_FINAL.PLAY_SCREEN:
				if(!manager.isLoaded("assets/texture/pack"))
					manager.load("assets/texture/pack",TextureAtlas.class);
			break;

			case GAME_FINAL.LEVEL_SCREEN:
				if(!manager.isLoaded("assets/texture/packLevels"))
				manager.load("assets/texture/packLevels",TextureAtlas.class);

				break;
       case GAME_FINAL.ACHIEVE_SCREEN:
		if(!manager.isLoaded("assets/texture/packAchieve"))
			manager.load("assets/texture/packAchieve",TextureAtlas.class);
		break;
		}

		    
		}
		
}
