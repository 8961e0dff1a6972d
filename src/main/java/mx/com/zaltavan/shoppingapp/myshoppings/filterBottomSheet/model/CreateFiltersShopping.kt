/*
 * Builds the default filter tree for a bottom sheet as a FilterModel with four parent groups in a
 * fixed order: order status, purchase date, purchase channel and delivery type. The purchase-date
 * group is the only radio-button group and the only one built with a preselected child, so its
 * quantitySelected starts at 1. The other three groups are checkbox groups that start at 0. Only
 * the purchase-date group depends on the optional DTO. Each call builds new mutable lists, so
 * changing the selections in one result does not affect a later build.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.filterBottomSheet.model

import com.mitedor.apigeeshoppings.dto.getFilters.GetFiltersDto
import java.time.LocalDate

/**
 * With no DTO, dto defaults to null and the date group falls back to computed years;
 * listFilterSelected and filterApplied keep their empty and false defaults.
 */
fun createFilter(dto: GetFiltersDto? = null)=
    FilterModel(
        mutableListOf(
            orderStatusFilter(),
            timeFramesFilter(dto),
            purchaseChannelFilter(),
            typeOfPurchaseFilter()
        )
    )
/**
 * The positional false after quantitySelected is isRadioButton; each child's three trailing falses
 * are isRadioButton, defaultRadioButton and isSelected, so all three options start unchecked.
 */
private fun orderStatusFilter()= FilterModel.ParentFilter(
    parentFilter = "Estado de pedido",
    parentFilterId = "orderStatus",
    quantitySelected = 0,
    false,
    listFiltersChild = mutableListOf(
        FilterModel.ChildFilter(
            childFilter = "Pedidos en curso",
            childFilterId = "not_delivered",
            parentFilterId = "orderStatus",
            false,
            false,
            false
        ),
        FilterModel.ChildFilter(
            childFilter = "Cancelados",
            childFilterId = "cancelled",
            parentFilterId = "orderStatus",
            false,
            false,
            false
        ),
        FilterModel.ChildFilter(
            childFilter = "Devueltos",
            childFilterId = "returned",
            parentFilterId = "orderStatus",
            false,
            false,
            false
        )
    )
)

// Uses the years sent by the service, or the last three years when none are available
private fun timeFramesFilter(dto: GetFiltersDto?): FilterModel.ParentFilter {
    // Read once from the system clock in the default time zone, so every fallback year in one
    // build comes from the same value.
    val year=LocalDate.now().year
    // The positional true is isRadioButton, and quantitySelected 1 matches the one child
    // preselected below.
    return FilterModel.ParentFilter(
        parentFilter = "Fecha de compra",
        parentFilterId = "timeFrames",
        quantitySelected = 1,
        true,
        listFiltersChild = kotlin.run {
            // The six-month option always comes first and is both the default radio button and
            // selected, whichever branch adds the years after it.
            val listSixMonth : MutableList<FilterModel.ChildFilter> = mutableListOf(
                FilterModel.ChildFilter(
                    childFilter = "Ultimos 6 meses",
                    childFilterId = "",
                    parentFilterId = "timeFrames",
                    true,
                    true,
                    isSelected = true
                )
            )
            val timeFrames = dto?.timeFrames
            // isNullOrEmpty covers a null DTO, a null list and an empty list alike, and
            // smart-casts timeFrames to non-null for forEach; service years keep their received
            // order, with the label and the id both set to the value's string form.
            if (!timeFrames.isNullOrEmpty()) {
                timeFrames.forEach {
                    listSixMonth.add(
                        FilterModel.ChildFilter(
                            childFilter = "${it}",
                            childFilterId = "$it",
                            parentFilterId = "timeFrames",
                            true
                        )
                    )
                }
            }else{
                // The inclusive range 0..2 adds three entries; in year N they are N, N-1 and N-2,
                // newest first, each unselected and not the default.
                for (i in 0..2) {
                    listSixMonth.add(
                        FilterModel.ChildFilter(
                            childFilter = "${year - i}",
                            childFilterId = "${year - i}",
                            parentFilterId = "timeFrames",
                            true
                        )
                    )
                }
            }
            // The list is the value of the run block and becomes listFiltersChild.
            listSixMonth
        }
    )
}

/**
 * A checkbox group with four options, none selected, and a count of 0.
 */
private fun purchaseChannelFilter()=FilterModel.ParentFilter(
    parentFilter = "Tipo de compra",
    parentFilterId = "purchaseChannel",
    quantitySelected = 0,
    false,
    listFiltersChild = mutableListOf(
        FilterModel.ChildFilter(
            childFilter = "En internet",
            childFilterId = "online",
            parentFilterId = "purchaseChannel",
            false,
            false,
            false
        ),
        FilterModel.ChildFilter(
            childFilter = "En tienda",
            childFilterId = "physical",
            parentFilterId = "purchaseChannel",
            false,
            false,
            false
        ),
        FilterModel.ChildFilter(
            childFilter = "Descarga digital",
            childFilterId = "digital",
            parentFilterId = "purchaseChannel",
            false,
            false,
            false
        ),
        FilterModel.ChildFilter(
            childFilter = "Con servicio solicitado",
            childFilterId = "con_servicios",
            parentFilterId = "purchaseChannel",
            false,
            false,
            false
        )
    )
)
/**
 * The named arguments on the first child show what the trailing positional falses mean for the
 * other two children.
 */
private fun typeOfPurchaseFilter()=FilterModel.ParentFilter(
    parentFilter = "Tipo de entrega",
    parentFilterId = "typeOfPurchase",
    quantitySelected = 0,
    false,
    listFiltersChild = mutableListOf(
        FilterModel.ChildFilter(
            childFilter = "A domicilio",
            childFilterId = "at_home",
            parentFilterId = "typeOfPurchase",
            isRadioButton = false,
            defaultRadioButton = false,
            false
        ),
        FilterModel.ChildFilter(
            childFilter = "Click&Collect",
            childFilterId = "click_and_collect",
            parentFilterId = "typeOfPurchase",
            false,
            false,
            false
        ),
        FilterModel.ChildFilter(
            childFilter = "Mesa de regalos",
            childFilterId = "mesa_de_regalos",
            parentFilterId = "typeOfPurchase",
            false,
            false,
            false
        )
    )
)
