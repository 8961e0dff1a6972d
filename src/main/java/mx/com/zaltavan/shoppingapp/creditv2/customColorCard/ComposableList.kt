/*
 * Shows a horizontal, single-select row of color swatches and reports the chosen color to the
 * caller. The selected position lives in viewModelList.index: a tap calls setIndex, the collected
 * state changes, the row recomposes, and the newly selected item shows its label and invokes
 * callBack with its index and ColorItem. listColor is fixed at construction, so the row's items
 * follow it and not the view model.
 */
package mx.com.zaltavan.shoppingapp.creditv2.customColorCard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mx.com.zaltavan.data.sel.ColorItem
import mx.com.zaltavan.shoppingapp.R

class ComposableList(
    private val listColor: List<ColorItem>,
    private val viewModelList: ViewModelList,
    private val callBack: (Int, ColorItem) -> Unit
) {

    @Composable
    fun SetLazyColumn() {
        // Reading the state here passes the new index to every item on recomposition, so both the
        // old and the new selection redraw.
        val indexState =  viewModelList.index.collectAsState()

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .selectableGroup()
            ){
            // There is one item per color, with indices 0 to size-1; a stored index outside that
            // range, such as 5 with three colors, matches no item, so no label shows and callBack
            // never runs.
            items(listColor.size) { index ->
                SetItem(index = index, indexState.value)
            }
        }
    }

    @Composable
    private fun SetItem(index: Int, selectedIndex : Int) {

        val modifier = Modifier
            .padding(start = 8.dp)
            .selectable(selected = selectedIndex==index, onClick = {
                viewModelList.setIndex(index)
            })
            .width(50.dp).wrapContentHeight()

        // Report the selected color each time the selected item is composed
        if(selectedIndex == index){
            callBack(index, listColor[index])
        }

        Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

            // hexColor goes through android.graphics.Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot parse, such as one without the
            // leading #.
            Image(
                painter = painterResource(id = R.drawable.unselected_color_card),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp),
                colorFilter = ColorFilter.tint(Color (android.graphics.Color.parseColor(listColor[index].hexColor)), blendMode = BlendMode.SrcIn)
            )

            Text(
                text = listColor[index].textColor,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color =  if (selectedIndex == index){
                        colorResource(id = R.color.lead)
                    } else {
                        // Unselected labels are still laid out but invisible, so every item keeps
                        // the same height and the row does not shift when the selection moves.
                        Color.Transparent
                    },
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        }
    }

}
