/*
 * Wraps a list of Card objects in one Serializable holder so the list can be passed as a single
 * value. The constructor and setter store the reference as given, without copying it.
 */
package com.ixlenex.android.models;

import com.ixlenex.android.models.orm.Card;

import java.io.Serializable;
import java.util.List;

public class CardsListWrapper implements Serializable {

    private List<Card> mCardList;

    public CardsListWrapper(List<Card> cardList){

        mCardList=cardList;
    }

    public List<Card> getCardList() {
        return mCardList;
    }

    public void setCardList(List<Card> mCardList) {
        this.mCardList = mCardList;
    }
}
