/*
 * Shows the points balance, its currency value, matching instructions, an info page in a WebView
 * and a button that opens the store. The view first renders the balance cached in shared
 * preferences under "gyft.points". It then requests the current balance and, while the activity is
 * still alive, caches and re-renders it. The status bar is turned black when the view is created
 * and set back to the primary dark color in onDestroy.
 */
package com.ixlenex.android.activities.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.ixlenex.android.R;
import com.ixlenex.android.activities.card.buy.StoreFragment;
import com.ixlenex.android.activities.generic.GyftFragment;
import com.ixlenex.android.ajax.response.BalanceResponse;
import com.ixlenex.android.util.CardUtil;
import com.ixlenex.android.util.FragmentUtil;
import com.ixlenex.android.util.callback.GyftAjaxCallback;

import java.math.BigDecimal;
import java.util.Map;

public class PointsFragment extends GyftFragment implements View.OnClickListener {

	@BindView(R.id.webview)
	WebView mWebview;
	@BindView(R.id.current_points)
	TextView mCurrentPoints;
	@BindView(R.id.current_points_value)
	TextView mCurrentPointsValue;
	@BindView(R.id.instruction_body)
	TextView mInstructions;
	@BindView(R.id.shop_now)
	Button mButton;

	public static void showFragment(FragmentManager manager) {
		FragmentUtil.replaceContentFragment(manager, new PointsFragment());
	}

	@Override
	public String getScreenName() {
		return "gyft points";
	}

	@Override
	public Map<String, Object> getScreenProperties() {
		// No extra screen properties are reported.
		return null;
	}

	@Override
	public String getTitle() {
		return getString(R.string.points_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_points, container, false);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.shop_now) {
			FragmentUtil.replaceContentFragment(getGyftActivity().getSupportFragmentManager(), new StoreFragment());
		}
	}

	@Override
	public void onDestroy() {
		getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The cached value, or 0 when none is stored, is shown immediately so the screen is filled
		// before the network reply.
		setPointsViews(mSharedPreferences.getLong("gyft.points", 0));

		mButton.setOnClickListener(this);

		mGyftApiManager.getGyftPointBalance(new GyftAjaxCallback<BalanceResponse>(this) {
			@Override
			public void onSuccess(BalanceResponse response) {
				Activity activity = PointsFragment.this.getActivity();
				// The reply can arrive after the activity has gone or is finishing; then nothing
				// is written or shown.
				if (activity == null || activity.isFinishing()) {
					return;
				} else {
					// The available amount goes through intValue, so any fractional part is
					// dropped, and that same number is both cached and displayed.
					mSharedPreferences.edit().putLong("gyft.points", response.getDetails().getAvailableAmount().intValue()).apply();
					setPointsViews(response.getDetails().getAvailableAmount().intValue());
				}
			}
		});

		// The points info page is loaded with caching disabled.
		mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebview.loadUrl(mUrlConfiguration.getPointsInfo());
		mButton.setOnClickListener(this);
		getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.black));
	}

	/**
	 * The value row uses current converted by CardUtil.longCentsToBigDecimal and formatted as
	 * currency. It is visible only when current is positive; at 0 or below it is INVISIBLE (still
	 * taking space) and the no-points instruction is shown.
	 */
	public void setPointsViews(long current) {
		mCurrentPoints.setText(getString(R.string.points_toolbar, current));
		BigDecimal dollarValue = CardUtil.longCentsToBigDecimal(current);
		mCurrentPointsValue.setText(getString(R.string.points_value, CardUtil
				.getFormattedCurrencyString(dollarValue)));
		mCurrentPointsValue.setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
		mInstructions.setText(current > 0 ? R.string.points_instruction : R.string.no_points_instruction);
		mButton.setText(R.string.button_go_shop);
	}
}
