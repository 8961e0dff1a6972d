/*
 * Routes parsed campaigns to per-target handlers through a two-level map, keyed first by contextId
 * and then by target. A contextId must be registered with registerContextIdIfNecessary before
 * handleCampaign, setHandler or setDispatchingAllowed can act on it; calls for an unregistered
 * contextId are logged and dropped. A campaign is handed on only when its target has a handler and
 * its context allows dispatching. Otherwise the latest campaign is held per target and released by
 * whichever of setHandler or setDispatchingAllowed(true) completes both conditions. Expiry and the
 * "callHandlersSafely" config flag are checked at the moment of dispatch.
 */
package com.melvalor.android.internal;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.CampaignHandler;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Dispatches campaigns to {@link CampaignHandler}s, if a handler has been
 * set and the contextId for the campaign has been found to be currently allowed
 * to be dispatched. If not currently dispatchable then holds the most
 * recently received campaign for later dispatch if dispatching becomes allowed.
 * All methods to be called only on the main thread.
 */
class CampaignDispatcher {

    private static final String TAG = "CampaignDispatcher";

    /**
     * Loaded by updateDependencies at construction and on reset, and read on each dispatch for the
     * "callHandlersSafely" flag.
     */
    private Config config;

    /**
     * Per-contextId state; dispatchingAllowed starts false, so campaigns arriving after
     * registration are held until setDispatchingAllowed(true) is called.
     */
    private class CampaignDispatchContextIdEntry {
        private boolean dispatchingAllowed = false;
        @NonNull private Map<String, CampaignDispatchTargetEntry>
                dispatchTargetEntries = new HashMap<String, CampaignDispatchTargetEntry>();
    }

    /**
     * One slot per target: at most one handler and at most one held campaign, where a newer held
     * campaign overwrites the older one.
     */
    private class CampaignDispatchTargetEntry {
        @Nullable private CampaignHandler handler;
        @Nullable private CampaignImpl campaignHeld;
    }

    /**
     * Entries are created only by registerContextIdIfNecessary and removed only by
     * unregisterContextId or unregisterAll, never by handleCampaign or setHandler.
     */
    @NonNull private HashMap<String, CampaignDispatchContextIdEntry>
            dispatchContextIdEntries = new HashMap<String, CampaignDispatchContextIdEntry>();

    CampaignDispatcher() {
        updateDependencies();
    }

    // Reloads the config
    void reset() {
        // Only the config is reloaded; registered contexts, handlers, held campaigns and allowed
        // flags are kept as they are.
        updateDependencies();
    }

    private void updateDependencies() {
        config = DependencyManager.getConfig();
    }

