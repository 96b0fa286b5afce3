/*
 * Drives the main menu, the options sliders, the world map pages and the reset dialog by screen
 * touches. It checks scene types, stored preferences and the level buttons' state. levels collects
 * the map's buttons in child order, and open and stars read each button or the star sprite beside
 * it. Each test clears the preference files it relies on, so results from earlier tests do not
 * carry over.
 */
package mario.jungle.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import mario.jungle.world.entities.GameFlags;
import mario.jungle.world.entities.WorldMapScene;
import mario.jungle.world.game.GameContext;
import mario.jungle.world.game.GameManager.SceneType;
import mario.jungle.world.levelcomplete.OptionsScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Main menu, options, world map and reset progress, driven by touches. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private GameDriver start() {
		final GameDriver game = new GameDriver();
		// Two seconds lets the start reach the menu before the first tap.
		game.idle(2);
		return game;
	}

	private static SharedPreferences prefs(final GameDriver game, final String name) {
		return game.activity.getSharedPreferences(name, 0);
	}

	private static void drag(final GameDriver game, final float fromX, final float toX, final float y) {
		// Down, move and up come with no time between them; the 0.2 s idle afterwards lets the
		// scene react.
		game.touch(MotionEvent.ACTION_DOWN, fromX, y);
		game.touch(MotionEvent.ACTION_MOVE, toX, y);
		game.touch(MotionEvent.ACTION_UP, toX, y);
		game.idle(0.2);
	}

	/** The map's level buttons, level n at index n-1. */
	private static List<org.andengine.c.e.c> levels(final GameDriver game) {
		final List<org.andengine.c.e.c> list = new ArrayList<>();
		final org.andengine.c.a_2 layer = ((WorldMapScene) game.scene()).levelLayer;
		// Only children whose simple class name is "LevelButton" are kept, so other children of
		// the layer do not shift the index of a level.
		for (int i = 0; i < layer.M(); i++)
			if (layer.c(i).getClass().getSimpleName().equals("LevelButton")) list.add((org.andengine.c.e.c) layer.c(i));
		return list;
	}

	private static boolean open(final GameDriver game, final int level) {
		// A level counts as open whenever the button's aM is anything other than 2.
		return levels(game).get(level - 1).aM != 2;
	}

	/** The star sprite drawn under a level button, or null. */
	private static org.andengine.c.e.f stars(final GameDriver game, final int level) {
		final org.andengine.c.e.c button = levels(game).get(level - 1);
		final org.andengine.c.a_2 layer = button.getParent();
		// A match must be an exact org.andengine.c.e.f, have the same z() as the button and an A()
		// 50 below it. The first match wins, and null means the level shows no stars.
		for (int i = 0; i < layer.M(); i++)
			if (layer.c(i).getClass() == org.andengine.c.e.f.class && ((org.andengine.c.a_2) layer.c(i)).z() == button.z()
					&& ((org.andengine.c.a_2) layer.c(i)).A() == button.A() - 50) return (org.andengine.c.e.f) layer.c(i);
		return null;
	}

	@Test
	public void menuOpensOptionsAndMapAndBackReturns() {
		final GameDriver game = start();
		// (600, 280) opens options over the menu, and (600, 142) closes it again.
		game.tap(600, 280);
		assertTrue(game.activity.engine.getScene().getChildScene() instanceof OptionsScene);
		assertTrue(GameFlags.optionsOpen);
		game.tap(600, 142);
		// Closing options puts an org.andengine.c.c.b.a_2 back as the child scene and clears
		// GameFlags.optionsOpen.
		assertTrue(game.activity.engine.getScene().getChildScene() instanceof org.andengine.c.c.b.a_2);
		assertFalse(GameFlags.optionsOpen);
		game.tap(600, 400);
		assertEquals(SceneType.WORLD_MAP, game.scene().getSceneType());
		game.tap(120, 120);
		assertEquals(SceneType.MENU, game.scene().getSceneType());
	}

	@Test
	public void slidersSetVolumesStoreThemAndSurviveARestart() {
		GameDriver game = start();
		// Clears the "sound" file so both sliders start from what the game uses when nothing is
		// stored.
		prefs(game, "sound").edit().clear().commit();
		game.tap(600, 280);
		// The effects slider is dragged 200 to the left. With the 400-wide scale checked below,
		// that takes half the range, hence about 0.5.
		drag(game, 800, 600, 552);
		// The music slider is dragged far past its end; the volume must stop at 1 rather than go
		// beyond it.
		drag(game, 520, 2000, 387);
		assertEquals(0.5f, game.activity.engine.c().getMasterVolume(), 0.03f);
		assertEquals(1f, game.activity.engine.d().getMasterVolume(), 0.001f);
		final float effects = prefs(game, "sound").getFloat("sound_effects", -1);
		// The stored effects value must equal the engine's volume, not only come close to 0.5.
		assertEquals(game.activity.engine.c().getMasterVolume(), effects, 0.001f);
		assertEquals(1f, prefs(game, "sound").getFloat("sound_music", -1), 0.001f);
		game.tap(600, 142);
		game.tap(600, 280);
		final float[] knobs = new float[2];
		final org.andengine.c.a_2 background = (org.andengine.c.a_2) game.activity.engine.getScene().getChildScene().c(0);
		// Keeps the z() of each org.andengine.c.e.c child whose A() is over 500, in child order.
		// The two-slot array expects exactly two such knobs.
		for (int i = 0, k = 0; i < background.M(); i++)
			if (background.c(i) instanceof org.andengine.c.e.c && ((org.andengine.c.a_2) background.c(i)).A() > 500) knobs[k++] = ((org.andengine.c.a_2) background.c(i)).z();
		// The gap between the knobs over 400, plus the effects volume, must be 1. For example, 0.5
		// needs a gap of 200.
		assertEquals(1f, (knobs[1] - knobs[0]) / 400 + effects, 0.001f);
		// A new driver reads the stored volumes again, which stands in for restarting the game.
		game = start();
		assertEquals(effects, game.activity.engine.c().getMasterVolume(), 0.001f);
		assertEquals(1f, game.activity.engine.d().getMasterVolume(), 0.001f);
	}

	@Test
	public void mapOpensLevelOneOnAFreshInstallAndTurnsPages() {
		final GameDriver game = start();
		// With both files empty, only level 1 may be open.
		prefs(game, "levels").edit().clear().commit();
		prefs(game, "in_app_billing_prefs").edit().clear().commit();
		game.tap(600, 400);
		assertEquals(21, levels(game).size());
		assertTrue(open(game, 1));
		assertFalse(open(game, 2));
		assertNull(stars(game, 1));
		final org.andengine.c.a_2 layer = ((WorldMapScene) game.scene()).levelLayer;
		// Page turns are animated, so each tap is followed by 0.5 s before the layer's z() is
		// checked.
		game.tap(1120, 370);
		game.idle(0.5);
		assertEquals(-1200, layer.z(), 0.01f);
		game.tap(80, 370);
		game.idle(0.5);
		assertEquals(0, layer.z(), 0.01f);
		game.tap(300, 590);
		assertEquals(SceneType.GAME, game.scene().getSceneType());
		assertEquals(1, GameContext.getInstance().level);
	}

	@Test
	public void progressShowsStarsAndOpensTheNextLevelAndWorldsUnlockFromEitherFile() {
		final GameDriver game = start();
		// Level 1 has 3 stars and level 2 has 1 star; the second entry has no closing ";".
		prefs(game, "levels").edit().clear().putString("points0", "900,3;400,1").commit();
		prefs(game, "in_app_billing_prefs").edit().clear().commit();
		game.tap(600, 400);
		// The star sprite's aM is expected to be 2 for three stars and 0 for one star; level 3 has
		// no entry and so no sprite.
		assertEquals(2, stars(game, 1).aM);
		assertEquals(0, stars(game, 2).aM);
		assertNull(stars(game, 3));
		assertTrue(open(game, 3));
		assertFalse(open(game, 4));
		assertFalse(open(game, 21));
		// The flag is set in one file, then removed after the check, so the second pass proves the
		// other file alone opens level 21. Going back to the menu and into the map again rebuilds
		// the buttons.
		for (final String file : new String[] { "levels", "in_app_billing_prefs" }) {
			prefs(game, file).edit().putBoolean("world_unlocked1", true).commit();
			game.tap(120, 120);
			game.tap(600, 400);
			assertTrue(open(game, 21));
			prefs(game, file).edit().remove("world_unlocked1").commit();
		}
		// A full first page reopens the map on the next page; a selected page wins over progress.
		final StringBuilder full = new StringBuilder();
		// Twenty entries fill the first page.
		for (int i = 0; i < 20; i++) full.append("100,2;");
		prefs(game, "levels").edit().putString("points0", full.toString()).commit();
		game.tap(120, 120);
		game.tap(600, 400);
		assertEquals(-1200, ((WorldMapScene) game.scene()).levelLayer.z(), 0.01f);
		// Setting selectedIndex to 0 picks the first page even with the full progress. The map
		// then sets it back to -1, so the pick is used only once.
		GameContext.getInstance().selectedIndex = 0;
		game.tap(120, 120);
		game.tap(600, 400);
		assertEquals(0, ((WorldMapScene) game.scene()).levelLayer.z(), 0.01f);
		assertEquals(-1, GameContext.getInstance().selectedIndex);
	}

	@Test
	public void resetDialogClosesOrClearsProgress() {
		final GameDriver game = start();
		prefs(game, "levels").edit().clear().putString("points0", "900,3;400,1").commit();
		game.tap(600, 400);
		final WorldMapScene map = (WorldMapScene) game.scene();
		// Opens the reset dialog, which moves the level layer's parent to an A() of -704. (480,
		// 142) closes the dialog and (720, 142) confirms the reset.
		game.tap(1080, 584);
		assertEquals(-704, map.levelLayer.getParent().A(), 0.01f);
		game.tap(480, 142);
		assertEquals(0, map.levelLayer.getParent().A(), 0.01f);
		assertTrue(open(game, 3));
		assertEquals(map, game.scene());
		// The closed dialog's buttons no longer take touches.
		game.tap(720, 142);
		assertEquals(map, game.scene());
		assertTrue(open(game, 3));
		game.tap(1080, 584);
		game.tap(720, 142);
		// Confirming builds a new map scene and empties the "levels" file, so only level 1 is open
		// again.
		assertNotEquals(map, game.scene());
		assertEquals(SceneType.WORLD_MAP, game.scene().getSceneType());
		assertTrue(prefs(game, "levels").getAll().isEmpty());
		assertFalse(open(game, 2));
		game.tap(120, 120);
		assertEquals(SceneType.MENU, game.scene().getSceneType());
	}
}
