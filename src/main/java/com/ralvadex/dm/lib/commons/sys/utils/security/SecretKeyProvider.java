package com.ralvadex.dm.lib.commons.sys.utils.security;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES key of the encrypted preferences, derived from the build's config: the SHA-256 of the
 * API key, so every install of one build reads its own stored tokens and settings with the same
 * key.
 */
public class SecretKeyProvider {

    private final XmlConfig xmlConfig;
    private SecretKey secretKey;

    public SecretKeyProvider(XmlConfig xmlConfig) {
        this.xmlConfig = xmlConfig;
    }

    protected SecretKeyProvider() {
        this.xmlConfig = null;
    }

    public synchronized SecretKey getSecretKey() {
        if (secretKey == null) {
            try {
                byte[] material = MessageDigest.getInstance("SHA-256")
                        .digest(xmlConfig.getApiKey().getBytes(StandardCharsets.UTF_8));
                secretKey = new SecretKeySpec(material, "AES");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return secretKey;
    }
}
