/*
 * Reuses the wallet adapter for choosing a card to regift. It keeps its own sort-order preference
 * key and turns off the virtual currency widget and the introduction header. Its data provider
 * lists only card groups that have at least one regiftable card, and stores that card count on
 * each group it returns.
 */
package com.ixlenex.android.adapters;

import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.models.orm.CardGroup;

import java.util.ArrayList;
import java.util.List;

public class RegiftAdapter extends WalletAdapter {
    private final static String sortingPrefsKey = "gyft.regift.order";

    @Override public String getSortingPrefsKey() {
        return sortingPrefsKey;
    }

    @Override public boolean virtualCurrencyWidgetEnabled() {
        return false;
    }

    @Override public boolean showIntroductionHeader() {
        return false;
    }

    public RegiftAdapter(GyftActivity context) {
        // Every load runs one count query per card group, passing the group's id.
        super(context, new DataProvider<CardGroup>() {
            @Override
            public List<CardGroup> load(GyftActivity context) {
                //Get all the card groups where there is at least one regiftable card.
                List<CardGroup> cardGroups = context.getHelper().getCardDao().getAllCardGroups(true);
                ArrayList<CardGroup> groups = new ArrayList<CardGroup>();
                for (CardGroup card : cardGroups) {
                    long count = context.getHelper().getCardDao().countAllRegiftableByMerchantId(card.getId());
                    if (count > 0) {
                        // The count is cast from long to int before being stored, so values above
                        // Integer.MAX_VALUE would wrap around.
                        card.setCount((int) count);
                        groups.add(card);
                    }
                }
                return groups;
            }
        });
    }

}
