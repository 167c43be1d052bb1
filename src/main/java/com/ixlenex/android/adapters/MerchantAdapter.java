/*
 * Lists merchants in a recycler view, with an optional tutorial header at position 0 that is shown
 * while the shared preference "gyft.upload.info" is true, which is also its default.
 * getHeaderCount, getItemViewType and onBindViewHolder each read that flag, so they agree on
 * whether row 0 is the header. The header's close button sets the flag to false and refreshes the
 * list, which removes the header. Merchant rows show the name and an icon loaded with Glide.
 * Sorting is by name, ignoring case, and filtering checks the merchant name and the gift card
 * name.
 */
package com.ixlenex.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixlenex.android.R;
import com.ixlenex.android.activities.generic.GyftActivity;
import com.ixlenex.android.models.orm.Merchant;
import com.ixlenex.android.util.SearchUtil;
import com.ixlenex.android.util.core.ImmutableMap;

import java.util.Comparator;
import java.util.Locale;

public class MerchantAdapter extends GenericRecyclerViewAdapter<Merchant> {
    public MerchantAdapter(GyftActivity context, DataProvider<Merchant> provider) {
        super(context, provider);
    }


    @Override public Comparator<Merchant> getDefaultSorting() {
        return new Comparator<Merchant>() {
            @Override public int compare(Merchant lhs, Merchant rhs) {
                // Both names are lowercased with a fixed English locale before comparing, so
                // "apple" sorts before "Zoo"; without this, 'Z' (90) would sort before 'a' (97).
                return lhs.getName().toLowerCase(Locale.ENGLISH).compareTo(rhs.getName().toLowerCase(Locale.ENGLISH));
            }
        };
    }

    @Override public boolean filterMatched(Merchant object, CharSequence constraint) {
        // A merchant passes the filter if either its name or its gift card name matches the
        // constraint.
        return SearchUtil.isMatch(object.getName(), constraint) || SearchUtil.isMatch(object.getGiftCardName(), constraint);
    }


    public class ViewHolder extends GenericRecyclerViewAdapter.ViewHolder {
        @Nullable @BindView(R.id.title) TextView infoTitle;
        @Nullable @BindView(R.id.subtitle) TextView infoSubtitle;
        @Nullable @BindView(R.id.btn_ok) Button infoClose;
        @Nullable @BindView(R.id.name) TextView name;
        @BindView(R.id.icon) ImageView icon;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override public void onPostRefresh(GyftActivity activity) {
    }

    @Override
    public int getHeaderCount() {
        // The header takes one row while the preference is unset or true, and no rows once it has
        // been dismissed.
        return mSharedPreferences.getBoolean("gyft.upload.info", true) ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ViewHolder holder;
        switch (viewType) {
            case 1:
                view = ViewInflater.inflate2(parent, R.layout.layout_inline_tutorial, parent, false);
                holder = new ViewHolder(view);
                // Only the tutorial holder is marked as a header; the merchant-row holder keeps
                // the default value.
                holder.isHeaderView = true;
                return holder;

            default:
                break;
        }
        view = ViewInflater.inflate2(parent, R.layout.item_merchant, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder tempHolder, int position) {
        ViewHolder holder = (ViewHolder) tempHolder;
        // This guard matches getItemViewType, so a holder inflated from the tutorial layout is the
        // one whose optional info fields are used here.
        if (position == 0 && mSharedPreferences.getBoolean("gyft.upload.info", true)) {
            holder.infoTitle.setText(R.string.info_upload_title);
            holder.infoSubtitle.setText(R.string.info_upload_subtitle);
            holder.icon.setImageResource(R.drawable.learn_card_upload);
            holder.infoClose.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Storing false makes getHeaderCount, getItemViewType and this guard all drop
                    // the header, and notifyDataSetChanged rebinds every row so the list reflects
                    // that change.
                    mSharedPreferences.edit().putBoolean("gyft.upload.info", false).apply();
                    mAnalyticsManager.tagEvent("clicked upload info ok", mAuthenticationManager, new ImmutableMap.Builder<String, String>().build());
                    MerchantAdapter.this.notifyDataSetChanged();
                }
            });
        } else {
            // If getItem returns null, nothing is set and the reused holder keeps whatever it
            // showed before.
            final Merchant merchant = getItem(position);

            if (merchant != null) {
                holder.name.setText(merchant.getName());

                // Loads the merchant icon over https
                String url = mUrlConfiguration.getMerchantIconUrl(merchant);
                if (url != null) {
                    url = url.replace("http://", "https://");
                    Glide.with(holder.itemView.getContext()).load(url).into(holder.icon);
                } else {
                    // With no URL, the pending Glide request is cleared and the drawable removed,
                    // so a recycled holder does not keep showing the previous merchant's icon.
                    Glide.with(holder.itemView.getContext()).clear(holder.icon);
                    holder.icon.setImageDrawable(null);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
    	// Type 1 picks the tutorial layout in onCreateViewHolder; every other row, including
    	// position 0 after dismissal, is type 0.
    	if (position == 0 && mSharedPreferences.getBoolean("gyft.upload.info", true)) {
            return 1;
        }
    	return 0;
    }
}
