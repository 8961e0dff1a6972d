package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.NotificationData;
import mx.com.zaltavan.shoppingapp.R;

/**
 * Lists registry notifications. Unread rows are bold on white and clickable; read rows are normal
 * weight on gray5 and get no click listener from this adapter.
 */
public class GiftsNotificationAdapter extends BaseAdapter {
    private List<NotificationData> notifications;
    private View.OnClickListener listener;
    Context context;

    public GiftsNotificationAdapter(Context context, List<NotificationData> notifications, View.OnClickListener onClickListener) {
        this.context = context;
        this.notifications = notifications;
        listener = onClickListener;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.item_gift_notification, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        NotificationData data = notifications.get(position);

        // The shared click listener reads the tapped notification from this tag.
        holder.lnNotification.setTag(data);
        holder.txtNotificationDescription.setText(Html.fromHtml(data.getMessage()));
        // When the generated date is non-empty, it is shown as date, a space, then time. The date
        // getter must not return null.
        if (!data.getNotificationgenerateddate().equalsIgnoreCase("")) {
            holder.txtNotificationDate.setText(data.getNotificationgenerateddate() + " " + data.getNotificationgeneratedtime());
        } else {
            holder.txtNotificationDate.setVisibility(View.GONE);
        }
        if (!data.getIsread()) {
            holder.lnNotification.setOnClickListener(listener);
            // Passing the current typeface keeps its family and changes only the style.
            holder.txtNotificationDescription.setTypeface(holder.txtNotificationDescription.getTypeface(), Typeface.BOLD);
            holder.relative.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.txtNotificationDescription.setTypeface(holder.txtNotificationDescription.getTypeface(), Typeface.NORMAL);
            holder.relative.setBackgroundColor(context.getResources().getColor(R.color.gray5));
        }

        // The icon is picked by an exact, case-sensitive match on the type string, and several
        // types share an icon. It is used as the placeholder while the image URL loads. A null
        // type would throw on the switch.
        int imageId = 0;
        switch (data.getType()) {
            case "Approaching_ToDoList_DueDate":
                imageId = R.drawable.ic_alert_information;
                break;
            case "Special_Promotion_Extra_Bonus":
                imageId = R.drawable.ic_star;
                break;
            case "Special_Promotion_Extra_Validity_Period":
                imageId = R.drawable.ic_star;
                break;
            case "Event_Validity_Period_GetsOver":
                imageId = R.drawable.ic_event;
                break;
            case "Uploaded_Photos_Videos":
                imageId = R.drawable.ic_camera_transparent;
                break;
            case "Event_Closure":
                imageId = R.drawable.ic_symbol_money;
                break;
            case "Change_Availability_Preferred_Delivery_Day":
                imageId = R.drawable.ic_event;
                break;
            case "Event_Status_Changed_AdminProcess":
                imageId = R.drawable.ic_event;
                break;
            case "Website_Password_Change":
                imageId = R.drawable.ic_padlock;
                break;
            case "Event_Data_Change":
                imageId = R.drawable.ic_event;
                break;
            case "Event_Suspended_TimeStatus":
                imageId = R.drawable.ic_event;
                break;
            case "CoOwner_FirstTime__Event_Accessed":
                imageId = R.drawable.ic_guest;
                break;
            case "Event_Reactivation_from_Suspended":
                imageId = R.drawable.ic_event;
                break;
            case "Bank_Transference_Failure":
                imageId = R.drawable.ic_bank;
                break;
            case "Gift_Purchased":
                imageId = R.drawable.ic_gift;
                break;
            case "Gift_Opening_Shipping_Process":
                imageId = R.drawable.ic_gift;
                break;
            case "Gift_Purchased_WithOut_Message":
                imageId = R.drawable.ic_gift;
                break;
            case "Guest_Add_Companions":
                imageId = R.drawable.ic_guest;
                break;
            case "Guest_Accept_Potluck":
                imageId = R.drawable.ic_guest;
                break;
            case "Guest_Reject_PotLuck":
                imageId = R.drawable.ic_guest;
                break;
            case "Guest_Submitted_NewComment":
                imageId = R.drawable.ic_heart;
                break;
            case "Guest_Attendance_Confirmation":
                imageId = R.drawable.ic_guest;
                break;
            case "Gift_Returned":
                imageId = R.drawable.ic_gift;
                break;
            case "Event_Owner_Partial_Transference":
                imageId = R.drawable.ic_symbol_money;
                break;
            case "Gift_Cancelled":
                imageId = R.drawable.ic_gift;
                break;
            case "Congratulation_Message":
                imageId = R.drawable.ic_star;
                break;
            case "Guest_Submit_Survey_Response":
                imageId = R.drawable.ic_guest;
                break;
            default:
                imageId = 2131232078;
                break;
        }

        // Image loading errors are caught and printed, so the row is still returned.
        try {
            Glide.with(context).load(data.getImageUrl()).placeholder(imageId).error(2131232080).into(holder.imgNotificationImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Marks only the first notification whose id matches as read, then refreshes. With no match,
     * nothing changes and no refresh happens.
     */
    public void dataChange(String notificationId) {
        for (NotificationData data : notifications) {
            if (data.getNotificationid().equals(notificationId)) {
                data.setIsread(true);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Replaces the list by reference and redraws.
     */
    public void setNotification(List<NotificationData> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView txtNotificationDescription;
        TextView txtNotificationDate;
        ImageView imgNotificationImage;
        RelativeLayout relative;
        LinearLayout lnNotification;

        public ViewHolder (View view) {
            txtNotificationDescription = (TextView) view.findViewById(R.id.txtNotificationDescription);
            txtNotificationDate = (TextView) view.findViewById(R.id.txtNotificationDate);
            imgNotificationImage = (ImageView) view.findViewById(R.id.imgNotificationImage);
            relative = view.findViewById(R.id.relative_notification);
            lnNotification = view.findViewById(R.id.lnNotification);
        }
    }
}
