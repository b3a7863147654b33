/** Stand-in for the maker's framework (stark, not served): answer of a resource API call. */
package resapi;

import androidx.annotation.Nullable;

public interface ResApiCallback<T> {
    void onResult(boolean success, String msg, @Nullable T data);
}
