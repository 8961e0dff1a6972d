/*
 * Holds four device identification strings with value semantics: two instances are equal, hash
 * alike and print alike when brand, IMEI, model and OS version all match.
 */
package mx.com.zaltavan.shoppingapp.common.widgets

class InfoDevice(
    private val phoneBrand:String,
    private val imei:String,
    private val phoneModel:String,
    private val phoneOSVersion:String
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoDevice) return false

        if (phoneBrand != other.phoneBrand) return false
        if (imei != other.imei) return false
        if (phoneModel != other.phoneModel) return false
        if (phoneOSVersion != other.phoneOSVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = phoneBrand.hashCode()
        // The 31-multiplier fold uses the same four fields that equals compares, so equal
        // instances always produce the same hash.
        result = 31 * result + imei.hashCode()
        result = 31 * result + phoneModel.hashCode()
        result = 31 * result + phoneOSVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "InfoDevice(phoneBrand=$phoneBrand, imei=$imei, phoneModel=$phoneModel, phoneOSVersion=$phoneOSVersion)"
    }
}
