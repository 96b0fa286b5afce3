/*
 * Provides a live wallpaper engine that draws nothing: on each offset change it locks the surface
 * canvas and posts it back unchanged.
 */
package mario.jungle.world;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class LivewallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine()
	{
		return new WallpaperEngine();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	public final class WallpaperEngine extends Engine
			{
		@Override
		public final void onCreate(SurfaceHolder surfaceHolder)
				{
			super.onCreate(surfaceHolder);
		}

		@Override
		public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
		{
			SurfaceHolder holder = getSurfaceHolder();
			// lockCanvas returns null when the surface cannot be locked, so only a canvas actually
			// obtained is posted.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null)
			{
				holder.unlockCanvasAndPost(canvas);
			}
		}

			}

}
