// Stand-in for the AndEngine texture region factory: region sizes read from the PNG header of an APK asset.
package org.andengine.opengl.c.c;

import android.content.Context;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TextureRegionFactory {
    private TextureRegionFactory() { }

    public static b createFromAsset(Context ctx, String assetPath) {
        int[] s = pngSize(ctx, assetPath);
        return new b(assetPath, s[0], s[1]);
    }

    public static c createTiledFromAsset(Context ctx, String assetPath, int cols, int rows) {
        int[] s = pngSize(ctx, assetPath);
        return new c(assetPath, (float) s[0] / cols, (float) s[1] / rows, cols * rows);
    }

    private static int[] pngSize(Context ctx, String path) {
        try (InputStream in = ctx.getAssets().open(path); DataInputStream d = new DataInputStream(in)) {
            byte[] head = new byte[16];
            d.readFully(head);
            if ((head[0] & 0xff) != 0x89 || head[1] != 'P' || head[2] != 'N' || head[3] != 'G') throw new IOException("not a PNG: " + path);
            // These reads are the IHDR width and height, which follow the 8-byte signature and the
            // chunk length and type; no pixels are decoded.
            return new int[] { d.readInt(), d.readInt() };
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read PNG asset " + path, e);
        }
    }
}
