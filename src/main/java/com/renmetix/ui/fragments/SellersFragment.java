/*
 * Loads the seller list for the selected country as a JSON array and turns each entry into an
 * AuthenticSellerApp, which is either a website with one description and URL or a group of
 * TopSeller records. The parsed list is then shown in a vertical RecyclerView through
 * SellersContainerAdapter. The list is a field of the fragment, so the network request runs only
 * while it is empty. A view re-created on the same instance reuses the list without a new request.
 */
package com.renmetix.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.google.gson.Gson;
import com.renmetix.R;
import com.renmetix.adapters.SellersContainerAdapter;
import com.renmetix.constants.NetworkConstants;
import com.renmetix.extra.Log;
import com.renmetix.models.AuthenticSellerApp;
import com.renmetix.models.TopSeller;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SellersFragment extends Fragment {
    private static final String TAG = "SellersFragment";
    /**
     * Rebuilt on every view creation, either in the response callback or in the reuse branch, and
     * always wraps the current authenticSellerApps list.
     */
    private SellersContainerAdapter sellersContainerAdapter;
    /**
     * Stores msg in the arguments under the key "msg"; onCreateView does not read it.
     */
    public static SellersFragment newInstance(String msg) {
        Log.d(TAG, "sellerFragment newInstance: ");
        SellersFragment f = new SellersFragment();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        f.setArguments(args);
        return f;
    }
    /**
     * Its emptiness decides whether onCreateView fetches. After a non-empty response it stays
     * filled for later view re-creations on this instance.
     */
    List<AuthenticSellerApp> authenticSellerApps = new ArrayList<>();
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View sellerFragmentView = inflater.inflate(R.layout.sellers_fragment, container, false);

            // An empty response leaves the list empty, so the next onCreateView requests it again.
            if(authenticSellerApps.size() == 0){
                Log.d(TAG, " sellerFragment onCreateView: ");
                // The request is tagged with this fragment so AndroidNetworking can cancel it by
                // that tag.
                AndroidNetworking.get(NetworkConstants.getFirebaseSelectedCountryBaseUrl()+"all_top_sellers.json")
                        .setTag(this)
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONArray(new JSONArrayRequestListener() {
                            @Override
                            public void onResponse(JSONArray response) {
                                Log.d(TAG, " sellerFragment onCreateView: "+response);
                                // The list is replaced rather than cleared, so each response
                                // builds its own list from scratch.
                                authenticSellerApps = new ArrayList<>();
                                for(int i = 0; i<response.length(); i++){
                                    // The try sits inside the loop, so a bad entry is skipped and
                                    // the rest are still added. For example, with 3 entries where
                                    // the second lacks "theme_color", only 2 apps are added.
                                    try {
                                        JSONObject sellersAppObj = response.getJSONObject(i);
                                        String sellerType = sellersAppObj.getString("seller_type");
                                        AuthenticSellerApp authenticSellerApp = new AuthenticSellerApp();
                                        String appName = sellersAppObj.getString("seller_name");
                                        String logo = sellersAppObj.getString("seller_logo");
                                        String themeColor = sellersAppObj.getString("theme_color");
                                        String themeLightColor = sellersAppObj.getString("theme_light_color");
                                        JSONArray sellerDataArray = sellersAppObj.getJSONArray("seller_data");

                                        authenticSellerApp.setType(sellerType);
                                        authenticSellerApp.setAppName(appName);
                                        authenticSellerApp.setIcon(logo);
                                        authenticSellerApp.setThemeColor(themeColor);
                                        authenticSellerApp.setThemeLightColor(themeLightColor);

                                        // Only the first element of seller_data is read for
                                        // "website". An empty seller_data array throws
                                        // JSONException, and the whole entry is skipped.
                                        if(sellerType.equals("website")){
                                            JSONObject webSiteObj = sellerDataArray.getJSONObject(0);
                                            String webSiteDes = webSiteObj.getString("seller_info");
                                            String webSiteLink = webSiteObj.getString("website_url");

                                            authenticSellerApp.setWebsiteDesp(webSiteDes);
                                            authenticSellerApp.setWebsiteUrl(webSiteLink);

                                        }else{
                                            // Any seller_type other than "website" is treated as a
                                            // list of sellers, one TopSeller for each element of
                                            // seller_data.
                                            List<TopSeller> topSellers = new ArrayList<>();
                                            for(int j = 0; j<sellerDataArray.length();j++){
                                                JSONObject topSellersObj = sellerDataArray.getJSONObject(j);

                                                // Gson maps the element's JSON keys onto TopSeller's
                                                // fields, and keys with no matching field are
                                                // ignored.
                                                TopSeller topSeller = new Gson().fromJson(topSellersObj.toString(),TopSeller.class);
                                                topSellers.add(topSeller);
                                            }
                                            authenticSellerApp.setTopSellers(topSellers);
                                        }
                                        // Reached only when every getString and getJSONArray above
                                        // succeeded.
                                        authenticSellerApps.add(authenticSellerApp);
                                } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                // sellerFragmentView is captured from onCreateView, so the list is
                                // bound into the view that was current when the request started.
                                RecyclerView rvSellers = sellerFragmentView.findViewById(R.id.rvSellersContainer);
                                sellersContainerAdapter = new SellersContainerAdapter(getContext(),authenticSellerApps);
                                rvSellers.setAdapter(sellersContainerAdapter);
                                rvSellers.setLayoutManager(new LinearLayoutManager(getActivity()));
                            }

                            @Override
                            public void onError(ANError anError) {

                            }
                        });
            }else {
                // Reuse path: no request is made, and a new adapter wraps the list kept from an
                // earlier response.
                RecyclerView rvSellers = sellerFragmentView.findViewById(R.id.rvSellersContainer);
                sellersContainerAdapter = new SellersContainerAdapter(getContext(), authenticSellerApps);
                rvSellers.setAdapter(sellersContainerAdapter);
                rvSellers.setLayoutManager(new LinearLayoutManager(getActivity()));
            }

        return sellerFragmentView;
    }



}
