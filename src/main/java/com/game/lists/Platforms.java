/*
 * Builds one Box2D body with a single box fixture for a platform as soon as it is constructed, so
 * the World must be ready before `new Platforms(...)`. The body's type, position, user data and
 * fixture all come from the constructor arguments. `updateMove` then bounces "movable" bodies
 * vertically and "movableX" bodies horizontally between `min` and `max`. It does this by setting
 * linear velocity on each call, and the direction is kept in `isMove` between calls.
 */
package com.game.lists;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Platforms  {
	public Vector2 pos,size;
	public String name;
	public Body platform;
	public float jump;
	public int assetType=0,timeJump=0;
	public float deltaTime;
	World world;
	BodyDef.BodyType type;
	BodyDef bd;
	FixtureDef fd;
	Fixture f;
	Body player;
	public boolean isTouched=false;
	boolean isMove=true;
	/**
	 * Movement bounds; "movable" reads only the y parts and "movableX" reads only the x parts.
	 */
	Vector2 max,min;
	float velocity;
	public int elasticCount;
	
	public Platforms(Vector2 pos,Vector2 size,String name,float jump,World world,BodyDef.BodyType type,Body player,Vector2 max,Vector2 min,int assetType,int timeJump,float velocity) {
		this.pos=pos;
		this.size=size;
		this.jump=jump;
		this.world=world;
		this.type=type;
		this.player=player;
		this.name=name;
		this.max=max;
		this.min=min;
		this.assetType=assetType;
		this.timeJump=timeJump;
		this.velocity=velocity;
		// The counter starts at `timeJump`, so both begin equal.
		elasticCount=timeJump;
		bd=new BodyDef();
		// The frame delta is read once, at construction, and is never refreshed here.
		deltaTime=Gdx.graphics.getDeltaTime();
		// Must run last, because `createWorld` reads `bd`, `type`, `pos`, `size` and `name`, which
		// are all set above.
		createWorld();
	}
	private void createWorld() {
		bd.type=type;
		bd.position.set(pos);
		 platform=world.createBody(bd);
		 // The name string is stored on the body, so the body can be matched back to its platform
		 // kind by that string.
		 platform.setUserData(name);
		 
		// `String.valueOf` turns a null name into "null", so a null name matches neither check
		// here.
		if(String.valueOf(name).equals("fan")){
			// A spin of 5 rad/s; Box2D moves the body with it only if the body is not static.
			platform.setAngularVelocity(5f);
		}
		if(String.valueOf(name).equals("movable")){
			
		}
		PolygonShape rectOne=new PolygonShape();
		// `setAsBox` takes half-extents, so a size of (2, 0.5) gives a 4 by 1 box centred on
		// `pos`.
		rectOne.setAsBox(size.x,size.y);
		fd=new FixtureDef();
		fd.density=1f;
		fd.shape=rectOne;
		fd.friction=1f;
		f=platform.createFixture(fd);
		// The fixture keeps its own copy of the shape, so the shape can be freed right after
		// `createFixture`.
		rectOne.dispose();
	}
	
	public void update(){
		 // Overwrites any velocity with a fixed fall of 10 units per second on each call.
		 platform.setLinearVelocity(0f,-10f);
	}
	public void updateMove() {
		
			if(name.equals("movable")){
		    if(isMove) {
		        
		            if (platform.getPosition().y < max.y) {
		            	platform.setLinearVelocity(new Vector2(0f,velocity));
		            }
		         
		            // Reaching the top only flips `isMove`; the body keeps its upward velocity
		            // until the next call sets `-velocity`. For example, with `max.y` = 5, it can
		            // overshoot past 5 by one step.
		            if (platform.getPosition().y >= max.y) {
		                isMove = false;
		            }
		        } else {
		            if (platform.getPosition().y > min.y) {
		                platform.setLinearVelocity(new Vector2(0f,-velocity));
		            }
		          
		        }
		        // This check sits outside the `if`/`else`, so `isMove` resets to true at or below
		        // `min.y` whichever way the platform was moving.
		        if (platform.getPosition().y <= min.y) {
		            isMove = true;
		        }
		    }else if(name.equals("movableX")) {
		    if(isMove) {
		        
		            if (platform.getPosition().x < max.x) {
		            	platform.setLinearVelocity(new Vector2(5f,0f));
		            }
		         
		            if (platform.getPosition().x >= max.x) {
		                isMove = false;
		            }   	
		        } else {
		            if (platform.getPosition().x > min.x) {
		                platform.setLinearVelocity(new Vector2(-5f,0f));
		            }
		            if (platform.getPosition().x <= min.x) {
		               
		                isMove = true;
		            }
		        }
		    }
		
		
	}

}
