/*
 * Tracks one named context's campaign stats, item views and commerce actions, and passes them to
 * the lazily fetched MelvalorImpl. Public entry points may be called from any thread: each one
 * hops to the main thread through SafetyUtil.runOnMain, checks again that tracking is enabled, and
 * registers the context id with the CampaignDispatcher before sending. startSystemsAsNecessary and
 * stopSystemsAsNecessary switch the active flag and the dispatcher's permission to dispatch, based
 * on MelvalorImpl's running state and the app lifecycle state. A time-on-item ping timer, kept in
 * the ping fields and the sparse item JSON, measures how long the current item is viewed and
 * reports it when the timer fires, the item changes, or the context stops.
 */
package com.melvalor.android.internal;

import android.content.Intent;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.Campaign;
import com.melvalor.android.CampaignHandler;
import com.melvalor.android.Context;
import com.melvalor.android.internal.util.JSONUtil;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.PromoteUtil;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;
import com.melvalor.android.promote.Category;
import com.melvalor.android.promote.Item;
import com.melvalor.android.promote.LineItem;
import com.melvalor.android.promote.Order;
import com.melvalor.android.promote.Review;
import com.melvalor.android.promote.Tag;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementation of {@link Context}.
 */
@SuppressWarnings("WeakerAccess")
class ContextImpl implements Context {

  /**
   * Key under which this context registers with the dispatcher, sends actions and sets handlers;
   * it also prefixes every log line.
   */
  protected final String identifier;
  /**
   * The four dependencies below are fetched again from DependencyManager on every reset().
   */
  protected Config config;
  protected DependencyManager.LazyNonNull<MelvalorImpl> lazyMelvalor;
  protected CampaignDispatcher campaignDispatcher;
  @Nullable private AppLifecycleManager appLifecycleManager;
  /**
   * Volatile so that isActive() called from another thread sees the latest value written on the
   * main thread.
   */
  private volatile boolean active;
  /**
   * Fires when the time-on-item timeout elapses: reports the elapsed time for the current item,
   * then re-arms the timer, so pings repeat once per timeout while an item stays in view and the
   * context stays active.
   */
  private SafetyUtil.SafeRunnable pingTimerSafeRunnable = new SafetyUtil.SafeRunnable() {
    @MainThread
    @Override
    public void runImpl() {
      SafetyUtil.assertOnMain();
      sendAndClearPing();
      restartOrClearPingTimer();
    }
  };
  /**
   * This same instance is used both to post and to remove callbacks on the main handler, so
   * removeCallbacks only matches if no other wrapper is ever posted.
   */
  private final SafetyUtil.WeakSafeRunnable weakSafePingTimerRunnable =
      new SafetyUtil.WeakSafeRunnable(pingTimerSafeRunnable);
  /**
   * Wall-clock start of the current ping interval in milliseconds; 0 means no timer is running,
   * and sendAndClearPing sends nothing while it is 0.
   */
  private long pingViewTimeStart;
  /**
   * Timeout in milliseconds from the last timer start; a reported delay is never larger than this.
   */
  private long pingMaxDelay;
  /**
   * Serialized sparse form of the item being viewed; null means no item is pingable. Flushing a
   * ping keeps it, so the timer can be restarted later.
   */
  private String currentViewItemPingableSparseJson;

  ContextImpl(@NonNull String identifier) {
    this.identifier = identifier;
    // Runs the same setup as a later reset, so a new context starts inactive with no item and no
    // timer.
    reset();
  }

  /**
   * Returns this context to its default, shut-off state.
   */
  void reset() {
    // The start time is zeroed before setActive(false), so the sendAndClearPing inside that call
    // reports nothing. The dispatcher notified there is the one held before the dependencies below
    // are fetched again.
    pingViewTimeStart = 0;
    SafetyUtil.sMainHandler.removeCallbacks(weakSafePingTimerRunnable);
    setActive(false);
    currentViewItemPingableSparseJson = null;

    config = DependencyManager.getConfig();
    lazyMelvalor = DependencyManager.lazyGetMelvalor();
    appLifecycleManager = DependencyManager.getAppLifecycleManager();
    campaignDispatcher = DependencyManager.getCampaignDispatcher();
  }

  /**
   * See {@link Context#isActive}.
   */
  @Override
  public boolean isActive() {
    return active;
  }

