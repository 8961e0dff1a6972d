package com.core.commons.dto.itemDetail.response

import kotlinx.serialization.Serializable

/**
<br><br><br><br><br><b>         Generic Image</b><br>
<br><b>Parameters </b><br><br>
<b>link</b>   -> image url <br>
<b>width</b>  -> image width <br>
<b>height</b> -> image height<br><br><br><br><br>
 */
@Serializable
data class GenericImage(
    val link:String="",
    val width:Int=0,
    val height:Int=0

)
