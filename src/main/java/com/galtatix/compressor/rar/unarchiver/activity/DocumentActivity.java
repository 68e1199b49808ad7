/*
 * Hosts a tabbed browser of document files in eight categories: all, PDF, Word, Excel, PowerPoint,
 * text, XML and other. Each page is its own fragment. The activity owns the toolbar, a shared
 * selection bar and a sort popup, and it routes each user action to the current tab's fragment by
 * posting a tab-specific event on RxBus, chosen through tabPos. Fragments report selection changes
 * back through the OnSelectedHome callback. The activity also reads and writes static flags on
 * each fragment class (isShowSelect, selected_Item, isCheckAll), so that shared state decides
 * which bar is visible and which check-all icon is drawn. The tab order in iniView, the adapter's
 * getItem cases and every tabPos branch must use the same index for the same category.
 */
package com.galtatix.compressor.rar.unarchiver.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calsavik.adsutils.AdsUtils;
import com.google.android.material.tabs.TabLayout;
import com.galtatix.compressor.rar.unarchiver.Data.CloseEventDocument;
import com.galtatix.compressor.rar.unarchiver.Data.DocumentModel;
import com.galtatix.compressor.rar.unarchiver.Data.DocumentSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.DocumentSortListEvent;
import com.galtatix.compressor.rar.unarchiver.Data.ExcelSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.ExcelSortListEvent;
import com.galtatix.compressor.rar.unarchiver.Data.OtherSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.OtherSortListEvent;
import com.galtatix.compressor.rar.unarchiver.Data.PdfSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.PdfSortListEvent;
import com.galtatix.compressor.rar.unarchiver.Data.PptSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.PptSortListEvent;
import com.galtatix.compressor.rar.unarchiver.Data.TextSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.TextSortListEvent;
import com.galtatix.compressor.rar.unarchiver.Data.WordSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.WordSortListEvent;
import com.galtatix.compressor.rar.unarchiver.Data.XmlSelectEvent;
import com.galtatix.compressor.rar.unarchiver.Data.XmlSortListEvent;
import com.galtatix.compressor.rar.unarchiver.R;
import com.galtatix.compressor.rar.unarchiver.activity.language.LanguageUtils;
import com.galtatix.compressor.rar.unarchiver.databinding.ActivityDocumentBinding;
import com.galtatix.compressor.rar.unarchiver.fragment.DocumentFragment;
import com.galtatix.compressor.rar.unarchiver.fragment.ExcelFragment;
import com.galtatix.compressor.rar.unarchiver.fragment.OtherFragment;
import com.galtatix.compressor.rar.unarchiver.fragment.PPTFragment;
import com.galtatix.compressor.rar.unarchiver.fragment.PdfFragment;
import com.galtatix.compressor.rar.unarchiver.fragment.TextFragment;
import com.galtatix.compressor.rar.unarchiver.fragment.WordFragment;
import com.galtatix.compressor.rar.unarchiver.fragment.XmlFragment;
import com.galtatix.compressor.rar.unarchiver.onclick.OnSelectedHome;
import com.galtatix.compressor.rar.unarchiver.utils.PreferManager;
import com.galtatix.compressor.rar.unarchiver.utils.RxBus;

import java.util.ArrayList;

/**
 * Implements OnSelectedHome so that each fragment built in ViewPagerAdapter can call OnSelected on
 * it. It implements View.OnClickListener for the close and check-all controls of the selection
 * bar.
 */
public class DocumentActivity extends AppCompatActivity implements OnSelectedHome, View.OnClickListener {
    /**
     * The view binding is inflated in onCreate, and every view access goes through it, so no
     * method that touches views may run before onCreate has set it.
     */
    ActivityDocumentBinding binding;
    /**
     * setClose sets this back to false. The check-all state that the icons and toggles actually
     * consult is each fragment class's static isCheckAll.
     */
    boolean isCheckAll = false;
    /**
     * Index of the selected tab, 0 to 7, in the order the tabs are added in iniView: 0 all, 1 PDF,
     * 2 Word, 3 Excel, 4 PowerPoint, 5 text, 6 XML, 7 other. It starts at 0 and changes only in
     * onTabSelected, so until the delayed setup has attached that listener, every sort, refresh
     * and check-all action targets the all-documents fragment.
     */
    int tabPos = 0;
    /**
     * Localized label of the current tab, taken from the same string resources the adapter puts
     * into each fragment's "type" argument. setClose sends it in CloseEventDocument, so the event
     * names the tab whose selection is being closed.
     */
    String type;
    /**
     * True while the selection bar is shown for the current tab, and onBackPressed reads it to
     * choose between leaving selection mode and finishing the activity. OnSelected and
     * onTabSelected set it, and setClose clears it.
     */
    private boolean isShowSelected = false;


