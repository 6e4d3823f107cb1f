/*
 * Computes an uppercase hex SHA-256 digest over an installed package's signing certificates. It
 * also keeps a static list of known digest strings, in the same 64-character uppercase hex form,
 * for callers to compare against. When the package isn't found or the digest can't be produced, it
 * returns a fixed sentinel string instead of null.
 */
package ixretro.compat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 签名校验
 */
public abstract class SignatureVerifier {

    /**
     * 各个证书的SHA-256摘要
     */
    public static List trustedSignatureHashes = new ArrayList();

    static {
        trustedSignatureHashes.add("BCC35D4D3606F154F0402AB7634E8490C0B244C2675C3C6238986987024F0C02");
        trustedSignatureHashes.add("FBB225BA96F7B3748C7A84B906F1E76C73AB304F6655EC688191E6C03C8243EF");
        trustedSignatureHashes.add("0774AB0E41F3816FD005AE6B60C3CECDF20730875EA071F5873E1DC28D324A46");
        trustedSignatureHashes.add("6EB1247A3AF86A2F24153EEDEBFE15D965C7834CB8AFD5948B46ACEC2A5BF7C3");
        trustedSignatureHashes.add("6C0BE8B736A4C99A5A9D699F361407CA58DFEC968A571A7B12B6D68C055EE6F4");
    }

    /**
     * get signature sha-256
     *
     * @param packageName packageName
     */
    public static String getSignatureSha256(String packageName, Context context) {
        byte[] input = null;
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");

            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                PackageManager.GET_SIGNATURES);

            if (packageInfo != null) {
                // All signatures feed one digest in array order, so a package with several
                // certificates yields one combined hash of their concatenated bytes, not one hash
                // per certificate.
                for (Signature signature : packageInfo.signatures) {
                    messageDigest.update(signature.toByteArray());
                }

                input = messageDigest.digest();
            }
        } catch (NoSuchAlgorithmException | PackageManager.NameNotFoundException exp) {
            exp.printStackTrace();
        }

        if (input == null) {
            // This sentinel is not a 64-character hex string, so it equals none of the listed
            // digests.
            return "input is null";
        }
        String md5str = "";
        for (int i = 0; i < input.length; i++) {
            // Masking with 0xFF maps the signed byte into 0–255, so byte -1 prints as "ff". A
            // single-digit result such as "a" for 0x0A is padded to "0a", giving two characters
            // per byte and 64 for the 32-byte digest.
            String temp = Integer.toHexString(
                0xFF & input[i]);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            md5str = md5str + temp;
        }
        // Uppercased to match the format of the stored digest strings.
        return md5str.toUpperCase();
    }
}
