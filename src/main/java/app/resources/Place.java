/*
 * Freezable read view of one place: its id, name, locale, location, viewport, address, phone,
 * website, attributions, rating, price level and a list of integer type codes. The TYPE_ constants
 * give names to those codes. The getters marked MaybeNull can return null, so callers must check
 * them. The codes fall in two blocks: 0 to 96 and 1001 to 1030. Each block is contiguous, and no
 * value is repeated. The empty PlaceMarker type nested at the end declares no members.
 */
package app.resources;

import android.net.Uri;

import app.signin.internal.InternalUse;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;
import java.util.Locale;

import annotations.KeepAnnotation;
import data.Freezable;
import markers.HiddenApi;
import nullness.MaybeNull;

public interface Place extends Freezable<Place> {
    /**
     * The lower block runs from 0 here up to TYPE_RESTAURANT at 96 without gaps. Its names follow
     * alphabetical order, so each value is one more than the previous constant's.
     */
    @InternalUse
    static final int TYPE_ACCOUNTING = 0;
    static final int TYPE_ADMINISTRATIVE_AREA_LEVEL_1 = 1;
    static final int TYPE_ADMINISTRATIVE_AREA_LEVEL_2 = 2;
    static final int TYPE_ADMINISTRATIVE_AREA_LEVEL_3 = 3;
    static final int TYPE_AIRPORT = 4;
    static final int TYPE_AMUSEMENT_PARK = 5;
    static final int TYPE_AQUARIUM = 6;
    static final int TYPE_ART_GALLERY = 7;
    static final int TYPE_ATM = 8;
    static final int TYPE_BAKERY = 9;
    static final int TYPE_BANK = 10;
    static final int TYPE_BAR = 11;
    static final int TYPE_BEAUTY_SALON = 12;
    static final int TYPE_BICYCLE_STORE = 13;
    static final int TYPE_BOOK_STORE = 14;
    static final int TYPE_BOWLING_ALLEY = 15;
    static final int TYPE_BUS_STATION = 16;
    static final int TYPE_CAFE = 17;
    static final int TYPE_CAMPGROUND = 18;
    static final int TYPE_CAR_DEALER = 19;
    static final int TYPE_CAR_RENTAL = 20;
    static final int TYPE_CAR_REPAIR = 21;
    static final int TYPE_CAR_WASH = 22;
    static final int TYPE_CASINO = 23;
    static final int TYPE_CEMETERY = 24;
    static final int TYPE_CHURCH = 25;
    static final int TYPE_CITY_HALL = 26;
    static final int TYPE_CLOTHING_STORE = 27;
    /**
     * This value belongs to the upper block. It sits here because the declarations follow
     * alphabetical order of names, so value order and declaration order differ at this point.
     */
    @InternalUse
    static final int TYPE_COLLOQUIAL_AREA = 1029;
    /**
     * The lower-block count resumes at 28 directly after TYPE_CLOTHING_STORE at 27, so the entry
     * above does not break the 0 to 96 sequence.
     */
    static final int TYPE_CONSTELLATION = 28;
    static final int TYPE_CONSTRUCTION = 29;
    static final int TYPE_CONSULATE = 30;
    static final int TYPE_COUNTRY = 31;
    static final int TYPE_COURTHOUSE = 32;
    static final int TYPE_DENTIST = 33;
    static final int TYPE_DEPARTMENT_STORE = 34;
    static final int TYPE_DOCTOR = 35;
    static final int TYPE_ELECTRICIAN = 36;
    static final int TYPE_ELECTRONICS_STORE = 37;
    static final int TYPE_EMBASSY = 38;
    static final int TYPE_ESTABLISHMENT = 39;
    static final int TYPE_FINANCE = 40;
    static final int TYPE_FIRE_STATION = 41;
    static final int TYPE_FLOOR = 42;
    static final int TYPE_FLORIST = 43;
    static final int TYPE_FOOD = 44;
    static final int TYPE_FUNERAL_HOME = 45;
    static final int TYPE_FURNITURE_STORE = 46;
    static final int TYPE_GAS_STATION = 47;
    static final int TYPE_GENERAL_CONTRACTOR = 48;
    static final int TYPE_GEOCODE = 49;
    static final int TYPE_GROCERY_OR_SUPERMARKET = 50;
    static final int TYPE_GYM = 51;
    static final int TYPE_HAIR_CARE = 52;
    static final int TYPE_HARDWARE_STORE = 53;
    static final int TYPE_HEALTH = 54;
    static final int TYPE_HINDU_TEMPLE = 55;
    static final int TYPE_HOME_GOODS_STORE = 56;
    static final int TYPE_HOSPITAL = 57;
    static final int TYPE_INSURANCE_AGENCY = 58;
    static final int TYPE_INTERSECTION = 59;
    static final int TYPE_JEWELRY_STORE = 60;
    static final int TYPE_LAUNDRY = 61;
    static final int TYPE_LAWYER = 62;
    static final int TYPE_LIBRARY = 63;
    static final int TYPE_LIQUOR_STORE = 64;
    static final int TYPE_LOCAL_GOVERNMENT_OFFICE = 65;
    static final int TYPE_LOCALITY = 66;
    static final int TYPE_LOCKSMITH = 67;
    static final int TYPE_LODGING = 68;
    static final int TYPE_MEAL_DELIVERY = 69;
    static final int TYPE_MEAL_TAKEAWAY = 70;
    static final int TYPE_MOSQUE = 71;
    static final int TYPE_MOVIE_RENTAL = 72;
    static final int TYPE_MOVIE_THEATER = 73;
    static final int TYPE_MOVING_COMPANY = 74;
    static final int TYPE_MUSEUM = 75;
    static final int TYPE_NATURAL_FEATURE = 76;
    static final int TYPE_NEIGHBORHOOD = 77;
    static final int TYPE_NIGHT_CLUB = 78;
    static final int TYPE_PAINTER = 79;
    static final int TYPE_PARK = 80;
    static final int TYPE_PARKING = 81;
    static final int TYPE_PET_STORE = 82;
    static final int TYPE_PHARMACY = 83;
    static final int TYPE_PHYSIOTHERAPIST = 84;
    static final int TYPE_PLACE_OF_WORSHIP = 85;
    static final int TYPE_PLUMBER = 86;
    static final int TYPE_POINT_OF_INTEREST = 87;
    static final int TYPE_POLICE = 88;
    static final int TYPE_POLITICAL = 89;
    static final int TYPE_POSTAL_CODE = 90;
    static final int TYPE_POSTAL_CODE_SUFFIX = 91;
    static final int TYPE_POST_BOX = 92;
    static final int TYPE_POST_OFFICE = 93;
    static final int TYPE_PREMISE = 94;
    static final int TYPE_REAL_ESTATE_AGENCY = 95;
    /**
     * This is the last value of the lower block. No constant here uses a value from 97 to 1000.
     */
    static final int TYPE_RESTAURANT = 96;
    /**
     * The upper block begins at 1001 with TYPE_ROUTE on the next line. TYPE_ROOF is declared first
     * but gets 1002, so order in the source is not order by value.
     */
    static final int TYPE_ROOF = 1002;
    static final int TYPE_ROUTE = 1001;
    /**
     * From here the values rise by one per line in alphabetical order up to TYPE_ZOO at 1027.
     */
    static final int TYPE_RV_PARK = 1003;
    static final int TYPE_SCHOOL = 1004;
    static final int TYPE_SHOE_STORE = 1005;
    static final int TYPE_SHOPPING_MALL = 1006;
    static final int TYPE_SPA = 1007;
    static final int TYPE_STADIUM = 1008;
    static final int TYPE_STORAGE = 1009;
    static final int TYPE_STORE = 1010;
    static final int TYPE_STREET_ADDRESS = 1011;
    static final int TYPE_STREET_NUMBER = 1012;
    static final int TYPE_SUBLOCALITY = 1013;
    static final int TYPE_SUBLOCALITY_LEVEL_1 = 1014;
    static final int TYPE_SUBLOCALITY_LEVEL_2 = 1015;
    static final int TYPE_SUBLOCALITY_LEVEL_3 = 1016;
    static final int TYPE_SUBLOCALITY_LEVEL_4 = 1017;
    static final int TYPE_SUBLOCALITY_LEVEL_5 = 1018;
    static final int TYPE_SUBWAY_STATION = 1019;
    static final int TYPE_SYNAGOGUE = 1020;
    static final int TYPE_TAXI_STAND = 1021;
    static final int TYPE_TOURIST_ATTRACTION = 1022;
    static final int TYPE_TOWN_SQUARE = 1023;
    static final int TYPE_TRAIN_STATION = 1024;
    static final int TYPE_TRANSIT_STATION = 1025;
    static final int TYPE_VETERINARY_CARE = 1026;
    static final int TYPE_ZOO = 1027;
    /**
     * With 1028 here, TYPE_COLLOQUIAL_AREA at 1029 and 1030 on the next line, the upper block
     * covers 1001 to 1030 with no gaps.
     */
    static final int TYPE_POLITICAL_SUBLOCALITY = 1028;
    static final int TYPE_POLITICAL_SUBLOCALITY_LEVEL_5 = 1030;

    /**
     * May be null, so a caller must check before using the address as text.
     */
    @MaybeNull
    CharSequence getAddress();


    /**
     * Not marked MaybeNull, unlike address, phone, website, viewport and attributions.
     */
    LatLng getLatLng();


    int getPriceLevel();


    /**
     * Each element is matched against the TYPE_ constants above. A code outside 0 to 96 and 1001
     * to 1030 has no name in this interface.
     */
    List<Integer> getPlaceTypes();


    @MaybeNull
    CharSequence getPhoneNumber();


    @MaybeNull
    Uri getWebsiteUri();

    /**
     * May be null, unlike getLatLng, which is not marked that way.
     */
    @MaybeNull
    LatLngBounds getViewport();


    /**
     * Marked HiddenApi, unlike the other getters in this interface.
     */
    @HiddenApi
    String getId();


    Locale getLocale();


    /**
     * Not marked MaybeNull, unlike getAddress and getAttributions.
     */
    CharSequence getName();

    @MaybeNull
    CharSequence getAttributions();

    float getRating();

    /**
     * Empty marker type. Its annotation keeps it, even though it declares no members.
     */
    @KeepAnnotation
    public static interface PlaceMarker {
    }
}
