/*
 * Draws a 32dp gift badge whose circular ring shows a BannerStage's progress. At STAGE_0 there is
 * no ring and the gift icon is 24dp; at every other stage the ring is drawn behind a 16dp icon.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.view.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.checkout.step0.model.BannerStage

@Composable
fun IndicadorBanner(stage: BannerStage = BannerStage.STAGE_0) {
    // The Box centers both children, and because the indicator is drawn first, the gift image sits
    // on top of it.
    Box(
        modifier = Modifier.size(32.dp),
        contentAlignment = Alignment.Center
    ) {
        // Barra circular de fondo
        if (stage != BannerStage.STAGE_0) {
            // Progress is read through a lambda from progressAsFloat, so STAGE_3 fills 0.75 of the
            // ring, and the track colour paints the unfilled rest.
            CircularProgressIndicator(
                progress = { stage.progressAsFloat },
                modifier = Modifier
                    .size(32.dp),
                color = colorResource(R.color.text_color_promotion_flag), // Color de la barra
                strokeWidth = 4.dp,
                trackColor = colorResource(R.color.param_status_disabled_background)
            )
        }

        // Imagen del regalo
        Image(
            painter = painterResource(id = R.drawable.gift),
            contentDescription = "banner",
            modifier = Modifier
                .size(
                    if (stage == BannerStage.STAGE_0) 24.dp
                    else 16.dp
                )
                .align(Alignment.Center)
        )
    }
}
