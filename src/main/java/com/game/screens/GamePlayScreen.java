/*
 * Runs one level of a physics platformer: the constructor reads the level through an XMLReader,
 * builds a Box2D world with the player, triangle bodies, platforms and spikes, and hands the
 * shared platform list to a Render helper. Each frame update() handles buttons, moving platforms,
 * spikes, steering, camera and level completion, and render() draws everything, resolves the last
 * contact and steps the world. A death bumps GAME_FINAL.lives and raises isRetry, and
 * checkGameOver() later either rebuilds this screen or sets the lose state. Static player and
 * collision-pair fields are shared through the game, so a new screen and the old one briefly see
 * the same statics.
 */
package com.game.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Array;
import com.game.base.Collision;
import com.game.base.Game;
import com.game.base.Particle;
import com.game.base.Screen;
import com.game.base.TweenParticle;
import com.game.legacy.Assets;
import com.game.legacy.GAME_FINAL;
import com.game.legacy.GradientUtils;
import com.game.legacy.SoundAssets;
import com.game.legacy.XMLReader;
import com.game.lists.Platforms;
import com.game.lists.Spike;
import com.game.lists.Star;
import com.game.settings.GameSettings;

import java.util.ArrayList;

public class GamePlayScreen extends Screen implements InputProcessor {

	/**
	 * Static so code outside this screen can reach it; it is null while the player is dead, and
	 * every use here checks for that first.
	 */
	public static Body player;
	public static Body target;
	/**
	 * Treated as the two bodies of the latest contact; collisionDetection() reads the pair once
	 * and always clears both afterwards.
	 */
	public static Body collide1 = null;
	public static Body collide2 = null;

	protected Box2DDebugRenderer renderer;
	protected World world;
	protected Body groundBody;
	BodyDef bd = new BodyDef();
	RevoluteJointDef jd;
	OrthographicCamera camera;
	SpriteBatch batcher;
	private Assets assets;

	XMLReader reader;

	public Body ground;

	public Body chain;

	public Body platform;

	Particle particle;

	public Body prevBody;
	int emitterIndex;

	ParticleEmitter emitterb;

	Rectangle leftTouch;
	Rectangle rightTouch;
	ArrayList<Platforms> platforms;
	ArrayList<Spike> spikes;

	Rectangle[] rect;

	ParticleEffect effect2;

	Render render;
	int starLength;

	Array<ParticleEmitter> emitter2;
	boolean isTouch;

	private final float timeStep = 1.0f / 60.0f;
	int totalLife = 0;
	/**
	 * Height an unstable platform had when the player last touched it; one value is shared by all
	 * unstable platforms.
	 */
	float y = 0;

	int worldNo, i = 0;
	/**
	 * Zero-sized until setWorld() stretches it over the world-complete overlay, so checkBounds()
	 * only reacts to it on that screen.
	 */
	Rectangle completeRect = new Rectangle(0, 0, 0, 0);
	long time = 0;
	int u = 0;

	GradientUtils gUtil;

	TweenManager tManager;

	Vector3 touch = new Vector3();
	boolean isDialogue = true;

	int counter = 0;
	float deltaTime2 = 0;
	Vector3 touchPoint;

	float Pos = 0;
	boolean isMove = true;

	float deltaTime;
	long time1;

