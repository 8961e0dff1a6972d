/*
 * Converts service DTOs into app models through extension functions. The root DTO maps each of its
 * three categories, and each category maps its own list of settings one by one. Detail and asset
 * DTOs map on their own into NotificationsModel and AssetsModel.
 */
package mx.com.zaltavan.data.notificationcenter

/**
 * general is always mapped; the other two categories stay null when the service leaves them out.
 */
fun NotificationCenterDto.toModel(): NotificationCenterInitialDataModel = NotificationCenterInitialDataModel(
    general = general.toModel(),
    offersAndPromotions = offersAndPromotions?.toModel(),
    cardNotifications = cardNotifications?.toModel()
)

/**
 * A missing notifications list stays null rather than becoming an empty list.
 */
fun NotificationCenterGeneralDto.toModel(): NotificationCenterGeneralModel = NotificationCenterGeneralModel(
    active = active,
    titleCategory = titleCategory,
    idCategory = idCategory,
    notifications = notifications?.map { it.toModel() }
)

fun NotificationCenterParamsDto.toModel(): NotificationCenterParamsModel = NotificationCenterParamsModel(
    idNotification = idNotification,
    active = active,
    custom = custom,
    title = title,
    description = description,
    listOptions = listOptions,
    typeOption = typeOption
)

/**
 * The DTO field visible feeds buttonVisible, and null terms or conditions become empty strings, so
 * the model never holds null there.
 */
fun NotificationCenterDetailDto.toModel(): NotificationsModel = NotificationsModel(
    pushKey = pushKey,
    pushTitle = pushTitle,
    title = title,
    text = text,
    textButton = textButton,
    buttonVisible = visible,
    assets = assets.toModel(),
    secondaryButtonVisible = secondaryButtonVisible,
    secondaryButtonText = secondaryButtonText,
    terms = terms ?: "",
    conditions = conditions ?: "",
    productType = productType
)

/**
 * The service sends the banner and the purple comparator card; it has no black card, so that stays null.
 */
fun AssetsDto.toModel(): AssetsModel = AssetsModel(icBlack = null, icPink = purple, icBanner = banner)
