/*
 * Sorts typeahead suggestions into one list per kind and answers a list view's questions: how many
 * sections to show, which view-type code each position gets and which suggestion sits at a
 * position. reloadData throws away the previous lists and refills them through getLists, which
 * also reloads the search history kept in SharedPreferences. getCount, getType and getSuggestion
 * read those lists, so reloadData must run before them. The historic flag picks one of two
 * layouts: one built from history, trends and personal shopper, the other from brands, categories
 * and terms. getSuggestion also carries a quick-link index from one call to the next, so its
 * answers depend on the order in which positions are asked for.
 */
package mx.com.zaltavan.shoppingapp.searchbar.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

public class TypeaheadModel {

	private List<TypeAheadSuggestions> productsList;
	private List<TypeAheadSuggestions> categoriesList;
	private List<TypeAheadSuggestions> historicList;
	private List<TypeAheadSuggestions> brandList;
	private List<TypeAheadSuggestions> termsList;
    private List<TypeAheadSuggestions> quickLinksList;
	private List<TypeAheadSuggestions> trendList;
	private List<TypeAheadSuggestions> personalShopperList;
    private int position;
    /**
     * Starts in history mode, so every query uses the history-based layout until
     * setHistoric(false) is called.
     */
    private Boolean historic = true;
    private Boolean isEmptyResults = false;
    private String wordWrite = "";
    private Integer totalNumResults;
	/**
	 * Index into quickLinksList that persists across getSuggestion calls; only a request for
	 * position 1 resets it.
	 */
	private int quickLinkPosition = 0;

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Each old list is cleared before it is replaced, so a list handed out earlier by a getter
	 * becomes empty rather than keeping stale items. A null totalList leaves every list empty
	 * except the history.
	 */
	public void reloadData(List<TypeAheadSuggestions> totalList) {
		if(productsList != null) {
			productsList.clear();
			productsList = null;
		}
		if(categoriesList != null) {
			categoriesList.clear();
			categoriesList = null;
		}
		if(brandList != null) {
			brandList.clear();
			brandList = null;
		}
		if(termsList != null) {
			termsList.clear();
			termsList = null;
		}
		if(quickLinksList != null){
			quickLinksList.clear();
			quickLinksList = null;
		}
		if(trendList != null){
			trendList.clear();
			trendList = null;
		}
		if(personalShopperList != null){
			personalShopperList.clear();
			personalShopperList = null;
		}

		productsList = new ArrayList<TypeAheadSuggestions>();
		categoriesList = new ArrayList<TypeAheadSuggestions>();
		brandList = new ArrayList<TypeAheadSuggestions>();
		termsList = new ArrayList<TypeAheadSuggestions>();
		quickLinksList = new ArrayList<TypeAheadSuggestions>();
		trendList = new ArrayList<TypeAheadSuggestions>();
		personalShopperList = new ArrayList<TypeAheadSuggestions>();
		getLists(totalList);
	}


	public Boolean isHistoric() {
		return historic;
	}

	public void setHistoric(Boolean historic) {
		this.historic = historic;
	}

	public void setEmptyResults(Boolean emptyResults) {
		isEmptyResults = emptyResults;
	}

	public void setNumberResult(Integer totalNumResults){
    	this.totalNumResults = totalNumResults;
	}

    /**
     * Reads the JSON array stored under "Historic". It keeps one entry per label, compared
     * case-insensitively, and the first stored entry wins. It then reverses the list so the last
     * stored entry comes first and keeps at most 10. Example: stored [a, b, A, c] becomes [a, b,
     * c], then [c, b, a]. With no stored value the result is an empty list.
     */
    private List<TypeAheadSuggestions> getHistoric() {
		List<TypeAheadSuggestions> historicSuggestions = new ArrayList<>();

		SharedPreferences prefs = AppContext.getInstance().getContext()
				.getSharedPreferences("Historic", Context.MODE_PRIVATE);
		String outputString = prefs.getString("Historic", null);

		Gson gson = new Gson();

		if (outputString != null) {

			historicSuggestions = gson.fromJson(outputString, new TypeToken<List<TypeAheadSuggestions>>() {
			}.getType());
		}

		HashSet<String> uniqueLabel = new HashSet<String>();
		// HashSet.add returns false for a label already seen, so removeIf drops every later
		// duplicate.
		historicSuggestions.removeIf(e -> !uniqueLabel.add(e.getLabel().toLowerCase()));
		Collections.reverse(historicSuggestions);
		historicSuggestions = historicSuggestions.subList(0, historicSuggestions.size() <= 10 ? historicSuggestions.size() : 10);

		return historicSuggestions;
	}

