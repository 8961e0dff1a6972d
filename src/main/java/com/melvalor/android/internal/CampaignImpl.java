/*
 * Turns a campaign JSON object into an immutable Campaign and builds stat JSON for campaigns.
 * campaignWithJSON chooses exactly one message, taking "mobileDataMessages" first and
 * "mobileUiMessages" only when the data array is absent or empty, then checks the message's type.
 * It then constructs a DataCampaign or an InAppMessageCampaign. The shared private constructor
 * reads campaign fields from the outer JSON and message fields from the message, collects every
 * missing required name and throws a ConstructionException, which the factory turns into null.
 * Each subclass then applies its own target-prefix rule, and the in-app subclass also requires
 * contextId "Global".
 */
package com.melvalor.android.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvalor.android.Campaign;
import com.melvalor.android.internal.util.JSONUtil;
import com.melvalor.android.internal.util.Logger;
import com.melvalor.android.internal.util.SafetyUtil;
import com.melvalor.android.internal.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

abstract class CampaignImpl implements Campaign {

    private static final String TAG = "Campaign";

    /**
     * The raw outer JSON, kept so that equals can compare whole campaigns.
     */
    @NonNull final JSONObject json;
    @NonNull private final String campaignName;
    @NonNull private final String campaignId;
    /**
     * Read from the "routingId" key; DataCampaign and InAppMessageCampaign both require it to be
     * non-empty.
     */
    @NonNull final String contextId;
    @NonNull private final String experienceId;
    @NonNull private final String experienceName;
    private final boolean isControlGroup;
    /**
     * True whenever a "test" key is present, whatever its value.
     */
    final boolean test;
    @NonNull private final String messageId;
    @Nullable final String messageContentHash;
    /**
     * Fixed once at construction from the TTL; null means the campaign never expires.
     */
    @Nullable final Date expirationTime;
    /**
     * Null instead of an empty array when no valid keys were found.
     */
    @Nullable private final JSONArray promotedItemKeys;
    /**
     * For an InAppMessageCampaign this is the message object itself.
     */
    @NonNull private final JSONObject data;

    /** {@inheritDoc} */
    @Override
    @NonNull
    public String getTarget() {
        return target;
    }
    @NonNull private final String target;

    /** {@inheritDoc} */
    @Override
    @NonNull
    public String getCampaignId() {
        return campaignId;
    }

    /** {@inheritDoc} */
    @Override
    @NonNull
    public String getCampaignName() {
        return campaignName;
    }

    /** {@inheritDoc} */
    @Override
    @NonNull
    public String getExperienceId() {
        return experienceId;
    }

    /** {@inheritDoc} */
    @Override
    @NonNull
    public String getExperienceName() {
        return experienceName;
    }

    /** {@inheritDoc} */
    @Override
    @NonNull
    public String getMessageId() {
        return messageId;
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public JSONArray getPromotedItemKeys() {
        return promotedItemKeys;
    }

    /** {@inheritDoc} */
    @Override
    @NonNull
    public JSONObject getData() {
        return data;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isControlGroup() {
        return isControlGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CampaignImpl)) return false;
        CampaignImpl otherCampaignImpl = (CampaignImpl) o;
        // Equality compares the raw JSON, so two campaigns with identical parsed fields but
        // differing extra JSON are not equal.
        return JSONUtil.jsonObjectsEqual(this.json, otherCampaignImpl.json);
    }

    @Override
    public int hashCode() {
        // Hashes parsed identifying fields rather than the JSON; expirationTime, data and
        // promotedItemKeys are left out, and isControlGroup is boxed to Boolean.
        return Arrays.hashCode(new Object[] { contextId, campaignId, campaignName, experienceId,
                experienceName, isControlGroup, messageContentHash, messageId, target });
    }

