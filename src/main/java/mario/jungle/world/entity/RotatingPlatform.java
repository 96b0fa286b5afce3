/*
 * Builds a four-segment wheel: this sprite plus three child segments around pX, pY. Each segment
 * has its own static "ground" body and a trail line to the start point, and a pivot-texture sprite
 * sits at pX, pY. When the scene runs and z() is within -600..704 of target.m(), the bodies take
 * bodyType, velocities from two tables, and states[i] = 2i. After that, each call refreshes the
 * trails. Every segment has one threshold per state; crossing it snaps the body to an octagon
 * corner, sets the next leg's velocity and advances the state, with 7 wrapping to 0.
 */
package mario.jungle.world.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import mario.jungle.world.entities.GameScene;
import mario.jungle.world.game.GameContext;
import org.andengine.d.a.a.b;

public abstract class RotatingPlatform extends org.andengine.c.e.a_2 {
	/**
	 * Index 0 is this sprite and 1..3 are the child segments; index i pairs with bodies[i],
	 * trails[i] and states[i].
	 */
	private org.andengine.c.e.f[] segments = new org.andengine.c.e.f[4];
	private Body[] spareBodies = new Body[4];
	Body[] bodies = new Body[4];
	
	org.andengine.c.b.a_2[] trails = new org.andengine.c.b.a_2[4];
	
	public boolean[] enabled = new boolean[4];
	
	/**
	 * Distance of the child segments from the start point and of the octagon's axis corners; the
	 * diagonal corners sit at radius*4/6, about 133.3 for 200.
	 */
	float radius = 200;
	/**
	 * Each leg's velocity uses components of speed*2/6 and speed*4/6, about 2.33 and 4.67 for a
	 * speed of 7.
	 */
	private float speed = 7f;
	int index = 0;
	
	/**
	 * Octagon state 0..7 per segment, which picks the single corner check that can fire next.
	 */
	int[] states = new int[4];
	
	private int limit = 2;
	
	private org.andengine.b.a.a_2 target;
	private BodyDef.BodyType bodyType;
	
	private boolean triggered;
	public boolean moving;
	public boolean ready;
	
	private float startX;
	private float startY;
	public Body body;
	private PlayerSprite player;
	
	private float offset;
	
	public RotatingPlatform(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, 
			org.andengine.b.a.a_2 target, PlayerSprite player, GameScene gameScene, int stage) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		this.target = target;
		this.bodyType = bodyType;
		triggered = false;
		moving = false;
		ready = true;
		aF = false;
		// Same aM mapping as PathPlatform: altTiles gives 3, a stage that is a multiple of 10
		// gives 4, otherwise stage/20.
		if(stage > 0) {
			if(GameContext.getInstance().gameScene.altTiles) {
				aM = 3;
			} else if(stage%10 == 0) {
				aM = 4;
			} else {
				aM = stage/20;
			}
		}
		
		b(z()-radius);
		
		g(0.8f);
		
		startX = pX;
		startY = pY;
		
