/*
 * Keeps two ordered lists of pin strings: main pins and backup pins. Every add method inserts its
 * new entries as one block at the front, keeping the order of its arguments, so later calls take
 * precedence in order. RequestBuilder picks one list by PinMode.
 */
package app.net.http;

import okio.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CertificatePins{
    private List<String> pins = new ArrayList<>();
    private List<String> backupPins = new ArrayList<>();

    /**
     * Walks backwards and inserts each entry at index 0, which keeps argument order. With existing
     * [c], adding (a, b) gives [a, b, c]. Null entries are skipped.
     */
    public CertificatePins addBackupPins(String... pins) {
        for (int i = pins.length - 1; i >= 0; i--) {
            if (pins[i] != null) {
                this.backupPins.add(0, pins[i]);
            }
        }
        return this;
    }

    /**
     * Each non-null, non-empty PEM body is converted with CertUtils and stored as "sha1/" plus the
     * base64 of the digest. The new pins are placed ahead of the existing ones.
     */
    public CertificatePins addCertificates(String... pems){
        List<String> retPin = new LinkedList<>();
        if (pems != null) {
            for (int i = 0; i < pems.length; i++) {
                if (pems[i] != null && !pems[i].isEmpty()) {
                    String pin = CertUtils.sha1Pin(CertUtils.toPem(pems[i]));
                    retPin.add("sha1/" + ByteString.decodeHex(pin).base64());
                }
            }
        }
        pins.addAll(0, retPin);
        return this;
    }

    /**
     * Each non-null byte array is a raw digest, stored as "sha1/" plus its base64. A null list
     * leaves the pins unchanged.
     */
    public CertificatePins addPinBytes(List<byte[]> pins){
        if(pins == null)return this;
        byte[] pin;
        for(int i = pins.size()-1;i>=0;i--){
            pin = pins.get(i);
            if(null != pin){
                this.pins.add(0, "sha1/" + ByteString.of(pin).base64());
            }
        }
        return this;
    }

    public CertificatePins addPins(String... pins) {
        if( pins == null) return this;
        for (int i = pins.length - 1; i >= 0; i--) {
            String pin = pins[i];
            if (pin != null)
                this.pins.add(0, pin);
        }

        return this;
    }

    /**
     * Returns a read-only view, so later adds are visible to a caller that holds it.
     */
    public List<String> getBackupPins() {
        return Collections.unmodifiableList(backupPins);
    }

    public List<String> getPins() {
        return Collections.unmodifiableList(pins);
    }

    public CertificatePins setBackupPins(String... pins){
        backupPins.clear();
        if(pins == null)return this;
        return addBackupPins(pins);
    }
    /**
     * Clears first, so setPins(null) leaves the main list empty.
     */
    public CertificatePins setPins(String... pins){
        this.pins.clear();
        return addPins(pins);
    }
}
