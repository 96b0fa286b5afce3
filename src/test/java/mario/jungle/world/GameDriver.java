/*
 * Wraps a GameActivity built by Robolectric so tests can play the game. Time moves only when
 * idle() advances the main Looper. Touches are given in scene coordinates and turned into view
 * pixels through the camera before they are dispatched. screen() flattens the visible scenes,
 * their child scenes and the HUD into one string that tests search with contains(). Each
 * constructor call resets static state first, so every test starts from the same singletons and
 * flags.
 */
package mario.jungle.world;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import mario.jungle.world.game.GameManager;
import mario.jungle.world.scene.BaseScene;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Drives the game as a user would: starts the activity, idles the main Looper, taps at camera points. */
public final class GameDriver {
	/**
	 * Built with setup(), so the activity has gone through its start-up lifecycle before the first
	 * idle.
	 */
	public final GameActivity activity;

	public GameDriver() {
		this(2);
	}

	/** Starts the game and lets it run for the given seconds. */
	public GameDriver(final double seconds) {
		// Reset before the activity is built, so flags left by an earlier test are not read during
		// start-up.
		resetStatics();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		idle(seconds);
	}

	/** Lets the engine run for the given seconds of main-Looper time. */
	public void idle(final double seconds) {
		// Fake time: idleFor runs everything that falls due on the main Looper within the span;
		// seconds are cut to whole milliseconds, e.g. 0.02 becomes 20 ms.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public BaseScene scene() {
		return GameManager.getInstance().getCurrentScene();
	}

	/** Touches the screen where the camera shows scene point (x, y): down, then up, then 0.2 s idle. */
	public void tap(final float x, final float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// The 0.2 s after the release lets the engine act on the tap before the caller checks
		// anything.
		idle(0.2);
	}

	/** Touches a point given in camera coordinates (0..1200, 0..704, y up), as the HUD uses. */
	public void tapScreen(final float x, final float y) {
		// Adds the camera's lower-left corner, so a HUD spot stays at the same place on screen
		// however far the camera has scrolled.
		tap(activity.camera.getXMin() + x, activity.camera.getYMin() + y);
	}

	/** Taps the centre of an entity of the current scene tree (scene coordinates). */
	public void tap(final org.andengine.c.a_2 entity) {
		final float[] p = entity.toScene(entity.B() / 2, entity.D() / 2);
		tap(p[0], p[1]);
	}

	public void touch(final int action, final float x, final float y) {
		final View view = activity.findViewById(android.R.id.content);
		final View v = ((android.view.ViewGroup) view).getChildAt(0);
		// When the view has no size yet, camera.i() and camera.j() are used instead, which makes
		// the scale 1.
		final float vw = v.getWidth() == 0 ? activity.camera.i() : v.getWidth();
		final float vh = v.getHeight() == 0 ? activity.camera.j() : v.getHeight();
		final float px = (x - activity.camera.getXMin()) * vw / activity.camera.i();
		// Android y grows downward, so the height is flipped: at scale 1 with a view 704 tall, a
		// point 80 above the camera's bottom becomes py 624.
		final float py = vh - (y - activity.camera.getYMin()) * vh / activity.camera.j();
		final long now = SystemClock.uptimeMillis();
		// Down time and event time are the same and there is no meta state; the event goes to the
		// content view's first child and is recycled after dispatch.
		final MotionEvent ev = MotionEvent.obtain(now, now, action, px, py, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
	}

	/** What the screen holds: the scene's class, its child scenes, every text and the buttons (by their art) in their trees. */
	public String screen() {
		final StringBuilder sb = new StringBuilder();
		// Starts at the engine's scene and follows getChildScene() down, so an overlay is listed
		// after the scene it sits on.
		org.andengine.c.c.e s = activity.engine.getScene();
		while (s != null) {
			sb.append('[').append(s.getClass().getSimpleName()).append(']');
			texts(s, sb);
			s = s.getChildScene();
		}
		if (activity.camera.getHUD() != null) texts(activity.camera.getHUD(), sb.append(" [HUD]"));
		return sb.toString();
	}

	private static void texts(final org.andengine.c.b_2 e, final StringBuilder sb) {
		// Only each entity's own visibility is checked and its children are always walked, so a
		// visible child of a hidden parent is still listed.
		if (e instanceof org.andengine.c.f.b_2 && ((org.andengine.c.a_2) e).isVisible()) sb.append(" \"").append(((org.andengine.c.f.b_2) e).getText()).append('"');
		if (e instanceof org.andengine.c.e.c && ((org.andengine.c.a_2) e).isVisible() && ((org.andengine.c.e.c) e).getTextureRegion() != null)
			sb.append(" <").append(((org.andengine.c.e.c) e).getTextureRegion().assetPath.replaceAll(".*/|\\.png", "")).append('>');
		if (e instanceof org.andengine.c.a_2) {
			final org.andengine.c.a_2 a = (org.andengine.c.a_2) e;
			for (int i = 0; i < a.M(); i++) texts(a.c(i), sb);
		}
	}

	/** Static state outlives a test: the singletons' run flags and the stand-ins' switches and records go back to their start. */
	public static void resetStatics() {
		final mario.jungle.world.game.GameContext gc = mario.jungle.world.game.GameContext.getInstance();
		mario.jungle.world.game.GameContext.resetState();
		// -1 is the starting value for selectedIndex, and the flags below are cleared together
		// with the store reference.
		gc.selectedIndex = -1;
		gc.onlineFeaturesDisabled = gc.isReady = false;
		gc.store = null;
		mario.jungle.world.entities.WorldMapScene.storeOpen = mario.jungle.world.entities.GameFlags.optionsOpen = false;
		com.android.vending.billing.BillingHelper.reset();
		com.google.android.gms.games.Games.reset();
		com.facebook.share.a.a_2.setNextInviteSent(false);
		com.google.android.gms.ads.InterstitialAd.setFailLoads(false);
		com.facebook.ads.e.setFailLoads(false);
	}
}
