/*
 * Builds a vertical carousel section from one general card and a list of cards. It shows a title
 * row taken from the general card and a "see more" link that appears only when that card has a
 * non-empty URL. Below them is a horizontal RecyclerView of the cards, driven by
 * CarouselServicesAdapter through a CarouselServicesModel. Every click, on the link or on a card,
 * ends in the one CarouselServicesListener passed in, so a single handler serves the whole
 * section.
 */
package mx.com.zaltavan.shoppingapp.services;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.services.Card;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;

public class CarouselServices extends LinearLayout {


    private CarouselServicesListener callback;
    private Card objetoGeneral;
    private TextView titulo;
    private CarouselServicesModel model;
    private RecyclerView recycled;
    private TextView textViewSeeMore;
    private boolean enableHP = true;

    public CarouselServices(Card objectMover,
                            List<Card> listaCard,
                            CarouselServicesListener callback,
                            double numberVisible,
                            boolean enableHP) {
        super(AppContext.getInstance().getContext());
        // With a null list the constructor returns before init, so nothing is inflated and
        // callback, objetoGeneral and model stay null.
        if (listaCard == null) return;
        this.callback = callback;
        this.objetoGeneral = objectMover;

        model = new CarouselServicesModel();
        model.setCards(listaCard);
        model.setNumberVisible(numberVisible);
        this.enableHP = enableHP;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the returned view this layout itself, so the lookups below
        // search its own children.
        View view = inflater.inflate(R.layout.widget_services_grid, this, true);
        setOrientation(VERTICAL);   // its title row, then the cards

        titulo = view.findViewById(R.id.txtNameService);
        titulo.setText(objetoGeneral.getTitle());

        textViewSeeMore = view.findViewById(R.id.txtSeeMore);
        if (!TextUtils.isEmpty(this.objetoGeneral.getUrl()))
            textViewSeeMore.setVisibility(View.VISIBLE);
        else
            textViewSeeMore.setVisibility(View.GONE);

        // The click listener is attached only when the link is shown, and it passes the general
        // card with that card's own title.
        if (!TextUtils.isEmpty(this.objetoGeneral.getUrl())) {
            textViewSeeMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Callback.onClick_enter(v);
                    try {
                        callback.carouselServicesItem(objetoGeneral, objetoGeneral.getTitle());
                    } finally {
                        Callback.onClick_exit();
                    }
                }
            });
        }
        //lista de recycled view
        recycled = view.findViewById(R.id.carousel_recycled_horizontal);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // A card click passes the clicked card with the general card's title rather than the
        // card's own title.
        CarouselServicesAdapter mAdapter = new CarouselServicesAdapter(enableHP, objetoGeneral.getTitle(), model, (object, title) ->
                callback.carouselServicesItem(object, title));
        recycled.setAdapter(mAdapter);
        recycled.setLayoutManager(mLayoutManager);
    }
}
