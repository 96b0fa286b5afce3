/*
 * A sprite that fires once. On the first update where z() - target.m() drops below 704, it sets
 * fired, calls H(), applies an org.andengine.c.a.n toward newX over 0.2f wrapped in
 * org.andengine.c.a.i, and calls the subclass's onFire.
 */
package mario.jungle.world.enemies;

import java.util.Random;

public abstract class ProjectileShooter extends org.andengine.c.e.e
{
	private boolean fired = false;
	private org.andengine.b.a.a_2 target;
	boolean randomOffset;
	
	public ProjectileShooter(float x, float y, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e spriteBuffer, org.andengine.b.a.a_2 target, boolean randomOffset)
	{
		super(x, y, textureRegion, spriteBuffer);
		v();
		this.randomOffset = randomOffset;
		this.target = target;
		c(y - D() / 2);
	}
	
	public abstract void onFire();

	@Override
	protected final void a(float secondsElapsed)
	{
		super.a(secondsElapsed);
		
		if(!fired && z() - target.m() < 704)
		{
			fired = true;
			H();
			Random rand = new Random();
			int subtract = 1;
			new StringBuilder().append(rand.nextInt(2));
			if(randomOffset && rand.nextInt(2) == 1)
				subtract = -1;

			if(randomOffset)
			{
				// With randomOffset, the shift is 12 to 19 with a random sign, so G() = 100,
				// nextInt(8) = 5 and subtract -1 give 83. Without it, the shift is always +11.
				float newX = G() + subtract * (rand.nextInt(8) + 12);
				org.andengine.c.a.n entityMove = new org.andengine.c.a.n(0.2f, newX);
				a(new org.andengine.c.a.i(entityMove));
			}
			else
			{
				float newX = G() + subtract * (11);
				org.andengine.c.a.n entityMove = new org.andengine.c.a.n(0.2f, newX);
				a(new org.andengine.c.a.i(entityMove));
			}
			// onFire runs once, on the frame that fires.
			onFire();
		}
	}
}
