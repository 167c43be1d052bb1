/*
 * Turns one friend and one of their celebrations into a flat row with the friend's name, id,
 * device types and app-user flag, plus the reason, date and a caller-given when label; rows sort
 * by date.
 */
package com.ixlenex.android.models.facebook;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import org.joda.time.LocalDate;

@Data
public class FlattenedCelebration implements Comparable<FlattenedCelebration>,Serializable {

    public FlattenedCelebration(CelebrationFriend celebrationFriend, Celebration celebration, String when) {
        name = celebrationFriend.getFriendName();
        facebookId = celebrationFriend.getFacebookId();
        // A null celebration still yields a row for the friend, with reason 0 and no date, which
        // compareTo places after the dated rows.
        if (celebration == null) {
            reason = 0;
            date = null;
        } else {
            reason = celebration.getReason();
            date = celebration.getDate();
        }
        deviceTypes = celebrationFriend.getDeviceTypes();
        appUser = celebrationFriend.isAppUser();
        this.when = when;
    }

    private String name;
    private String facebookId;

    private int    reason = 0;
    private String when;
    private LocalDate date = null;

    private boolean appUser = false;
    private List<Integer> deviceTypes;

    /**
     * Sorts by date, oldest first. Rows with a null date sort last.
     */
    @Override
    public int compareTo(FlattenedCelebration flattenedCelebration) {
        LocalDate mine = getDate();
        LocalDate other = flattenedCelebration.getDate();
        if (mine == null) {
            return other == null ? 0 : 1;
        }
        if (other == null) {
            return -1;
        }
        return mine.compareTo(other);
    }
}
