/*
 * Feeds a list of chat messages into a RecyclerView, choosing one of two row layouts from each
 * message author's enum ordinal and binding the text plus a date and time formatted from its
 * timestamp. The list is held by reference, so whoever owns it adds messages and then calls
 * onNewChatMessage to redraw the rows. Rows of view type 1 also load the shared avatar file into a
 * circular image.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.TimeFormatter;

import java.io.File;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageViewHolder> {
    /**
     * Shared with the caller and read on every count and bind, so changes made to it elsewhere
     * show only after a refresh.
     */
    private List<VideoConferenceChatMessage> messages;
    /**
     * Image shown on every view-type-1 row; the same file is loaded for each of those rows.
     */
    private final File avatarFile;

    public ChatAdapter(List<VideoConferenceChatMessage> messages, File avatarFile) {
        this.messages = messages;
        this.avatarFile = avatarFile;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView messageView;
        public TextView dateView;
        public TextView timeView;

        /**
         * Looks up the four child views once per inflated row, so binding does not search the view
         * tree again each time a row is reused.
         */
        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ivAvatar);
            messageView = itemView.findViewById(R.id.tvMessage);
            dateView = itemView.findViewById(R.id.tvDate);
            timeView = itemView.findViewById(R.id.tvTime);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The author enum's ordinal is the view type, so the order of the enum constants decides
        // the layout: ordinal 0 gets the interviewer row, ordinal 1 the user row.
        return this.messages.get(position).author.ordinal();
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only view types 0 and 1 are mapped; attachToRoot is false so the RecyclerView attaches
        // each row itself.
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboard_sdk_conference_chat_message_interviewer, parent, false);
                break;

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboard_sdk_conference_chat_message_user, parent, false);
                break;
        }

        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        holder.messageView.setText(messages.get(position).text);
        holder.dateView.setText(TimeFormatter.formatDate(messages.get(position).timestamp));
        holder.timeView.setText(TimeFormatter.formatTime(messages.get(position).timestamp));

        // View type 1 is a message written by the user, which shows the user's avatar
        if (1 == holder.getItemViewType()) {
            // Memory and disk caches are both skipped, so the file is read again on each bind and
            // a replaced avatar shows up at once; the placeholder face fills the view while
            // loading.
            Glide.with(holder.avatarView)
                    .load(avatarFile)
                    .skipMemoryCache(true)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.onboard_sdk_placeholder_face)
                    .into(holder.avatarView);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Redraws every row rather than inserting one, since the adapter isn't told which positions
     * changed.
     */
    public void onNewChatMessage() {
        notifyDataSetChanged();
    }


}
