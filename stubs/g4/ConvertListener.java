/** Stand-in for the maker's converter listener (not served); VideoConverterImpl calls it on the main thread. */
package g4;

public interface ConvertListener {

    void onSuccess(String path);

    void onError(String msg);

    /** percent rises from 0 to 100; 100 comes just before onSuccess. */
    void onProgress(int percent);
}
