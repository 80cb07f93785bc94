package com.renmetix.ui.fragments.crouselFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renmetix.R;
import com.renmetix.listeners.nutrafitCrouselListener.NutrafitMainCrouselListener;
import com.renmetix.models.MainCrouselItem;

/**
 * One banner page of the main carousel. It loads the item's image and hands its data URL and page
 * position to the click listener. Both are also kept in the arguments, from which a fragment that
 * the framework re-creates takes them.
 */
@SuppressLint("ValidFragment")
public class NutrafitMainCrouselFragment extends Fragment {
    private MainCrouselItem crouselItem;
    private int position;
    public NutrafitMainCrouselFragment() {
    }

    /**
     * ValidFragment suppresses the lint check on this constructor.
     */
    public NutrafitMainCrouselFragment(MainCrouselItem crouselItem, int position) {
        this.crouselItem = crouselItem;
        this.position = position;
    }

    public static NutrafitMainCrouselFragment newInstance(MainCrouselItem crouselItem, int position) {
        NutrafitMainCrouselFragment f = new NutrafitMainCrouselFragment(crouselItem, position);
        Bundle args = new Bundle();
        args.putString("msg", "");
        args.putString("crouselItem", new Gson().toJson(crouselItem));
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (crouselItem == null) {
            crouselItem = new Gson().fromJson(getArguments().getString("crouselItem"), MainCrouselItem.class);
            position = getArguments().getInt("position");
        }

        View view = inflater.inflate(R.layout.main_crousel_fragment_view, container, false);

        ImageView imageView = view.findViewById(R.id.ivCrouselView);
        Glide.with(getContext()).load(crouselItem.getCrouselImageURL()).into(imageView);

        imageView.setOnClickListener(new NutrafitMainCrouselListener(getContext(),crouselItem.getCrouselDataURL(),position));

        return view;
    }

}
