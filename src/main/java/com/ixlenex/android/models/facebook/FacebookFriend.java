/*
 * Models a friend that sorts and prints by display name; it is built empty for Gson, from a name
 * and id, or from a FlattenedCelebration row.
 */
package com.ixlenex.android.models.facebook;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FacebookFriend implements Serializable, Comparable<FacebookFriend> {

    private static final long serialVersionUID = 2498453218742932255L;
    @SerializedName("facebook_id")
    private String uid;
    private String name;
    private String firstName;

    @SerializedName("has_invited")
    private boolean invited;

    @SerializedName("is_app_user")
    private boolean appUser;

    private boolean selected = false;

    @SerializedName("device_types")
    List<Integer> deviceTypes;

    @Override
    public int compareTo(FacebookFriend friend) {
        // Orders friends alphabetically by case-sensitive String comparison of names; a null name
        // on either side throws.
        return name.compareTo(friend.getName());
    }

	@Override
    public String toString(){
        return name;
    }

    public FacebookFriend() {
    }

    public FacebookFriend(String name, String uid) {
        this.uid = uid;
        this.name = name;
        // firstName is the text before the first space, so "Ann Lee" gives "Ann"; a name with no
        // space is kept whole.
        this.firstName = name.split(" ")[0];
    }

    public FacebookFriend(FlattenedCelebration celebration) {
        this.uid = celebration.getFacebookId();
        this.name = celebration.getName();
        this.firstName = celebration.getName().split(" ")[0];
    }
}
