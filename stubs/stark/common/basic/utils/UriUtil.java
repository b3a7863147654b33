package stark.common.basic.utils;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Stand-in for the stark framework's Uri helper (not served).
 */
public class UriUtil {

    public static boolean isContentSchemeUri(Uri uri) {
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme());
    }
}
