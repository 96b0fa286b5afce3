/*
 * Builds a scene over a parent with a sound-effects slider, a music slider, their Sound and Music
 * labels and a return button, all added as children of a full-screen background. Each knob's x
 * maps linearly onto a 0 to 1 fraction over a 400-unit track. Dragging passes that fraction to
 * engine.c().a or engine.d().a, and ending a touch saves it in the "sound" preferences. The return
 * button gives control back to the parent through a Runnable handed to the engine.
 */
package mario.jungle.world.levelcomplete;

import android.content.Context;
import android.content.SharedPreferences;

import mario.jungle.world.entities.GameFlags;
import mario.jungle.world.game.GameContext;

import org.andengine.c.f.b_2;

public final class OptionsScene extends org.andengine.c.c.e
{
	private org.andengine.c.b.b background;

	private  b_2 musicLabel;

	private String valueText = "0";

	/**
	 * Offsets used in the layout: the effects row sits at y 400 + 400 - 120 = 680, and the return
	 * button at 400 - 130 = 270.
	 */
	private float govX = 400;

	private org.andengine.c.e.c effectsSlider;

	private  b_2 soundLabel;

	private  org.andengine.c.e.c musicSlider;

	SharedPreferences prefs;

	/**
	 * Left end of the knob's travel, halfWidth - 200; midY is the right end, halfWidth + 200.
	 */
	int centerX;

	int midY;

	private float halfWidth;

