/*
 * Builds a fixed list of nine languages and preselects the one whose code matches the language
 * stored in PreferManager. On the done tap it saves and applies the picked code and opens
 * HomeActivity. The activity and SelectLanguageAdapter share one SparseArray keyed by list index:
 * the adapter rewrites it on each row tap, and the done handler reads its first value.
 * setLanguageList must run before any done tap, since it creates the adapter that handler reads.
 */
package com.galtatix.compressor.rar.unarchiver.activity.language;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.HomeActivity;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;

import java.util.ArrayList;
import java.util.List;

public class SelectLanguageActivity extends AppCompatActivity {

    RecyclerView rvLanguageList;
    ImageView imgDone;
    ArrayList<LanguagesModel> arrLanguageList = new ArrayList<>();
    SelectLanguageAdapter selectLanguageAdapter;
    PreferManager preferManager;
    ImageView imgBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        LanguageUtils.changeLanguage(this, new PreferManager(this).getLanguage());
        preferManager = new PreferManager(this);
        // The stored language is applied before setContentView, so the inflated layout and the
        // names read in setLanguageList come from that locale.
        LanguageUtils.changeLanguage(this, preferManager.getLanguage());
        setContentView(R.layout.activity_select_language);

        rvLanguageList = findViewById(R.id.rvLanguageList);
        imgDone = findViewById(R.id.imgDone);
        imgBack = findViewById(R.id.imgBack);


        // With the isLanguage flag set, no back button is shown and done is the on-screen way out.
        if (preferManager.isLanguage()) {

            imgBack.setVisibility(View.GONE);
        } else {

            imgBack.setVisibility(View.VISIBLE);
        }

        setLanguageList();
        imgBack.setOnClickListener(view -> finish());
        imgDone.setOnClickListener(view -> {

            if (selectLanguageAdapter != null) {
                // Takes the first value in the shared array and expects one entry. That holds once
                // the stored code matches a listed language or a row has been tapped, because each
                // tap clears the array before adding one.
                String selected = getSelectedListFromSparseArray(selectLanguageAdapter.sparseLanguageArray).get(0).languageCode;
                preferManager.setLanguage(selected);
                LanguageUtils.changeLanguage(this, selected);
                preferManager.setLanguageCheck(false);

                // Both branches open HomeActivity and finish; the IS_FROM_SPLASH extra is passed
                // on with the value this activity received, or false when it was absent.
                if (getIntent().getBooleanExtra("IS_FROM_SPLASH", false)) {
                    startActivity(new Intent(SelectLanguageActivity.this, HomeActivity.class).putExtra("IS_FROM_SPLASH", true));
                    finish();

                } else {

                    startActivity(new Intent(SelectLanguageActivity.this, HomeActivity.class).putExtra("IS_FROM_SPLASH",false));
                    finish();

                }


            }


        });
    }




    /**
     * Adds the nine models in a fixed order; that order gives each language the index used as its
     * SparseArray key and by the adapter's row mapping, for example "de" is index 2.
     */
    private void setLanguageList() {

         // Arguments fill, in order, languageCode, languageTranslated (the flag drawable),
         // languageOriginal (the translated name) and languageColor (the original name).
         arrLanguageList.add(new LanguagesModel("en", R.drawable.ic_flag_english, getResources().getString(R.string.translated_lang_english), getResources().getString(R.string.original_lang_english)));
         arrLanguageList.add(new LanguagesModel("af", R.drawable.ic_flag_afrikaans, getResources().getString(R.string.translated_lang_afrikaans), getResources().getString(R.string.original_lang_afrikaans)));
         arrLanguageList.add(new LanguagesModel("de", R.drawable.ic_flag_german, getResources().getString(R.string.translated_lang_german), getResources().getString(R.string.original_lang_german)));
         arrLanguageList.add(new LanguagesModel("es", R.drawable.ic_flag_spanish, getResources().getString(R.string.translated_lang_spanish), getResources().getString(R.string.original_lang_spanish)));
         arrLanguageList.add(new LanguagesModel("fr", R.drawable.ic_flag_french, getResources().getString(R.string.translated_lang_french), getResources().getString(R.string.original_lang_french)));
         arrLanguageList.add(new LanguagesModel("hi", R.drawable.ic_flag_hindi, getResources().getString(R.string.translated_lang_hindi), getResources().getString(R.string.original_lang_hindi)));
         arrLanguageList.add(new LanguagesModel("in", R.drawable.ic_flag_indonesia, getResources().getString(R.string.translated_lang_indonesia), getResources().getString(R.string.original_lang_indonesia)));
         arrLanguageList.add(new LanguagesModel("it", R.drawable.ic_flag_italy, getResources().getString(R.string.translated_lang_italian), getResources().getString(R.string.original_lang_italian)));
         arrLanguageList.add(new LanguagesModel("pt", R.drawable.ic_flag_portuguese, getResources().getString(R.string.translated_lang_portuguese), getResources().getString(R.string.original_lang_portuguese)));

        SparseArray<LanguagesModel> sparseLanguageArray = getSelectedLanguageSparseArray(preferManager.getLanguage());


        selectLanguageAdapter = new SelectLanguageAdapter(this, arrLanguageList, sparseLanguageArray);

        rvLanguageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        rvLanguageList.setAdapter(selectLanguageAdapter);


    }


    /**
     * Scans the list and keys each model whose code equals the given one by its index, so a stored
     * "es" yields {3: the "es" model}. A null or unlisted code yields an empty array.
     */
    private SparseArray<LanguagesModel> getSelectedLanguageSparseArray(String languageCode) {

        SparseArray<LanguagesModel> sparseArray = new SparseArray<>();

        if (arrLanguageList != null && arrLanguageList.size() > 0) {

            for (int i = 0; i < arrLanguageList.size(); i++) {

                if (arrLanguageList.get(i).languageCode.equals(languageCode)) {
                    sparseArray.put(i, arrLanguageList.get(i));
                }

            }
        }

        return sparseArray;
    }

    /**
     * Copies the values in ascending key order; a null or empty array gives an empty list.
     */
    private List<LanguagesModel> getSelectedListFromSparseArray(SparseArray<LanguagesModel> sparseArray) {


        List<LanguagesModel> arrayList = new ArrayList<>();

        if (sparseArray != null && sparseArray.size() > 0) {

            for (int i = 0; i < sparseArray.size(); i++) {

                arrayList.add(sparseArray.valueAt(i));


            }


        }


        return arrayList;
    }


}
