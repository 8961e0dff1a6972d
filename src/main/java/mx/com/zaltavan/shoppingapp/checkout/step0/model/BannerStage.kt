/*
 * Maps a progress-bar percentage string to one of five fixed stages, readable as an Int or as a
 * 0–1 fraction.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.model

enum class BannerStage(val progress: String) {
    STAGE_0("0"),
    STAGE_1("25"),
    STAGE_2("50"),
    STAGE_3("75"),
    STAGE_4("100");

    val progressAsFloat: Float
        get() = (progress.toFloat()/100)

    val progressAsInt: Int
        get() = progress.toInt()

    companion object{
        fun getStage(progressBarPercentage: String) : BannerStage {
            // Only an exact string match counts, so "50.0" or any unknown value falls back to
            // STAGE_0.
            return entries.find { it.progress == progressBarPercentage } ?: STAGE_0
        }
    }
}