    /**
     * The saved language is applied before the layout is inflated, so whatever that call changes
     * on the activity is in place when the views and tab labels are built. type gets its initial
     * all-documents label here because onTabSelected is not attached until the delayed setup in
     * iniView runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtils.changeLanguage(DocumentActivity.this, new PreferManager(this).getLanguage());
        binding = ActivityDocumentBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        iniView();
        type = getResources().getString(R.string.all);
        AdsUtils.loadInterstitialAds(DocumentActivity.this,true,null);
    }

    /**
     * Sets up the toolbar, the selection-bar listeners and the eight tabs. It then defers the
     * pager setup by 500 ms while the progress bar is shown.
     */
    private void iniView() {
        setSupportActionBar(binding.toolbar);
        // An empty title, so no text appears beside the back arrow.
        getSupportActionBar().setTitle("");
        // Replaces the default up arrow with the app's back drawable. The navigation listener
        // below sends its taps to onBackPressed, so the arrow closes an open selection first
        // instead of leaving.
        Drawable back = getResources().getDrawable(R.drawable.ic_back);
        getSupportActionBar().setHomeAsUpIndicator(back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The pager stays hidden and the progress bar visible until the delayed runnable below has
        // attached the adapter and swaps the two.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.viewpager.setVisibility(View.GONE);
        binding.loutSelected.setVisibility(View.GONE);
        binding.ivClose.setOnClickListener(this);
        binding.llCheckAll.setOnClickListener(this);
        // This order defines the index used everywhere else in the class: position n here must
        // match case n in ViewPagerAdapter.getItem and branch n of every tabPos check.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getResources().getString(R.string.all)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getResources().getString(R.string.pdf)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getResources().getString(R.string.word)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getResources().getString(R.string.excel)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getResources().getString(R.string.ppt)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getResources().getString(R.string.text)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getResources().getString(R.string.xml)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getResources().getString(R.string.other)));

        // The Handler is created on the main thread during onCreate, so the runnable runs there
        // after 500 ms, as view changes require. The adapter and both listeners exist only after
        // it has run.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The adapter's page count comes from the tab count, which is 8 here, so each tab
                // has exactly one page.
                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), binding.tabLayout.getTabCount());
                binding.viewpager.setAdapter(adapter);

