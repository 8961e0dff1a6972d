/*
 * Shows one gift registry event as a single scrolling list: an event info row, a person selector
 * row, then each department header followed by its SKUs. The constructor flattens the departments
 * into three parallel lists (row types in display order, departments, and SKUs). onBindViewHolder
 * maps a row position back into the right list by counting the header rows up to it. setPersons
 * and setPerson_pos supply the person selector's data and must be called before that row is bound.
 * User actions go to a GiftTableDetailListener, and product images are found by probing candidate
 * URLs with HEAD requests before Picasso loads them.
 */
package mx.com.zaltavan.shoppingapp.gifttable.model;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrDepartment;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrEventDetails;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrSku;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.GenericListArrayAdapter;
import mx.com.zaltavan.shoppingapp.common.AkamaiImagesCalculator;
import mx.com.zaltavan.shoppingapp.common.AkamaiImagesCalculatorParams;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.widgets.CustomDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GiftTableDetailAdapter extends RecyclerView.Adapter{

    private GrEventDetails details;
    private List<GrDepartment> headers;
    /**
     * All SKUs of all departments, flattened in department order, so a product row's index is its
     * position minus the info and person rows minus the header rows up to it.
     */
    private List<GrSku> products;
    /**
     * One entry per list row, holding its section code; its size is the item count and its entries
     * are the view types.
     */
    private List<Integer> listComplete;
    /**
     * Row type codes. Rows are compared with == on boxed Integer values, which only matches
     * because Integer.valueOf caches small values such as 0 to 3, so the codes must stay within
     * -128..127.
     */
    private Integer SECTION_INFO = 0;
    private Integer SECTION_PERSON = 1;
    private Integer SECTION_HEADER = 2;
    private Integer SECTION_PRODUCT = 3;
    /**
     * One client shared by the image HEAD probes of every product row.
     */
    private OkHttpClient client;
    /**
     * Null until setPersons is called; binding the person row before then throws
     * NullPointerException.
     */
    private List<GiftTablePerson> persons;
    /**
     * Index into persons of the person shown in the selector; an out-of-range value leaves the
     * field's text unset.
     */
    private int person_pos;
    /**
     * Receives filter, image, buy and person-choice actions; it is read when a click happens, not
     * when the row is bound.
     */
    private GiftTableDetailListener listener;

    /**
     * Builds the row layout. For departments A with 2 SKUs and B with 1 SKU, listComplete becomes
     * INFO, PERSON, HEADER, PRODUCT, PRODUCT, HEADER, PRODUCT, and products holds A's two SKUs
     * then B's. An empty list yields just the two top rows.
     */
    public GiftTableDetailAdapter(GrEventDetails details, List<GrDepartment> all) {
        this.details = details;
        this.client = new OkHttpClient();
        headers = new ArrayList<>();
        products = new ArrayList<>();
        listComplete = new ArrayList<>();
        listComplete.add(SECTION_INFO);
        listComplete.add(SECTION_PERSON);
        for (int section = 0 ; section < all.size() ; section++) {
            listComplete.add(SECTION_HEADER);
            GrDepartment head = all.get(section);
            headers.add(head);
            for (int product = 0 ; product < head.getGrSkus().size() ; product++) {
                listComplete.add(SECTION_PRODUCT);
                GrSku sku = head.getGrSkus().get(product);
                products.add(sku);
            }
        }
    }

    public GiftTableDetailListener getListener() {
        return listener;
    }

    public void setListener(GiftTableDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return listComplete.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the cell layout matching the row type code returned by getItemViewType.
        if (viewType == SECTION_INFO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_gt_details_event, parent, false);
            return new ViewHolderInfo(view);
        } else if (viewType == SECTION_PERSON){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_gt_details_person, parent, false);
            return new ViewHolderPerson(view);
        } else if(viewType == SECTION_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_gt_details_header, parent, false);
            return new ViewHolderHeader(view);
        } else if (viewType == SECTION_PRODUCT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_gt_details_product, parent, false);
            return new ViewHolderProduct(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (listComplete.get(position) == SECTION_INFO) {
            ViewHolderInfo info = (ViewHolderInfo) holder;
            info.tvEvent.setText(details.getEventNo());
            info.tvDate.setText(details.getDate());
            // Each name row is shown only when its first name exists; a last name without a first
            // name is not shown.
            if (details.getMaleFirstName() != null) {
                info.tvF1.setVisibility(View.VISIBLE);
                if (details.getMaleLastName() != null) {
                    info.tvF1.setText(details.getMaleFirstName() + " " + details.getMaleLastName());
                } else {
                    info.tvF1.setText(details.getMaleFirstName());
                }
            } else {
                info.tvF1.setVisibility(View.GONE);
            }
            if (details.getFemaleFirstName() != null) {
                info.tvF2.setVisibility(View.VISIBLE);
                if (details.getFemaleLastName() != null) {
                    info.tvF2.setText(details.getFemaleFirstName() + " " + details.getFemaleLastName());
                } else {
                    info.tvF2.setText(details.getFemaleFirstName());
                }
            } else {
                info.tvF2.setVisibility(View.GONE);
            }
        } else if (listComplete.get(position) == SECTION_PERSON) {
            ViewHolderPerson person = (ViewHolderPerson) holder;
            // Reattached on every bind; the click reads listener at click time, so listener must
            // be set before the user taps.
            person.btnFiltrar.setOnClickListener(listener());
            // A null key listener keeps the field from being typed into, so it acts as a dropdown.
            person.etPerson.setKeyListener(null);
            // If person_pos is not a valid index, the field's text and click handler stay as they
            // were from an earlier bind.
            if (persons.size() > person_pos) {
                String choice;
                GiftTablePerson p = persons.get(person_pos);
                if (p.getLastName() != null) {
                    choice = p.getFirstName() + " " + p.getLastName();
                } else {
                    choice = p.getFirstName();
                }
                person.etPerson.setText(choice);
                person.etPerson.setFocusableInTouchMode(false);
                person.etPerson.setInputType(InputType.TYPE_NULL);
                // Each tap rebuilds the labels from the current persons list with the same
                // first-plus-last-name rule, so the dialog's indexes match the indexes in persons.
                person.etPerson.setOnClickListener(it -> {
                    String[] temp = new String[persons.size()];
                    for (int i = 0; i < persons.size(); i++) {
                        GiftTablePerson aux = persons.get(i);
                        String label;
                        if (aux.getLastName() != null) {
                            label = aux.getFirstName() + " " + aux.getLastName();
                        } else {
                            label = aux.getFirstName();
                        }
                        temp[i] = label;
                    }
                    List list = Arrays.asList(temp);
                    GenericListArrayAdapter adapter = new GenericListArrayAdapter(it.getContext(), R.layout.generic_list_item, list);
                    // This local name shadows the adapter's listener field, hence the qualified
                    // access below. The adapter does not change person_pos itself; it only reports
                    // the chosen index.
                    CustomDialog.OnItemClickListener listener = (model, index) -> {
                        if (model.getLabel() != null) {
                            GiftTableDetailAdapter.this.listener.listenerChoicePerson(index);
                        }
                    };
                    CustomDialog dialog = new CustomDialog();
                    dialog.setContext(it.getContext());
                    dialog.setListener(listener);
                    dialog.setAdapter(adapter);
                    dialog.create();
                });
            }
        } else if (listComplete.get(position) == SECTION_HEADER) {
            // Rank of this header among the header rows: position 5 in the example layout gives 1,
            // which selects the second department.
            int posHeader = headerPosition(position);
            ViewHolderHeader header = (ViewHolderHeader) holder;
            GrDepartment hc = headers.get(posHeader);
            header.tvTittle.setText(hc.getDepartmentName());
        } else if (listComplete.get(position) == SECTION_PRODUCT) {
            // headerPosition counts the header rows up to this row, so header is the number of
            // header rows above it. For position 6 in INFO, PERSON, HEADER, P, P, HEADER, P,
            // headerPosition is 1, header is 2, and the SKU index is 6 - 2 - 2 = 2, the third SKU.
            int header = headerPosition(position) + 1;
            ViewHolderProduct v = (ViewHolderProduct) holder;
            GrSku sku = products.get(position - 2 - header);
            // The tag records which SKU this holder shows now, so asynchronous image responses can
            // check that they still apply after recycling.
            v.imageProduct.setTag(sku);
            v.imageProduct.setOnClickListener(it -> getListener().listenerImage(sku));
            v.tvQuantity.setText(sku.getQuantity());
            v.tvDescription.setText(sku.getDescription());
            v.tvModel.setText(sku.getModel());
            v.tvSku.setText(sku.getSkuId());
            // The price string is parsed as a double; a null or non-numeric price throws here.
            v.tvPrice.setText(Toolbox.formatToCurrency(Double.parseDouble(sku.getPrice())));
            v.btnBuy.setOnClickListener(it -> getListener().listenerBuy(sku));
            // These four SKU ids use bundled drawables and skip the network probe.
            switch (sku.getSkuId()) {
                case "790000005003":
                    Picasso.get().load(R.drawable.cert_500).into(v.imageProduct);
                    break;
                case "790000002501":
                    Picasso.get().load(R.drawable.cert_250).into(v.imageProduct);
                    break;
                case "790000007502":
                    Picasso.get().load(R.drawable.cert_750).into(v.imageProduct);
                    break;
                case "790000010007":
                    Picasso.get().load(R.drawable.cert_1000).into(v.imageProduct);
                    break;
                default:
                    // Cancels any pending Picasso load from this holder's previous bind before
                    // showing the placeholder, so an older image cannot overwrite it.
                    Picasso.get().cancelRequest(v.imageProduct);
                    v.imageProduct.setImageDrawable(Utilities.getDrawable(2131231674));
                    AkamaiImagesCalculatorParams params = new AkamaiImagesCalculatorParams(AkamaiImagesCalculatorParams.ImageSize.Small, sku.getSkuId());
                    String[] allURLs = AkamaiImagesCalculator.getAllUrls(params);
                    // Probe each candidate image URL and load the ones that exist
                    for (String url : allURLs) {
                        // A HEAD request checks whether the URL exists without downloading the
                        // image. Failures are ignored and leave the placeholder in place.
                        Request request = new Request.Builder().url(url).head().build();
                        Call call = client.newCall(request);
                        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            }
                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) {
                                String titleForAccessibility = call.request().url().toString();
                                // The callback runs off the main thread, so the view is updated
                                // through the current activity's runOnUiThread.
                                if (response.isSuccessful() && !Toolbox.isNullOrEmptyOrWhiteSpace(titleForAccessibility)) {
                                    AppContext.getInstance().getCurrentActivity().runOnUiThread(() -> {
                                        // Identity check against the tag: if the holder was
                                        // rebound to another SKU in the meantime, this response is
                                        // dropped. Each successful candidate starts its own load
                                        // into the same view.
                                        if (v.imageProduct.getTag() == sku) {
                                            Picasso.get().load(titleForAccessibility).placeholder(ContextCompat.getDrawable(AppContext.getInstance().getContext(), 2131231674)).into(v.imageProduct);
                                        }
                                    });
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return listComplete.size();
    }

    /**
     * Filter button handler; it reads the listener field when clicked, so a listener set after
     * binding is still used.
     */
    View.OnClickListener listener() {
        return it -> listener.listenerFilters();
    }

    /**
     * Does not notify the list; the change shows on the next bind of the person row.
     */
    public void setPerson_pos(int person_pos) {
        this.person_pos = person_pos;
    }

    public void setPersons(List<GiftTablePerson> persons) {
        this.persons = persons;
    }

    /**
     * Counts header rows from the start up to and including position, then returns that count
     * minus one. A header row gets its own index in headers, and a product row gets the index of
     * the department above it. It scans from the start on every call.
     */
    private int headerPosition(int position) {
        int counter = -1;
        for (int i = 0 ; i < listComplete.size() ; i++) {
            if (listComplete.get(i) == SECTION_HEADER) {
                counter++;
            }
            if (position == i) {
                break;
            }
        }
        return counter;
    }

    /**
     * Holds a product cell's views, looked up once per inflated cell.
     */
    public static class ViewHolderProduct extends RecyclerView.ViewHolder {
        public View view;
        public TextView tvQuantity;
        public TextView tvDescription;
        public TextView tvModel;
        public TextView tvSku;
        public ImageView imageProduct;
        public TextView tvPrice;
        public Button btnBuy;

        public ViewHolderProduct(View view) {
            super(view);
            this.view = view;
            this.tvQuantity = view.findViewById(R.id.cell_gt_product_quantity);
            this.tvDescription = this.view.findViewById(R.id.cell_gt_product_description);
            this.tvModel = this.view.findViewById(R.id.cell_gt_product_model);
            this.tvSku = this.view.findViewById(R.id.cell_gt_product_sku);
            this.tvPrice = this.view.findViewById(R.id.cell_gt_product_price);
            this.imageProduct = this.view.findViewById(R.id.cell_gt_product_image);
            this.btnBuy = this.view.findViewById(R.id.cell_gt_product_btn);
        }
    }

    public static class ViewHolderHeader extends  RecyclerView.ViewHolder {
        public View view;
        public TextView tvTittle;
        public ViewHolderHeader(View view) {
            super(view);
            this.view = view;
            this.tvTittle = view.findViewById(R.id.cell_gt_header_tittle);
        }
    }

    public static class ViewHolderPerson extends RecyclerView.ViewHolder {
        public View view;
        public Button btnFiltrar;
        public final EditText etPerson;
        public TextInputLayout etPersonBox;

        public ViewHolderPerson(View view) {
            super(view);
            this.view = view;
            this.btnFiltrar = view.findViewById(R.id.cell_gt_person_filtrar);
            this.etPerson = this.view.findViewById(R.id.cell_gt_person_et);
            // Places a down-arrow drawable at the end of the field so it reads as a dropdown.
            etPerson.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_arrow_down), null);
            this.etPersonBox = this.view.findViewById(R.id.cell_gt_person_box);
        }
    }

    public static class ViewHolderInfo extends RecyclerView.ViewHolder {
        public View view;
        public TextView tvEvent;
        public TextView tvF1;
        public TextView tvF2;
        public TextView tvDate;

        public ViewHolderInfo(View view) {
            super(view);
            this.view = view;
            this.tvEvent = view.findViewById(R.id.cell_gt_detail_event);
            this.tvF1 = this.view.findViewById(R.id.cell_gt_detail_f1);
            this.tvF2 = this.view.findViewById(R.id.cell_gt_detail_f2);
            this.tvDate = this.view.findViewById(R.id.cell_gt_detail_date);
        }
    }

}
