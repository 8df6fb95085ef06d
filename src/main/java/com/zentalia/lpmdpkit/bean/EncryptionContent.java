package com.zentalia.lpmdpkit.bean;

/**
 * A value encrypted with a key of the Android key store: the cipher text, its IV and the key's
 * alias, stored as JSON.
 */
public class EncryptionContent {
    private byte[] encryption;
    private byte[] iv;
    private String alias;

    public EncryptionContent(byte[] encryption, byte[] iv, String alias) {
        this.encryption = encryption;
        this.iv = iv;
        this.alias = alias;
    }

    public byte[] getEncryption() {
        return encryption;
    }

    public byte[] getIv() {
        return iv;
    }

    public String getAlias() {
        return alias;
    }
}
