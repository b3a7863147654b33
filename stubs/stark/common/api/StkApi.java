/** Stand-in for the maker's framework (stark, not served): request parameters for the resource API. */
package stark.common.api;

import java.util.HashMap;
import java.util.Map;

public class StkApi {

    /** Query parameters for one page; page is 0-based. */
    public static Map<String, String> createParamMap(int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        return map;
    }
}
