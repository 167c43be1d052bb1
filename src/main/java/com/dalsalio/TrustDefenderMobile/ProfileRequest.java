/*
 * Holds a label, an item list and a location. Each setter returns this so calls can be chained,
 * e.g. new ProfileRequest().setLabel(s).setItems(list). The list is kept by reference, so later
 * changes the caller makes show through getItems.
 */
package com.dalsalio.TrustDefenderMobile;

import android.location.Location;

import java.util.List;

public class ProfileRequest {
    public String label;
    public List<String> items;
    public Location location;

    public List<String> getItems() {
        return this.items;
    }

    public Location getLocation() {
        return this.location;
    }

    public String getLabel() {
        return this.label;
    }

    public ProfileRequest setItems(List<String> list) {
        this.items = list;
        return this;
    }

    public ProfileRequest setLocation(Location location) {
        this.location = location;
        return this;
    }

    public ProfileRequest setLabel(String str) {
        this.label = str;
        return this;
    }
}