    /**
     * Required fields default to "" when absent, so every final field is assigned before the
     * single throw at the end; e.g. missing campaignId and targetName yields the message
     * "[campaignId, targetName]".
     */
    private CampaignImpl(@NonNull JSONObject json, @NonNull JSONObject jsonMessage,
            @NonNull JSONObject dataMap)
            throws SafetyUtil.ConstructionException {
        if (json == null) {
            throw new SafetyUtil.ConstructionException(1000, TAG, null, "JSON null");
        }
        this.json = json;
        List<String> missing = new ArrayList<String>();

        // Parse and verify/validate core campaign info elements

        String campaignNameValue = JSONUtil.getString(json, "campaignName");
        this.campaignName = campaignNameValue == null ? "" : campaignNameValue;
        if (!StringUtil.isValid(this.campaignName)) missing.add("campaignName");

        String campaignIdValue = JSONUtil.getString(json, "campaignId");
        this.campaignId = campaignIdValue == null ? "" : campaignIdValue;
        if (!StringUtil.isValid(this.campaignId)) missing.add("campaignId");

        // Logged before the remaining fields are checked, so campaigns that are later rejected
        // still appear here.
        Logger.log(3000, TAG, null, "Received [", this.campaignName, ":", this.campaignId, "]");

        String contextIdValue = JSONUtil.getString(json, "routingId");
        this.contextId = contextIdValue == null ? "" : contextIdValue;
        if (!StringUtil.isValid(this.contextId)) missing.add("routingId");

        String experienceIdValue = JSONUtil.getString(json, "experienceId");
        this.experienceId = experienceIdValue == null ? "" : experienceIdValue;
        if (!StringUtil.isValid(this.experienceId)) missing.add("experienceId");

        String experienceNameValue = JSONUtil.getString(json, "experienceName");
        this.experienceName = experienceNameValue == null ? "" : experienceNameValue;
        if (!StringUtil.isValid(this.experienceName)) missing.add("experienceName");

        String userGroup = JSONUtil.getString(json, "userGroup");
        // Only the exact value "Control" sets the flag; "Default" gives false silently, while any
        // other value, including an absent key, is logged and also gives false.
        if ("Control".equals(userGroup)) {
            this.isControlGroup = true;
        } else {
            if (!"Default".equals(userGroup)) {
                Logger.log(2000, TAG, null, "Ignoring invalid userGroup: ", userGroup);
            }
            this.isControlGroup = false;
        }

        this.test = json.has("test");

        // Parse and verify/validate core message info elements

        String messageIdValue = JSONUtil.getString(jsonMessage, "id");
        this.messageId = messageIdValue == null ? "" : messageIdValue;
        if (!StringUtil.isValid(this.messageId)) missing.add("id");

        // Optional and not validated; it may remain null.
        this.messageContentHash = JSONUtil.getString(jsonMessage, "contentHash");

        String targetValue = JSONUtil.getString(jsonMessage, "targetName");
        this.target = targetValue == null ? "" : targetValue;
        if (!StringUtil.isValid(this.target)) missing.add("targetName");

        // Message TTL overrides campaign TTL, if present.
        Long msgTTLSeconds = JSONUtil.getLong(jsonMessage, "ttl");
        // A message TTL wins even when it is 0 or negative, in which case expirationTime is null.
        // The config "campaignTTL" is used only when the message has no ttl; e.g. ttl 60 gives now
        // plus 60000 ms.
        Long ttlLong = (msgTTLSeconds != null) ? msgTTLSeconds :
                DependencyManager.getConfig().longForKey("campaignTTL");
        this.expirationTime = (ttlLong != null && ttlLong > 0) ?
                (new Date(System.currentTimeMillis() + ttlLong * 1000L)) : null;

        // Parse and verify/validate core promoted items elements

        JSONArray promotedItemKeysTemp = new JSONArray();
        JSONArray promoItemKeys = JSONUtil.getJSONArray(jsonMessage, "promotedItemKeys");
        if (promoItemKeys != null) {
            for (int index = 0; index < promoItemKeys.length(); index++) {
                JSONObject promoItemKey = JSONUtil.arrayGetJSONObject(promoItemKeys, index);
                 if (promoItemKey == null) {
                    // Drop invalid promoted item key, keep processing
                    Logger.log(2000, TAG, null, "Ignoring invalid promoted item, " +
                            "null or not a JSONObject");
                } else {
                  // Only entries that are JSON objects are copied; e.g. the array [{"k":1}, 5]
                  // keeps a single key.
                  JSONUtil.arrayPut(promotedItemKeysTemp, promoItemKey, true);
                }
            }
        }
        this.promotedItemKeys = (promotedItemKeysTemp.length() > 0 ? promotedItemKeysTemp : null);

        // The factory always passes a non-null dataMap, so "dataMap" is reported as missing only
        // when the constructor is called directly with null.
        if (dataMap == null) {
            missing.add("dataMap");
            this.data = new JSONObject();
        } else {
            this.data = dataMap;
        }

        // Fail if any required elements missing
        if (missing.size() > 0) {
            throw new SafetyUtil.ConstructionException(1000, TAG, null,
                    "JSON missing required elements: " + missing.toString());
        }
    }

