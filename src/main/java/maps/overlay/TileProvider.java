/*
 * Defines the tile source callback getTile, with NO_TILE as a -1 by -1 tile that carries no data.
 */
package maps.overlay;

import com.google.android.gms.maps.model.Tile;

public interface TileProvider {
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int z);
}
