/*
 * Fetches tiles by URL. Subclasses map x, y and z to a URL, and getTile downloads the whole body
 * into a Tile sized by the constructor's width and height.
 */
package maps.overlay;

import com.google.android.gms.maps.model.Tile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {
    public final int tileHeight;
    public final int tileWidth;

    public UrlTileProvider(int width, int height) {
        this.tileWidth = width;
        this.tileHeight = height;
    }

    @Override
    public final Tile getTile(int x, int y, int z) {
        Tile tile = TileProvider.NO_TILE;
        URL url = getTileUrl(x, y, z);
        // A null URL yields NO_TILE, while a failed download returns null, so the two outcomes
        // differ.
        if (url == null) {
            return tile;
        }

        // try-with-resources closes the stream on both the return path and the IOException path.
        // The body is copied 4096 bytes at a time until read reports -1.
        try (InputStream in = url.openStream()) {
            int width = this.tileWidth;
            int height = this.tileHeight;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];

            while (true) {
                int read = in.read(buffer);

                if (read == -1) {
                    break;
                }

                out.write(buffer, 0, read);
            }

            return new Tile(width, height, out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    public abstract URL getTileUrl(int x, int y, int z);
}
