/*
 * Shows a modal summarizing one default gift list (title, article count, price range, value and
 * image) and reports the user's choice back to the caller. onCreate first reads the list from the
 * launching intent's "keyListArticle" extra, then wires the two buttons and fills the views from
 * it. The close button and back press both return RESULT_CANCELED. The go-to-admin button returns
 * RESULT_OK with a "keyGoTo" extra naming "HomeAdminGiftRegistryFragment". All three exits go
 * through closeView, which finishes the activity AppContext reports as current and plays a
 * slide-down exit animation.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.defaultlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.ListArticleModel;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class ModalResultDefaultListActivity extends BaseActivity {

    //--------------------------------------------------------------------------------------------------------
    //  Inicia creación de objetos privados
    //--------------------------------------------------------------------------------------------------------
    private ListArticleModel listArticleModel = null;
    //--------------------------------------------------------------------------------------------------------
    //  Inicia creación de escuchadores
    //--------------------------------------------------------------------------------------------------------
    View.OnClickListener closeModal = v -> {
        setResult(RESULT_CANCELED, null);
        closeView();
    };

    /**
     * <p>onCreate of the Activity</p>
     *
     * @param savedInstanceState to handle the life cycle of the activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_result_default_list);
        // Must run before setProduct, which reads listArticleModel and leaves every view as laid
        // out when it is still null.
        settingsExtras();
        findViewById(R.id.btn_close_add_product).setOnClickListener(closeModal);
        findViewById(R.id.btn_modal_go_admin).setOnClickListener(goTo());
        setProduct();
    }

    /**
     * <p>Settings extras of the  Activity</p>
     */
    private void settingsExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("keyListArticle")) {
                listArticleModel = getIntent().getExtras().getParcelable("keyListArticle");
            }
        }
    }

    /**
     * Fills the summary views only when a list was passed in; each view is null-checked, so a
     * layout missing one of these ids just skips it.
     */
    private void setProduct(){

        if(listArticleModel!=null){
            TextView textResultDefaultListName = findViewById(R.id.text_result_default_list_name);
            TextView textResultDefaultArticles = findViewById(R.id.text_result_default_articles);
            TextView textResultDefaultListRange = findViewById(R.id.text_result_default_list_range);
            TextView textResultDefaultListValue = findViewById(R.id.text_result_default_list_value);
            ImageView imageResultList = findViewById(R.id.image_result_default_list);

            if(textResultDefaultListName!=null) textResultDefaultListName.setText(listArticleModel.getTitle());
            if(textResultDefaultArticles!=null) textResultDefaultArticles.setText(getString(R.string.text_articles,listArticleModel.getArticles()));
            // Both bounds go through UiUtils.cashFormat before filling the two placeholders of
            // text_list_range, so min and max show in the same money format.
            if(textResultDefaultListRange!=null) textResultDefaultListRange.setText(getString(R.string.text_list_range, UiUtils.cashFormat(listArticleModel.getMinPrice()),UiUtils.cashFormat(listArticleModel.getMaxPrice())));
            if(textResultDefaultListValue!=null) textResultDefaultListValue.setText(getString(R.string.text_value_list,listArticleModel.getListValue()));

            try {
                // The image is requested only for a non-empty URL, and any exception from Picasso
                // is swallowed, leaving the layout's default image in place.
                if(imageResultList!=null && listArticleModel.getImage()!=null && !listArticleModel.getImage().isEmpty()){
                    Picasso.get().load(listArticleModel.getImage()).into(imageResultList);
                }
            }
            catch (Exception ignored){};

        }
    }
    @Override
    public void onClick(View v) {
            super.onClick(v);
            switch (v.getId()) {
            }
    }
    @Override
    public void bagAnimationUpdate(){

    }

    /**
     * <p>Listener to the action go to View of Admin registry v2</p>
     *
     * @return listener with The action
     */
    private View.OnClickListener goTo() {
        return v -> {
            Bundle bundle = new Bundle();
            // The caller reads this key from the result intent to learn which screen to open next.
            bundle.putString("keyGoTo", "HomeAdminGiftRegistryFragment");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            closeView();

        };
    }

    /**
     * <p>Cancels and closes the Activity on back press</p>
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, null);
        closeView();
    }


    /**
     * <p>to close the Activity</p>
     */
    private void closeView() {
        // Finishes the activity held by AppContext as current rather than this instance;
        // overridePendingTransition is called right after finish so the hold and pop-down
        // animations apply to this exit.
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);
    }


}
