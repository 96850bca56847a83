package com.webank.facelight.tools.crypto;

/**
 * Stand-in for the face-verify service's response decryption: the vendor's protocol is not available,
 * so decrypting is refused.
 */
public class DataDecryptor {

    private static final DataDecryptor instance = new DataDecryptor();

    public static DataDecryptor getInstance() {
        return instance;
    }

    public <T> T decrypt(String data, Class<T> type, String aesKey) throws Exception {
        throw new Exception("face-verify decryption not available");
    }
}