    /**
     * In history mode the whole of totalList goes into one list. It goes to personal shopper when
     * the Firebase flag is TRUE, where a null flag counts as off, and to trends otherwise. In
     * result mode each suggestion is routed by its type, compared case-insensitively.
     */
    private void getLists(List<TypeAheadSuggestions> totalList){
        historicList = getHistoric();

		if(isHistoric() && totalList != null && Boolean.TRUE.equals(FirebaseManager.getInstance().istoolTipPersonalShopperEnabled())){
			personalShopperList.addAll(totalList);
		}
		else if(isHistoric() && totalList != null){

			trendList.addAll(totalList);

		}else if(totalList != null){
			// A product is dropped when either its product id or its label appears in this list; a
			// null list keeps every product.
			ArrayList<String> productsBlackList = FirebaseManager.getInstance().getProductsBlackList();
			for(TypeAheadSuggestions suggestion : totalList) {

				if (suggestion.getType().equalsIgnoreCase("product")) {
					if(productsBlackList != null){
						if(!productsBlackList.contains(suggestion.getProductId()) && !productsBlackList.contains(suggestion.getLabel())){
							productsList.add(suggestion);
						}
					}else{
						productsList.add(suggestion);
					}


				} else if (suggestion.getType().equalsIgnoreCase("brand")) {
					brandList.add(suggestion);

				} else if (suggestion.getType().equalsIgnoreCase("searchTerms")) {
					termsList.add(suggestion);

				} else if (suggestion.getType().equalsIgnoreCase("category")) {
					categoriesList.add(suggestion);

				} else if (suggestion.getType().equalsIgnoreCase("trends")){
					trendList.add(suggestion);

				} else if (suggestion.getType().equalsIgnoreCase("personalShopper")){
                    personalShopperList.add(suggestion);

                } else if (suggestion.getType().equalsIgnoreCase("brandStores")) {
					// Brand stores share the brand list with plain brands.
					brandList.add(suggestion);
				} else {
                    // Any type not matched above is treated as a category.
                    categoriesList.add(suggestion);
                }


			}
		}
	}

	public List<TypeAheadSuggestions> getProductsList() {
		return productsList;
	}

	public List<TypeAheadSuggestions> getCategoriesList() {
		return categoriesList;
	}

	public List<TypeAheadSuggestions> getHistoricList() {
		return historicList;
	}

	public List<TypeAheadSuggestions> getBrandList() {
		return brandList;
	}

	public List<TypeAheadSuggestions> getTermsList() {
		return termsList;
	}

	public List<TypeAheadSuggestions> getQuickLinksList() {
		return quickLinksList;
	}

	public List<TypeAheadSuggestions> getTrendList() {
		return trendList;
	}

	public List<TypeAheadSuggestions> getPersonalShopperList() {
		return personalShopperList;
	}

	/**
	 * Number of sections. In history mode it is 3 when quick links exist, otherwise 2 when history
	 * exists, otherwise 1. In result mode it is 2 when the results are flagged empty; otherwise it
	 * adds one for each non-empty list among brands, categories and terms, so brands plus terms
	 * with no categories gives 2.
	 */
	public int getCount() {
		int count = 0;

		if(isHistoric()){
			if(quickLinksList != null && !quickLinksList.isEmpty()){
				if(!historicList.isEmpty()){
					count = count + 3;
				}else{
					count = count + 3;
				}
			}else if(historicList != null && !historicList.isEmpty()){
				count = count + 2;
			}else{
				count = count + 1;
			}
		}else{

			if(isEmptyResults)
				count = count + 2;
			else {
				if (brandList != null && !brandList.isEmpty()) {
					count++;
				}

				if (categoriesList != null && !categoriesList.isEmpty()) {
					count++;
				}

				if (termsList != null && !termsList.isEmpty()) {
					count++;
				}
			}

		}

		return count;
	}

