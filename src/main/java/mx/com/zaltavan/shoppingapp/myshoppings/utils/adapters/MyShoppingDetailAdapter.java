/*
 * Lists shopping detail groups in a RecyclerView with a single row layout. Each row receives its
 * group and the listener, so the row can report PDF download, product page and invoice actions.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.utils.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.holders.MyShoppingDetailHolder;
import mx.com.zaltavan.shoppingapp.myshoppings.utils.model.detail.MyShoppingGroupDetailModel;

public class MyShoppingDetailAdapter extends RecyclerView.Adapter {

    private List<MyShoppingGroupDetailModel> myShoppings = new ArrayList<>();
    private final MyShoppingDetailAdapter.MyShoppingDetailAdapterListener listener;


    /**
     * Keeps the caller's list itself in place of the empty initial list, so later changes to it
     * appear only after the caller notifies the adapter.
     */
    public MyShoppingDetailAdapter(List<MyShoppingGroupDetailModel> myShoppings, MyShoppingDetailAdapterListener listener) {
        this.myShoppings = myShoppings;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_shopping_detail_holder, parent, false);
        return new MyShoppingDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyShoppingGroupDetailModel myShoppingModel = this.myShoppings.get(position);
        // The cast cannot fail because onCreateViewHolder only creates this holder type.
        MyShoppingDetailHolder myShoppingHolder = (MyShoppingDetailHolder) holder;
        myShoppingHolder.bindHolder(myShoppingModel, this.listener);

    }


    @Override
    public int getItemCount() {
        return this.myShoppings.size();
    }


    /**
     * Lists the actions a row can trigger. Each callback receives the row's group, and goToPdp
     * also receives an int view type.
     */
    public interface MyShoppingDetailAdapterListener {
        void downloadPdf(MyShoppingGroupDetailModel myShoppingModel);

        void goToPdp(MyShoppingGroupDetailModel myShoppingModel, int viewType);

        void invoice(MyShoppingGroupDetailModel myShoppingModel);
    }


}
