/*
 * Shows a list of Notification objects as item_notification rows in a RecyclerView. Binding sets
 * title and body and styles the row as read or unread from its status. It adds a relative-time
 * label from the init date and loads an icon from the "icon" parameter with Picasso, falling back
 * to a bundled drawable through Glide. Tapping a row marks it read in the database and restyles it
 * in place, then calls the ItemClickListener, records a coupon when the type parameter is
 * "coupon", and sends an open event to TrackingManager.
 */
package mx.com.zaltavan.shoppingapp.notifications.view;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.notifications.model.Notification;

@Deprecated
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private final static String LOG_TAG = "NotificationsAdapter";

    /**
     * Held by reference; getItemCount reads its size directly.
     */
    private List<Notification> notifications;
    Activity context;
    ItemClickListener itemClickListener;

    public NotificationAdapter(Activity context, List<Notification> notifications, ItemClickListener itemClickListener) {
        this.notifications = notifications;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.item_notification, parent, false); // Create item from xml
        return new NotificationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, final int position) {
        final Notification notification = notifications.get(position);
        // A helper is created on every bind and kept by that row's click listener.
        final DBManager dbManager              = new DBManager(AppContext.getInstance().getContext());

        holder.txtTitle.setText(notification.getTitle());
        holder.txtBody.setText(notification.getBody());
        String date = dateToString(notification.getInitdate());

        // Status 1 is shown as read and 0 as unread; any other value leaves whatever styling the
        // recycled row had.
        if (notification.getStatus() == 1) {
            holder.ivNewNotification.setVisibility(View.INVISIBLE);
            holder.vBackground.setBackgroundResource(R.drawable.background_item_notification_readed);
        } else if (notification.getStatus() == 0) {
            holder.ivNewNotification.setVisibility(View.VISIBLE);
            holder.vBackground.setBackgroundResource(R.drawable.background_item_notification_unreaded);
        }

        String between = "";
        long totalSecs = timeBetweenDates(notification.getInitdate(), new Date());

        // Thresholds apply in order. Up to 3600 seconds old shows "now", which also covers a
        // future init date, whose seconds are negative. Otherwise a same-day date shows whole
        // hours, so 2h59m shows 2. Then up to one whole day shows the yesterday string (47 hours
        // truncates to 1 day), and anything older shows the day count (50 hours shows 2).
        if (totalSecs <= 3600) {
            between = AppContext.getInstance().getContext().getString(R.string.now);
        } else if (DateUtils.isToday(notification.getInitdate().getTime())) {
            int hoursAgo = (int)TimeUnit.HOURS.convert(new Date().getTime() - (notification.getInitdate().getTime()), TimeUnit.MILLISECONDS);
            between = AppContext.getInstance().getContext().getResources().getQuantityString(R.plurals.hours_ago, hoursAgo, hoursAgo);
        } else if (daysBetweenDates(notification.getInitdate(), new Date()) <= 1) {
            between = AppContext.getInstance().getContext().getString(R.string.yesterdar);
        } else {
            between = AppContext.getInstance().getContext().getString(R.string.days_ago, daysBetweenDates(notification.getInitdate(), new Date()));
        }

        holder.txtInitDate.setText(between);

        boolean iconFound=false;
        // The raw map's keys are cast to String and matched against "icon" ignoring case; if
        // several keys match, each starts a load and the last one started wins.
        Map map=notification.getParameters();
        for (Object key : map.keySet()) {
            if(((String)key).equalsIgnoreCase("icon")){
                String iconURL=(String)map.get((String)key);
                try {
                    Picasso.get().load(iconURL).into(holder.ivIcon);
                    iconFound=true;
                }catch (Exception e){
                    String error=e.getMessage();
                }
            }
        }

        if(!iconFound){
            Glide.with(holder.ivIcon.getContext())
                    .load(R.drawable.ic_notification_bag)
                    .into(holder.ivIcon);
        }

        holder.vBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time.
                Notification selectedNotification = notifications.get(position);
                // Marks the row read in the database, then updates only this holder's views,
                // without notifying the adapter.
                dbManager.updateNotificationStatus(selectedNotification.getId(), 1);
                holder.ivNewNotification.setVisibility(View.INVISIBLE);
                holder.vBackground.setBackgroundResource(R.drawable.background_item_notification_readed);
                itemClickListener.onItemClick(position, selectedNotification);

                // The constant is compared first, so a missing type is simply false.
                if ("coupon".equals(selectedNotification.getParameters().get("type"))) {
                    AppContext.getInstance().setNewCoupon(selectedNotification.getParameters().get("goTo"));
                }

                // Absent parameters are passed as null, since Map.get returns null for missing
                // keys.
                TrackingManager.getInstance().trackingPushNotificationOpen(
                        selectedNotification.getId(),
                        selectedNotification.getTitle(),
                        selectedNotification.getParameters().get("type"),
                        selectedNotification.getParameters().get("goTo"),
                        selectedNotification.getParameters().get("desc")
                );
            }
        });
    }

    /**
     * Formats in the device's default time zone; any exception, such as a null date, yields an
     * empty string.
     */
    private String dateToString(Date dateObject) {
        String date = "";
        DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            date = dfs.format(dateObject);

        } catch (Exception ex ) {
            ex.printStackTrace();
        }
        return date;
    }

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    /**
     * Looks up the row's views once, so binding does not repeat findViewById.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public View vBackground     = null;
        public TextView txtTitle    = null;
        public TextView txtBody     = null;
        public TextView txtInitDate = null;
        public ImageView ivNewNotification = null;
        public ImageView ivIcon     = null;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.vBackground = itemView.findViewById(R.id.ItemNotification_vBackground);
            this.txtTitle = itemView.findViewById(R.id.txtTitle);
            this.txtBody = itemView.findViewById(R.id.txtBody);
            this.txtInitDate = itemView.findViewById(R.id.txtInitDate);
            this.ivNewNotification = itemView.findViewById(R.id.ivNewNotification);
            this.ivIcon = itemView.findViewById(R.id.ivIcon);
        }

    }

    public interface ItemClickListener {
        /**
         * This method will trigger on item Click of RecyclerView
         *
         * @param position   : Position of the item in recyclerview
         */
        void onItemClick(int position, Notification selectedNotification);
    }

    /**
     * Whole seconds from dOne to dTwo, truncated; negative when dTwo is earlier.
     */
    private long timeBetweenDates(Date dOne, Date dTwo) {
        return TimeUnit.MILLISECONDS.toSeconds(dTwo.getTime() - dOne.getTime());
    }

    /**
     * Whole days truncated toward zero, so 47 hours gives 1.
     */
    private long daysBetweenDates(Date dOne, Date dTwo) {
        return TimeUnit.DAYS.convert(dTwo.getTime() - dOne.getTime(), TimeUnit.MILLISECONDS);
    }

}
