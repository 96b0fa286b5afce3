/*
 * Runs LivewallpaperService under Robolectric and checks that its engine has the WallpaperEngine
 * type. It then creates that engine and sends it one offset change before destroying the service;
 * beyond the type check, the test passes only if no call throws.
 */
package mario.jungle.world;

import static org.junit.Assert.assertTrue;

import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live wallpaper: the service creates its engine, which takes an offset change. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	@Test
	public void engineHandlesAnOffsetChange() {
		final LivewallpaperService service = Robolectric.setupService(LivewallpaperService.class);
		final WallpaperService.Engine engine = service.onCreateEngine();
		assertTrue(engine instanceof LivewallpaperService.WallpaperEngine);
		engine.onCreate(engine.getSurfaceHolder());
		// The offsets are 0.5 and 0, the steps 0.25 and 0, and the pixel offsets -300 and 0.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -300, 0);
		service.onDestroy();
	}
}
