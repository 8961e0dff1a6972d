/*
 * Binds gift registry search results to rows that show up to three owner names, the event date and
 * type, a link to the event website, a round event image and a button to open the registry's list.
 * Behaviour depends on the isFromShoppingBag flag given at construction. In that mode the whole
 * row is clickable and carries the result as its tag; otherwise the row's button carries the event
 * id as its tag. Both paths use the same click listener set through setClicKListenerShowButton,
 * which each bind reads, so it needs to be set before rows are bound.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OwnerGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ResultSearchGiftRegistryDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.CircleTransform;
import mx.com.zaltavan.shoppingapp.common.widgets.ViewHolderResultSearchGift;

public class ResultSearchGiftRegistryAdapter extends RecyclerView.Adapter<ViewHolderResultSearchGift>
{
    private List<ResultSearchGiftRegistryDto> data;
    private View.OnClickListener clicKListenerShowButton;
    private boolean isAddGiftTable = false;
    private boolean isFromShoppingBag;

    public ResultSearchGiftRegistryAdapter(List<ResultSearchGiftRegistryDto> data, boolean isFromShoppingBag)
    {
        this.data = data;
        this.isFromShoppingBag = isFromShoppingBag;
    }


    /**
     * Rows bound before this call keep whatever listener they had, since the field is only read
     * during binding.
     */
    public void setClicKListenerShowButton(View.OnClickListener clicKListenerShowButton){
        this.clicKListenerShowButton = clicKListenerShowButton;
    }

    @Override
    public ViewHolderResultSearchGift onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_gift_registry, parent, false);

        // Every row uses the same holder type, whatever the view type.
        return new ViewHolderResultSearchA(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderResultSearchGift holder, int position)
    {
        // Positions past the end of the list are left unbound instead of throwing.
        if (position < data.size())
        {
            holder.bindType(data.get(position));
        }
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    class ViewHolderResultSearchA extends ViewHolderResultSearchGift
    {
        private TextView txtCelebrated1;
        private TextView txtCelebrated2;
        private TextView txtCelebrated3;

        private TextView txtDateKind;
        private TextView txtLink;

        private ImageView imgEvent;

        private Button btnShowList;

        private ImageView imageviewArrow;

        public ViewHolderResultSearchA(View itemView)
        {
            super(itemView);

            this.txtCelebrated1 = itemView.findViewById(R.id.txtCelebrated1);
            this.txtCelebrated2 = itemView.findViewById(R.id.txtCelebrated2);
            this.txtCelebrated3 = itemView.findViewById(R.id.txtCelebrated3);

            this.txtDateKind = itemView.findViewById(R.id.txtDateKind);
            this.txtLink = itemView.findViewById(R.id.txtLink);

            this.imgEvent = itemView.findViewById(R.id.imgEvent);

            this.btnShowList = itemView.findViewById(R.id.btnShowList);

            imageviewArrow = itemView.findViewById(R.id.imageview_arrow);
        }

        /**
         * Used to initialize the view with the item data
         */
        @Override
        public void bindType(final ResultSearchGiftRegistryDto item) {
            // Owner slots 0 to 2 each get a text view, and a slot with no owner hides its view.
            // For example, a result with two owners shows the first two names and hides the third
            // view.
            String ownerNameByIndex = getOwnerNameByIndex(item, 0);
            String ownerNameByIndex2 = getOwnerNameByIndex(item, 1);
            String ownerNameByIndex3 = getOwnerNameByIndex(item, 2);

            if(ownerNameByIndex != null) {
                this.txtCelebrated1.setText(ownerNameByIndex);
                this.txtCelebrated1.setVisibility(View.VISIBLE);
            } else {
                this.txtCelebrated1.setVisibility(View.GONE);
            }

            if(ownerNameByIndex2 != null) {
                this.txtCelebrated2.setText(ownerNameByIndex2);
                this.txtCelebrated2.setVisibility(View.VISIBLE);
            } else {
                this.txtCelebrated2.setVisibility(View.GONE);
            }

            if(ownerNameByIndex3 != null) {
                this.txtCelebrated3.setText(ownerNameByIndex3);
                this.txtCelebrated3.setVisibility(View.VISIBLE);
            } else {
                this.txtCelebrated3.setVisibility(View.GONE);
            }

            this.txtDateKind.setText(item.getEventDate() + "  " + item.getEventType());

            String eventWebSiteURL = item.getEventWebSiteURL();
            // The link is shown only when a website URL exists. Its tag holds that URL, and the
            // button's tag holds the event id for the click listener to read.
            txtLink.setVisibility(eventWebSiteURL != null ? View.VISIBLE : View.GONE);
            this.txtLink.setTag(item.getEventWebSiteURL());
            this.btnShowList.setTag(item.getEventId());
            // The underline is applied to the link's current text, whose characters this method
            // never changes, so the label comes from the layout.
            SpannableString content = new SpannableString(txtLink.getText().toString());
            content.setSpan(new UnderlineSpan(), 0, txtLink.getText().toString().length(), 0);
            txtLink.setText(content);

            // Remote images are cropped to a circle, with the same default drawable as placeholder
            // and on error. An empty or null URL shows that drawable directly, and exceptions
            // thrown here are caught so the rest of the row still binds.
            try {
                if (!TextUtils.isEmpty(item.getEventImageURL())) {
                    Picasso.get()
                            .load(item.getEventImageURL())
                            .placeholder(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_select_gift))
                            .error(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_select_gift))
                            .transform(new CircleTransform())
                            .into(imgEvent);
                } else {
                    imgEvent.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getContext(), R.drawable.ic_select_gift));
                }
            } catch (Exception e) {
            }

            this.btnShowList.setOnClickListener(clicKListenerShowButton);

            this.txtLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = item.getEventWebSiteURL();
                    if (url != null) {
                        Uri webpage = Uri.parse(url);

                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            webpage = Uri.parse("http://" + url);
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(webpage);
                        // Started from the application-wide context held by AppContext.
                        AppContext.getInstance().getContext().startActivity(intent);
                    }
                }
            });

            // In shopping-bag mode the link and button are hidden, overriding the link visibility
            // set above, and the whole row becomes the click target with the result as its tag;
            // otherwise the arrow icon is hidden.
            if (isFromShoppingBag){
                this.txtLink.setVisibility(View.GONE);
                this.btnShowList.setVisibility(View.GONE);
                this.itemView.setOnClickListener(clicKListenerShowButton);
                this.itemView.setTag(item);
            }else{
                this.imageviewArrow.setVisibility(View.GONE);
            }
        }

        /**
         * Returns the owner's first and last name joined by a space, or null when the list has no
         * entry at that index or the entry is null. For example, with two owners, index 2 returns
         * null.
         */
        private String getOwnerNameByIndex(ResultSearchGiftRegistryDto item, int index) {
            if(!item.getOwners().isEmpty() && item.getOwners().size() > index) {
                OwnerGiftRegistryDto ownerGiftRegistryDto = item.getOwners().get(index);

                if (ownerGiftRegistryDto != null) {
                    return ownerGiftRegistryDto.getFirstName() + " " + ownerGiftRegistryDto.getLastName();
                }
            }
            return null;
        }
    }

}