    @MainThread
    void handleCampaign(@NonNull final CampaignImpl campaign) {
        SafetyUtil.assertOnMain();

        if (campaign == null) {
            Logger.log(1000, TAG, null, "Dispatch fail, campaign null");
            return;
        }

        // Both values are needed because they are the keys of the two map levels.
        if (!StringUtil.isValid(campaign.contextId) || !StringUtil.isValid(campaign.getTarget())) {
            Logger.log(1000, TAG, null, "Dispatch fail, incomplete, contextId ",
                    campaign.contextId, ", target ", campaign.getTarget(), ", campaign:[",
                    campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
            return;
        }

        // The context must already be registered, unlike targets, which are created on demand
        // below.
        CampaignDispatchContextIdEntry contextEntry = dispatchContextIdEntries.get(campaign.contextId);
        if (contextEntry == null) {
            // Dropping campaign for contextId that did not exist or was already unregistered.
            Logger.log(2000, TAG, null, "Dispatch fail, contextId ", campaign.contextId,
                    " not found (may be late response), campaign: [",
                    campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
            return;
        }

        CampaignDispatchTargetEntry targetEntry = contextEntry.dispatchTargetEntries.get(campaign.getTarget());
        // Creating the target entry lazily lets a campaign be held before any handler has been set
        // for that target.
        if (targetEntry == null) {
            targetEntry = new CampaignDispatchTargetEntry();
            contextEntry.dispatchTargetEntries.put(campaign.getTarget(), targetEntry);
        }
        // Immediate delivery needs both conditions, e.g. a handler set while dispatching is still
        // disallowed means the campaign is held instead.
        if (targetEntry.handler != null && contextEntry.dispatchingAllowed) {
            if (targetEntry.campaignHeld != null) {
                // Not expected, discard.
                Logger.log(2000, TAG, null, "Unexpectedly found & discarding existing held campaign: [",
                        targetEntry.campaignHeld.getCampaignName(), ":", targetEntry.campaignHeld.getCampaignId(), "]");
                targetEntry.campaignHeld = null;
            }
            dispatchCampaignToHandler(campaign, targetEntry.handler);
        } else {
            if (targetEntry.campaignHeld != null) {
                Logger.log(3000, TAG, null, "Replacing existing held campaign: [", campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
            }
            Logger.log(3000, TAG, null, "Hold for delivery,", (targetEntry.handler == null ? " no handler," : ""),
                    (!contextEntry.dispatchingAllowed ? " not yet allowed," : ""),
                    " contextId: ", campaign.contextId, ", target: ", campaign.getTarget(), ", campaign: [",
                    campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
            // Only the most recent campaign is kept; an earlier held one is dropped without ever
            // being dispatched.
            targetEntry.campaignHeld = campaign;
        }
    }

    @MainThread
    void setHandler(@Nullable final CampaignHandler handler, @NonNull final String contextId,
            @NonNull final String target) {
        SafetyUtil.assertOnMain();

        if (!StringUtil.isValid(contextId) || !StringUtil.isValid(target)) {
            Logger.log(1000, TAG, null, "Set handler fail, incomplete: target ", target, " contextId ", contextId);
            return;
        }

        // Like handleCampaign, a handler cannot be attached to a context that has not been
        // registered.
        CampaignDispatchContextIdEntry contextEntry = dispatchContextIdEntries.get(contextId);
        if (contextEntry == null) {
            Logger.log(1000, TAG, null, "Set handler fail, target ", target,
                    ", contextId ", contextId, " not found");
            return;
        }

        CampaignDispatchTargetEntry targetEntry = contextEntry.dispatchTargetEntries.get(target);
        // Creating the entry here lets a handler be installed before any campaign for the target
        // arrives.
        if (targetEntry == null) {
            targetEntry = new CampaignDispatchTargetEntry();
            contextEntry.dispatchTargetEntries.put(target, targetEntry);
        }

        boolean replaced = (targetEntry.handler != null);
        // Passing null clears the handler but leaves any held campaign in place, so it can still
        // be delivered once a new handler is set.
        targetEntry.handler = handler;

        if (handler == null) {
            if (replaced) {
                Logger.log(3000, TAG, null, "Cleared handler for target ", target,
                        ", contextId ", contextId);
            }
        } else {
            Logger.log(3000, TAG, null, (replaced ? "Replaced" : "Set"), " handler for target ",
                    target, ", contextId ", contextId);
            CampaignImpl campaignHeld = targetEntry.campaignHeld;
            if (campaignHeld != null) {
                // The campaign stays held; setDispatchingAllowed(true) will deliver it later,
                // because the handler is now recorded.
                if (!contextEntry.dispatchingAllowed) {
                    Logger.log(3000, TAG, null, "Ignoring campaign held for handler, ",
                            "dispatching not yet allowed for contextId ", contextId,
                            ", campaign: [", campaignHeld.getCampaignName(), ":",
                            campaignHeld.getCampaignId(), "]");
                } else {
                    Logger.log(3000, TAG, null, "Dispatch campaign held for handler");
                    // Clear pending campaign before dispatch to avoid stuck state if dispatch or
                    // handling throws exception
                    targetEntry.campaignHeld = null;
                    dispatchCampaignToHandler(campaignHeld, handler);
                }
            }
        }
    }

    @MainThread
    void registerContextIdIfNecessary(@NonNull String contextId) {
        SafetyUtil.assertOnMain();

        if (contextId == null) {
            Logger.log(1000, TAG, null, "Register contextId fail, null");
            return;
        }

        // Idempotent: an existing entry keeps its handlers, held campaigns and allowed flag
        // untouched.
        CampaignDispatchContextIdEntry entry = dispatchContextIdEntries.get(contextId);
        if (entry != null) {
            // Already exists, no error
        } else {
            Logger.log(4000, TAG, null, "Register contextId ", contextId);

            entry = new CampaignDispatchContextIdEntry();
            dispatchContextIdEntries.put(contextId, entry);
        }
    }

    @MainThread
    void unregisterContextId(@NonNull String contextId) {
        SafetyUtil.assertOnMain();

        if (contextId == null) {
            Logger.log(1000, TAG, null, "Unregister contextId fail, null");
            return;
        }

        CampaignDispatchContextIdEntry entry = dispatchContextIdEntries.get(contextId);
        if (entry == null) {
            // Does not exist, no error
            return;
        }

        Logger.log(4000, TAG, null, "Unregister contextId ", contextId);
        // After removal, late campaigns for this contextId are dropped by the lookup in
        // handleCampaign until it is registered again.
        clearContextId(contextId);
        dispatchContextIdEntries.remove(contextId);
    }

    private void clearContextId(@NonNull String contextId) {
        if (contextId == null) {
            Logger.log(1000, TAG, null, "Clear contextId fail, null");
            return;
        }

        CampaignDispatchContextIdEntry entry = dispatchContextIdEntries.get(contextId);
        if (entry == null) {
            Logger.log(2000, TAG, null, "Clear contextId ", contextId, " fail, not found");
            return;
        }

        // These counts are used only for the log line; nothing is dispatched when a context is
        // cleared.
        int targets = entry.dispatchTargetEntries.size();
        int handlers = 0;
        int campaigns = 0;

        for (CampaignDispatchTargetEntry targetEntry : entry.dispatchTargetEntries.values()) {
            if (targetEntry.handler != null) handlers++;
            if (targetEntry.campaignHeld != null) campaigns++;
        }

        Logger.log(4000, TAG, null, "Clear contextId ", contextId, ", ", String.valueOf(targets),
                " targets ", String.valueOf(handlers), " handlers ", String.valueOf(campaigns),
                " campaigns held");

        entry.dispatchTargetEntries.clear();
    }

    /**
     * Clears all campaigns held.
     */
    @MainThread
    void clearAllCampaignsHeld() {
        SafetyUtil.assertOnMain();
        // Only held campaigns are dropped; handlers and each context's allowed flag stay, so
        // future campaigns are still delivered normally.
        for (String contextId : dispatchContextIdEntries.keySet()) {
            clearAllCampaignsHeldForContextId(contextId);
        }
    }

    private void clearAllCampaignsHeldForContextId(@NonNull String contextId) {
        CampaignDispatchContextIdEntry entry = dispatchContextIdEntries.get(contextId);
        if (entry == null) return;
        int campaignCount = 0;
        for (CampaignDispatchTargetEntry targetEntry : entry.dispatchTargetEntries.values()) {
            if (targetEntry.campaignHeld != null) {
                campaignCount++;
                targetEntry.campaignHeld = null;
            }
        }
        if (campaignCount > 0) {
            Logger.log(4000, TAG, null, "Clear ", String.valueOf(campaignCount),
                    " campaigns held, contextId ", contextId);
        }
    }

    @MainThread
    void setDispatchingAllowed(boolean allowed, @NonNull String contextId) {
        SafetyUtil.assertOnMain();

        String action = allowed ? "Allow" : "Disallow";

        if (contextId == null) {
            Logger.log(1000, TAG, null, action, " dispatching fail, contextId null");
            return;
        }

        CampaignDispatchContextIdEntry entry = dispatchContextIdEntries.get(contextId);
        if (entry == null) {
            Logger.log(4000, TAG, null, action, " dispatching fail, did not find contextId ", contextId);
            return;
        }

        // Disallowing leaves held campaigns alone, and campaigns arriving afterwards are held
        // rather than dispatched.
        if (!allowed) {
            if (entry.dispatchingAllowed) {
                Logger.log(4000, TAG, null, "Disallow dispatching, contextId ", contextId);
                entry.dispatchingAllowed = false;
            }
        } else {
            // The flush runs only on a false-to-true change, so repeated allow calls do nothing;
            // targets without a handler keep their campaign until setHandler supplies one.
            if (!entry.dispatchingAllowed) {
                Logger.log(4000, TAG, null, "Allow dispatching, contextId ", contextId);
                entry.dispatchingAllowed = true;
                for (CampaignDispatchTargetEntry targetEntry : entry.dispatchTargetEntries.values()) {
                    CampaignImpl campaignHeld = targetEntry.campaignHeld;
                    if (campaignHeld != null) {
                        if (targetEntry.handler != null) {
                            // The slot is cleared before dispatch, as in setHandler, so a failing
                            // dispatch does not leave the campaign held.
                            targetEntry.campaignHeld = null;
                            dispatchCampaignToHandler(campaignHeld, targetEntry.handler);
                        } else {
                            Logger.log(3000, TAG, null, "Campaign still held for handler, target ",
                                    campaignHeld.getTarget(), ", campaign: [",
                                    campaignHeld.getCampaignName(), ":",
                                    campaignHeld.getCampaignId(), "]");
                        }
                    }
                }
            }
        }
    }

    @MainThread
    void unregisterAll() {
        SafetyUtil.assertOnMain();
        if (dispatchContextIdEntries.size() > 0) {
            Logger.log(4000, TAG, null, "Unregister all");
        }
        // Every context, handler and held campaign is discarded, so later campaigns are dropped
        // until contexts are registered again.
        dispatchContextIdEntries.clear();
    }

    private void dispatchCampaignToHandler(@NonNull final CampaignImpl campaign,
            @NonNull final CampaignHandler handler) {

        if (campaign == null) {
            Logger.log(1000, TAG, null, "Dispatch fail, campaign null");
            return;
        }

        if (handler == null) {
            Logger.log(1000, TAG, null, "Dispatch fail, no handler, contextId ",
                    campaign.contextId, ", target ", campaign.getTarget(), ", campaign: [",
                    campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
            return;
        }

        // Expiration is checked at dispatch time, even if a campaign has waited a long time for dispatch.
        if (campaign.expirationTime != null && campaign.expirationTime.before(new Date())) {
            Logger.log(3000, TAG, null, "Dispatch fail, campaign expired ",
                    String.valueOf(System.currentTimeMillis() - campaign.expirationTime.getTime()),
                    " ms ago, campaign: [", campaign.getCampaignName(), ":",
                    campaign.getCampaignId(), "]");
            return;
        }

        Logger.log(3000, TAG, null, "Dispatching to handler, contextId ", campaign.contextId,
                ", target ", campaign.getTarget(), ", campaign: [", campaign.getCampaignName(),
                ":", campaign.getCampaignId(), "]");

        // Only an explicit true selects the SafeRunnable path; a missing or false value uses
        // runOnMainUNSAFE.
        Boolean callHandlerSafely = config.boolForKey("callHandlersSafely");
        boolean runSafely = (callHandlerSafely != null && callHandlerSafely);
        if (runSafely) {
            SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
                @Override
                public void runImpl() {
                    // Fills the inherited exceptionLogMessage with the campaign's target, ids and
                    // data before the handler is invoked, so the text is already set while the
                    // call runs.
                    exceptionLogMessage = "Exception" +
                            " in campaign handler for target [" + campaign.getTarget() +
                            "] campaignId [" + campaign.getCampaignId()+"] " +
                            "experienceId [" + campaign.getExperienceId() +
                            "] messageId [" + campaign.getMessageId() + "]" +
                            " data: " + campaign.getData();

                    handler.handleCampaign(campaign);
                }
            });
        } else {
            SafetyUtil.runOnMainUNSAFE(new Runnable() {
                @Override
                public void run() {
                    // Note this is dispatching after verifying current handler.
                    handler.handleCampaign(campaign);
                }
            });
        }
    }
}