                // Swiping the pager selects the matching tab through this listener, which then
                // fires onTabSelected below, so tabPos and type follow swipes as well as taps.
                binding.viewpager.addOnPageChangeListener(new
                        TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
                // With 8 pages, a limit of 8 keeps the fragments of all pages attached once they
                // are created, rather than destroying those far from the current page.
                binding.viewpager.setOffscreenPageLimit(8);

                binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        binding.viewpager.setCurrentItem(tab.getPosition());
                        tabPos = tab.getPosition();
                        // Adds the flag that lets the window draw its own system bar backgrounds.
                        // It is added again on every selection, which leaves it set.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        if (tab.getPosition() == 0) {
                            type = getResources().getString(R.string.all);
                            // Each branch below repeats this pattern for its own fragment class:
                            // show the bar with that tab's count and icon if it is in selection
                            // mode, otherwise hide a bar left open by another tab.
                            if (DocumentFragment.isShowSelect) {
                                binding.loutSelected.setVisibility(View.VISIBLE);
                                binding.toolbar.setVisibility(View.GONE);
                                // The static count is appended to the selected string, followed by
                                // ")". A count of 4, for example, yields the resource text
                                // followed by "4)".
                                binding.txtSelect.setText(getResources().getString(R.string.selected) + DocumentFragment.selected_Item + ")");
                                if (DocumentFragment.isCheckAll) {
                                    // The icon shows what the next tap does: ic_all_uncheck when
                                    // everything is already selected, ic_check_all otherwise,
                                    // matching the toggle in onClick.
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                                } else {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                                }
                            } else {
                                // The bar is hidden and the toolbar restored only if the bar is
                                // currently visible, so a tab without a selection never shows
                                // another tab's bar.
                                if (binding.loutSelected.getVisibility() == View.VISIBLE) {
                                    binding.loutSelected.setVisibility(View.GONE);
                                    binding.toolbar.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (tab.getPosition() == 1) {
                            type = getResources().getString(R.string.pdf);
                            if (PdfFragment.isShowSelect) {
                                binding.loutSelected.setVisibility(View.VISIBLE);
                                binding.toolbar.setVisibility(View.GONE);
                                binding.txtSelect.setText(getResources().getString(R.string.selected) + PdfFragment.selected_Item + ")");
                                if (PdfFragment.isCheckAll) {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                                } else {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                                }
                            } else {
                                if (binding.loutSelected.getVisibility() == View.VISIBLE) {
                                    binding.loutSelected.setVisibility(View.GONE);
                                    binding.toolbar.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (tab.getPosition() == 2) {
                            type = getResources().getString(R.string.word);
                            if (WordFragment.isShowSelect) {
                                binding.loutSelected.setVisibility(View.VISIBLE);
                                binding.toolbar.setVisibility(View.GONE);
                                binding.txtSelect.setText(getResources().getString(R.string.selected) + WordFragment.selected_Item + ")");
                                if (WordFragment.isCheckAll) {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                                } else {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                                }
                            } else {
                                if (binding.loutSelected.getVisibility() == View.VISIBLE) {
                                    binding.loutSelected.setVisibility(View.GONE);
                                    binding.toolbar.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (tab.getPosition() == 3) {
                            type = getResources().getString(R.string.excel);
                            if (ExcelFragment.isShowSelect) {
                                binding.loutSelected.setVisibility(View.VISIBLE);
                                binding.toolbar.setVisibility(View.GONE);
                                binding.txtSelect.setText(getResources().getString(R.string.selected) + ExcelFragment.selected_Item + ")");
                                if (ExcelFragment.isCheckAll) {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                                } else {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                                }
                            } else {
                                if (binding.loutSelected.getVisibility() == View.VISIBLE) {
                                    binding.loutSelected.setVisibility(View.GONE);
                                    binding.toolbar.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (tab.getPosition() == 4) {
                            type = getResources().getString(R.string.ppt);
                            if (PPTFragment.isShowSelect) {
                                binding.loutSelected.setVisibility(View.VISIBLE);
                                binding.toolbar.setVisibility(View.GONE);
                                binding.txtSelect.setText(getResources().getString(R.string.selected) + PPTFragment.selected_Item + ")");
                                if (PPTFragment.isCheckAll) {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                                } else {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                                }
                            } else {
                                if (binding.loutSelected.getVisibility() == View.VISIBLE) {
                                    binding.loutSelected.setVisibility(View.GONE);
                                    binding.toolbar.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (tab.getPosition() == 5) {
                            type = getResources().getString(R.string.text);
                            if (TextFragment.isShowSelect) {
                                binding.loutSelected.setVisibility(View.VISIBLE);
                                binding.toolbar.setVisibility(View.GONE);
                                binding.txtSelect.setText(getResources().getString(R.string.selected) + TextFragment.selected_Item + ")");
                                if (TextFragment.isCheckAll) {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                                } else {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                                }
                            } else {
                                if (binding.loutSelected.getVisibility() == View.VISIBLE) {
                                    binding.loutSelected.setVisibility(View.GONE);
                                    binding.toolbar.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (tab.getPosition() == 6) {
                            type = getResources().getString(R.string.xml);
                            if (XmlFragment.isShowSelect) {
                                binding.loutSelected.setVisibility(View.VISIBLE);
                                binding.toolbar.setVisibility(View.GONE);
                                binding.txtSelect.setText(getResources().getString(R.string.selected) + XmlFragment.selected_Item + ")");
                                if (XmlFragment.isCheckAll) {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                                } else {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                                }
                            } else {
                                if (binding.loutSelected.getVisibility() == View.VISIBLE) {
                                    binding.loutSelected.setVisibility(View.GONE);
                                    binding.toolbar.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (tab.getPosition() == 7) {
                            type = getResources().getString(R.string.other);
                            if (OtherFragment.isShowSelect) {
                                binding.loutSelected.setVisibility(View.VISIBLE);
                                binding.toolbar.setVisibility(View.GONE);
                                binding.txtSelect.setText(getResources().getString(R.string.selected) + OtherFragment.selected_Item + ")");
                                if (OtherFragment.isCheckAll) {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                                } else {
                                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                                }
                            } else {
                                if (binding.loutSelected.getVisibility() == View.VISIBLE) {
                                    binding.loutSelected.setVisibility(View.GONE);
                                    binding.toolbar.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (binding.loutSelected.getVisibility() == View.VISIBLE) {
                                binding.loutSelected.setVisibility(View.GONE);
                                binding.toolbar.setVisibility(View.VISIBLE);
                            }
                        }
                        // Back leaves selection mode whenever this tab's selection bar shows.
                        isShowSelected = binding.loutSelected.getVisibility() == View.VISIBLE;
                    }

                    // Leaving a tab changes nothing, because the next onTabSelected rebuilds the
                    // bar for the new tab.
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    // Reselecting the current tab leaves the bar, tabPos and type as they are.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // Shown only once the adapter is set, replacing the progress bar. The visibility
                // checks make both steps no-ops if a view is already in the target state.
                if (binding.viewpager.getVisibility() == View.GONE) {
                    binding.viewpager.setVisibility(View.VISIBLE);
                }
                if (binding.progressBar.getVisibility() == View.VISIBLE) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        }, 500);

    }

    /**
     * Only logs the request and result codes. No result is acted on here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("FadeMove", "onActivityResult requestCode: " + requestCode);
        Log.e("FadeMove", "onActivityResult resultCode: " + resultCode);
    }

    /**
     * Inflates the menu that holds menu_sort and menu_refresh, both handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_manu, menu);
        return true;
    }

    /**
     * While a selection is open, back closes it through setClose instead of leaving the activity.
     * The toolbar's navigation arrow also ends up here.
     */
    @Override
    public void onBackPressed() {
        Log.e("DocumentActivity", "onBackPressed: " + isShowSelected);
        if (isShowSelected) {
            setClose();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a new sort popup on every call from the popup_home_screen layout, then sets its
     * heading and its four option labels. Each option posts the sort event type that matches
     * tabPos, so only the current tab's event class is used, and then dismisses the popup.
     */
    private void setPopUpWindow() {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_home_screen, null);
        TextView sort_by = popupView.findViewById(R.id.sort_by);
        TextView tv_name = popupView.findViewById(R.id.tv_name);
        TextView menu_big_to_small = popupView.findViewById(R.id.menu_big_to_small);
        TextView menu_small_to_big = popupView.findViewById(R.id.menu_small_to_big);
        TextView tv_modification = popupView.findViewById(R.id.tv_modification);
        sort_by.setText(getResources().getString(R.string.sort_by));
        tv_name.setText(getResources().getString(R.string.txt_menu_name));
        menu_big_to_small.setText(getResources().getString(R.string.txt_menu_bigger_to_smaller));
        menu_small_to_big.setText(getResources().getString(R.string.txt_menu_smaller_to_bigger));
        tv_modification.setText(getResources().getString(R.string.txt_menu_modification_time));
        // The last argument, true, makes the window focusable, so it takes focus and a touch
        // outside it dismisses it. The listeners below capture this final reference to close it.
        final PopupWindow mypopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name option posts key "Name" with true and false. Across all options, the
                // second argument is true for name and smaller-to-bigger and false for
                // bigger-to-smaller and modification time. The third argument is true only for the
                // refresh action in onOptionsItemSelected.
                if (tabPos == 0) {
                    RxBus.getInstance().post(new DocumentSortListEvent("Name", true, false));
                } else if (tabPos == 1) {
                    RxBus.getInstance().post(new PdfSortListEvent("Name", true, false));
                } else if (tabPos == 2) {
                    RxBus.getInstance().post(new WordSortListEvent("Name", true, false));
                } else if (tabPos == 3) {
                    RxBus.getInstance().post(new ExcelSortListEvent("Name", true, false));
                } else if (tabPos == 4) {
                    RxBus.getInstance().post(new PptSortListEvent("Name", true, false));
                } else if (tabPos == 5) {
                    RxBus.getInstance().post(new TextSortListEvent("Name", true, false));
                } else if (tabPos == 6) {
                    RxBus.getInstance().post(new XmlSortListEvent("Name", true, false));
                } else if (tabPos == 7) {
                    RxBus.getInstance().post(new OtherSortListEvent("Name", true, false));
                }
                mypopupWindow.dismiss();

            }
        });
        // Uses the same "Size" key as smaller-to-bigger. Only the second argument differs, and it
        // is false here.
        menu_big_to_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabPos == 0) {
                    RxBus.getInstance().post(new DocumentSortListEvent("Size", false, false));
                } else if (tabPos == 1) {
                    RxBus.getInstance().post(new PdfSortListEvent("Size", false, false));
                } else if (tabPos == 2) {
                    RxBus.getInstance().post(new WordSortListEvent("Size", false, false));
                } else if (tabPos == 3) {
                    RxBus.getInstance().post(new ExcelSortListEvent("Size", false, false));
                } else if (tabPos == 4) {
                    RxBus.getInstance().post(new PptSortListEvent("Size", false, false));
                } else if (tabPos == 5) {
                    RxBus.getInstance().post(new TextSortListEvent("Size", false, false));
                } else if (tabPos == 6) {
                    RxBus.getInstance().post(new XmlSortListEvent("Size", false, false));
                } else if (tabPos == 7) {
                    RxBus.getInstance().post(new OtherSortListEvent("Size", false, false));
                }
                mypopupWindow.dismiss();

            }
        });
        // Identical to the bigger-to-smaller option except that the second argument is true.
        menu_small_to_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabPos == 0) {
                    RxBus.getInstance().post(new DocumentSortListEvent("Size", true, false));
                } else if (tabPos == 1) {
                    RxBus.getInstance().post(new PdfSortListEvent("Size", true, false));
                } else if (tabPos == 2) {
                    RxBus.getInstance().post(new WordSortListEvent("Size", true, false));
                } else if (tabPos == 3) {
                    RxBus.getInstance().post(new ExcelSortListEvent("Size", true, false));
                } else if (tabPos == 4) {
                    RxBus.getInstance().post(new PptSortListEvent("Size", true, false));
                } else if (tabPos == 5) {
                    RxBus.getInstance().post(new TextSortListEvent("Size", true, false));
                } else if (tabPos == 6) {
                    RxBus.getInstance().post(new XmlSortListEvent("Size", true, false));
                } else if (tabPos == 7) {
                    RxBus.getInstance().post(new OtherSortListEvent("Size", true, false));
                }
                mypopupWindow.dismiss();


            }
        });
        // Modification time uses key "Date" with false as the second argument, the same value
        // bigger-to-smaller passes.
        tv_modification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabPos == 0) {
                    RxBus.getInstance().post(new DocumentSortListEvent("Date", false, false));
                } else if (tabPos == 1) {
                    RxBus.getInstance().post(new PdfSortListEvent("Date", false, false));
                } else if (tabPos == 2) {
                    RxBus.getInstance().post(new WordSortListEvent("Date", false, false));
                } else if (tabPos == 3) {
                    RxBus.getInstance().post(new ExcelSortListEvent("Date", false, false));
                } else if (tabPos == 4) {
                    RxBus.getInstance().post(new PptSortListEvent("Date", false, false));
                } else if (tabPos == 5) {
                    RxBus.getInstance().post(new TextSortListEvent("Date", false, false));
                } else if (tabPos == 6) {
                    RxBus.getInstance().post(new XmlSortListEvent("Date", false, false));
                } else if (tabPos == 7) {
                    RxBus.getInstance().post(new OtherSortListEvent("Date", false, false));
                }
                mypopupWindow.dismiss();
            }
        });

        // Tapping elsewhere in the popup's own content closes it without posting any event.
        mypopupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mypopupWindow.dismiss();
            }
        });

        // Anchors the popup to the view with the menu_sort id, looked up in the activity's own
        // hierarchy, and shifts it 430 pixels to the left.
        mypopupWindow.showAsDropDown(findViewById(R.id.menu_sort), -430, 0);
    }



    /**
     * Sort opens the popup. Refresh posts the current tab's sort event with key "Name", false, and
     * true as the third argument. Returning false leaves the item unconsumed, so the framework
     * keeps dispatching it, including to fragment menus.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_sort) {
            setPopUpWindow();
        } else if (item.getItemId() == R.id.menu_refresh) {
            if (tabPos == 0) {
                RxBus.getInstance().post(new DocumentSortListEvent("Name", false, true));
            } else if (tabPos == 1) {
                RxBus.getInstance().post(new PdfSortListEvent("Name", false, true));
            } else if (tabPos == 2) {
                RxBus.getInstance().post(new WordSortListEvent("Name", false, true));
            } else if (tabPos == 3) {
                RxBus.getInstance().post(new ExcelSortListEvent("Name", false, true));
            } else if (tabPos == 4) {
                RxBus.getInstance().post(new PptSortListEvent("Name", false, true));
            } else if (tabPos == 5) {
                RxBus.getInstance().post(new TextSortListEvent("Name", false, true));
            } else if (tabPos == 6) {
                RxBus.getInstance().post(new XmlSortListEvent("Name", false, true));
            } else if (tabPos == 7) {
                RxBus.getInstance().post(new OtherSortListEvent("Name", false, true));
            }
        }
        return false;
    }

    /**
     * Handles the two selection-bar controls. Close goes through setClose, the same path as back.
     * Check-all toggles the current tab's static isCheckAll, posts that tab's select event with
     * the new value, and swaps the icon to show the opposite action.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            setClose();
        } else if (id == R.id.ll_check_all) {
            // For example, on the PDF tab (tabPos 1) with PdfFragment.isCheckAll false, a tap sets
            // the flag to true, draws ic_all_uncheck and posts PdfSelectEvent(true).
            if (tabPos == 0) {
                // Turning check-all off posts false, hides the selection bar and restores the
                // toolbar. Turning it on leaves the bar showing.
                if (DocumentFragment.isCheckAll) {
                    DocumentFragment.isCheckAll = false;
                    RxBus.getInstance().post(new DocumentSelectEvent(false));
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                    binding.loutSelected.setVisibility(View.GONE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                } else {
                    DocumentFragment.isCheckAll = true;
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                    RxBus.getInstance().post(new DocumentSelectEvent(true));
                }
            } else if (tabPos == 1) {
                if (PdfFragment.isCheckAll) {
                    PdfFragment.isCheckAll = false;
                    RxBus.getInstance().post(new PdfSelectEvent(false));
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                    binding.loutSelected.setVisibility(View.GONE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                } else {
                    PdfFragment.isCheckAll = true;
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                    RxBus.getInstance().post(new PdfSelectEvent(true));
                }
            } else if (tabPos == 2) {
                if (WordFragment.isCheckAll) {
                    WordFragment.isCheckAll = false;
                    RxBus.getInstance().post(new WordSelectEvent(false));
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                    binding.loutSelected.setVisibility(View.GONE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                } else {
                    WordFragment.isCheckAll = true;
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                    RxBus.getInstance().post(new WordSelectEvent(true));
                }
            } else if (tabPos == 3) {
                if (ExcelFragment.isCheckAll) {
                    ExcelFragment.isCheckAll = false;
                    RxBus.getInstance().post(new ExcelSelectEvent(false));
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                    binding.loutSelected.setVisibility(View.GONE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                } else {
                    ExcelFragment.isCheckAll = true;
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                    RxBus.getInstance().post(new ExcelSelectEvent(true));
                }
            } else if (tabPos == 4) {
                if (PPTFragment.isCheckAll) {
                    PPTFragment.isCheckAll = false;
                    RxBus.getInstance().post(new PptSelectEvent(false));
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                    binding.loutSelected.setVisibility(View.GONE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                } else {
                    PPTFragment.isCheckAll = true;
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                    RxBus.getInstance().post(new PptSelectEvent(true));
                }
            } else if (tabPos == 5) {
                if (TextFragment.isCheckAll) {
                    TextFragment.isCheckAll = false;
                    RxBus.getInstance().post(new TextSelectEvent(false));
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                    binding.loutSelected.setVisibility(View.GONE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                } else {
                    TextFragment.isCheckAll = true;
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                    RxBus.getInstance().post(new TextSelectEvent(true));
                }
            } else if (tabPos == 6) {
                if (XmlFragment.isCheckAll) {
                    XmlFragment.isCheckAll = false;
                    RxBus.getInstance().post(new XmlSelectEvent(false));
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                    binding.loutSelected.setVisibility(View.GONE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                } else {
                    XmlFragment.isCheckAll = true;
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                    RxBus.getInstance().post(new XmlSelectEvent(true));
                }
            } else if (tabPos == 7) {
                if (OtherFragment.isCheckAll) {
                    OtherFragment.isCheckAll = false;
                    RxBus.getInstance().post(new OtherSelectEvent(false));
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
                    binding.loutSelected.setVisibility(View.GONE);
                    binding.toolbar.setVisibility(View.VISIBLE);
                } else {
                    OtherFragment.isCheckAll = true;
                    binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
                    RxBus.getInstance().post(new OtherSelectEvent(true));
                }
            }
        }
    }

    /**
     * Called by a fragment when its selection changes. flgValue shows or hides the toolbar, and
     * showBtnBack shows or hides the selection bar and also becomes isShowSelected for back
     * handling. selected is the number of chosen items and documentList is the fragment's full
     * list. documentList must not be null, because its size is read for both the log and the
     * comparison.
     */
    @Override
    public void OnSelected(boolean flgValue, boolean showBtnBack, int selected, ArrayList<DocumentModel> documentList) {
        this.isShowSelected = showBtnBack;
        if (flgValue) {
            binding.toolbar.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.setVisibility(View.GONE);
        }
        if (showBtnBack) {
            binding.loutSelected.setVisibility(View.VISIBLE);
        } else {
            binding.loutSelected.setVisibility(View.GONE);
        }
        Log.e("DocumentActivity", "OnSelected selected: " + selected);
        Log.e("DocumentActivity", "OnSelected documentList.size(): " + (documentList.size() == selected));
        // The branch is chosen by tabPos, not by which fragment called, so the count text and the
        // static isCheckAll written are always those of the current tab's fragment class.
        if (tabPos == 0) {
            binding.txtSelect.setText(getResources().getString(R.string.selected) + selected + ")");
            // Compares the list size with the selected count to pick the check-all icon. For
            // example, a list of 5 with 5 selected gives ic_all_uncheck, and with 2 selected gives
            // ic_check_all.
            if (documentList.size() == selected) {
                DocumentFragment.isCheckAll = true;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
            } else {
                DocumentFragment.isCheckAll = false;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
            }
        } else if (tabPos == 1) {
            // Same rule as the all tab. Here the text is set after the icon, which makes no
            // difference to the result.
            if (documentList.size() == selected) {
                PdfFragment.isCheckAll = true;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
            } else {
                PdfFragment.isCheckAll = false;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
            }
            binding.txtSelect.setText(getResources().getString(R.string.selected) + selected + ")");
        } else if (tabPos == 2) {
            binding.txtSelect.setText(getResources().getString(R.string.selected) + selected + ")");
            // With an empty list and nothing selected, 0 equals 0, so the flag becomes true and
            // ic_all_uncheck is drawn.
            if (documentList.size() == selected) {
                WordFragment.isCheckAll = true;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
            } else {
                WordFragment.isCheckAll = false;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
            }
        } else if (tabPos == 3) {
            binding.txtSelect.setText(getResources().getString(R.string.selected) + selected + ")");
            if (documentList.size() == selected) {
                ExcelFragment.isCheckAll = true;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
            } else {
                ExcelFragment.isCheckAll = false;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
            }
        } else if (tabPos == 4) {
            binding.txtSelect.setText(getResources().getString(R.string.selected) + selected + ")");
            if (documentList.size() == selected) {
                PPTFragment.isCheckAll = true;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
            } else {
                PPTFragment.isCheckAll = false;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
            }
        } else if (tabPos == 5) {
            binding.txtSelect.setText(getResources().getString(R.string.selected) + selected + ")");
            if (documentList.size() == selected) {
                TextFragment.isCheckAll = true;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
            } else {
                TextFragment.isCheckAll = false;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
            }
        } else if (tabPos == 6) {
            binding.txtSelect.setText(getResources().getString(R.string.selected) + selected + ")");
            if (documentList.size() == selected) {
                XmlFragment.isCheckAll = true;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
            } else {
                XmlFragment.isCheckAll = false;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
            }
        } else if (tabPos == 7) {
            binding.txtSelect.setText(getResources().getString(R.string.selected) + selected + ")");
            if (documentList.size() == selected) {
                OtherFragment.isCheckAll = true;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_uncheck));
            } else {
                OtherFragment.isCheckAll = false;
                binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
            }
        }
    }

