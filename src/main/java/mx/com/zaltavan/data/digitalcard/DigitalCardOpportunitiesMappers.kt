/*
 * JvmName sets the JVM class name that holds this file's top-level functions.
 */
@file:JvmName("DigitalCardOpportunitiesDtoKt")

package mx.com.zaltavan.data.digitalcard

/**
 * Reads only the membership argument, not the receiver; a null strategyId becomes 0, a null active
 * becomes false, and values passed through toString() become "null" when null.
 */
fun Memberships.mapMembershipToCampaignData(
    membership: Memberships
) = OpportunitiesCampaignData(
    membership.strategyId?:0,
    membership.key.toString(),
    membership.campaign.toString(),
    membership.title.toString(),
    "",
    "",
    membership.imgCampaign.toString(),
    "",
    membership.campaignLabel.toString(),
    membership.campaignLabelColor.toString(),
    membership.campaignLabelColorFont.toString(),
    membership.active == true,
    membership.status.toString(),
    membership.membershipEndDate.toString(),
    membership.textButton,
    false,
    membership.urlWebview
)
