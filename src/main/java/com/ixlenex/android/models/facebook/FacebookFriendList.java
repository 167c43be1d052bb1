/*
 * Keeps the friend list in the ObjectStoreService cache under one fixed key; load reads it back or
 * starts empty, remembers the context, and save uses that context to write it back.
 */
package com.ixlenex.android.models.facebook;

import android.content.Context;

import com.ixlenex.android.services.ObjectStoreService;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FacebookFriendList implements Serializable {
    private static final String CACHE_KEY = "facebookfriends.obj";

    private List<FacebookFriend> list;
    /**
     * Transient, so it is not stored with the list; only load sets it, so call save on an instance
     * returned by load.
     */
    private transient Context mContext;

    public static FacebookFriendList load(Context context) {
        FacebookFriendList model = ObjectStoreService.getInstance(context)
                .load(CACHE_KEY, ObjectStoreService.StoreType.Read.CACHE,
                        FacebookFriendList.class);

        if (model == null)
            model = new FacebookFriendList();

        model.mContext = context;

        return model;
    }

    public void save() {
        ObjectStoreService.getInstance(mContext).cache(CACHE_KEY, this, false);
    }

    public FacebookFriendList() {
    }

    public FacebookFriendList(List<FacebookFriend> list) {
        this.list = list;
    }
}
