// Stand-in for the tracker SDK's parameter formatter: a map as a JSON object string (null for none).
package reportutil;

import org.json.JSONObject;

import java.util.Map;

public class ParamsUtil {
    public static String formatParams(Map<String, String> params) {
        return params == null || params.isEmpty() ? null : new JSONObject(params).toString();
    }
}
