/*
 * Builds a provisioning session from a password and two secrets, then parses a credential payload
 * against that session into a version-3 result. createSession checks its arguments and makes two
 * random 16-byte keys, and deriveSession turns them into a session key, client key and server key.
 * buildCredentials checks the payload's MAC with the server key, decrypts it with the client key
 * and validates its header bytes. A session from createSession must therefore come before
 * parseCredentials, which passes it on. The static counters flowIndex and flowCounter are shared
 * by every method and pick branches by parity.
 */
package util.provisioning;

import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.core.util.Tools;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import util.sdk.core.common.ConfigManager;
import util.sdk.core.config.ProvisioningNetworkException;
import util.sdk.core.crypto.AesCipher;
import util.sdk.core.crypto.CipherUtils;
import util.sdk.core.crypto.CryptoParams;
import util.sdk.core.derivation.SessionCrypto;
import util.sdk.core.error.SdkStateException;
import util.sdk.core.exceptions.ProvisioningException;
import util.sdk.core.protocol.ProtocolCrypto;
import util.securebytes.Checks;
import util.securebytes.SecureBytes;
import util.securebytes.SecureText;
import util.sdk.core.spec.CipherKeySpec;

public class ProvisioningSessionFactory extends BaseProvisioner
{
	private static int tableSeed;

	private static byte[] byteTable = null;

	/**
	 * Encoded characters read by decode through offset and length pairs.
	 */
	private static char[] charTable;

	/**
	 * Per-position multiplier that decode mixes into each character.
	 */
	private static long charKey;

	// state of the opaque control flow
	private static int flowIndex;
	private static int flowCounter;

	/**
	 * Payload lengths that buildCredentials accepts; a payload whose length matches no entry is
	 * rejected.
	 */
	private static final int[] validLengths;

	static {
		// initTables runs before initConstants, and the last step leaves flowCounter at (0 + 23) %
		// 128 = 23.
		initTables();
		flowIndex = 0;
		flowCounter = 1;
		initConstants();
		validLengths = new int[] {};
		flowCounter = (flowIndex + 23) % 128;
	}