    @Nullable
    static CampaignImpl campaignWithJSON(@NonNull JSONObject json) {
        // An empty object is rejected along with null, before any message lookup.
        if (json == null || json.length() < 1) {
            Logger.log(1000, TAG, null, "JSON null/empty");
            return null;
        }

        Logger.log(4000, TAG, null, "JSON: ", json.toString());

        JSONObject dataMsg, uiMsg;

        JSONArray dataMsgs = JSONUtil.getJSONArray(json, "mobileDataMessages");
        // Data messages take precedence: once this array is non-empty, in-app messages are never
        // examined, even if the data path returns null.
        if (dataMsgs != null && dataMsgs.length() > 0) {
            if (dataMsgs.length() != 1) {
                // Only one data message expected.
                Logger.log(1000, TAG, null, String.valueOf(dataMsgs.length()),
                        " Data Messages instead of 1");
                return null;
            }

            dataMsg = JSONUtil.arrayGetJSONObject(dataMsgs, 0);
            if (dataMsg == null) {
                // Drop invalid message
                Logger.log(1000, TAG, null, "Data Message invalid, null or not a JSONObject");
                return null;
            }

            String msgType = JSONUtil.getString(dataMsg, "type");
            if (!"evg_md".equals(msgType)) {
                // Drop unexpected message type
                Logger.log(1000, TAG, null, "Data Message unexpected type: ", msgType);
                return null;
            }

            JSONObject dataMap = JSONUtil.getJSONObject(dataMsg, "dataMap");
            // An absent or non-object dataMap becomes an empty object, so the campaign is still
            // built, just with no data.
            dataMap = (dataMap == null ? new JSONObject() : dataMap);

            // Construction throws on missing or invalid elements
            try {
                return new DataCampaign(json, dataMsg, dataMap);
            } catch (SafetyUtil.ConstructionException e) {
                return null;
            }
        }

        // Reached only when the data message array is absent or empty.
        JSONArray uiMsgs = JSONUtil.getJSONArray(json, "mobileUiMessages");
        if (uiMsgs != null && uiMsgs.length() > 0) {
            if (uiMsgs.length() != 1) {
                // Only one message expected.
                Logger.log(1000, TAG, null, String.valueOf(uiMsgs.length()),
                        " In-App Messages instead of 1");
                return null;
            }

            uiMsg = JSONUtil.arrayGetJSONObject(uiMsgs, 0);
            if (uiMsg == null) {
                // Drop invalid message
                Logger.log(1000, TAG, null, "In-App Message invalid, null or not a JSONObject");
                return null;
            }

            String msgType = JSONUtil.getString(uiMsg, "type");
            if (!"evg_mn".equals(msgType)) {
                // Drop unexpected message type
                Logger.log(1000, TAG, null, "In-App Message unexpected type: ", msgType);
                return null;
            }

            // Construction throws on missing or invalid elements
            try {
                return new InAppMessageCampaign(json, uiMsg);
            } catch (SafetyUtil.ConstructionException e) {
                return null;
            }
        }

        // No msgs key to build a CampaignImpl from
        Logger.log(2000, TAG, null, "Ignoring, no supported messages found");
        return null;
    }

