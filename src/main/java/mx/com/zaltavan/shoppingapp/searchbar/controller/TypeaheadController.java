/*
 * Drives the suggestion list under the search bar. Each text change stores the current word and
 * asks the web-service manager for type-ahead results, and onSuccessResponse or onErrorResponse
 * fills the shared model and refreshes the adapter. Empty text puts the model in historic mode and
 * sends a request with an empty search string. Row taps arrive through the listener built in
 * listener(); most of these handlers record how the user got there in the "WaysToPDP" preferences,
 * hide the list through the fragment callback and navigate. setLens_search must run before
 * changeText, and setEtSearch must run before autocomplete or personal-shopper rows are tapped.
 */
package mx.com.zaltavan.shoppingapp.searchbar.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.atgadapterclient.params.browse.TypeAheadParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.widgets.scanner.ScanBarcodeFragment;
import mx.com.zaltavan.shoppingapp.home.personalshopper.view.PersonalShopperFragment;
import mx.com.zaltavan.shoppingapp.invoice.createinvoice.CreateInvoiceFragment;
import mx.com.zaltavan.shoppingapp.searchbar.model.TypeaheadAdapterRecycler;
import mx.com.zaltavan.shoppingapp.searchbar.model.TypeaheadModel;
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment;

/**
 * Receives type-ahead responses through the onSuccessResponse and onErrorResponse overrides, and
 * scanned codes through OnReadListener.
 */
public class TypeaheadController extends BaseController implements ScanBarcodeFragment.OnReadListener {
    public Context contexto;
    public RecyclerView listViewTypeahead;

    private ImageView lens_search;
    private TypeaheadSearchListener searchListener;
    private TypeaheadModel model;
    private TypeaheadAdapterRecycler adapter;
    /**
     * Last text passed to bringSuggestions; both response handlers read it to choose between
     * history and result display.
     */
    private String word = "";
    /**
     * Set when a successful response has no suggestions, so the next empty-word request marks the
     * model as empty-results instead of historic; changeText, clearHistorical and any non-empty
     * response reset it.
     */
    private Boolean emptyResults = false;
    private SearchBarFragment.OnSearchBarFragmentListener mCallback;

    private Boolean searchChanged;
    private TypeAheadDto lastTypeAheadDto;

    /**
     * The context serves as the search-bar callback when it implements it; otherwise the failed
     * cast leaves mCallback null and every callback call below is skipped.
     */
    public TypeaheadController(Context context, RecyclerView typeaheadlist) {
        super();
        this.contexto = context;
        model = new TypeaheadModel();
        adapter = new TypeaheadAdapterRecycler(model, listener());
        try {
            mCallback = (SearchBarFragment.OnSearchBarFragmentListener) contexto;
        } catch (Exception e) {
            mCallback = null;
        }

        listViewTypeahead = typeaheadlist;

        listViewTypeahead.setAdapter(adapter);
        listViewTypeahead.setHasFixedSize(true);
        LinearLayoutManager linearlayout = new LinearLayoutManager(this.contexto, LinearLayoutManager.VERTICAL, false);
        listViewTypeahead.setLayoutManager(linearlayout);
    }

