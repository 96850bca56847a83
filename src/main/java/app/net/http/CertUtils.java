/*
 * Turns a bare base64 certificate body into PEM text and derives a SHA-1 pin from it.
 * CertificatePins uses both methods in that order to turn certificate strings into "sha1/" pins.
 */
package app.net.http;

import okio.ByteString;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertUtils {

    /**
     * Trims the input and wraps it into 64-character lines between the BEGIN and END markers. A
     * 130-character body gives two full lines and a 2-character line. An empty body gives only the
     * two markers.
     */
    public static String toPem(String certificate) {
        String str = certificate.trim();

        StringBuilder sb = new StringBuilder();

        sb.append("-----BEGIN CERTIFICATE-----\n");

        final int length = str.length();
        int i = 0;
            for(; i + 64 <= length; i += 64)
                sb.append(str.substring(i, i + 64) + "\n");

        int r;
        // This writes the leftover characters after the last full line. When the length is an
        // exact multiple of 64, r is 0 and no extra line is added.
        if((r = length % 64) > 0)
            sb.append(str.substring(length - r, length) + "\n");

        sb.append("-----END CERTIFICATE-----");
        return sb.toString();
    }

    /**
     * Parses the PEM as X.509 and returns the SHA-1 digest as lowercase hex. On any failure it
     * prints the stack trace and returns null.
     */
    public static String sha1Pin(String pem) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(pem.getBytes()));
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(certificate.getEncoded());
            byte[] digest =  md.digest(certificate.getPublicKey().getEncoded());
            return ByteString.of(digest).hex();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
