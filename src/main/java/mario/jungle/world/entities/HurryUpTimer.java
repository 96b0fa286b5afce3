/*
 * Countdown that runs on each call while the scene timer is not stopped. A positive timeLeft is
 * written under the localized time label, zero or less calls killPlayer(true, true), and timeLeft
 * drops by one either way. The first call with 50 or fewer left adds a repeating pair of o
 * modifiers to the time text, a hurry-up label on the HUD, and a 2-unit modifier whose listener
 * attaches another modifier to that label.
 */
package mario.jungle.world.entities;

import mario.jungle.world.R;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.f.b_2;

final class HurryUpTimer implements org.andengine.b.b.b.a_2 {
	/**
	 * Keeps the warning to a single showing even though timeLeft stays at or below 50 for many
	 * calls.
	 */
	boolean warned;
	
	final GameScene scene;

	HurryUpTimer(final GameScene scene) {
		super();
		this.scene = scene;
		warned = false;
	}

	@Override
	public void a(final org.andengine.b.b.b.b pTimerHandler) {
		if(!scene.timerStopped) {
			if(scene.timeLeft>0) {
				if(scene.timeLeft<=50 && !warned) {
					final org.andengine.c.a.h[] m = new org.andengine.c.a.h[] {
							new o(0.9f, 1, 1.1f),
							new o(0.9f, 1.1f, 1),
					};
					final p sm = new p(m);
					scene.timeText.a(new org.andengine.c.a.i(sm));
					warned = true;
					
					final b_2 hurryText = new b_2(600, 450, scene.gameContext.font, scene.gameContext.activity.getString(R.string.hurry_up), scene.vertexBufferManager);
					scene.hud.c(hurryText);
					
					if(scene.gameContext.hurryUpSound!=null) scene.gameContext.hurryUpSound.e();
					scene.a(new org.andengine.c.a.c(2, new org.andengine.c.a.h.a_2() {
						
						@Override
						public void a(final Object pObject) {
							
						}
						
						@Override
						public void a(final org.andengine.g.g.g pPathModifier, final Object pObject) {
							hurryText.a(new org.andengine.c.a.a_2(5, 1, 0));
						}
					}));
				}
				scene.timeText.a(scene.gameContext.activity.getString(R.string.time)+"\n"+scene.timeLeft);
			} else {
				scene.killPlayer(true, true);
			}
			
			// Runs on every unstopped call, including the one that calls killPlayer.
			scene.timeLeft--;
		}
	}
}
