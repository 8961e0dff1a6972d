/*
 * Displays a product's characteristics and its long description on their own screen. onCreate
 * reads the attribute list, title and HTML body from the launching intent's extras. initViews then
 * binds the list to a RecyclerView through CharacteristicsAdapter and, when a body is present,
 * renders it in a WebView. CharacteristicsSectionView starts this screen with the same
 * "characteristics", "title" and BODY keys, so those keys must stay in step.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.characteristics;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvotro.instrument.LanvoTro;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DynamicAttribute;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;

/**
 * Shows the product characteristics list and its long description.
 */
public class CharacteristicsActivity extends AppCompatActivity {

    /**
     * Replaced by whatever the extras hold, which may be null; the adapter reports zero rows in
     * that case.
     */
    private List<DynamicAttribute> characteristics = new ArrayList<>();
    private String title;

    /**
     * Extra key for the long description, shared with the view that launches this screen.
     */
    public static String BODY = "body";
    public String longDescription = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_characteristics_container);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            characteristics = bundle.getParcelableArrayList("characteristics");
            title = bundle.getString("title", "");
            longDescription = bundle.getString(BODY);
        }
        // Turning a missing body into an empty string lets initViews call equalsIgnoreCase on it
        // without a null check.
        if (longDescription == null) {
            longDescription = "";
        }
        initViews();
    }

    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.characteristics_recyclerview);
        WebView webView = findViewById(R.id.webViewcaract);
        RelativeLayout re = findViewById(R.id.relativecharacteristiccontainer);
        View line_prev = findViewById(R.id.div_details_one);
        // The list container is only made visible when the extras carried a list, even an empty
        // one.
        if (characteristics != null) {
            re.setVisibility(View.VISIBLE);
        }
        CharacteristicsAdapter adapter = new CharacteristicsAdapter(title, characteristics);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppContext.getInstance().getCurrentActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        ImageView btnClose = findViewById(R.id.btnClose_modal_characteristics);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CharacteristicsActivity.this.finish();
            }
        });
        // An empty body leaves the divider and WebView at their layout visibility; a non-empty one
        // shows both.
        if (!longDescription.equalsIgnoreCase((""))) {
            line_prev.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            // The description is joined unescaped inside a grey font tag on a near-white page, so
            // any markup it contains is rendered as HTML.
            String textonuevo = "<html><head></head>" +
                    "<body style='background-color: rgb(253, 253, 253);'>" +
                    "<br/>";
            String color = "<font style=\"color:rgb(102, 102, 102);\">";
            String body = "</body></html>";
            textonuevo = textonuevo + color;
            textonuevo = textonuevo + longDescription;
            textonuevo = textonuevo + "</font>";
            textonuevo = textonuevo + body;
            // The markup is passed as is with a UTF-8 encoding, so every character is shown
            // literally.
            webView.loadDataWithBaseURL(null, textonuevo, "text/html", "UTF-8", null);
        }
        // Reports the page view to LanvoTro each time the views are set up, which happens on every
        // onCreate.
        LanvoTro.sendNewPageNamed("PDP_CLICK_DETAIL");
    }
}
