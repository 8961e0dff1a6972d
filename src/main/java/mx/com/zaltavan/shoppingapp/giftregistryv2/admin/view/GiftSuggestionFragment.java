/*
 * Shows gift suggestions as a RecyclerView of categories, each with its subcategories, drawn by
 * CategoryAdapter. onCreateView inflates the layout, finds the list and fills it from a list built
 * in code. onResume sets the header title.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.Arrays;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.CategoryModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.SubCategoryModel;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter.CategoryAdapter;

public class GiftSuggestionFragment extends BaseFragment implements TabStacker.TabStackInterface {

    /**
     * Kept so that onSaveTabFragmentInstance can hand the same view tree back to the tab stack.
     */
    View rootView;
    RecyclerView recyclerView;
    CategoryAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Marks the screen as part of the gift registry flow and asks to take part in the options
        // menu, before the layout is inflated.
        setGiftRegistry(true);
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_gift_suggestion, container, false);

        findViews();
        customizeFindViews();

        return rootView;
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason dismissReason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason presentReason) {

    }

    public void findViews() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    public void customizeFindViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();

        // Turning off change animations stops DefaultItemAnimator from cross-fading a row when the
        // adapter reports it changed, so rows update in place.
        if (itemAnimator instanceof DefaultItemAnimator) {

            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        /*SAMPLE DATA*/
        List<SubCategoryModel> subCategoryList = Arrays.asList( new SubCategoryModel("Subcategoria 1"),
                                                                new SubCategoryModel("Subcategoria 2"),
                                                                new SubCategoryModel("Subcategoria 3"));

        // Each category holds the three subcategories built just above, which CategoryAdapter
        // shows under the category.
        CategoryModel oneCategory = new CategoryModel("Categoría 1", subCategoryList);
        // The same CategoryModel instance appears twice, so both rows share one object and its
        // subcategory list.
        List<CategoryModel> categoryList = Arrays.asList(oneCategory, oneCategory);

        adapter = new CategoryAdapter(categoryList);

        // The layout manager is set before the adapter, giving a vertical list of categories.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is the suggestions_list_title format string with "boda" substituted into it,
        // and the header is set again on every resume.
        String message = String.format(Utilities.getString(R.string.suggestions_list_title), "boda");
        this.interactionListener.initCustomHeader(TRUE, FALSE, TRUE, TRUE, TRUE, "", FALSE, TRUE, message);
    }
}
