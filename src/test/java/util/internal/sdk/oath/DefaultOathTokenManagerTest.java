package util.internal.sdk.oath;

import static org.junit.Assert.assertThrows;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

import org.junit.Test;

/** The token store stays locked until the SDK is activated (its licence check stays in force). */
public class DefaultOathTokenManagerTest {

    @Test
    public void tokensNeedTheActivatedSdk() {
        assertThrows(IdpRuntimeException.class, () -> new DefaultOathTokenManager().getTokenNames());
    }
}