  /**
   * See {@link Context#setCampaignHandler}.
   */
  @Override
  public void setCampaignHandler(@Nullable final CampaignHandler handler,
      @NonNull final String target) {
    // The public form always validates the target; only in-package callers can skip the
    // reserved-prefix check through the three-argument overload.
    SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
      @Override
      public void runImpl() {
        setCampaignHandler(handler, target, true);
      }
    });
  }

  /**
   * This method is called by {@link #setCampaignHandler}.
   *
   * @param shouldValidateTarget If true, verifies that that the passed target is valid. If false,
   *                             does absolutely no validation and passes immediately to
   *                             CampaignDispatcher. Notably this allows us to bypass the check
   *                             that the target must not begin with the reserved prefix "evg".
   */
  @MainThread
  void setCampaignHandler(@Nullable CampaignHandler handler, @NonNull String target,
      boolean shouldValidateTarget) {
    SafetyUtil.assertOnMain();
    // When tracking is disabled or not initialized, the handler is dropped silently with no
    // registration.
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    // The context id is registered before the prefix check, so even a rejected target registers
    // this context.
    registerContextId();
    // The check ignores case using the POSIX locale, so "EVG_banner" and "Evg" are rejected just
    // like "evg".
    if (shouldValidateTarget &&
        target.toLowerCase(Constants.LOCALE_POSIX).startsWith("evg")) {
      Logger.log(1000, "Context", null, "[", identifier, "] Ignoring setCampaignHandler for target [",
          target, "], prefix '", "evg", "' is reserved");
      return;
    }
    campaignDispatcher.setHandler(handler, identifier, target);
  }

  /**
   * See {@link Context#trackImpression}.
   */
  @Override
  public void trackImpression(@NonNull final Campaign campaign) {
    // Impressions are tracked even for control-group users; only clickthroughs and dismissals skip
    // them.
    SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
      @Override
      public void runImpl() {
        if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
          return;
        }
        JSONArray statsArray = CampaignImpl.statsForCampaign(campaign, "i");
        Logger.log(3000, "Context", null, "[", identifier, "] Tracking impression for campaign [",
            campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
        registerContextId();
        // The cast requires the campaign to be a CampaignImpl; its test flag decides whether the
        // stats are sent as test stats.
        trackStats(statsArray, ((CampaignImpl) campaign).test);
      }
    });
  }

  /**
   * See {@link Context#trackClickthrough(Campaign)}.
   */
  @Override
  public void trackClickthrough(@NonNull final Campaign campaign) {
    SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
      @Override
      public void runImpl() {
        if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
          return;
        }
        // A control-group user never saw the campaign content, so a clickthrough is logged and
        // dropped instead of tracked.
        if (campaign.isControlGroup()) {
          Logger.log(1000, "Context", null, "[", identifier,
              "] Ignoring invalid clickthrough for user in control group on campaign [",
              campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
          return;
        }
        JSONArray statsArray = CampaignImpl.statsForCampaign(campaign, "c");
        Logger.log(3000, "Context", null, "[", identifier, "] Tracking clickthrough for campaign [",
            campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
        registerContextId();
        trackStats(statsArray, ((CampaignImpl) campaign).test);
      }
    });
  }

  /**
   * See {@link Context#trackDismissal(Campaign)}.
   */
  @Override
  public void trackDismissal(@NonNull final Campaign campaign) {
    SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
      @Override
      public void runImpl() {
        if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
          return;
        }
        // Same control-group rule as for clickthroughs: the dismissal is logged and not sent.
        if (campaign.isControlGroup()) {
          Logger.log(1000, "Context", null, "[", identifier,
              "] Ignoring invalid dismissal for user in control group on campaign [",
              campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
          return;
        }
        JSONArray statsArray = CampaignImpl.statsForCampaign(campaign, "d");
        Logger.log(3000, "Context", null, "[", identifier, "] Tracking dismissal for campaign [",
            campaign.getCampaignName(), ":", campaign.getCampaignId(), "]");
        registerContextId();
        trackStats(statsArray, ((CampaignImpl) campaign).test);
      }
    });
  }

  /**
   * See {@link Context#trackClickthrough(Map)}.
   */
  @Override
  public void trackClickthrough(@NonNull final Map<String, String> notificationData) {
    // Only maps with an "evg-eid" entry are handled; any other map is ignored without switching
    // threads.
    if (notificationData != null && notificationData.containsKey("evg-eid")) {
      SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
        @Override
        public void runImpl() {
          // The mere presence of "evg-t" marks the click as a test, whatever its value. The
          // payload key is optional and may be null.
          trackNotificationClickthrough(notificationData.get("evg-eid"),
              notificationData.get("evg-piks"),
              notificationData.containsKey("evg-t"));
          // The experience id is removed after tracking, so passing the same map again is skipped
          // by the containsKey check above.
          notificationData.remove("evg-eid");
        }
      });
    }
  }

  /**
   * See {@link Context#trackClickthrough(Intent)}.
   */
  @Override
  public void trackClickthrough(@NonNull final Intent notificationIntent) {
    // Same flow as the Map overload, reading the notification fields from Intent string extras.
    if (notificationIntent != null && notificationIntent.hasExtra("evg-eid")) {
      SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
        @Override
        public void runImpl() {
          trackNotificationClickthrough(notificationIntent.getStringExtra("evg-eid"),
              notificationIntent.getStringExtra("evg-piks"),
              notificationIntent.hasExtra("evg-t"));
          // Removing the extra means a later call with the same Intent no longer passes hasExtra
          // and is not tracked twice.
          notificationIntent.removeExtra("evg-eid");
        }
      });
    }
  }

  /**
   * Runs on the main thread. An invalid experience id is ignored; otherwise one clickthrough ("c")
   * stat is built from the id and the optional payload string, then wrapped in a one-element
   * array.
   */
  private void trackNotificationClickthrough(String expId, String personalizedItems,
      boolean isTest) {
    SafetyUtil.assertOnMain();
    if (StringUtil.isValid(expId)) {
      JSONObject notificationStats =
          CampaignImpl.statsFromDeconstructedCampaign("c", expId,
              personalizedItems, false);
      JSONArray statsArray = new JSONArray();
      statsArray.put(notificationStats);
      Logger.log(3000, "Notification", null, "Found ", isTest ? "test" : "", " experience [",
          expId, "], tracking click");
      trackStats(statsArray, isTest);
    }
  }

  /**
   * Every caller runs on the main thread, as registerContextId asserts; the array is serialized
   * once, and that string is both logged and sent.
   */
  private void trackStats(@NonNull JSONArray statsArray, boolean isTest) {
    String statsString = statsArray.toString();
    Logger.log(3000, "Context", null, "[", identifier, "] Tracking ", isTest ? "test" : "", " stats: ",
        statsString);
    registerContextId();
    lazyMelvalor.get().sendCampaignStats(statsString, isTest);
  }

  private boolean checkAppState() {
    // Falls back to false
    Boolean result = config.boolForKey("contextChecksAppState");
    // A missing key gives null, so the app-state check is on only when the config sets it to true.
    return result != null && result;
  }

  /**
   * Whether this context may switch to the given active state.
   */
  protected boolean allowSetActive(boolean shouldBeActive) {
    // Example: running, checkAppState on, app state "active" lets the context go active; the same
    // state with the check off also allows it.
    if (shouldBeActive) {
      // Going active requires running outside design mode and, if app state is checked, an active app
      if (!lazyMelvalor.get().isRunningAndNotDesignMode()) {
        return false;
      }
      if (checkAppState() &&
          (appLifecycleManager == null ||
              !"active".equals(appLifecycleManager.getAppState()))) {
        return false;
      }
      return true;
    } else {
      // Going inactive is always allowed when not running; otherwise only when app state is checked
      // and the app is in the background (or its state is unknown)
      if (!lazyMelvalor.get().isRunningAndNotDesignMode()) {
        return true;
      }
      if (checkAppState() &&
          (appLifecycleManager == null ||
              "background".equals(appLifecycleManager.getAppState()))) {
        return true;
      }
      return false;
    }
  }

  private void setActive(boolean active) {
    // Repeated calls with the current state do nothing, so the dispatcher is told only about real
    // transitions.
    if (active == this.active) {
      return;
    }

    if (active) {
      this.active = true;
      Logger.log(3000, "Context", null, "[", identifier, "] ACTIVE");
      // The context id is registered before dispatching is allowed, so the dispatcher knows this
      // context when it starts dispatching to it.
      registerContextId();
      campaignDispatcher.setDispatchingAllowed(true, identifier);

    } else {
      this.active = false;
      Logger.log(3000, "Context", null, "[", identifier, "] Not active");
      campaignDispatcher.setDispatchingAllowed(false, identifier);
      // Going inactive flushes any pending item ping, so time already viewed is reported before
      // the timer is stopped.
      sendAndClearPing();
    }
  }

  /**
   * To be called only on the main thread.
   */
  @MainThread
  protected void startSystemsAsNecessary() {
    SafetyUtil.assertOnMain();
    // Becoming active is attempted first, so the dispatching and timer steps below run in the same
    // call that activated the context.
    if (!isActive() && allowSetActive(true)) {
      setActive(true);
    }
    // Dispatching is allowed again even if the context was already active, because
    // stopSystemsAsNecessary can switch dispatching off without deactivating it.
    if (isActive()) {
      // When app state is checked, dispatching is only allowed while the app is active
      if (checkAppState()) {
        if (appLifecycleManager != null &&
            "active".equals(appLifecycleManager.getAppState())) {
          registerContextId();
          campaignDispatcher.setDispatchingAllowed(true, identifier);
        }
      } else {
        registerContextId();
        campaignDispatcher.setDispatchingAllowed(true, identifier);
      }
      // The timer is started only when none is running, so an interval in progress is not
      // restarted and its start time is kept.
      if (pingViewTimeStart == 0) {
        restartOrClearPingTimer();
      }
    }
  }

  /**
   * To be called only on the main thread.
   */
  @MainThread
  protected void stopSystemsAsNecessary() {
    SafetyUtil.assertOnMain();
    if (isActive() && allowSetActive(false)) {
      setActive(false);
    }
    // A disabled SDK drops the viewed item, after flushing its ping through
    // setCurrentViewItemPingable.
    if (lazyMelvalor.get().isDisabled()) {
      // Turn off the ping monitor if tracking is disabled.
      setCurrentViewItemPingable(null);
    }
    // The context can remain active here (see allowSetActive). In that case dispatching is
    // switched off while the app is not active under the app-state check. The ping is flushed
    // whenever the app is not active, whether or not the check is on.
    if (isActive()) {
      if (checkAppState()) {
        if (appLifecycleManager == null ||
            !"active".equals(appLifecycleManager.getAppState())) {
          campaignDispatcher.setDispatchingAllowed(false, identifier);
        }
      }
      // Flush the pending ping once the app is no longer active
      if (appLifecycleManager == null ||
          !"active".equals(appLifecycleManager.getAppState())) {
        sendAndClearPing();
      }
    }
  }

  /**
   * Registers this context with the dispatcher unless tracking is disabled or not initialized.
   * Nearly every tracking path calls it before sending, so the dispatcher learns of the context on
   * first use.
   */
  @MainThread
  protected void registerContextId() {
    SafetyUtil.assertOnMain();
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    campaignDispatcher.registerContextIdIfNecessary(identifier);
  }

  /**
   * Replaces the pingable item on the main thread. The previous item's ping is flushed first, so
   * its view time is never lost or credited to the new item.
   */
  @MainThread
  private void setCurrentViewItemPingable(@Nullable JSONObject itemPayload) {
    SafetyUtil.assertOnMain();
    if (currentViewItemPingableSparseJson != null) {
      // Send the ping for the previously viewed item before replacing it
      sendAndClearPing();
    }
    // A null payload, or one that fails to sparsify, leaves no pingable item. Any timer was
    // already cleared by the flush above, because a timer runs only while an item is set.
    currentViewItemPingableSparseJson = null;
    if (itemPayload != null) {
      JSONObject sparseItem = PromoteUtil.sparsifyItem(itemPayload);
      if (sparseItem != null) {
        currentViewItemPingableSparseJson = sparseItem.toString();
      }
    }
    if (currentViewItemPingableSparseJson != null) {
      // We're viewing an item, so we need a ping timer
      restartOrClearPingTimer();
    }
  }

  @MainThread
  private void restartOrClearPingTimer() {
    // The config value is in seconds; for example, 2.5 becomes 2500.0 ms. A missing key stays null
    // and is treated as no timeout.
    Double timeoutSecs = config.doubleForKey("timeOnPageTimeout");
    if (timeoutSecs != null) {
      timeoutSecs *= 1000; // Convert to milliseconds
    }
    // We need a ping timer if we have an item to describe and were in an active state, otherwise
    // we need to clear the timer
    if (!isActive() || currentViewItemPingableSparseJson == null ||
        appLifecycleManager == null ||
        !"active".equals(appLifecycleManager.getAppState()) ||
        timeoutSecs == null || timeoutSecs <= 0) {
      pingViewTimeStart = 0;
      SafetyUtil.sMainHandler.removeCallbacks(weakSafePingTimerRunnable);
    } else {
      // Re-arming resets the start time, so each ping reports only the time since the previous
      // ping or restart.
      pingMaxDelay = timeoutSecs.longValue();
      pingViewTimeStart = System.currentTimeMillis();
      SafetyUtil.runAfterDelay(pingMaxDelay, SafetyUtil.sMainHandler, weakSafePingTimerRunnable);
    }
  }

  @MainThread
  private void sendAndClearPing() {
    SafetyUtil.assertOnMain();
    // Example: with a 30000 ms timeout, leaving the item after 12000 ms reports 12000. A timer
    // callback that runs late at 30200 ms still reports 30000, because of the cap by pingMaxDelay.
    if (pingViewTimeStart != 0 && currentViewItemPingableSparseJson != null) {
      long millisecondsSinceStart = System.currentTimeMillis() - pingViewTimeStart;
      long delay = Math.min(millisecondsSinceStart, pingMaxDelay);
      lazyMelvalor.get().sendPingForItem(currentViewItemPingableSparseJson, delay);
    }
    // The interval is cleared even when nothing was sent, but the item is kept, so a later restart
    // can resume pinging it.
    pingViewTimeStart = 0;
    SafetyUtil.sMainHandler.removeCallbacks(weakSafePingTimerRunnable);
  }

  /**
   * See {@link Context#viewItem}.
   */
  @Override
  public void viewItem(@Nullable Item item) {
    // Without suppress, the action is sent under its own name, "View Item".
    viewItem(item, null);
  }

  /**
   * See {@link Context#viewItem}.
   */
  @Override
  public void viewItem(@Nullable Item item, @Nullable String suppress) {
    // The public overloads check enablement before posting and the runnable checks again, because
    // the SDK can be disabled before the main thread runs it.
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    viewItem("item", suppress, "View Item", item);
  }

  /**
   * itemType selects which required string fields the payload must have: "item", "category" or
   * "tag". itemAction becomes the action name sent.
   */
  private void viewItem(@NonNull final String itemType, @Nullable final String suppress,
      @NonNull final String itemAction, @Nullable final Item item) {
    SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
      @MainThread
      @Override
      public void runImpl() {
        SafetyUtil.assertOnMain();
        if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
          return;
        }
        if (item != null) {
          // A valid payload becomes the pingable item (sparsified there), while the tracked
          // ".item" field carries the full payload, unlike review and share, which send a sparse
          // item.
          JSONObject itemPayload = item.toJSONObject();
          if (itemPayload != null &&
              PromoteUtil.itemHasRequiredStringFields(itemPayload, itemType)) {
            PromoteUtil.logUnknownItemFields(itemPayload);
            setCurrentViewItemPingable(itemPayload);
            JSONObject outerPayload = new JSONObject();
            JSONUtil.put(outerPayload, ".item", itemPayload.toString());
            trackItemFields(outerPayload, itemAction, suppress);
            // The early return skips the reset below, so only a null or invalid item stops
            // tracking time for the current item.
            return;
          }
        }
        // Null input or invalid, so stop the ping
        setCurrentViewItemPingable(null);
      }
    });
  }

  /**
   * See {@link Context#viewItemDetail}.
   */
  @Override
  public void viewItemDetail(@Nullable Item item) {
    viewItemDetail(item, null);
  }

  /**
   * See {@link Context#viewItemDetail(Item, String)}.
   */
  @Override
  public void viewItemDetail(@Nullable Item item, @Nullable String suppress) {
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    // Same path as viewItem, but the action is sent as "View Item Detail".
    viewItem("item", suppress, "View Item Detail", item);
  }

  /**
   * See {@link Context#viewCategory}.
   */
  @Override
  public void viewCategory(@Nullable Category category) {
    viewCategory(category, null);
  }

  /**
   * See {@link Context#viewCategory(Category, String)}.
   */
  @Override
  public void viewCategory(@Nullable Category category, @Nullable String suppress) {
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    // Categories go through the item path with the "category" required-field rules; they also
    // become the pingable item.
    viewItem("category", suppress, "View Category", category);
  }

  /**
   * See {@link Context#viewTag}.
   */
  @Override
  public void viewTag(@Nullable Tag tag) {
    viewTag(tag, null);
  }


  /**
   * See {@link Context#viewTag(Tag, String)}.
   */
  @Override
  public void viewTag(@Nullable Tag tag, @Nullable String suppress) {
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    // Tags follow the same path with the "tag" field rules and the "View Tag" action.
    viewItem("tag", suppress, "View Tag", tag);
  }

  /**
   * See {@link Context#addToCart}.
   */
  @Override
  public void addToCart(@NonNull final LineItem lineItem) {
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
      @MainThread
      @Override
      public void runImpl() {
        SafetyUtil.assertOnMain();
        if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
          return;
        }
        // Nothing is sent when the line item is null, lacks its required object, or sparsifies to
        // null; none of these cases changes the ping state.
        if (lineItem != null) {
          JSONObject lineItemPayload = lineItem.toJSONObject();
          if (lineItemPayload != null &&
              !PromoteUtil.isRequiredObjectMissing(lineItemPayload, "lineItem")) {
            PromoteUtil.logUnknownLineItemFields(lineItemPayload);
            // Only the sparse form is sent, as a string under ".lineItem".
            JSONObject sparseLineItem = PromoteUtil.sparsifyLineItem(lineItemPayload);
            if (sparseLineItem != null) {
              JSONObject outerPayload = new JSONObject();
              JSONUtil.put(outerPayload, ".lineItem", sparseLineItem.toString());
              trackItemFields(outerPayload, "Add To Cart", null);
            }
          }
        }
      }
    });
  }

  /**
   * See {@link Context#removeFromCart}.
   */
  @Override
  public void removeFromCart(@NonNull final LineItem lineItem) {
    // Mirrors addToCart step for step; only the action name "Remove From Cart" differs.
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
      @MainThread
      @Override
      public void runImpl() {
        SafetyUtil.assertOnMain();
        if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
          return;
        }
        if (lineItem != null) {
          JSONObject lineItemPayload = lineItem.toJSONObject();
          if (lineItemPayload != null &&
              !PromoteUtil.isRequiredObjectMissing(lineItemPayload, "lineItem")) {
            PromoteUtil.logUnknownLineItemFields(lineItemPayload);
            JSONObject sparseLineItem = PromoteUtil.sparsifyLineItem(lineItemPayload);
            if (sparseLineItem != null) {
              JSONObject outerPayload = new JSONObject();
              JSONUtil.put(outerPayload, ".lineItem", sparseLineItem.toString());
              trackItemFields(outerPayload, "Remove From Cart", null);
            }
          }
        }
      }
    });
  }

  /**
   * See {@link Context#viewCart}.
   */
  @Override
  public void viewCart(@NonNull final Order order) {
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
      @MainThread
      @Override
      public void runImpl() {
        SafetyUtil.assertOnMain();
        if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
          return;
        }
        if (order != null) {
          JSONObject orderPayload = order.toJSONObject();
          if (orderPayload != null && !PromoteUtil.isRequiredObjectMissing(orderPayload, "order")) {
            PromoteUtil.logUnknownOrderFields(orderPayload);
            // Only the order's line items are reduced to sparse form; the result is sent under
            // ".order".
            JSONObject sparseOrder = PromoteUtil.sparsifyLineItemsInOrder(orderPayload);
            if (sparseOrder != null) {
              JSONObject outerPayload = new JSONObject();
              JSONUtil.put(outerPayload, ".order", sparseOrder.toString());
              trackItemFields(outerPayload, "View Cart", null);
            }
          }
        }
      }
    });
  }

  /**
   * See {@link Context#purchase}.
   */
  @Override
  public void purchase(@NonNull final Order order) {
    // Same order handling as viewCart, sent as "Purchase".
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
      @MainThread
      @Override
      public void runImpl() {
        SafetyUtil.assertOnMain();
        if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
          return;
        }
        if (order != null) {
          JSONObject orderPayload = order.toJSONObject();
          if (orderPayload != null && !PromoteUtil.isRequiredObjectMissing(orderPayload, "order")) {
            PromoteUtil.logUnknownOrderFields(orderPayload);
            JSONObject sparseOrder = PromoteUtil.sparsifyLineItemsInOrder(orderPayload);
            if (sparseOrder != null) {
              JSONObject outerPayload = new JSONObject();
              JSONUtil.put(outerPayload, ".order", sparseOrder.toString());
              trackItemFields(outerPayload, "Purchase", null);
            }
          }
        }
      }
    });
  }

  /**
   * See {@link Context#review(Item)}.
   */
  @Override
  public void review(@NonNull Item item) {
    review(item, null);
  }

  /**
   * See {@link Context#review(Item, Review)}.
   */
  @Override
  public void review(@NonNull final Item item, @Nullable final Review reviewDetails) {
    // The review details are optional; a null review, or one with a null payload, sends the item
    // alone.
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
      @MainThread
      @Override
      public void runImpl() {
        SafetyUtil.assertOnMain();
        if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
          return;
        }
        if (item != null) {
          JSONObject itemPayload = item.toJSONObject();
          if (itemPayload != null && !PromoteUtil.isRequiredObjectMissing(itemPayload, "item")) {
            JSONObject outerPayload = new JSONObject();
            if (reviewDetails != null) {
              JSONObject reviewPayload = reviewDetails.toJSONObject();
              if (reviewPayload != null) {
                PromoteUtil.logUnknownReviewFields(reviewPayload);
                JSONUtil.put(outerPayload, ".review", reviewPayload.toString());
              }
            }
            PromoteUtil.logUnknownItemFields(itemPayload);
            JSONObject sparseItem = PromoteUtil.sparsifyItem(itemPayload);
            // If the item cannot be sparsified, nothing is sent, and any ".review" already added
            // is dropped along with it.
            if (sparseItem != null) {
              JSONUtil.put(outerPayload, ".item", sparseItem.toString());
              trackItemFields(outerPayload, "Review", null);
            }
          }
        }
      }
    });
  }

  /**
   * See {@link Context#share}.
   */
  @Override
  public void share(@NonNull final Item item) {
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    // Share, comment and favorite pass through trackItemInteraction; they send a sparse item and,
    // unlike viewItem, never change the pingable item.
    trackItemInteraction(item, "Share");
  }

  /**
   * See {@link Context#comment}.
   */
  @Override
  public void comment(@NonNull final Item item) {
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    trackItemInteraction(item, "Comment");
  }

  /**
   * See {@link Context#favorite}.
   */
  @Override
  public void favorite(@NonNull final Item item) {
    if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
      return;
    }
    trackItemInteraction(item, "Favorite");
  }

  /**
   * Sends the action only for a non-null item whose payload has its required object and sparsifies
   * to a non-null result; otherwise nothing is sent.
   */
  private void trackItemInteraction(@Nullable final Item item, final String itemAction) {
    SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
      @MainThread
      @Override
      public void runImpl() {
        SafetyUtil.assertOnMain();
        if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
          return;
        }
        if (item != null) {
          JSONObject itemPayload = item.toJSONObject();
          if (itemPayload != null && !PromoteUtil.isRequiredObjectMissing(itemPayload, "item")) {
            PromoteUtil.logUnknownItemFields(itemPayload);
            JSONObject sparseItem = PromoteUtil.sparsifyItem(itemPayload);
            if (sparseItem != null) {
              JSONObject outerPayload = new JSONObject();
              JSONUtil.put(outerPayload, ".item", sparseItem.toString());
              trackItemFields(outerPayload, itemAction, null);
            }
          }
        }
      }
    });
  }

  /**
   * Registers the context, then sends the action. Example: suppress "Browse" with action "View
   * Item" sends action "Browse" with ".itemAction" set to "View Item". A null or invalid suppress,
   * or one equal to the action, sends "View Item" with no ".itemAction" key.
   */
  private void trackItemFields(@NonNull JSONObject itemFields, @NonNull String itemAction,
      @Nullable String suppress) {
    registerContextId();
    if (StringUtil.isValid(suppress) && !suppress.equals(itemAction)) {
      JSONUtil.put(itemFields, ".itemAction", itemAction);
      lazyMelvalor.get().sendAction(suppress, identifier, itemFields);
    } else {
      lazyMelvalor.get().sendAction(itemAction, identifier, itemFields);
    }
  }

  /**
   * See {@link Context#trackAction}.
   */
  @Override
  public void trackAction(@NonNull final String action) {
    // Any action string is sent as given, with no fields and no validation.
    SafetyUtil.runOnMain(new SafetyUtil.SafeRunnable() {
      @MainThread
      @Override
      public void runImpl() {
        SafetyUtil.assertOnMain();
        if (lazyMelvalor.get().isDisabledOrNotInitialized()) {
          return;
        }
        registerContextId();
        // Custom actions have no payload, so null is passed for the fields.
        lazyMelvalor.get().sendAction(action, identifier, null);
      }
    });
  }

}
