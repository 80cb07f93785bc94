/*
 * Binds trending product cards that show the image, name, rating, rating count, prices and
 * discount, plus a "sold today" count. The sold count lives in shared preferences, keyed by the
 * product's offer-price string, and grows on every bind. The date-changed flag from the
 * constructor makes each bind first reset that count to a fresh random base. The currency prefix
 * is fixed once, in the constructor, from the selected country.
 */
package com.renmetix.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renmetix.R;
import com.renmetix.holders.TrendingProductsHolder;
import com.renmetix.models.TrendingProduct;
import com.renmetix.utilities.Preferences;

import java.util.List;
import java.util.Random;

public class TrendingProductsAdapter extends RecyclerView.Adapter<TrendingProductsHolder> {

    private static final String TAG = TrendingProductsAdapter.class.getCanonicalName();

    private Context context;
    private List<TrendingProduct> trendingProducts;
    private String trendingType;
    private boolean isDateChanged;

    private Preferences preferences;

    /**
     * Set in the constructor. Only the india selection gives it a symbol.
     */
    String currencySymbol = "";

    public TrendingProductsAdapter(Context context,
                                   List<TrendingProduct> trendingProducts,
                                   String trendingType, boolean isDateChanged) {
        this.context = context;
        this.trendingProducts = trendingProducts;
        this.trendingType = trendingType;
        this.isDateChanged = isDateChanged;

        preferences = new Preferences(context);

        // the currency symbol depends on the selected country
        if ((preferences.getPreferences()
                .getString("selectedCountry", "india"))
                .equals("india")){

            // The Indian rupee sign. A missing selectedCountry preference defaults to india, so it
            // is also used when no country has been saved.
            currencySymbol = "\u20B9";
        }
    }

    @NonNull
    @Override
    public TrendingProductsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trending_product_card, null);
        return new TrendingProductsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrendingProductsHolder holder, int position) {

        TrendingProduct trendingProduct = trendingProducts.get(position);

        // Random base from 5 to 29 inclusive, since nextInt(25) yields 0 to 24.
        int rtn = new Random().nextInt(25) + 5;

        // While the flag is set, every bind replaces the stored count with the new base, including
        // rebinds caused by scrolling.
        if (isDateChanged) {
            preferences.getEditor().putInt(trendingProduct.getProductOfferPrice(), rtn)
                    .commit();
        }

        // The base is used only as the default when nothing is stored yet. Products with equal
        // offer-price strings read and write the same stored count.
        int currentTotal = preferences.getPreferences().getInt(trendingProduct.getProductOfferPrice(), rtn);
        // Adds 1 to 10. Example: a stored 12 plus a draw of 4 gives 16. The card shows "16 sold
        // today" and 16 is written back, so the next bind starts from it.
        currentTotal = (currentTotal + (new Random().nextInt(10) + 1));
        preferences.getEditor().putInt(trendingProduct.getProductOfferPrice(), currentTotal).commit();

        String selledCount = currentTotal+" sold today";
        holder.tvSoldedCount.setText(selledCount);

        Glide.with(context).load(trendingProduct.getProductThumbnail()).into(holder.ivProductImage);
        holder.tvProductName.setText(trendingProduct.getProductName());
        String ratingCount = "("+trendingProduct.getProductRatingCount()+")";
        holder.tvProductRatingCount.setText(ratingCount);
        String actualPrice = currencySymbol+trendingProduct.getProductActualPrice();
        holder.tvActualPrice.setText(actualPrice);
        String offerPrice = currencySymbol+trendingProduct.getProductOfferPrice();
        holder.tvOfferedPrice.setText(offerPrice);

        String offerPercentage = trendingProduct.getProductOfferPercentage()+"% OFF";
        holder.tvOfferPercentage.setText(offerPercentage);

        // The strike-through flag is OR-ed into the existing paint flags, so the other flags are
        // kept and repeated binds leave it set.
        holder.tvActualPrice.setPaintFlags(holder.tvActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.rbProductRating.setCount(trendingProduct.getProductRating());
    }

    @Override
    public int getItemCount() {
        return trendingProducts.size();
    }
}
