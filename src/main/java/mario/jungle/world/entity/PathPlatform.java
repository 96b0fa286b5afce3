/*
 * Abstract platform created at y 50 and moved by half a step before startX is taken. It waits
 * while the scene runs until z() is within -600..704 of target.m(). It then applies bodyType and a
 * velocity of (6,6). While moving, it steps through stages 0..7 as A() crosses bands step wide
 * above startY, reversing x and snapping the body to one of two columns at each band. At stages
 * 3→4 and 7→0 it also reverses y, so it climbs four bands and comes back. atStart shows which half
 * it is in, and act() runs at the end of each a(float) call.
 */
package mario.jungle.world.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import mario.jungle.world.game.GameContext;
import org.andengine.d.a.a.b;

public abstract class PathPlatform extends org.andengine.c.e.a_2 {

	private int pathIndex = -1;
	float span = 200;
	/**
	 * Both the band height and the gap between the two columns; with 130 and startY 50, the bands
	 * start at 180, 310, 440 and 570.
	 */
	float step = 130;
	
	int stage = 0;
	
	private int direction = 1;
	
	private org.andengine.b.a.a_2 target;
	private BodyDef.BodyType bodyType;
	
	private boolean triggered;
	public boolean moving;
	public boolean atStart;
	
	private float startX;
	private float startY;
	public Body body;
	private PlayerSprite player;
	
	private float elapsed;
	
	public PathPlatform(float pX, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, 
			org.andengine.b.a.a_2 target, PlayerSprite player, int pathIndex) {
		super(pX, 50, pTextureRegion, pSpriteVertexBufferObject);
		this.target = target;
		this.bodyType = bodyType;
		this.pathIndex = pathIndex;
		triggered = false;
		moving = false;
		atStart = true;
		aF = false;
		aM = 0;
		// aM comes from pathIndex. altTiles gives 3, a multiple of 10 gives 4, and anything else
		// gives pathIndex/20 (45 gives 2). An index of 0 or less leaves 0.
		if(pathIndex > 0) {
			if(GameContext.getInstance().gameScene.altTiles) {
				aM = 3;
			} else if(pathIndex%10 == 0) {
				aM = 4;
			} else {
				aM = pathIndex/20;
			}
		}
		
		startX = pX;
		// Matches the fixed y of 50 passed to the superclass, so band checks are measured from the
		// spawn height.
		startY = 50;
		
		body = org.andengine.d.a.a.d.a(physicsWorld, this, bodyType, fixtureDef);

		v();
		physicsWorld.a(new b(this, body));
		
		body.setUserData("ground");
		
		this.player = player;

		elapsed = 0;
    	
		// Shifting by half a step and then reading z() as startX puts the snapToSide columns at
		// startX and startX+step; the body is placed with the same /32 divisor used there.
		b(z()-(step/2f));
		startX = z();
		body.setTransform(z()/32f, (A()/32f), 0);
	}
	
	@Override
	public void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if(GameContext.getInstance().gameScene.running) {
    		if(!triggered) {
				// Example: z() 1000 and target.m() 500 differ by 500, inside the window, so the
				// platform triggers; a difference of exactly 704 or -600 does not.
				if(z()-target.m() < 704 && z()-target.m() > -600) {
					triggered = true;
					
					body.setType(bodyType);
					
					if(GameContext.getInstance().gameScene.altTiles) {
		    			aM = 3;
		    		}
					
					moving = true;
					

					// Stages only flip signs, so each axis keeps a magnitude of 6 unless other
					// code changes the velocity.
					body.setLinearVelocity(6,6);
				}
			}
    	}
		if(moving) {
			// Zigzags upward through four rows, then back down, reversing x at each row
			if(A() > startY+step && A() < startY+step*2 && stage == 0) {
				this.body.setLinearVelocity((-this.body.getLinearVelocity().a), this.body.getLinearVelocity().b);
				this.stage = 1;
				snapToSide(false);
			} else if(A() > startY+step*2 && A() < startY+step*3 && stage == 1) {
				this.body.setLinearVelocity((-this.body.getLinearVelocity().a), this.body.getLinearVelocity().b);
				this.stage = 2;
				snapToSide(true);
			} else if(A() > startY+step*3 && A() < startY+step*4 && stage == 2) {
				this.body.setLinearVelocity((-this.body.getLinearVelocity().a), this.body.getLinearVelocity().b);
				this.stage = 3;
				snapToSide(false);
			} else if(A() > startY+step*4 && A() < startY+step*5 && stage == 3) {
				this.body.setLinearVelocity((-this.body.getLinearVelocity().a), -this.body.getLinearVelocity().b);
				atStart = false;
				this.stage = 4;
				snapToSide(true);
			} else if(A() < startY+step*3 && A() > startY+step*2 && stage == 4) {
				this.body.setLinearVelocity((-this.body.getLinearVelocity().a), this.body.getLinearVelocity().b);
				this.stage = 5;
				snapToSide(false);
			} else if(A() < startY+step*2 && A() > startY+step*1 && stage == 5) {
				this.body.setLinearVelocity((-this.body.getLinearVelocity().a), this.body.getLinearVelocity().b);
				this.stage = 6;
				snapToSide(true);
			} else if(A() < startY+step*1 && A() > startY+step*0 && stage == 6) {
				this.body.setLinearVelocity((-this.body.getLinearVelocity().a), this.body.getLinearVelocity().b);
				this.stage = 7;
				snapToSide(false);
			} else if(A() < startY && A() > startY+step*(-1) && stage == 7) {
				this.body.setLinearVelocity((-this.body.getLinearVelocity().a), -this.body.getLinearVelocity().b);
				atStart = true;
				this.stage = 0;
				snapToSide(true);
			}
		}
		
		// Runs on every call, also before the platform triggers.
		act();
	}
	
	/**
	 * Keeps the current A() and moves the body to the startX column or the startX+step column, so
	 * each reversal starts from a fixed x.
	 */
	private void snapToSide(boolean toLeft) {
		if(toLeft) {
			body.setTransform(startX/32f, (A()/32f), 0);
		} else {
			body.setTransform((startX+step)/32f, (A()/32f), 0);
		}
	}
	
	public abstract void act();
}