    /**
     * Leaves selection mode. It resets the activity flags and the check-all icon, posts
     * CloseEventDocument with the current tab's label, and swaps the selection bar back to the
     * toolbar. Only DocumentFragment's static isCheckAll is cleared here, and only on tab 0. Other
     * tabs' static flags are left as they are by this method.
     */
    private void setClose() {
        isCheckAll = false;
        isShowSelected = false;
        if (tabPos == 0) {
            DocumentFragment.isCheckAll = false;
        }
        binding.ivCheckAll.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_all));
        // type names the current tab because onTabSelected sets type and tabPos together, and
        // before any selection both refer to the all tab.
        RxBus.getInstance().post(new CloseEventDocument(type));
        binding.loutSelected.setVisibility(View.GONE);
        binding.toolbar.setVisibility(View.VISIBLE);
    }


    /**
     * Builds a fresh fragment for a page position. It passes the category label as the "type"
     * argument and hands the activity over as the selection callback through each fragment's own
     * method (DocumentFragmentInt, PdfFragmentInt and the rest).
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Page count taken from the tab layout when the adapter is built, which is 8 with the tabs
         * added in iniView.
         */
        int tabCount;

        public ViewPagerAdapter(FragmentManager supportFragmentManager, int tabCount) {
            super(supportFragmentManager);
            this.tabCount = tabCount;
        }

        /**
         * Position n must yield the fragment for tab n. Its "type" string is the same resource
         * onTabSelected stores in type for that position.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putString("type", getResources().getString(R.string.all));
                    DocumentFragment fragment = new DocumentFragment();
                    fragment.setArguments(bundle);
                    // The callback is set on the instance itself, not through the Bundle, so
                    // OnSelected reaches this activity.
                    fragment.DocumentFragmentInt(DocumentActivity.this);
                    return fragment;
                case 1:
                    Bundle b = new Bundle();
                    b.putString("type", getResources().getString(R.string.pdf));
                    PdfFragment pdfFragment = new PdfFragment();
                    pdfFragment.setArguments(b);
                    pdfFragment.PdfFragmentInt(DocumentActivity.this);
                    return pdfFragment;
                case 2:
                    Bundle wordB = new Bundle();
                    wordB.putString("type", getResources().getString(R.string.word));
                    WordFragment wordFragment = new WordFragment();
                    wordFragment.setArguments(wordB);
                    wordFragment.WordFragmentInt(DocumentActivity.this);
                    return wordFragment;
                case 3:
                    Bundle excelBundle = new Bundle();
                    excelBundle.putString("type", getResources().getString(R.string.excel));
                    ExcelFragment excelFragment = new ExcelFragment();
                    excelFragment.setArguments(excelBundle);
                    excelFragment.ExcelFragmentInt(DocumentActivity.this);
                    return excelFragment;
                case 4:
                    Bundle pptBundle = new Bundle();
                    pptBundle.putString("type", getResources().getString(R.string.ppt));
                    PPTFragment pptFragment = new PPTFragment();
                    pptFragment.setArguments(pptBundle);
                    pptFragment.PPTFragmentInt(DocumentActivity.this);
                    return pptFragment;
                case 5:
                    Bundle textBundle = new Bundle();
                    textBundle.putString("type", getResources().getString(R.string.text));
                    TextFragment textFragment = new TextFragment();
                    textFragment.setArguments(textBundle);
                    textFragment.TextFragmentInt(DocumentActivity.this);
                    return textFragment;
                case 6:
                    Bundle xmlBundle = new Bundle();
                    xmlBundle.putString("type", getResources().getString(R.string.xml));
                    XmlFragment xmlFragment = new XmlFragment();
                    xmlFragment.setArguments(xmlBundle);
                    xmlFragment.XmlFragmentInt(DocumentActivity.this);
                    return xmlFragment;
                case 7:
                    Bundle otherBundle = new Bundle();
                    otherBundle.putString("type", getResources().getString(R.string.other));
                    OtherFragment otherFragment = new OtherFragment();
                    otherFragment.setArguments(otherBundle);
                    otherFragment.OtherFragmentInt(DocumentActivity.this);
                    return otherFragment;
                // Not reached while tabCount is 8. A position past 7 would get null instead of a
                // fragment.
                default:
                    return null;
            }
        }

        /**
         * Matches the tab count, so the pager never asks for a position without a case in getItem.
         */
        @Override
        public int getCount() {
            return tabCount;
        }
    }

}