    /**
     * Returns stats for Campaign's Experience and Campaign's Message, as an array with two
     * stat JSONObjects.
     */
    @NonNull
    static JSONArray statsForCampaign(@NonNull Campaign campaign, @NonNull String statType) {
        // The order is fixed: index 0 is the experience-level stat and index 1 is the
        // message-level stat.
        JSONArray experienceAndMessageStats = new JSONArray();
        JSONUtil.arrayPut(experienceAndMessageStats,
                statForCampaign(campaign, statType, true), true);
        JSONUtil.arrayPut(experienceAndMessageStats,
                statForCampaign(campaign, statType, false), true);
        return experienceAndMessageStats;
    }

    @NonNull
    private static JSONObject statForCampaign(@NonNull Campaign campaign, @NonNull String statType,
            boolean experienceLevel) {
        JSONObject stat = new JSONObject();
        if (experienceLevel) {
            JSONUtil.put(stat, "id", campaign.getExperienceId());
            JSONUtil.put(stat, "type", "e");
        } else {
            JSONUtil.put(stat, "id", campaign.getMessageId());
            JSONUtil.put(stat, "eid", campaign.getExperienceId());
            JSONUtil.put(stat, "type", "m");
        }
        // "piks" is added only when the keys are non-null and non-empty.
        if (campaign.getPromotedItemKeys() != null && campaign.getPromotedItemKeys().length() > 0) {
            JSONUtil.put(stat, "piks", campaign.getPromotedItemKeys());
        }
        JSONUtil.put(stat, "stat", statType);
        if (campaign.isControlGroup()) {
            JSONUtil.put(stat, "ug",
                    "Control");
        }
        return stat;
    }

    /**
     * Instance-independent. Returns an experience-level stat JSONObject.
     */
    @NonNull
    public static JSONObject statsFromDeconstructedCampaign(String statType,
      String experienceId, String promotedItemKeysJSONString, boolean isControlGroup) {
        // Builds the same experience-level shape as statForCampaign, but from loose values; an
        // invalid, unparsable or empty promotedItemKeysJSONString simply omits "piks".
        JSONObject stat = new JSONObject();

        JSONUtil.put(stat, "id", experienceId);
        JSONUtil.put(stat, "type", "e");

        if (StringUtil.isValid(promotedItemKeysJSONString)) {
            JSONArray promoItemKeys = JSONUtil.jsonArrayFromString(promotedItemKeysJSONString);
            if (promoItemKeys != null && promoItemKeys.length() > 0) {
                JSONUtil.put(stat, "piks", promoItemKeys);
            }
        }
        if (isControlGroup) {
            JSONUtil.put(stat, "ug",
                          "Control");
        }

        JSONUtil.put(stat, "stat", statType);

        return stat;
    }

    static class DataCampaign extends CampaignImpl {
        DataCampaign(@NonNull JSONObject json, @NonNull JSONObject jsonMessage,
                @NonNull JSONObject dataMap)
                throws SafetyUtil.ConstructionException {
            super(json, jsonMessage, dataMap);

            // Require a target not starting with "evg"
            if (getTarget().toLowerCase(Constants.LOCALE_POSIX).startsWith("evg")) {
                throw new SafetyUtil.ConstructionException(2000, TAG, null,
                        "Dropping Data Campaign intended for internal target: " + getTarget());
            }
        }
    }

    static class InAppMessageCampaign extends CampaignImpl {
        InAppMessageCampaign(@NonNull JSONObject json, @NonNull JSONObject jsonMessage)
                throws SafetyUtil.ConstructionException {
            // The message object doubles as the data map, so data exposes the whole message.
            super(json, jsonMessage, jsonMessage);

            // Require a target starting with "evg" for In-App Messages
            if (!getTarget().toLowerCase(Constants.LOCALE_POSIX).startsWith("evg")) {
                throw new SafetyUtil.ConstructionException(2000, TAG, null,
                        "Dropping In-App Message for external target: " + getTarget());
            }

            // Require contextId "Global" for In-App Messages
            if (!"Global".equals(this.contextId)) {
                throw new SafetyUtil.ConstructionException(2000, TAG, null,
                        "Dropping In-App Message for non-global contextId: " + this.contextId);
            }
        }
    }
}