	public GamePlayScreen(Game game, SpriteBatch batcher, OrthographicCamera camera, Assets assets,
			TweenManager tManager, Particle particle) {
		super(game);
		this.camera = camera;
		camera.position.set(0, 16, 0);
		touchPoint = new Vector3();
		this.batcher = batcher;
		this.assets = assets;
		this.tManager = tManager;
		this.particle = particle;

		// The XScale and Velocity ranges are multiplied by 0.05 so the effect fits world units,
		// e.g. a high max of 20 becomes 1.
		time1 = System.currentTimeMillis();

		deltaTime = Gdx.graphics.getDeltaTime();

		assets.update();
		assets.isGameAssetsInit = false;

		effect2 = new ParticleEffect();
		effect2.load(Gdx.files.internal("assets/particle/hex.p"), Gdx.files.internal("assets/particle"));

		emitter2 = new Array<ParticleEmitter>(effect2.getEmitters());

		// Only the loaded effect's first emitter is kept and drawn; emitter2 still holds every
		// emitter.
		effect2.getEmitters().clear();
		effect2.getEmitters().add(emitter2.get(0));

		float pScale = .05f;

		float scaling = effect2.getEmitters().get(0).getXScale().getHighMax();
		effect2.getEmitters().get(0).getXScale().setHigh(scaling * pScale);

		scaling = effect2.getEmitters().get(0).getXScale().getLowMax();
		effect2.getEmitters().get(0).getXScale().setLow(scaling * pScale);

		scaling = effect2.getEmitters().get(0).getVelocity().getHighMax();
		effect2.getEmitters().get(0).getVelocity().setHigh(scaling * pScale);

		scaling = effect2.getEmitters().get(0).getVelocity().getLowMax();
		effect2.getEmitters().get(0).getVelocity().setLow(scaling * pScale);

		spikes = new ArrayList<Spike>();
		platforms = new ArrayList<Platforms>();
		reader = new XMLReader(GAME_FINAL.WorldNo);
		// creating the debug renderer
		renderer = new Box2DDebugRenderer();

		// creating the world object
		world = new World(new Vector2(0, -30), true);

		BodyDef bodyDef = new BodyDef();
		groundBody = world.createBody(bodyDef);

		// Must run before GradientUtils and cameraMovement(), which read reader data and the
		// player body this creates.
		createWorld(world);

		gUtil = new GradientUtils(reader.color[0], reader.color[1], reader.cameraMin, reader.cameraMax);

		cameraMovement();

		render = new Render(batcher, assets, tManager, particle, camera, reader, platforms);

		Gdx.input.setInputProcessor(this);

		// setBound() must come before the first render() call, which sets the touch rectangles it
		// creates.
		world.setContactListener(new Collision());

		setBound();
		addSpikes();
	}

	public void drawParticle() {
		// Resets the death burst's emitter and records the death: lives counts deaths here, and
		// isRetry plus time start the 800 ms wait in checkGameOver().
		emitterIndex = 0;
		emitterb = emitter2.get(emitterIndex);
		emitterIndex = (emitterIndex + 1) % emitter2.size;
		emitterb.reset();
		GAME_FINAL.lives++;
		GameSettings.setTotalDeath();
		SoundAssets.playbreak();
		GAME_FINAL.isRetry = true;
		time = System.currentTimeMillis();
	}

	private void addSpikes() {
		// One Spike per entry in the reader's parallel spike arrays, up to GAME_FINAL.totalSpike.
		for (int s = 0; s < GAME_FINAL.totalSpike; s++)
			spikes.add(new Spike(reader.spikePos[s], reader.spikeSize[s], reader.spikeMax[s], reader.spikeMin[s],
					reader.velocity[s], String.valueOf(reader.spikeName[s])));
	}

	private void setBound() {
		leftTouch = new Rectangle();
		rightTouch = new Rectangle();
	}

	void collisionDetection() {
		// Only acts when the pair holds the player and a listed platform, in either order; the
		// player is matched by user data, the platform by body identity.
		if (collide1 != null && collide2 != null) {

			for (int i = 0; i < platforms.size(); i++) {
				Platforms platform = platforms.get(i);
				if ((player.getUserData().equals(collide1.getUserData()) && platform.platform.equals(collide2))
						|| (player.getUserData().equals(collide2.getUserData()) && platform.platform.equals(collide1))) {

					// Starts the platform falling at 15 and stores its height; the removal check
					// below drops it once it is moving at exactly -15 and lies under that height.
					if (platform.platform.getUserData().equals("unstable")) {
						y = platform.platform.getPosition().y;
						platform.platform.setLinearVelocity(new Vector2(0, -15));
					}

					// Launches the player straight up at the platform's jump speed and uses one
					// bounce; once elasticCount goes below zero the platform's body is destroyed.
					if (platform.platform.getUserData().equals("elastic")) {
						player.setLinearVelocity(new Vector2(0, platform.jump));
						platform.elasticCount--;
						platform.isTouched = true;
						platform.deltaTime = 0;
					}

					// Ignored once the player has reached the target (render.isScale); otherwise
					// the player body is destroyed, the burst is placed where it was, and the loop
					// stops since player is now null.
					if ((platform.platform.getUserData().equals("spike1")
							|| platform.platform.getUserData().equals("spike2")
							|| platform.platform.getUserData().equals("spikeSlide")) && !render.isScale) {
						effect2.setPosition(player.getPosition().x, player.getPosition().y);
						deltaTime2 = 0;
						world.destroyBody(player);
						player = null;
						drawParticle();
						break;
					}

				}

				// A platform that leaves the list takes index i back, so the next one is not skipped.
				if (platform.elasticCount < 0) {
					world.destroyBody(platform.platform);
					removePlats(platform);
					i--;
				} else if (platform.platform.getLinearVelocity().y == -15 && platform.name.equals("unstable")
						&& platform.platform.getPosition().y < y) {
					removePlats(platform);
					i--;
				}

			}
		}
		collide1 = null;
		collide2 = null;
	}

