/*
 * Describes one friend and the celebrations tied to them; Gson maps the snake_case JSON keys onto
 * these fields, and FlattenedCelebration copies them into one row per celebration.
 */
package com.ixlenex.android.models.facebook;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CelebrationFriend implements Serializable {

    private static final long serialVersionUID = -3048207300952521181L;

    @SerializedName("facebook_id")
    private String   facebookId;
    @SerializedName("name")
    private String   friendName;
    @SerializedName("is_app_user")
    private boolean  appUser;
    @SerializedName("device_types")
    private List<Integer> deviceTypes;
    private List<Celebration> celebrations;

}
