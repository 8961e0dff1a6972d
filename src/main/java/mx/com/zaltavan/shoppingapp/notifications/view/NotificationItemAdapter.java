/*
 * Shows stored notifications as swipeable rows in a RecyclerView and forwards share, delete and
 * open taps to a NotificationItemListener. The adapter keeps its own list: add replaces it
 * wholesale, removeItem drops a row and persists a status change through DBManager, and
 * restoreItem puts a row back at a given index. Each bind ties the row's swipe layout to the
 * notification id through viewBinderHelper, so swipe state follows the item rather than the
 * recycled view. The view holder fills title, body, a relative time label, the unread badge and an
 * icon, and reads positions from getAdapterPosition when clicked. After detach the adapter's
 * fields are null, so it must not be used again.
 */
package mx.com.zaltavan.shoppingapp.notifications.view;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager;
import mx.com.zaltavan.shoppingapp.notifications.model.Notification;

public class NotificationItemAdapter extends  RecyclerView.Adapter<NotificationItemAdapter.NotificationItemViewHolder>{

    private List<Notification> list = new ArrayList<>();
    private ViewBinderHelper viewBinderHelper= new ViewBinderHelper();

    private NotificationItemListener listener;

    public NotificationItemAdapter(NotificationItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public NotificationItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification,viewGroup,false);
        return new NotificationItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationItemViewHolder viewHolder, int i) {
        viewBinderHelper.setOpenOnlyOne(true);
        // Swipe state is keyed by notification id, so a recycled view takes on the state of the
        // item it now shows; closing it straight away means every row appears closed when it is
        // bound.
        viewBinderHelper.bind(viewHolder.swipeRevealLayout, list.get(i).getId());
        viewBinderHelper.closeLayout(list.get(i).getId());
        viewHolder.bindData(list.get(i));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void add( List<Notification> list ){
        if(list != null){
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        Notification item =list.get(position);
        list.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from the removed index to the end so their contents match the shifted
        // list.
        notifyItemRangeChanged(position, getItemCount());
        DBManager dbManager = new DBManager(AppContext.getInstance().getContext());
        // The row is removed from memory first and then marked with status 2 in the database; the
        // stored record is only updated, not deleted.
        dbManager.updateNotificationStatus(item.getId(), 2);
    }

    public void restoreItem(Notification notification, int position) {
        // Only the in-memory list changes here; the caller passes the index the item came from so
        // it returns to its old place.
        list.add(position,notification);
        notifyItemInserted(position);
    }
    /**
     * Closes the swipe layout of every notification in the list, matching rows by id.
     */
    public void closeSwipe( ){
        for(Notification notification : list){
            viewBinderHelper.closeLayout(notification.getId());
        }
    }
    class NotificationItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View vRoot= null;
        public View vBackground= null;
        public TextView txtTitle=null;
        public TextView txtBody=null;
        public TextView txtInitDate=null;
        public ImageView ivNewNotification=null;
        public ImageView ivIcon =null;

        private final View ivShare;
        private final View ivDelete;
        private final SwipeRevealLayout swipeRevealLayout;

        public NotificationItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivShare = itemView.findViewById(R.id.NotificationItem_ivShare);
            this.ivDelete= itemView.findViewById(R.id.NotificationItem_ivDelete);
            this.swipeRevealLayout = itemView.findViewById(R.id.NotificationItem_srlRoot);
            this.vBackground = itemView.findViewById(R.id.ItemNotification_vBackground);
            this.txtTitle = itemView.findViewById(R.id.txtTitle);
            this.txtBody = itemView.findViewById(R.id.txtBody);
            this.txtInitDate = itemView.findViewById(R.id.txtInitDate);
            this.ivNewNotification = itemView.findViewById(R.id.ivNewNotification);
            this.ivIcon = itemView.findViewById(R.id.ivIcon);

            ivShare.setOnClickListener(this);
            ivDelete.setOnClickListener(this);
            vBackground.setOnClickListener( this);

        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while the row is being removed or the data is reloading,
            // so the tap is ignored rather than indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (view.getId()){
                case R.id.NotificationItem_ivShare:
                    listener.onShareItem(list.get(getAdapterPosition()));
                    break;
                case R.id.NotificationItem_ivDelete:
                    listener.onDeleteItem(list.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.ItemNotification_vBackground:

                    // The read look is applied to the row at once, before the listener runs, so
                    // the row does not wait for a rebind to change.
                    ivNewNotification.setVisibility(View.INVISIBLE);
                    vBackground.setBackgroundResource(R.drawable.background_item_notification_readed);

                    listener.onItemClicked(list.get(getAdapterPosition()));
                    break;
            }

        }

        void bindData(Notification notification) {

            // Only promotions can be shared
            boolean shareme= notification.getParameters() != null && notification.getParameters().get("isPromotion") != null &&
                    notification.getParameters().get("isPromotion").matches("\\d") &&
                    Integer.parseInt(notification.getParameters().get("isPromotion")) == 1;
            ((View)ivShare.getParent()).setVisibility( shareme ? View.VISIBLE : View.GONE);

            txtTitle.setText(notification.getTitle());
            txtBody.setText(notification.getBody());

            // Status 1 hides the badge and uses the read background, and status 0 shows the badge
            // with the unread background.
            if(notification.getStatus() == 1) {
                ivNewNotification.setVisibility(View.INVISIBLE);
                vBackground.setBackgroundResource(R.drawable.background_item_notification_readed);
            }else if(notification.getStatus() == 0){
                ivNewNotification.setVisibility(View.VISIBLE);
                vBackground.setBackgroundResource(R.drawable.background_item_notification_unreaded);
            }

            String timeDate="";
            if(notification.getInitdate() != null) {
                // Anything up to 3600 seconds old shows the "now" string; a date in the future
                // gives a negative difference and also lands here.
                if (timeBetweenDates(notification.getInitdate(), new Date()) <= 60 * 60) {
                    timeDate= AppContext.getInstance().getContext().getString(R.string.now);
                }else if (DateUtils.isToday(notification.getInitdate().getTime())) {
                    // Whole hours are truncated, so a notification from 2 h 59 min ago shows as 2
                    // hours.
                    int hours = (int) TimeUnit.HOURS.convert(new Date().getTime() - notification.getInitdate().getTime(), TimeUnit.MILLISECONDS);
                    timeDate= AppContext.getInstance().getContext().getResources().getQuantityString(R.plurals.hours_ago,hours,hours) ;
                } else if (Utilities.daysBetweenDates(notification.getInitdate(), new Date()) <= 1) {
                    timeDate= AppContext.getInstance().getContext().getString(R.string.yesterdar);
                } else {
                    timeDate=  AppContext.getInstance().getContext().getString(R.string.days_ago, Utilities.daysBetweenDates(notification.getInitdate(), new Date()));
                }
            }

            txtInitDate.setText(timeDate);

            boolean iconLoaded = false;
            String iconURL = "";
            if(!TextUtils.isEmpty(notification.getType()) && notification.getType().equals("pedidos") && notification.getParameters() != null){
                HashMap<String, String> parameters = notification.getParameters();
                // HashMap order is not defined, so with both "icon" and "image" keys either may be
                // tried first; a later valid URL loads over an earlier one, and an invalid one
                // ends the loop without undoing a load already made.
                for( String key: parameters.keySet()) {
                    if (key.equalsIgnoreCase("icon") || key.equalsIgnoreCase("image")) {
                        iconURL = parameters.get(key);
                        if(!TextUtils.isEmpty(iconURL) && URLUtil.isValidUrl(iconURL)){
                            Picasso.get().load(iconURL).into(ivIcon);
                            iconLoaded = true;
                        } else {
                            // stop at the first icon or image entry without a valid URL
                            break;
                        }
                    }
                }
            }
            // Falls back to the bundled bag icon for non-"pedidos" types, missing parameters or no
            // valid URL, so a recycled row never keeps another item's image.
            if( !iconLoaded){
                Glide.with(ivIcon.getContext()).load(R.drawable.ic_notification_bag).into(ivIcon);
            }

        }

        private long timeBetweenDates(Date init, Date end){
            // Returns whole seconds from init to end; the value is negative when init is after
            // end.
            long difference = end.getTime() - init.getTime();
            return TimeUnit.MILLISECONDS.toSeconds(difference);
        }

        private String dateToString(Date date){
            String result = "";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                result = dateFormat.format(date);
            }catch (Exception e){
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Drops the list, swipe helper and listener references; any later bind, count or click would
     * fail on the null fields.
     */
    public void detach(){
        list = null;
        viewBinderHelper = null;
        listener = null;
    }

    /**
     * Callbacks for row actions; onDeleteItem also gets the adapter position so the caller can
     * call removeItem or restoreItem with it.
     */
    public interface NotificationItemListener {
        public void onDeleteItem(Notification data, int position);
        public void onShareItem(Notification data);
        public void onItemClicked(Notification data);
    }
}