	@Override
	public CredentialResult parseCredentials(ProvisioningRequest session, CredentialRequest credentialRequest) throws ProvisioningException, IdpProvisioningException, ProvisioningNetworkException {
		try {
			flowIndex = (flowCounter + 25) % 128;
			ProvisioningProtocolV3 result = buildCredentials(session, credentialRequest);
			int step = flowCounter + 123;
			flowIndex = step % 128;
			// An odd step runs the reflective call first; either way the parsed result is returned
			// unless that call throws.
			if (step % 2 != 0) {
				// calls a static method looked up by its decoded name
				try {
					((Integer) Object.class.getMethod(decodeMethodName((short) 0, (short) 0, (short) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).getClass();
					return result;
				} catch (Throwable invocationError) {
					// Reflection wraps a thrown error in an InvocationTargetException, so its
					// cause is rethrown when present.
					Throwable cause = invocationError.getCause();
					if (cause != null) {
						throw cause;
					}
					throw invocationError;
				}
			}
			return result;
		} catch (Throwable thrown) {
			// rethrow passes any throwable on unchanged, checked ones included, so the caller sees
			// the original exception.
			throw rethrow(thrown);
		}
	}

	// decodes an entry of the character table
	private static String decode(int offset, int length, char key)
	{
		flowIndex = (flowCounter + 37) % 128;
		StringBuilder sb = new StringBuilder();
		for (int j = 0; j < length; j++) {
			// Each output character is the table entry XOR (position times charKey) XOR key, cut
			// to its low 16 bits by the char cast.
			long l = charTable[offset + j] ^ j * charKey ^ key;
			flowIndex = (flowCounter + 33) % 128;
			char ch = (char)(int)l;
			sb.append(ch);
		}
		return sb.toString();
	}

	@Override
	public ProvisioningRequest createSession(SecureString password, String credentialId, byte[] clientSecret, byte[] serverSecret, CryptoParams cryptoParams) throws ProvisioningException, ProvisioningNetworkException {
		int step = flowCounter + 45;
		flowIndex = step % 128;
		// From the initial state flowCounter is 23, so step is 68, which is even and lets the call
		// continue.
		if (step % 2 != 0) {
			throw new NullPointerException();
		}
		// A null password, client secret, server secret or crypto params falls through to the
		// IllegalArgumentException below.
		if (password != null && clientSecret != null) {
			flowCounter = (flowIndex + 69) % 128;
			if (serverSecret != null) {
				flowCounter = (flowIndex + 25) % 128;
				if (cryptoParams != null) {
					SecureBytes clientBuffer = new SecureBytes(cryptoParams.randomBytes(16), true);
					SecureBytes serverBuffer = new SecureBytes(cryptoParams.randomBytes(16), true);
					// The two random buffers reach deriveSession as fresh SecureBytes built from
					// their byte arrays, and become the session's client and server keys.
					ProvisioningRequest session = deriveSession(password, clientSecret, serverSecret, cryptoParams, new SecureBytes(clientBuffer.toByteArray(), true), new SecureBytes(serverBuffer.toByteArray(), true));
					flowCounter = (flowIndex + 41) % 128;
					return session;
				}
			}
		}
		throw new IllegalArgumentException(decode(0, 23, '\0').intern());
	}

	public ProvisioningRequest deriveSession(SecureString password, byte[] clientSecret, byte[] serverSecret, CryptoParams cryptoParams, SecureBytes clientKey, SecureBytes serverKey) throws ProvisioningException, ProvisioningNetworkException {
		try {
			flowIndex = (flowCounter + 11) % 128;
			// Derivation is refused while ConfigManager reports itself enabled.
			if (ConfigManager.getInstance().isEnabled()) {
				throw new SdkStateException(decode(23, 17, '\u56f4').intern());
			}
			ProvisioningRequest session;
			byte[] info = new byte[48];
			byte[] ps = ((SecureText)password).toByteArray();
			byte[] sessionKey = null;
			byte[] cc = null;
			byte[] cs = null;
			try {
				sessionKey = SessionCrypto.derive(ps, 2, 14, 8, true, cryptoParams);
				// The current UTC value is packed as 8 big-endian bytes so it can be hashed with
				// the keys.
				ByteBuffer seconds = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN).putLong(Tools.getUtc());
				cc = clientKey.toByteArray();
				cs = serverKey.toByteArray();
				info = Checks.hashSession(cc, cs, sessionKey, seconds.array());
				// The session key combines both secrets with the hash of the random keys, the
				// password-derived key and the timestamp.
				byte[] key = ProtocolCrypto.deriveKey(clientSecret, serverSecret, info);
				session = new ProvisioningRequest(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3.getVersion(), clientKey, serverKey, key);
			} finally {
				// The finally block wipes every intermediate array whether derivation succeeds or
				// throws.
				Checks.wipe(info);
				Checks.wipe(sessionKey);
				Checks.wipe(cc);
				Checks.wipe(cs);
				Checks.wipe(ps);
			}
			flowIndex = (flowCounter + 111) % 128;
			return session;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public ProvisioningProtocolV3 buildCredentials(ProvisioningRequest session, CredentialRequest credentialRequest) {
		try {
			int step = flowIndex + 79;
			flowCounter = step % 128;
			String message;
			// The parity of step picks which of two decoded messages is used for every payload
			// rejection below.
			if (step % 2 == 0) {
				message = decode(48, 102, '\u62c9').intern();
			} else {
				message = decode(115, 94, '\u62c9').intern();
			}
			if (ConfigManager.getInstance().isEnabled()) {
				throw new SdkStateException(decode(23, 17, '\u56f4').intern());
			}
			if (session != null) {
				flowCounter = (flowIndex + 67) % 128;
				if (credentialRequest != null) {
					flowCounter = (flowIndex + 59) % 128;
					if (credentialRequest.getPayload() != null) {
						// Only sessions created for protocol version 3 can be parsed.
						if (MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3.getVersion() != session.getVersion()) {
							throw new IllegalArgumentException(decode(40, 41, '\0').intern());
						}
						flowCounter = (flowIndex + 45) % 128;

						int index = 0;
						while (index < validLengths.length) {
							flowCounter = (flowIndex + 81) % 128;
							if (credentialRequest.getPayload().length == validLengths[index]) {
								flowCounter = (flowIndex + 75) % 128;
								break;
							}
							index++;
							flowIndex = (flowCounter + 65) % 128;
						}
						if (validLengths.length == index) {
							throw new IllegalArgumentException(decode(81, 27, '\0').intern());
						}

						byte[] cp = null;
						byte[] cc = null;
						byte[] hk = null;
						byte[] ck = null;
						byte[] sk = null;
						byte[] ep = null;

						byte[] serial = null;
						byte[] enc = null;
						ProvisioningProtocolV3 provisioningProtocolV3;

						int length = credentialRequest.getPayload().length;
						try
						{
							// the last 32 bytes of the payload are its MAC
							cp = Checks.slice(credentialRequest.getPayload(), 0, length - 32);

							cc = Checks.slice(credentialRequest.getPayload(), length - 32, credentialRequest.getPayload().length);

							hk = session.getClientKey().toByteArray();
							sk = session.getServerKey().toByteArray();

							// The MAC is recomputed over the body with the server key and must
							// match the trailing 32 bytes in both length and content.
							ck = ProtocolCrypto.computeMac(decode(108, 7, '\uf255').intern(), sk, cp);
							if (ck.length != cc.length) throw new IdpRuntimeException(message);
							if (!Arrays.equals(ck, cc)) throw new IdpRuntimeException(message);

							AesCipher cipher = AesCipher.create(3);
							// The body is decrypted with the client key; the decrypted header is
							// ep[0] version, ep[1] mode, ep[2] type, ep[3] and ep[4] limits, then
							// a 16-byte serial.
							ep = cipher.process(new CipherKeySpec(hk, decode(209, 3, '\u3458').intern()), cp, new byte[cipher.getOutputSize()]);

							if (MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3.getVersion() != ep[0]) throw new IdpRuntimeException(message);
							byte authMode = ep[1];
							// Mode 1 needs type 16 and a ep[3] of at most 99; other modes apart
							// from 2 skip these checks.
							if (authMode == 1) {
								if (16 != ep[2]) throw new IdpRuntimeException(message);
								if (ep[3] > 99) throw new IdpRuntimeException(message);
							} else if (authMode == 2) {
								byte lengthCode = ep[2];
								// Mode 2 accepts type 20, or by parity 59 or 32, otherwise only
								// 64.
								if (20 != lengthCode) {
									int branch = flowIndex + 49;
									flowCounter = branch % 128;
									if (branch % 2 == 0 ? 59 != lengthCode : 32 != lengthCode) {
										flowIndex = (flowCounter + 47) % 128;
										if (64 != lengthCode) throw new IdpRuntimeException(message);
									}
								}
								// In mode 2 ep[3] must be -1, so authMinTrue becomes 0xFF = 255.
								if (ep[3] != -1) throw new IdpRuntimeException(message);
							}
							byte authType = ep[2];
							// Masking with 0xFF reads the limit bytes as unsigned values from 0 to
							// 255.
							int authMinTrue = ep[3] & 0xFF;
							int authMaxFalse = ep[4] & 0xFF;
							int len = CipherUtils.computeLength(false, authType, 16);
							// 21 is the 5 header bytes plus the 16-byte serial, so the encrypted
							// part must fit after them; for example, a len of 16 needs at least 37
							// bytes.
							if (len + 21 > ep.length) throw new IdpRuntimeException(message);

							enc = Checks.slice(ep, 5 + 16, len + 5 + 16);
							serial = Checks.slice(ep, 5, 5 + 16);

							provisioningProtocolV3 = new ProvisioningProtocolV3(authMode, authType, authMinTrue, authMaxFalse, serial, enc);
						}
						finally
						{
							// Buffers are wiped whether parsing succeeds or throws.
							Checks.wipeAll(new byte[][] { cp, cc, ck, ep });
							Checks.wipe(hk);
							Checks.wipe(sk);
							Checks.wipeAll(new byte[][] { serial, enc });
						}
						flowCounter = (flowIndex + 19) % 128;
						return provisioningProtocolV3;
					}
				}
			}
			throw new IllegalArgumentException(decode(0, 23, '\0').intern());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// builds a method name from the byte table
	private static String decodeMethodName(short lengthKey, short indexKey, short valueKey)
	{
		// With all three arguments zero, the name has 8 characters and reading starts at table
		// index 4.
		int o = 4 - indexKey * 3;
		byte[] table = byteTable;
		int m = 104 - valueKey * 3;
		int size = lengthKey * 3 + 8;
		byte[] cp = new byte[size];

		if (table == null) {
			m = m + o + 3;
			o++;
		}
		int i1 = 0;
		while (true) {
			cp[i1] = (byte)m;
			i1++;
			if (i1 == size) {
				return new String(cp, 0);
			}
			// Each next character code is the previous one plus a table byte plus 3.
			m = m + table[o] + 3;
			o++;
		}
	}

	static void initConstants() {
		charKey = 3246040500796387917L;
		charTable = new char[] { };
	}

	private static void initTables() {
		byteTable = new byte[] { };
		tableSeed = 211;
	}

	/**
	 * The unchecked cast to T is erased, so the original throwable escapes unchanged; the
	 * RuntimeException return type lets callers write throw rethrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