		body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);

		physicsWorld.a(new b(this, body, true, false));
		
		// Children 1..3 start at (startX, startY+radius), (startX+radius, startY) and (startX,
		// startY-radius).
		float[] xOffsets = {0, radius, (0)};
		float[] yOffsets = {radius, (0), -radius};
		
		bodies[0] = body;
		segments[0] = this;
		
		for(int i=0;i<3;i++) {
			org.andengine.c.e.f segment = new org.andengine.c.e.f(startX+xOffsets[i], startY+yOffsets[i], 
					pTextureRegion, pSpriteVertexBufferObject) {
				
				boolean active = false;
				// Holds z() from the previous call; z()-lastX is how far the segment moved since,
				// and that amount is added to the player's z().
				float lastX = z();
				
				// Carries a player standing on this segment along with its horizontal movement
				@Override
				protected final void a(float pSecondsElapsed){
					super.a(pSecondsElapsed);
					if(player.a(this) && !player.moving) {
						// Example: player A() 300 and D() 40, segment D() 20 and A() 285 gives
						// 280+10+5 = 295, which is above 285, so the carry applies.
						if((player.A()-(player.D()/2f))+(this.D()/2f)+5 > this.A()) {
							if(!player.dead) {
								player.b(player.z()+(z()-lastX));
								// The player's body is moved to the new sprite position using the
								// same /32 divisor as every setTransform here.
								player.body.setTransform(new com.badlogic.gdx.a.a_2(player.z()/32f, (player.A()/32f)), 0);
							}
						}
					}
					// Updated on every call, even without a carry, so a later carry adds only the
					// latest movement.
					this.lastX = z();
				}
			};
			segment.v();
			segment.g(0.8f);
			
			segments[i+1] = segment;
			
			Body segmentBody = org.andengine.d.a.a.d.a(physicsWorld, segment, BodyDef.BodyType.StaticBody, fixtureDef);
	
			physicsWorld.a(new b(segment, segmentBody, true, false));
		
			segmentBody.setUserData("ground");
			
			bodies[i+1] = segmentBody;
			
			if(stage > 0) {
				if(GameContext.getInstance().gameScene.altTiles) {
					segment.aM = 3;
				} else if(stage%10 == 0) {
					segment.aM = 4;
				} else {
					segment.aM = stage/20;
				}
			}
		}

		org.andengine.c.e.e center = new org.andengine.c.e.e(pX, pY, GameContext.getInstance().pivotTexture, pSpriteVertexBufferObject);
    	center.a(new org.andengine.c.a.i(new org.andengine.c.a.n(0.05f, 3)));
		
		v();
				
		body.setUserData("ground");
		
    	this.player = player;
    	
    	offset = 0;
    	
    	// The main body is created static and given bodyType at once, while the child bodies stay
    	// static until the trigger.
    	body.setType(bodyType);
    	
    	for(int i=0;i<4;i++) {
    		org.andengine.c.b.a_2 path = new org.andengine.c.b.a_2(segments[i].z(), segments[i].A(), startX, startY, 5, pSpriteVertexBufferObject);
    		path.a(org.andengine.g.a.c.a_2.b_3);

    		gameScene.c(path);

    		// Index 0 is this sprite itself, so only the children are attached here.
    		if(i != 0) {
    			gameScene.c(segments[i]);
    		}

    		trails[i] = path;
    	}
    	
    	gameScene.c(center);
    	
	}

	@Override
	public void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		
		if (!triggered) {
			if(GameContext.getInstance().gameScene.running && z() - target.m() < 704
					&& z() - target.m() > -600) {
				triggered = true;
	
				// Entry i equals the velocity the octagon sets when entering state 2i. For
				// example, segment 1 gets (speed*4/6, -speed*2/6), the leg that begins at state 2.
				float[] linearSpeedX = { speed * (2 / 6f) * 1, speed * (4 / 6f),
	
				(-speed * (2 / 6f)), (-speed * (4 / 6f)) };
	
				float[] linearSpeedY = { speed * (4 / 6f), speed * -(2 / 6f), -(speed * (4 / 6f)),
	
				speed * (2 / 6f) * 1 };
				
				for(int i=0;i<4;i++) {
					
					if(GameContext.getInstance().gameScene.altTiles) {
		    			segments[i].aM = 3;
		    		}
					
					bodies[i].setType(bodyType);
	
					bodies[i].setLinearVelocity(linearSpeedX[i], linearSpeedY[i]);
	
					states[i] = (i * 2 + 0);
				}
				
				moving = true;
			}
		}
		
		
		// act() runs on every call, before the corner checks.
		act();
		if(moving) {
			
			// Each segment walks an octagon around the start point; states 0..7 mark its corners
			for(int i=0;i<4;i++) {
				// Re-points each trail from its segment's current position to the fixed start
				// point.
				trails[i].a(segments[i].z(), segments[i].A(), startX, startY);
				
				// Each branch needs a distinct state, so a segment advances at most one state per
				// call. With startY 50 and radius 200, state 1 ends once A() passes 250 and z() is
				// beyond startX, snapping to (startX, 250).
				if(segments[i].A() > startY+radius && segments[i].z() > startX && states[i] == 1) {
					bodies[i].setTransform(startX/32f, (startY+radius)/32f, 0);
					bodies[i].setLinearVelocity(speed*(4/6f), speed*-(2/6f));
					
					// A landed player on this segment gets the new leg's y velocity and keeps its
					// x velocity; the transitions out of states 5, 6 and 7 leave the player alone.
					if(player.a(segments[i]) && player.landed) {
						if(!player.dead) {
							player.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(player.body.getLinearVelocity().a, speed*-(2/6f)));
						}
					}
					states[i] = 2;
				} else if(segments[i].A() < startY && segments[i].z() > startX + radius && states[i] == 3) {
					bodies[i].setTransform((startX+radius)/32f, startY/32f, 0);
					bodies[i].setLinearVelocity(speed*-(2/6f), speed*-(4/6f));
					
					if(player.a(segments[i]) && player.landed) {
						if(!player.dead) {
							player.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(player.body.getLinearVelocity().a, speed*-(4/6f)));
						}
					}
					states[i] = 4;
				} else if(segments[i].A() < startY-radius && segments[i].z() < startX && states[i] == 5) {
					bodies[i].setTransform(startX/32f, (startY-radius)/32f, 0);
					bodies[i].setLinearVelocity(speed*-(4/6f), speed*(2/6f));
					states[i] = 6;
				} else if(segments[i].A() > startY && segments[i].z() < startX-radius && states[i] == 7) {
					bodies[i].setTransform((startX-radius)/32f, startY/32f, 0);
					bodies[i].setLinearVelocity(speed*(2/6f), speed*(4/6f));
					states[i] = 0;
				}
				else if(segments[i].A() > startY + radius*(4/6f) && segments[i].z() > startX - radius*(4/6f) && states[i] == 0) {
					bodies[i].setTransform((startX-radius*(4/6f))/32f, (startY+radius*(4/6f))/32f, 0);
					bodies[i].setLinearVelocity(speed*(4/6f), speed*(2/6f));
					if(player.a(segments[i]) && player.landed) {
						if(!player.dead) {
							player.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(player.body.getLinearVelocity().a, speed*(2/6f)));
						}
					}
					states[i] = 1;
				} else if(segments[i].A() < startY+radius*(4/6f) && segments[i].z() > startX+radius*(4/6f) && states[i] == 2) {
					bodies[i].setTransform((startX+radius*(4/6f))/32f, (startY+radius*(4/6f))/32f, 0);
					bodies[i].setLinearVelocity(speed*(2/6f), speed*-(4/6f));
					if(player.a(segments[i]) && player.landed) {
						if(!player.dead) {
							player.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(player.body.getLinearVelocity().a, speed*-(4/6f)));
						}
					}
					states[i] = 3;
				} else if(segments[i].A() < startY-radius*(4/6f) && segments[i].z() < startX+radius*(4/6f) && states[i] == 4) {
					bodies[i].setTransform((startX+radius*(4/6f))/32f, (startY-radius*(4/6f))/32f, 0);
					bodies[i].setLinearVelocity(speed*-(4/6f), speed*-(2/6f));
					if(player.a(segments[i]) && player.landed) {
						if(!player.dead) {
							player.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(player.body.getLinearVelocity().a, speed*-(2/6f)));
						}
					}
					states[i] = 5;
				} else if(segments[i].A() > startY-radius*(4/6f) && segments[i].z() < startX-radius*(4/6f) && states[i] == 6) {
					bodies[i].setTransform((startX-radius*(4/6f))/32f, (startY-radius*(4/6f))/32f, 0);
					bodies[i].setLinearVelocity(speed*-(2/6f), speed*(4/6f));
					states[i] = 7;
				}
				
				
			}
		}
	}
	
	public abstract void act();
}
