/*
 * Feeds the language rows and one native ad row to the activity's RecyclerView, with position 2
 * reserved for the ad, so there is one more row than languages. Language rows read and write the
 * SparseArray passed in by the activity, which is the same object the activity reads when done is
 * tapped. A tap empties that array, stores the tapped index and model, and rebinds every row so
 * each radio button reflects the single choice.
 */
package com.galtatix.compressor.rar.unarchiver.activity.language;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.adsutils.AdsUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galtatix.compressor.rar.unarchiver.R;

import java.util.ArrayList;

/**
 * Lists the languages with a native ad view type; a single selection is kept in a language-index-keyed
 * SparseArray shared with the activity.
 */
public class SelectLanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    ArrayList<LanguagesModel> arrLanguageList;
    SparseArray<LanguagesModel> sparseLanguageArray;
    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder and onBindViewHolder.
     */
    int TYPE_ITEM = 0, TYPE_AD = 1;


    public SelectLanguageAdapter(SelectLanguageActivity selectLanguageACtivity, ArrayList<LanguagesModel> arrLanguageList, SparseArray<LanguagesModel> sparseLanguageArray) {

        this.activity = selectLanguageACtivity;
        this.arrLanguageList = arrLanguageList;
        this.sparseLanguageArray = sparseLanguageArray;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // Stays null only for a view type other than the two constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_ITEM) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_language_item, parent, false);
            viewHolder = new Myviewholder(view);

        } else if (viewType == TYPE_AD) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ads, parent, false);
        viewHolder = new AdsViewHolder(view);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int type = getItemViewType(position);

        if (type == TYPE_ITEM) {

            // Rows after the ad row are one ahead of their language in arrLanguageList.
            int index = position > 2 ? position - 1 : position;
            // With nine languages there are ten rows: positions 0 and 1 map directly, position 3
            // maps to index 2 and position 9 maps to index 8.
            LanguagesModel languagesModel = arrLanguageList.get(index);

            ((Myviewholder) holder).imgCountryBG.setImageResource(languagesModel.languageTranslated);
            ((Myviewholder) holder).txtLanguageNameTranslated.setText(languagesModel.languageColor);

            ((Myviewholder) holder).loutMain.setOnClickListener(view -> {

                // Clearing before putting keeps at most one entry, and notifyDataSetChanged
                // rebinds the previously checked row so it unchecks.
                sparseLanguageArray.clear();
                sparseLanguageArray.put(index, languagesModel);
                notifyDataSetChanged();


            });
            // A row is checked only when the stored model is this same instance for this index.
            try {

                ((Myviewholder) holder).rbChecked.setChecked(sparseLanguageArray.get(index) == languagesModel);

            } catch (Exception e) {

                // A failure while setting the checked state is printed, and the row keeps its
                // earlier radio state.
                e.printStackTrace();

            }

        } else if (type == TYPE_AD) {

        Activity activity = this.activity;
        // Each bind of the ad row hands its container, shimmer and native frame views to AdsUtils.
        AdsUtils.checkAndLoadLanguageNativeAds(activity, ((AdsViewHolder) holder).cardAdvertiseLayout, ((AdsViewHolder) holder).mShimmerViewContainer, ((AdsViewHolder) holder).frameNativeLayout);


        }
    }

    @Override
    public int getItemCount() {
        // One row per language plus the ad row.
        return arrLanguageList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // The third row is used for a native ad
        if (position == 2) {
            // The ad position is fixed at 2 whatever the list size.
            return TYPE_AD;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Holds the views of one raw_language_item row; loutMain takes the tap that selects the
     * language.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {

        ImageView imgCountryBG;
        TextView txtCountryName;
        TextView txtLanguageNameTranslated;
        RadioButton rbChecked;
        LinearLayout loutMain;

        public Myviewholder(@NonNull View itemView) {
            super(itemView);
            imgCountryBG = itemView.findViewById(R.id.imgCountryBG);
            txtCountryName = itemView.findViewById(R.id.txtCountryName);
            txtLanguageNameTranslated = itemView.findViewById(R.id.txtLanguageNameTranslated);
            rbChecked = itemView.findViewById(R.id.rbChecked);
            loutMain = itemView.findViewById(R.id.loutMain);
        }
    }

    /**
     * Holds the three views of item_native_ads that the ad loader receives.
     */
    private class AdsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout cardAdvertiseLayout;
        ShimmerFrameLayout mShimmerViewContainer;
        FrameLayout frameNativeLayout;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);

            cardAdvertiseLayout = itemView.findViewById(R.id.cardAdvertiseLayout);
            mShimmerViewContainer = itemView.findViewById(R.id.mShimmerViewContainer);
            frameNativeLayout = itemView.findViewById(R.id.frameNativeLayout);
        }


    }
}
