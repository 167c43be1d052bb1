/*
 * Ad placement kinds; allTypes returns a new array of all five, in declaration order.
 */
package app.ad.model;

public enum PlacementType {
    ALERT,
    FULLSCREEN,
    BANNER_HEADER,
    BANNER_FOOTER,
    INTERSTITIAL;

    public static PlacementType[] allTypes() {
        return new PlacementType[]{ALERT, FULLSCREEN, BANNER_HEADER, BANNER_FOOTER, INTERSTITIAL};
    }
}
