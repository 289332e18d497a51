package CryptoHelper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.codec.CryptoUtils;

public abstract class JsonListUtils {
    // The counterpart of CryptoUtils.decryptAes: AES/CBC with the app key as key and IV, in Base64.
    // On failure the text is returned as it is.
    public static String encrypt(String str) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(CryptoUtils.deriveKey(1750061087, "").getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(secretKeySpec.getEncoded()));
            return Base64.encodeToString(cipher.doFinal(str.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return str;
        }
    }

    // The system folder picker, opened on the storage's Android/data folder, whose grant can be kept
    public static android.content.Intent buildIntent() {
        com.file.scanner.sdk.ScannerSdk sdk = com.file.scanner.sdk.ScannerSdk.INSTANCE;
        return new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT_TREE)
                .putExtra(android.provider.DocumentsContract.EXTRA_INITIAL_URI, sdk.toTreeUri(sdk.getExternalStoragePath() + "/Android/data"))
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION | android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | android.content.Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | android.content.Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
    }
}