	/**
	 * Maps a position to a view-type code. count stays 0, so pos == count just means the first
	 * position. Any position the branches below leave unmatched falls through to 5.
	 */
	public int getType(int pos) {
		int count = 0;

		if(isHistoric()){
			if(quickLinksList != null && !quickLinksList.isEmpty()) {
				// With quick links, the first position is 12 only when history exists, position 1
				// is 13 and position 2 is 10. With an empty history, position 0 falls through to
				// 5.
				if (pos == count && !historicList.isEmpty()) {
					return 12;
				} else if(pos == 1){
					return 13;
				} else if (pos == 2) {
					return 10;
				}
			}else {
				// With history and no quick links, position 0 is 12 and every other position is 14
				// if personal-shopper items exist, else 13. With no history, every position is 13
				// when trends exist, else 14 when personal-shopper items exist.
				if(historicList != null && historicList.size() > 0) {
					if (pos == count) {
						return 12;
					} else if(personalShopperList.size() > 0) {
						return 14;
					} else {
						return 13;
					}
				}else if(trendList != null && trendList.size() > 0) {
					return 13;
				}else if(personalShopperList != null && personalShopperList.size() > 0) {
					return 14;
				}

			}
		}else{

			if(isEmptyResults){
				if(pos == 0){
					return 11;
				}
				else{
					return 13;
				}
			}

			else if(termsList != null && termsList.size() > 0) {
				if (brandList != null && categoriesList != null) {

					// When terms exist, position 0 is 8, position 1 is the brand row and position
					// 2 is 4.
					if (pos == count) {
						return 8;
					} else if (pos == count + 1) {
						String brandName = "";
						// An empty brand list makes get(0) throw. The catch turns that into 4, the
						// same code as a null first label; any non-null first label gives 6.
						try {
							brandName = brandList.get(0).getLabel();
						}
						catch (Exception e){
							e.getMessage();
							return 4;
						}

						if (brandName != null)
							return 6;
						else
							return 4;
					} else if (pos == count + 2) {
						return 4;
					}
				}
			}else if(termsList != null && termsList.isEmpty() && (brandList == null || brandList.isEmpty()) && (categoriesList == null || categoriesList.isEmpty())){
				// Empty terms, brands and categories give 11 for every position.
				return 11;

			}else if(brandList != null && categoriesList != null) {
				if (pos == count  ) {
					String brandName = "";
					try {
						brandName = brandList.get(0).getLabel();
					}
					catch (Exception e){
						e.getMessage();
						return 4;
					}

					if (brandName != null)
						return 6;
					else
						return 4;
				} else if (pos == count + 1) {
					return 4;
				}
			}
		}

		return 5;
	}

	/**
	 * In history mode, position 0 returns null and positions 1 up to the history size return
	 * history entries shifted by one; with 3 entries, position 2 returns historicList.get(1). Past
	 * the history, quick links are picked by the stored quickLinkPosition, not by pos. In result
	 * mode pos indexes the categories directly.
	 */
	public TypeAheadSuggestions getSuggestion(int pos) {
		int count = 0;

		if(isHistoric()){
			// Asking for position 1 restarts the quick-link walk, so positions are expected to be
			// requested from the top down.
			if (pos == 1)
				quickLinkPosition = 0;

			if(historicList != null && pos <= historicList.size()){
				if(pos == count){
					return null;
				}

				else {
					return historicList.get(pos-1);
				}

			}
			else{
				if(quickLinksList != null){
					// The row right after the historic entries keeps the current quick link index
					if(pos != this.historicList.size() + 1){
						// Each quick-link row past the first one after the history advances the
						// shared index by one.
						quickLinkPosition = quickLinkPosition + 1;
					}
					if(pos == this.historicList.size() + 1 && quickLinkPosition < quickLinksList.size()){
						return null;
					}else {
						return quickLinksList.get(quickLinkPosition);
					}
				}
			}

		}else{

			// reloadData always leaves both lists non-null, so the guarded branch is the one
			// normally taken; it returns null for positions past the last category.
			if(categoriesList != null ){
				if(productsList != null){
					if(pos < categoriesList.size()) {
						return categoriesList.get(pos);
					}else {
						return null;
					}
				}else {
					return categoriesList.get(pos);
				}

			}

		}

		return null;
	}

	public String getWordWrite() {
		return wordWrite;
	}

	public void setWordWrite(String wordWrite) {
		this.wordWrite = wordWrite;
	}
}
