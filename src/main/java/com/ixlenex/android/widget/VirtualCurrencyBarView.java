package com.ixlenex.android.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixlenex.android.R;
import com.ixlenex.android.adapters.WalletAdapter;
import com.ixlenex.android.util.CardUtil;

/**
 * The bar over the wallet list with the account balance and the points. It is shown while the
 * wallet list has its virtual-currency header row, which it covers. The points show once the user
 * has had any ("gyft.firstpoints"); a tap on the balance or the points goes to the listener given
 * in onViewCreated, the balance only once there is something to see behind it.
 */
public class VirtualCurrencyBarView extends FrameLayout {
    private View mBalanceLayout;
    private TextView mBalanceText;
    private View mPointsLayout;
    private TextView mPointsText;
    private SharedPreferences mSharedPreferences;

    public VirtualCurrencyBarView(Context context) {
        super(context);
        init(context);
    }

    public VirtualCurrencyBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VirtualCurrencyBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_virtual_currency_bar, this, true);
        mBalanceLayout = findViewById(R.id.balance_layout);
        mBalanceText = (TextView) findViewById(R.id.balance_text);
        mPointsLayout = findViewById(R.id.points_layout);
        mPointsText = (TextView) findViewById(R.id.points_text);
    }

    public void onViewCreated(SharedPreferences sharedPreferences, OnClickListener listener) {
        mSharedPreferences = sharedPreferences;
        mBalanceLayout.setOnClickListener(listener);
        mPointsLayout.setOnClickListener(listener);
    }

    /**
     * @param balance the balance in cents
     */
    public void setBalance(long balance, WalletAdapter adapter, boolean hasTransactions) {
        boolean wasShown = adapter.virtualCurrencyWidgetEnabled();
        mBalanceText.setText(CardUtil.getFormattedCurrency(CardUtil.longCentsToBigDecimal(balance)));
        mBalanceLayout.setClickable(balance > 0 || hasTransactions);
        update(adapter, wasShown);
    }

    public void setPoints(long points, WalletAdapter adapter) {
        boolean wasShown = adapter.virtualCurrencyWidgetEnabled();
        if (points > 0) {
            mSharedPreferences.edit().putBoolean("gyft.firstpoints", true).apply();
        }
        mPointsText.setText(CardUtil.getFormattedPointsValue(getContext(), points));
        mPointsLayout.setVisibility(mSharedPreferences.getBoolean("gyft.firstpoints", false) ? View.VISIBLE : View.GONE);
        update(adapter, wasShown);
    }

    /**
     * Shows the bar with the list's header row, and redraws the list when that row came or went.
     */
    private void update(WalletAdapter adapter, boolean wasShown) {
        boolean shown = adapter.virtualCurrencyWidgetEnabled();
        setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown != wasShown) {
            adapter.notifyDataSetChangedOverride();
        }
    }
}
