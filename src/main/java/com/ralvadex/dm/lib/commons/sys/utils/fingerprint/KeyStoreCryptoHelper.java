/*
 * Keeps an RSA key pair in the Android key store under one alias and uses it through one shared
 * Cipher. encrypt uses the public key with OAEP and returns Base64, while getCryptoObject readies
 * the same cipher for decryption with the private key and returns it wrapped in CryptoInfo. The
 * key requires user authentication and, from API 24, is invalidated by new biometric enrollment;
 * isKeyValid detects this by trying to init the cipher. getCryptoObject and encrypt both create
 * the key pair on first use, and discardKeys removes it.
 */
package com.ralvadex.dm.lib.commons.sys.utils.fingerprint;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class KeyStoreCryptoHelper implements CryptoHelper {
    /**
     * Default alias used by createDefault, and the name shown in generateKeys' log line.
     */
    private static final String FOR_PIN_ALIAS = "key_for_pin";

    private final String alias;
    private final KeyPairGenerator keyPairGenerator;
    private final KeyStore keyStore;
    /**
     * Shared by every operation: each init replaces the previous mode and key, so the cipher stays
     * in whatever mode the last call set.
     */
    private final Cipher cipher;

    public KeyStoreCryptoHelper(
            String alias,
            KeyStore keyStore,
            KeyPairGenerator keyPairGenerator,
            Cipher cipher
    ) {
        this.alias = alias;
        this.keyStore = keyStore;
        this.keyPairGenerator = keyPairGenerator;
        this.cipher = cipher;
    }

    /**
     * Looks the private key up with no password; a lookup error is logged and counted as no key,
     * which leads callers to generate one.
     */
    private boolean keyExists() {
        try {
            return keyStore.getKey(alias, null) != null;
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            timber.log.Timber.e(e, "Error when check if keystore contains key");
            return false;
        }
    }

    /**
     * The generator was initialized with this alias's spec, so the new pair is stored in the
     * Android key store under that alias.
     */
    private void generateKeys() {
        keyPairGenerator.generateKeyPair();
        timber.log.Timber.i("New keys created for alias '" + FOR_PIN_ALIAS + '\'');
    }

    public static CryptoHelper createDefault() throws FingerprintCryptoException {
        return create(FOR_PIN_ALIAS);
    }

    /**
     * Builds the cipher, the key store and the generator, in that order. Any failure surfaces as
     * FingerprintCryptoException, which CryptoHelperFactory turns into the no-op helper. No key is
     * created here; that waits for first use.
     */
    public static CryptoHelper create(String alias) throws FingerprintCryptoException {
        Cipher cipher = createCipher();
        KeyStore keyStore = createKeyStore();
        KeyPairGenerator keyPairGenerator = createKeyPairGenerator(alias);
        return new KeyStoreCryptoHelper(alias, keyStore, keyPairGenerator, cipher);
    }

    /**
     * Uses the key store's private key directly; because the key requires user authentication, the
     * decrypt cipher is only usable once the user has authenticated.
     */
    private void initDecryptCipher()
            throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        timber.log.Timber.i("Cipher is prepared for decryption for alias '" + alias + '\'');
    }

    private void initEncryptCipher()
            throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, InvalidKeySpecException {
        // The certificate's public key is rebuilt from its X.509 encoding with a plain KeyFactory,
        // so encryption runs with an ordinary key object rather than the key store's own.
        PublicKey keystorePublicKey = keyStore.getCertificate(alias).getPublicKey();
        KeyFactory factory = KeyFactory.getInstance(keystorePublicKey.getAlgorithm());
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keystorePublicKey.getEncoded());
        PublicKey publicKey = factory.generatePublic(keySpec);
        // Sets OAEP to SHA-256 for the message digest and SHA-1 for MGF1; ciphertext made here
        // needs the same parameters to decrypt.
        OAEPParameterSpec spec = new OAEPParameterSpec("SHA-256", "MGF1",
                MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, spec);
        timber.log.Timber.i("Cipher is prepared for encryption for alias '" + alias + '\'');
    }

    private static Cipher createCipher() throws FingerprintCryptoException {
        try {
            // This transformation must match the key's limits in buildKeySpec (SHA-256 digest,
            // OAEP padding), or init rejects the key.
            return Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new FingerprintCryptoException("Fail to create cipher", e);
        }
    }

    private static KeyPairGenerator createKeyPairGenerator(String alias)
            throws FingerprintCryptoException {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA,
                    "AndroidKeyStore"
            );
            // Initializing binds the generator to the alias and its restrictions; the pair itself
            // is only made by generateKeys.
            keyPairGenerator.initialize(buildKeySpec(alias));
            return keyPairGenerator;
        } catch (NoSuchAlgorithmException | NoSuchProviderException
                | InvalidAlgorithmParameterException e) {
            throw new FingerprintCryptoException("KeyPairGenerator creation failure", e);
        }
    }

    private static KeyStore createKeyStore() throws FingerprintCryptoException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // A KeyStore must be loaded before any other call; the Android key store takes null as
            // its load parameter.
            keyStore.load(null);
            return keyStore;
        } catch (KeyStoreException | CertificateException | IOException
                | NoSuchAlgorithmException e) {
            throw new FingerprintCryptoException("Keystore creation failure", e);
        }
    }

    /**
     * Limits the key to encrypt and decrypt with the SHA-256 digest and OAEP padding, and makes
     * any use of it need user authentication.
     */
    private static KeyGenParameterSpec buildKeySpec(String alias) {
        KeyGenParameterSpec.Builder builder
                = new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                .setUserAuthenticationRequired(true);

        // setInvalidatedByBiometricEnrollment exists only from API 24, so on API 23 the call is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setInvalidatedByBiometricEnrollment(true);
        }

        return builder.build();
    }

    @Override
    public CryptoInfo getCryptoObject() {
        // Key creation errors are only logged, so the decrypt setup below still runs and decides
        // the result.
        try {
            if (!keyExists()) {
                generateKeys();
            }
        } catch (Exception e) {
            timber.log.Timber.e(e, "Error when initialize keys.");
        }

        // Returns null rather than throwing when the key is missing or unusable, so callers must
        // handle null.
        try {
            initDecryptCipher();
            return new CryptoInfo(cipher);
        } catch (KeyStoreException | NoSuchAlgorithmException | InvalidKeyException
                | UnrecoverableKeyException e) {
            timber.log.Timber.e(e, "Error when preparing crypto object");
            return null;
        }
    }

    @Override
    public String encrypt(String input) {
        try {
            if (!keyExists()) {
                generateKeys();
            }
        } catch (Exception e) {
            timber.log.Timber.e(e, "Error when initialize keys.");
        }

        try {
            initEncryptCipher();
            // The bytes use the platform default charset, and the result is Base64 without line
            // breaks. Input too long for one RSA OAEP block fails with IllegalBlockSizeException
            // and yields null; input must not be null.
            byte[] encrypted = cipher.doFinal(input.getBytes());
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (BadPaddingException | IllegalBlockSizeException | KeyStoreException
                | NoSuchAlgorithmException | InvalidKeySpecException
                | InvalidAlgorithmParameterException | InvalidKeyException e) {
            timber.log.Timber.e(e, "Error when encode text.");
            return null;
        }
    }

    @Override
    public void discardKeys() {
        try {
            // After deletion, the next getCryptoObject or encrypt makes a new pair, so anything
            // encrypted with the old key can no longer be decrypted.
            keyStore.deleteEntry(alias);
            timber.log.Timber.i("Keys for alias '" + alias + "' is discarded");
        } catch (KeyStoreException e) {
            timber.log.Timber.e(e, "Error when discard keys with alias: '" + alias + '\'');
        }
    }

    /**
     * Checks in three steps: the alias is present, the private key can be retrieved, and the
     * cipher accepts it for decryption. It returns false on a missing alias or any failure. On
     * success it leaves the shared cipher in decrypt mode.
     */
    @Override
    public boolean isKeyValid() {
        boolean containsAlias;
        try {
            containsAlias = keyStore.containsAlias(alias);
        } catch (KeyStoreException e) {
            timber.log.Timber.e(e, "Error on check alias: " + alias + " exists");
            return false;
        }
        if (!containsAlias) {
            return false;
        }

        PrivateKey privateKey;
        try {
            privateKey = (PrivateKey) keyStore.getKey(alias, null);
        } catch (UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException e) {
            timber.log.Timber.e(e, "Error on retrieving key from keystore");
            return false;
        }

        try {
            // KeyPermanentlyInvalidatedException is a subclass of InvalidKeyException, so it must
            // be caught first. It marks an invalidated key and returns false without logging.
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            timber.log.Timber.i("Keys for alias '" + alias + "' is actual");
            return true;
        } catch (KeyPermanentlyInvalidatedException ignored) {
            // the key can no longer be used
        } catch (InvalidKeyException e) {
            timber.log.Timber.e(e, "Error during key check");
        }
        return false;
    }
}