	private void removePlats(Platforms platform) {
		platforms.remove(platform);
	}

	private void createWorld(World world) {

		// loader for the physics collision body
		BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("assets/char.json"));
		// The player is dynamic, with density and friction 1 and its shape taken from the "char2"
		// entry of char.json at scale 3.2.
		bd.type = BodyDef.BodyType.DynamicBody;
		FixtureDef fd = new FixtureDef();

		fd.density = 1;
		fd.friction = 1;
		// create a body
		player = world.createBody(bd);
		player.setUserData("player");
		// set the body this fixture is attached to and
		// the name of the fixture
		loader.attachFixture(player, "char2", fd, 3.2f);

		// set the position of the body
		player.setTransform(new Vector2(reader.playerPos.x, reader.playerPos.y), 0);

		for (int s = 0; s < GAME_FINAL.totalChild; s++) {
			// Cases 0 and 1 build triangles and then platforms; case 3 only leaves the platform
			// field on the last platform, and other values of s do nothing.
			switch (s) {

			case 0: {

				BodyEditorLoader loader1 = new BodyEditorLoader(Gdx.files.internal("assets/triangle.json"));
				// create the physics body
				BodyDef bd = new BodyDef();
				// Triangles are static and frictionless, each shaped by its reader name and scaled
				// by the x of its size.
				bd.type = BodyDef.BodyType.StaticBody;

				FixtureDef fd1 = new FixtureDef();
				fd1.density = 1;
				fd1.friction = 0;

				for (int k = 0; k < GAME_FINAL.totalTri; k++) {

					// create the triangle body
					platform = world.createBody(bd);
					// set the body this fixture is attached to and
					// the name of the fixture
					loader1.attachFixture(platform, String.valueOf(reader.triName[k]), fd1, reader.triSize[k].x);

					// position the physics collision body
					platform.setTransform(reader.triPos[k], 0);
				}
				break;
			}

			case 1:

				for (int i = 0; i < GAME_FINAL.totalBody; i++) {

					// Bodies named "platform" are static; every other kind is kinematic so
					// Platforms can move it.
					if (String.valueOf(reader.bodyName[i]).equals("platform"))
						bd.type = BodyDef.BodyType.StaticBody;
					else
						bd.type = BodyDef.BodyType.KinematicBody;

					platforms.add(new Platforms(reader.bodyPos[i], reader.bodySize[i], String.valueOf(reader.bodyName[i]),
							reader.jump[i], world, bd.type, player, reader.movingMax[i], reader.movingMin[i],
							reader.assetType[i], reader.timeJump[i], reader.velocity2[i]));
				}
				break;

			case 3:
				for (Platforms plats : platforms) {
					platform = plats.platform;
				}
				break;

			}

		}

	}

	@Override
	public void update(float deltaTime) {
		checkGameOver();

		// Bottom-left corner of the view, which all HUD and overlay drawing is offset from.
		GAME_FINAL.POS_X = camera.position.x - camera.viewportWidth / 2;
		GAME_FINAL.POS_Y = camera.position.y - camera.viewportHeight / 2;

		render.update();
		camera.update();

		// touchPoint is in world units, so the button rectangles compare against world
		// coordinates.
		camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		if (Gdx.input.justTouched()) {
			checkBounds();

		}

		if (!GAME_FINAL.isPause) {

			for (Platforms plats : platforms) {
				plats.updateMove();
			}

			for (Spike spike : spikes) {
				spike.update();
			}

			if (player != null) {

				render.polPlayer.setRotation(player.getAngle());
				render.polPlayer.setOrigin(0, 0);
				render.polPlayer.setPosition(player.getPosition().x, player.getPosition().y);

				// Steering is disabled once the player has reached the target.
				if (!render.isScale)
					setPlayerVelocity();

				cameraMovement();

				// Re-checked because steering cannot kill the player but collisions from the
				// previous step may have left the body gone.
				if (player != null)
					checkPolyBounds();

				// Shrinking below half scale counts as finishing the level.
				if (render.scale < 0.5) {

					removeAllItem();
					// Advances only while below the world's last level plus one: in world 1, level
					// 15 < 16 becomes 16, and the new screen then shows the world-complete overlay
					// via setWorld().
					if (GAME_FINAL.WorldNo > 0 && GAME_FINAL.LevelNo < GAME_FINAL.WorldNo * 15+1) {
						
						GameSettings.setStar(GAME_FINAL.LevelNo-1, render.collectStar);
						GAME_FINAL.LevelNo++;
						GameSettings.setLevelNo(GAME_FINAL.LevelNo);
						game.setScreen(new GamePlayScreen(game, batcher, camera, assets, tManager, particle));

						// After advancing, every even level number triggers
						// showOrLoadInterstital().
						if (GAME_FINAL.LevelNo % 2 == 0)
							game.androGame.showOrLoadInterstital();
					}
					// World 0 is the tutorial: tutorials are replayed in order until tutorialNo
					// reaches 5, then the world screen opens.
					if (GAME_FINAL.tutorialNo < 5 && GAME_FINAL.WorldNo == 0) {
						GAME_FINAL.tutorialNo++;
						game.setScreen(new GamePlayScreen(game, batcher, camera, assets, tManager, particle));
					} else if (GAME_FINAL.tutorialNo == 5 && GAME_FINAL.WorldNo == 0) {
						GAME_FINAL.Game_State = GAME_FINAL.WORLD_SCREEN;
						game.setScreen(new WorldScreen(game, batcher, camera, assets, tManager, particle));
					}
				}
			}
		}
	}

	private void setWorld() {

		// Reached on WorldNo * 15 + 1, the level just past a world's last; 46 is that value for
		// world 3, which gets the final screen with no menu button.
		if (GAME_FINAL.LevelNo == GAME_FINAL.WorldNo * 15+1) {
			// Set World
			batcher.draw(assets.blackSc, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48, 32);
			if (GAME_FINAL.LevelNo == 46)
				batcher.draw(assets.complt, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48, 32);
			else {
				batcher.draw(assets.worldComplt, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48, 32);
				batcher.draw(assets.menuBtn2, GAME_FINAL.POS_X + 20, GAME_FINAL.POS_Y + 5, 8, 8);
			}

			completeRect.set(GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48, 32);
			// Zeroing both steering zones stops left/right control while the overlay is shown.
			leftTouch.set(0, 0, 0, 0);
			rightTouch.set(0, 0, 0, 0);

		} else {
			// The view is 48 wide: the left 15 units steer left, the right 15 (from 33) steer
			// right, and the 18 in between do nothing.
			leftTouch.set(GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 15, 32);
			rightTouch.set(GAME_FINAL.POS_X + 33, GAME_FINAL.POS_Y, 15, 32);
		}
	}

	private void checkGameOver() {

		if (GAME_FINAL.isRetry) {

			// Waits 800 ms after the death recorded by drawParticle() before acting, so the burst
			// can play.
			if ((System.currentTimeMillis() - time) > 800) {
				time = System.currentTimeMillis();
				// Fewer than three deaths rebuilds the level; the third sets isLose and counts a
				// retry and a life instead.
				if (GAME_FINAL.lives < 3) {
					game.setScreen(new GamePlayScreen(game, batcher, camera, assets, tManager, particle));
					removeAllItem();
				} else {

					GAME_FINAL.isLose = true;
					GameSettings.setTotalRetry();
					GameSettings.setTotalLife();
					game.androGame.showOrLoadInterstital();

				}
				GAME_FINAL.isRetry = false;

			}
		}
	}

	private void checkBounds() {
		// An else-if chain, so only the first rectangle that contains the touch acts.
		if (render.menuBtn.contains(touchPoint.x, touchPoint.y)) {
			GAME_FINAL.Game_State = GAME_FINAL.MAIN_SCREEN;
			game.setScreen(new MainScreen(game, batcher, camera, assets, tManager, particle));
			GAME_FINAL.isLose = false;
			GAME_FINAL.isPause = false;
			// Leaving the lose state resets the death count so the next run starts with three
			// tries.
			if (GAME_FINAL.lives == 3)
				GAME_FINAL.lives = 0;
			SoundAssets.playClickPlay();

		} else if (completeRect.contains(touchPoint.x, touchPoint.y)) {
			SoundAssets.playClickPlay();
			if (GAME_FINAL.LevelNo != 46) {

				worldNo++;
				GAME_FINAL.Game_State = GAME_FINAL.WORLD_SCREEN;
				game.setScreen(new WorldScreen(game, batcher, camera, assets, tManager, particle));
			} else {
				GAME_FINAL.Game_State = GAME_FINAL.MAIN_SCREEN;
				game.setScreen(new MainScreen(game, batcher, camera, assets, tManager, particle));
			}
		} else if (render.retryBtn.contains(touchPoint.x, touchPoint.y)) {
			SoundAssets.playClickPlay();
			removeAllItem();
			game.setScreen(new GamePlayScreen(game, batcher, camera, assets, tManager, particle));
			GAME_FINAL.isLose = false;
			GAME_FINAL.isPause = false;
			if (GAME_FINAL.lives == 3)
				GAME_FINAL.lives = 0;

		} else if (render.pauseBtn.contains(touchPoint.x, touchPoint.y)) {
			SoundAssets.playClickPlay();

			GAME_FINAL.isPause = true;
			tweenEffect();
		} else if (render.levelRect.contains(touchPoint.x, touchPoint.y)) {
			SoundAssets.playClickPlay();
			if (GAME_FINAL.WorldNo > 0) {
				GAME_FINAL.Game_State = GAME_FINAL.LEVEL_SCREEN;
				game.setScreen(new Levels_Screen(game, batcher, camera, assets, tManager, particle));
			} else {
				GAME_FINAL.Game_State = GAME_FINAL.WORLD_SCREEN;
				game.setScreen(new WorldScreen(game, batcher, camera, assets, tManager, particle));
			}
			GAME_FINAL.isPause = false;
		} else if (render.playRect.contains(touchPoint.x, touchPoint.y)) {
			SoundAssets.playClickPlay();
			GAME_FINAL.isPause = false;
			// Moves the pause button off-screen after resuming.
			render.pauseBtn.x = -20;
		} else if (render.volumeRect.contains(touchPoint.x, touchPoint.y)) {
			SoundAssets.playClickPlay();
			game.androGame.showVolume();
		} else if (render.musicRect.contains(touchPoint.x, touchPoint.y)) {
			GameSettings.setSound();
			SoundAssets.playClickPlay();
		}
	}

	private void tweenEffect() {
		particle.setX(-20);
		particle.setY(-30);
		// Slides the particle from (-20, -30) to the origin over 0.8 s with a bounce, driven by
		// the shared TweenManager.
		Tween.to(particle, TweenParticle.POSITION_XY, .8f).target(0, 0).ease(Bounce.INOUT).start(tManager);
	}

	private void removeAllItem() {
		// removeAll with the list itself as the argument empties each list.
		platforms.removeAll(platforms);
		spikes.removeAll(spikes);
		render.stars.removeAll(render.stars);
	}

	private void checkPolyBounds() {
		camera.update();

		starLength = render.stars.size();

		// The player reaches the target if any transformed target vertex lies inside the player
		// polygon; vertices are read as x,y pairs.
		for (int k = 0; k < render.targetPoly.length - 1; k += 2) {
			render.targetPoly = render.polTarget.getTransformedVertices();
			if (render.polPlayer.contains(render.targetPoly[k], render.targetPoly[k + 1])) {

				render.isScale = true;
				player.setLinearVelocity(0, player.getLinearVelocity().y);

			}
		}

		// A star is collected on the first of its vertices inside the player; starLength is
		// reduced so the loop bound follows the shrinking list.
		for (int s = 0; s < starLength; s++) {
			Star starArray = render.stars.get(s);
			for (int t = 0; t < starArray.starPoly.length - 1; t += 2) {
				starArray.starPoly = starArray.polStar.getTransformedVertices();

				if (render.polPlayer.contains(starArray.starPoly[t], starArray.starPoly[t + 1])) {
					render.collectStar++;
					GameSettings.setTotalStars();
					render.stars.remove(starArray);
					starLength--;
					SoundAssets.playStar();
					break;

				}

			}
		}

		// One death a frame: the loop ends once a spike has killed the player.
		for (int r = 0; r < spikes.size() && player != null; r++) {
			Spike spike = spikes.get(r);
			float[] spikePoly = null;
			// Spikes named "X" or "Y" start from their matching vertex array, which is then
			// replaced by the spike polygon's transformed vertices.
			if (spike.name.equals("X")) {
				spikePoly = spike.hurdelX;
			} else if (spike.name.equals("Y")) {
				spikePoly = spike.hurdelY;
			}
			for (u = 0; u < spikePoly.length - 1; u += 2) {
				spikePoly = spike.polHurdel.getTransformedVertices();

				if (render.polPlayer.contains(spikePoly[u], spikePoly[u + 1]) && !render.isScale) {
					spikes.remove(spike);
					drawParticle();
					effect2.setPosition(player.getPosition().x, player.getPosition().y);
					world.destroyBody(player);
					player = null;
					break;

				}

			}
			u = 0;
		}
	}

	private void setPlayerVelocity() {
		camera.update();
		// A second finger cancels steering: horizontal speed goes to zero and isTouch blocks
		// one-finger steering until touchUp().
		if (Gdx.input.isTouched(1)) {
			isTouch = true;
			player.setLinearVelocity(new Vector2(0, player.getLinearVelocity().y - 0.15f));
		}
		if (Gdx.input.isTouched(0) && !isTouch) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (leftTouch.contains(touchPoint.x, touchPoint.y))

				player.setLinearVelocity(new Vector2(-15, player.getLinearVelocity().y - 0.15f));

			if (rightTouch.contains(touchPoint.x, touchPoint.y))
				player.setLinearVelocity(new Vector2(15, player.getLinearVelocity().y - 0.15f));
		}
	}

	@Override
	public void render(float delta) {

		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		batcher.setProjectionMatrix(camera.combined);
		camera.update();
		gUtil.render(batcher, camera);

		// Both counters grow by the frame time; deltaTime2 is reset to zero when the player dies
		// on a platform spike.
		deltaTime += Gdx.graphics.getDeltaTime();
		deltaTime2 += Gdx.graphics.getDeltaTime();

		showToast();

		batcher.begin();

		// While the asset manager is still loading, a loading screen is drawn over the scene.
		if (!assets.manager.update()) {
			Pos += .2f;
			batcher.draw(assets.loading, GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 48, 32);
			batcher.draw(assets.loadTxt1, GAME_FINAL.POS_X + 12, GAME_FINAL.POS_Y + 8, assets.getWidth(assets.loadTxt1),
					assets.getHeight(assets.loadTxt1));
			batcher.draw(assets.loadTxt, GAME_FINAL.POS_X + 20, GAME_FINAL.POS_Y + 3, assets.getWidth(assets.loadTxt),
					assets.getHeight(assets.loadTxt));

		}

		if (assets.manager.update()) {
			// Game assets are initialised once, on the first frame after loading finishes.
			if (!assets.isGameAssetsInit()) {
				assets.initGameAssets();
			}

			spikeRender();

			render.render();
			if (GAME_FINAL.WorldNo != 0) {
				setWorld();

			} else {
				leftTouch.set(GAME_FINAL.POS_X, GAME_FINAL.POS_Y, 15, 32);
				rightTouch.set(GAME_FINAL.POS_X + 33, GAME_FINAL.POS_Y, 15, 32);

			}
		}

		// The death burst is advanced by a fixed 0.02 each frame rather than the real frame time.
		effect2.draw(batcher, 0.02f);

		batcher.end();

		setSpikeBounds();

		// Contacts are handled after drawing and before the step, so a collision from one step is
		// applied before the next.
		if (player != null)
			collisionDetection();

		if (!GAME_FINAL.isPause) {

			// Fixed 1/60 s step with 4 velocity and 4 position iterations; pausing freezes the
			// world.
			world.step(timeStep, 4, 4);
		}

	}

	private void showToast() {

		// Three tiers each for stars, total time and level; each tier fires only while the stored
		// trophy stage equals its index (0, 1, 2), and its setter is called right after the toast.
		if (GameSettings.getTotalStars() > 50 && GameSettings.getStarTrophy() == 0) {
			game.androGame.ShowToast("New Star Trophy Unlock", 1000);
			GameSettings.setStarTrophy();
		}
		if (GameSettings.getTotalStars() > 200 && GameSettings.getStarTrophy() == 1) {
			game.androGame.ShowToast("New Star Trophy Unlock", 1000);
			GameSettings.setStarTrophy();
		}
		if (GameSettings.getTotalStars() > 600 && GameSettings.getStarTrophy() == 2) {
			game.androGame.ShowToast("New Star Trophy Unlock", 1000);
			GameSettings.setStarTrophy();
		}
		if (GameSettings.getTotalTime() > 3600000 && GameSettings.getTimeTrophy() == 0) {
			game.androGame.ShowToast("New Trophy Unlock", 1000);
			GameSettings.setTimeTrophy();
		}
		if (GameSettings.getTotalTime() > 18000000 && GameSettings.getTimeTrophy() == 1) {
			game.androGame.ShowToast("New Trophy Unlock", 1000);
			GameSettings.setTimeTrophy();
		}
		if (GameSettings.getTotalTime() > 36000000 && GameSettings.getTimeTrophy() == 2) {
			game.androGame.ShowToast("New Trophy Unlock", 1000);
			GameSettings.setTimeTrophy();
		}
		if (GameSettings.getLevelNo() > 30 && GameSettings.getStageTrophy() == 0) {
			game.androGame.ShowToast("New Trophy Unlock", 1000);
			GameSettings.setStageTrophy();
		}
		if (GameSettings.getLevelNo() > 60 && GameSettings.getStageTrophy() == 1) {
			game.androGame.ShowToast("New Trophy Unlock", 1000);
			GameSettings.setStageTrophy();
		}
		if (GameSettings.getLevelNo() > 100 && GameSettings.getStageTrophy() == 2) {
			game.androGame.ShowToast("New Trophy Unlock", 1000);
			GameSettings.setStageTrophy();
		}
	}

	private void spikeRender() {
		// Spikes named neither "Y" nor "X" are not drawn.
		for (Spike spike : spikes) {
			if (spike.name.equals("Y")) {
				batcher.draw(assets.movingSpikeY, spike.pos.x, spike.pos.y, spike.size.x, spike.size.y);
			}
			if (spike.name.equals("X")) {
				batcher.draw(assets.movingSpikeX, spike.pos.x, spike.pos.y, spike.size.x, spike.size.y);
			}
		}
	}

	private void setSpikeBounds() {
		// Rebuilt every frame from the reader's spike positions and sizes, not from the moving
		// spikes.
		rect = new Rectangle[GAME_FINAL.totalSpike];
		for (int i = 0; i < GAME_FINAL.totalSpike; i++) {

			rect[i] = new Rectangle(reader.spikePos[i].x, reader.spikePos[i].y, reader.spikeSize[i].x,
					reader.spikeSize[i].y);
		}
	}

	private void cameraMovement() {
		// Follows the player only while the camera lies inside the reader's x range or its y
		// range, then clamps each axis: with cameraMax.x 40 and the player at x 45, the camera x
		// becomes 40.
		if (camera.position.x <= reader.cameraMax.x && (camera.position.x >= reader.cameraMin.x)
				|| (camera.position.y <= reader.cameraMax.y && camera.position.y >= reader.cameraMin.y)) {

			camera.position.x = player.getWorldCenter().x;
			camera.position.y = player.getWorldCenter().y;

			if (camera.position.x > reader.cameraMax.x)
				camera.position.x = reader.cameraMax.x;
			if (camera.position.x < reader.cameraMin.x)
				camera.position.x = reader.cameraMin.x;

			if (camera.position.y > reader.cameraMax.y)
				camera.position.y = reader.cameraMax.y;
			if (camera.position.y < reader.cameraMin.y)
				camera.position.y = reader.cameraMin.y;
		}
	}

	@Override
	public void dispose() {
		assets.dispose();
		// The next screen may already hold a new player, so only this world's is cleared, and the
		// rest of this frame's update touches no body of the disposed world.
		removeAllItem();
		if (player != null && player.getWorld() == world)
			player = null;
		world.dispose();
		renderer.dispose();
		effect2.dispose();
		gUtil.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {

		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Makes the player and each platform's first fixture frictionless while a finger is down,
		// so steering slides freely; false leaves the event unconsumed.
		if (player != null) {
			player.getFixtureList().get(0).setFriction(0);

			for (Platforms plats : platforms) {
				plats.platform.getFixtureList().get(0).setFriction(0);
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Releasing ends the two-finger block, stops horizontal motion and restores friction to
		// 0.5 for the player and 1 for platforms.
		isTouch = false;
		if (player != null) {
			player.setLinearVelocity(0, player.getLinearVelocity().y);

			player.getFixtureList().get(0).setFriction(0.5f);

			for (Platforms plats : platforms) {
				plats.platform.getFixtureList().get(0).setFriction(1);
			}
		}
		return false;
	}

}
