/** Stand-in for the maker's converter entry point (not served): holds the one converter. */
package d4;

import h4.VideoConverterImpl;

public class ConvertHelper {

    public static final VideoConverterImpl converter = new VideoConverterImpl();
}
