// Stand-in for the Marketing Cloud SDK's InboxMessageManager (not served): a local inbox; no server fills it, so it stays empty.
package com.salesforce.marketingcloud.messages.inbox;

import java.util.ArrayList;
import java.util.List;

public class InboxMessageManager {
    private final List<InboxMessage> messages = new ArrayList<>();

    public List<InboxMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public void setMessageRead(InboxMessage message) {
        message.setRead(true);
    }

    public void deleteMessage(InboxMessage message) {
        message.setDeleted(true);
    }
}