    /**
     * The autocomplete and personal-shopper handlers call this listener without a null check, so
     * it must be set before those rows can be tapped.
     */
    public void setEtSearch(TypeaheadSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * changeText tints this icon without a null check, so it must be set first.
     */
    public void setLens_search(ImageView lens_search) {
        this.lens_search = lens_search;
    }

    /**
     * Callbacks the adapter invokes for row taps, position reports, history deletion and data
     * reloads.
     */
    public TypeaheadAdapterRecycler.TypeaheadListener listener() {
        return new TypeaheadAdapterRecycler.TypeaheadListener() {
            @Override
            public void typeaheadCategory(TypeAheadSuggestions suggestion, String query) {
                gotoTypeAhead(suggestion, query,true);
                if (mCallback != null) {
                    mCallback.showTypeAHead(false);
                }
                // Records the tapped category label and marks the navigation as coming from a
                // suggestion.
                SharedPreferences pref = contexto.getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = pref.edit();
                ed.putString("Categoria", suggestion.getLabel());
                ed.putBoolean("isSuggestion", true);
                ed.apply();
            }

            @Override
            public void typeaheadProduct(TypeAheadSuggestions suggestion, String query) {
                // Only when the model holds categories is "Categoria" cleared and the first
                // category's label stored as "list"; with none, the preferences stay untouched.
                if (!CollectionUtils.isEmpty(model.getCategoriesList())) {
                    ScreenManager.getInstance().deleteGiftRegistryNavigation();
                    SharedPreferences pref = contexto.getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed = pref.edit();
                    ed.putString("Categoria", "");
                    ed.putString("list", model.getCategoriesList().get(0).getLabel());
                    ed.apply();
                }

                if (mCallback != null) {
                    mCallback.showTypeAHead(false);
                }
                gotoTypeAhead(suggestion, query,true);
            }

            @Override
            public void typeaheadHistorical(TypeAheadSuggestions suggestion) {
                SharedPreferences pref = contexto.getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = pref.edit();
                // Stores the text typed so far together with the chosen history label.
                ed.putString("Search",model.getWordWrite());
                ed.putString("Categoria",suggestion.getLabel());
                ed.putBoolean("isHistory",true);
                ed.putBoolean("isSearchAction",true);
                ed.apply();
                if (mCallback != null) {
                    mCallback.showTypeAHead(false);
                }

                // A history entry without a label is searched with an empty term.
                String searchTerm = "";
                if (!TextUtils.isEmpty(suggestion.getLabel())) {
                    searchTerm = suggestion.getLabel();
                }

                gotoTypeAhead(suggestion, searchTerm,true);
            }

            @Override
            public void typeaheadHistoricalDelete(TypeAheadSuggestions suggestion) {
                delete(suggestion);
            }

            @Override
            public void typeaheadQuickLink(TypeAheadSuggestions suggestion, String query) {
                SharedPreferences pref = contexto.getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = pref.edit();
                ed.putString("Categoria", suggestion.getLabel());
                ed.putBoolean("isSuggestion", true);
                ed.apply();
                ScreenManager.getInstance().deleteGiftRegistryNavigation();
                if (mCallback != null) {
                    mCallback.showTypeAHead(false);
                }
                // Without a breadcrumb the suggestion's own label is the query; otherwise the
                // typed query is kept.
                if (suggestion.getBreadCrumb() == null) {
                    gotoTypeAhead(suggestion, suggestion.getLabel(),true);
                } else {
                    gotoTypeAhead(suggestion, query,true);
                }

            }

            @Override
            public void typeaheadHistoricalAutocomplete(TypeAheadSuggestions historical) {
                searchListener.textAutocomplete(historical.getLabel());
            }

            @Override
            public void typeaheadScanner() {
                showScanner();
            }

            @Override
            public int getPosition(Integer posicion) {
                model.setPosition(posicion);
                SharedPreferences pref = contexto.getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = pref.edit();
                ed.putInt("historyPosition", posicion);
                ed.apply();
                return posicion;
            }

            @Override
            public void typeaheadClearHistorical() {
                clearHistorical();

            }

            @Override
            public void reloadData() {

                adapter.notifyDataSetChanged();
            }

            @Override
            public void typeaheadSearchPersonalShopper(TypeAheadSuggestions historical) {
                searchListener.textSearchPS(historical.getLabel());
            }
        };
    }

    /**
     * Clears emptyResults so every edit starts fresh. Any non-empty word requests matches for
     * itself, and empty text requests history. The lens is tinted purple with SRC_IN while text
     * exists and gray otherwise.
     */
    public void changeText(String word) {
        emptyResults = false;
        if (word.length() >= 1) {
            bringSuggestions(word);
        } else {
            bringSuggestions("");
        }

        if (word.length() > 0) {
            lens_search.setColorFilter(Utilities.getColor(R.color.moradoZaltavan), PorterDuff.Mode.SRC_IN);
        } else {
            lens_search.setColorFilter(Utilities.getColor(R.color.gray2));
        }
    }

    private void bringSuggestions(String word) {
        // Assigned first, so the response handlers see the word this request was made for.
        this.word = word;

        TypeAheadParams params = new TypeAheadParams();

        if (!word.isEmpty() && !this.word.isEmpty()) {
            searchChanged = true;
            // A trailing "*" is appended, e.g. "tv" is sent as "tv*", together with client
            // metadata headers.
            params.setSearchString(word + "*");
            params.setHeaders(Utilities.getClientMetadataHeaders(Utilities.getPage(), "search bar", "search-type"));

            WebServicesManager.getInstance().requestTypeAhead(this, params);
        } else {
            // After an empty result the model switches to the empty-results state instead of
            // reloading history. In both cases a request with an empty search string still goes
            // out.
            if (!emptyResults) {
                model.setHistoric(true);
                model.reloadData(null);
                adapter.notifyDataSetChanged();
            }else {
                model.setHistoric(false);
                model.setEmptyResults(true);
            }
            params.setSearchString("");
            WebServicesManager.getInstance().requestTypeAhead(this, params);
        }
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation op, AtgAdapterDto response) {
        TypeAheadDto respuesta = (TypeAheadDto) response;
        if (respuesta.getStatus().getStatusCode() == 0) {
            lastTypeAheadDto = respuesta;
            if (respuesta.getSuggestions().isEmpty()) {
                emptyResults = true;
                if (!word.isEmpty()) {
                    model.setEmptyResults(emptyResults);
                    model.setWordWrite(word);
                    adapter.notifyDataSetChanged();
                    bringSuggestions("");
                }
            } else {
                model.setEmptyResults(emptyResults);
                // Historic mode applies only when no word is typed and the previous response was
                // not empty.
                model.setHistoric(emptyResults?false:word.isEmpty());


                model.reloadData(respuesta.getSuggestions());
                model.setWordWrite(word);
                model.setNumberResult(respuesta.getTotalNumResults());
                adapter.notifyDataSetChanged();
                emptyResults = false;
            }
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation op, AtgAdapterDto response) {
        // Connectivity failures go to the base handler. Other errors clear the list, and history
        // is shown when no word is typed.
        if (Utilities.checkToShowNoInternetConnectionAlert(response)) {
            super.onErrorResponse(op, response);
        } else {
            model.setHistoric(word.isEmpty());
            model.reloadData(null);
            model.setWordWrite(word);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Wipes the stored history and shows the model's trend list in historic mode, then requests
     * suggestions for an empty word to refresh it.
     */
    public void clearHistorical() {
        removeAllHistory();
        model.setHistoric(true);
        model.reloadData(new ArrayList(model.getTrendList()));
        model.setWordWrite(word);
        adapter.notifyDataSetChanged();
        emptyResults = false;
        bringSuggestions("");

    }

    public void removeAllHistory(){
        // Empties the whole "Historic" preferences file synchronously through commit.
        SharedPreferences pref = AppContext.getInstance().getContext().getSharedPreferences("Historic", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.clear().commit();
    }

    /**
     * Removes one history entry, then shows the trend list in historic mode without sending a new
     * request.
     */
    public void delete(TypeAheadSuggestions historical) {
        deleteHistoric(historical);
        model.setHistoric(true);
        model.reloadData(new ArrayList(model.getTrendList()));
        model.setWordWrite(word);
        adapter.notifyDataSetChanged();

    }


    /**
     * Runs only when a fragment callback exists. The barcode screen opens in search mode with this
     * controller as its read listener, so the scanned code reaches onReadFinish.
     */
    public void showScanner() {
        if (mCallback != null) {
            mCallback.showTypeAHead(false);
            mCallback.selectedScanner();
            Bundle bundle = new Bundle();
            bundle.putInt("keyType", CreateInvoiceFragment.TYPE_SEARCH);
            ScanBarcodeFragment barcode = ScanBarcodeFragment.newInstance(bundle);
            barcode.onReadListener = this;
            ScreenManager.getInstance().showFragmentAnimation(barcode, "ScanBarcodeFragment");
        }
    }
    /**
     * Hides the list only when a callback exists, but opens the personal-shopper screen either
     * way.
     */
    public void goToPersonalShopper() {
        if (mCallback != null) {
            mCallback.showTypeAHead(false);
        }
        ScreenManager.getInstance().showFragmentAnimation(PersonalShopperFragment.newInstance(""), PersonalShopperFragment.TAG);
    }

    @Override
    public void onReadFinish(String code, String type) {
        ScreenManager.getInstance().deleteGiftRegistryNavigation();
        requestGoTo(cleanCode(code), "plp", "scanner", "", "",type);

    }

    /**
     * Zeros become spaces so trim removes only edge zeros; e.g. "0102" becomes " 1 2", then "1 2",
     * then "102". Spaces already in the code also come back as zeros.
     */
    public String cleanCode(String code) {
        return code.replace("0", " ")
                .trim()
                .replace(" ", "0");
    }

    /**
     * Takes history labels from the row callbacks, one method for autocomplete rows and one for
     * personal-shopper search rows.
     */
    public interface TypeaheadSearchListener {
        void textAutocomplete(String word);

        void textSearchPS(String word);
    }
}