	public OptionsScene(org.andengine.opengl.d.e vbom, final org.andengine.c.c.e parent, org.andengine.c.c.b.a_2 ParentScene)
	{
		// halfWidth is still 0 here, giving -200 and 200; both are assigned again once halfWidth
		// is known.
		this.centerX = (int) (halfWidth - 200);
		this.midY = (int) (halfWidth + 200);
		super.aL = false;
		this.returnScene = ParentScene;
		// Slider fractions are stored in these private preferences under sound_effects and
		// sound_music.
		this.prefs = GameContext.getInstance().activity.getSharedPreferences("sound", Context.MODE_PRIVATE);
		super.aM= true;
		float windowWidth = GameContext.getInstance().screenWidth;
		float windowHeight = GameContext.getInstance().screenHeight;
		this.halfWidth = windowWidth / 2;
		this.background = new org.andengine.c.b.b(0, 0, windowWidth, windowHeight, vbom);
		this.background.a(org.andengine.g.a.c.a_2.b_3);
		this.background.h(0.5f);
		c(this.background);
		// Slider tracks for sound effects and music
		org.andengine.opengl.c.c.b effectsTrackTexture;
		effectsTrackTexture = GameContext.getInstance().trackRegion;
		org.andengine.c.e.e effectsTrack;
		effectsTrack = new org.andengine.c.e.e(this.halfWidth, 400+ govX - 120, effectsTrackTexture, vbom);
		org.andengine.opengl.c.c.b musicTrackTexture;
		musicTrackTexture = GameContext.getInstance().trackRegion;
		org.andengine.c.e.e musicTrack;
		musicTrack = new org.andengine.c.e.e(this.halfWidth, 400+115, musicTrackTexture, vbom);
		background.c(effectsTrack);
		background.c(musicTrack);
		// Return button
		final GameContext game;
		game = GameContext.getInstance();
		org.andengine.opengl.d.e returnVbom;
		returnVbom = game.vertexBufferManager;
		org.andengine.opengl.c.c.c iconSprite;
		iconSprite = game.okButtonRegion;
		org.andengine.c.e.c returnButton;
		returnButton = new org.andengine.c.e.c(this.halfWidth, govX - 130, iconSprite, returnVbom) {
				@Override
				public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY)
				{
					super.a(touchEvent,
							touchX,
							touchY);
					// On f() the switch back to parent is posted through game.engine.a, clearing
					// GameFlags.optionsOpen first; on e() the click plays only if it was loaded.
					if(touchEvent.f()) {
						game.engine.a(new Runnable() {
							@Override
							public final void run() {
								GameFlags.optionsOpen = false;
								parent.a(returnScene);
							}
						});
					} else if(touchEvent.e()) {
						if(GameContext.getInstance().clickSound != null) GameContext.getInstance().clickSound.e();
					}
					return true;
				};
			};
		// With the default 620-wide screen, halfWidth is 310, so centerX is 110 and midY is 510, a
		// 400-unit span that matches the divisor below.
		centerX = (int) (halfWidth - 200);
		midY = (int) (halfWidth + 200);
		org.andengine.opengl.c.c.c effectsKnobSprite;
		effectsKnobSprite = game.sliderSprite;
		org.andengine.opengl.d.e effectsKnobVbom;
		effectsKnobVbom = game.vertexBufferManager;
		// The starting x maps the saved fraction onto the track: 1 gives 110 + 400 = 510 on the
		// default screen, and 0 gives 110.
		effectsSlider = new org.andengine.c.e.c((halfWidth - 200) + prefs.getFloat("sound_effects", 1) * 400, 400+ govX - 120, effectsKnobSprite, effectsKnobVbom) {
				boolean dragging = false;
				@Override
				public final boolean a(org.andengine.e.b.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// e() starts a drag, g() while dragging moves the knob, and any other event
					// ends the drag and saves the fraction.
					if (pTouchEvent.e()) {
						this.dragging = true;
					}
					else if (pTouchEvent.g()) {
						if (this.dragging) {
							// The knob follows only while its z() lies within the track; the touch
							// x minus 300 is clamped to [centerX, midY], so 560 gives 260 on the
							// default screen.
							if (z() >= centerX && z() <= midY) {
								if (pTouchEvent.a() - 300 < centerX) {
									b(centerX);
								} else if (pTouchEvent.a() - 300 > midY) {
									b(midY);
								} else {
									b(pTouchEvent.a() - 300);
								}

								// (z() - centerX) / 400 is the fraction passed on, for example
								// (260 - 110) / 400 = 0.375.
								GameContext.getInstance().engine.c().a((z() - centerX) / 400);
							}
						}
					}
					else {
						this.dragging = false;
						// commit() writes synchronously before the handler returns, so the value
						// is stored by the time the drag ends.
						prefs.edit().putFloat("sound_effects", (z() - centerX) / 400).commit();
					}
					return super.a(pTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};
		org.andengine.opengl.c.c.c musicKnobSprite;
		musicKnobSprite = game.sliderSprite;
		org.andengine.opengl.d.e musicKnobVbom;
		musicKnobVbom = game.vertexBufferManager;
		// The music knob repeats the effects logic, but passes its fraction to engine.d().a and
		// saves it under sound_music.
		musicSlider = new org.andengine.c.e.c((halfWidth - 200) + prefs.getFloat("sound_music", 1) * 400, 400+115, musicKnobSprite, musicKnobVbom) {
			boolean dragging = false;
			@Override
			public final boolean a(org.andengine.e.b.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.e()) {
					this.dragging = true;
				}
				else if (pTouchEvent.g()) {
					if (this.dragging) {
						if (z() >= centerX && z() <= midY) {
							if (pTouchEvent.a() - 300 < centerX) {
								b(centerX);
							} else if (pTouchEvent.a() - 300 > midY) {
								b(midY);
							} else {
								b(pTouchEvent.a() - 300);
							}

							GameContext.getInstance().engine.d().a((z() - centerX) / 400);
						}
					}
				}
				else {
					this.dragging = false;
					prefs.edit().putFloat("sound_music", (z() - centerX) / 400).commit();
				}
				return super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		this.background.c(effectsSlider);
		this.background.c(musicSlider);
		a((org.andengine.c.c.d) effectsSlider);
		a((org.andengine.c.c.d) musicSlider);
		this.background.c(returnButton);
		a((org.andengine.c.c.d) returnButton);
		org.andengine.b.a.b camera;
		camera = game.camera;
		this.returnScene = ParentScene;
		// Initialize slider positions from current audio settings
		float savedMusic = prefs.getFloat("sound_music", 0.3f);
		float savedEffects = prefs.getFloat("sound_effects", 1);
		musicSlider.b((halfWidth - 200) + savedMusic * 400);
		effectsSlider.b((halfWidth - 200) + savedEffects * 400);
		parent.aM = true;
		camera.a((org.andengine.b.a.a.a_2) null);
		camera.p = null;
		org.andengine.opengl.a.a_2 musicFont;
		musicFont = game.labelFont;
		org.andengine.g.a.a.a_2 musicAlign;
		musicAlign = org.andengine.g.a.a.a_2.LEFT;
		org.andengine.c.f.c musicOptions;
		musicOptions = new org.andengine.c.f.c(musicAlign);
		org.andengine.opengl.d.e musicVbom;
		musicVbom = game.vertexBufferManager;
		musicLabel = new b_2(this.halfWidth - 160, 400+ 172, musicFont, "Music", musicOptions, musicVbom);
		musicLabel.g(0.55f);
		this.background.c(musicLabel);
		org.andengine.opengl.a.a_2 soundFont;
		soundFont = game.labelFont;
		org.andengine.g.a.a.a_2 soundAlign;
		soundAlign = org.andengine.g.a.a.a_2.LEFT;
		org.andengine.c.f.c soundOptions;
		soundOptions = new org.andengine.c.f.c(soundAlign);
		org.andengine.opengl.d.e soundVbom;
		soundVbom = game.vertexBufferManager;
		soundLabel = new b_2(this.halfWidth - 160, 400+ 336, soundFont, "Sound", soundOptions, soundVbom);
		soundLabel.g(0.55f);
		this.background.c(soundLabel);
		b(camera.m(), camera.n() + 20);
	}
	private org.andengine.c.c.b.a_2 returnScene;
}
