/*
 * Builds the configuration objects the OTP provisioning library needs, reading the endpoint,
 * domain, RSA key values and custom fingerprint data from FakeAppData.
 */
package mx.com.zaltavan.shoppingapp.utils

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintSource
import com.welrotec.idp.mobile.core.net.TlsConfiguration
import com.welrotec.idp.mobile.core.util.SecureString
import com.welrotec.idp.mobile.otp.devicefingerprint.DeviceFingerprintTokenPolicy
import com.welrotec.idp.mobile.otp.provisioning.EpsConfigurationBuilder
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol
import com.welrotec.idp.mobile.otp.provisioning.ProvisioningConfiguration

import java.net.MalformedURLException
import java.net.URL

import mx.com.zaltavan.shoppingapp.utils.fake.FakeAppData

@Throws(MalformedURLException::class)
fun setupEpsConfiguration(registrationCode: SecureString): ProvisioningConfiguration {

    // Outside production, insecure and self-signed TLS connections are allowed
    val tlsConfiguration = if (FakeAppData.isProductionEnvironment()) {
        TlsConfiguration(1000)
    } else {
        TlsConfiguration(
            1000,
            TlsConfiguration.Permit.INSECURE_CONNECTIONS,
            TlsConfiguration.Permit.SELF_SIGNED_CERTIFICATES
        )
    }
    // Combines the caller's registration code with the server URL, domain, protocol V5 and RSA key
    // parameters, then applies the TLS settings chosen above.
    return EpsConfigurationBuilder(
        registrationCode,
        URL(FakeAppData.getCvvEpsUrl()),
        FakeAppData.getCvvDomain(),
        MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V5,
        FakeAppData.getCvvRsaKeyId(),
        FakeAppData.getRsaKeyExponent(),
        FakeAppData.getCvvRsaKeyModulus()
    )
        .setTlsConfiguration(tlsConfiguration)
        .build()
}

/**
 * Returns a fingerprint token policy whose source combines the custom fingerprint data with the
 * SERVICE and SOFT source types.
 */
fun setupFingerprintTokenPolicy(): DeviceFingerprintTokenPolicy {
    return  DeviceFingerprintTokenPolicy(true,
        DeviceFingerprintSource(
            FakeAppData.getCustomFingerprintData(),
            DeviceFingerprintSource.Type.SERVICE,
            DeviceFingerprintSource.Type.SOFT)
        )
}
