// Stand-in for the tracker SDK's report helpers: base info of the app, event type, event config and the device identifiers
// given to TrackerConfig.init.
package reportutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.vcode.TrackerConfig;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.identifier.IIdentifier;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDataUtil {
    /** The host app's version name, under which the module's events are reported. */
    public static String getModuleInfo(String moduleId) {
        Context context = TrackerConfigImpl.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void fillBaseInfo(PostEventDataDto dto, String moduleId, String moduleInfo) {
        dto.setMid(moduleId);
        dto.setPkg(TrackerConfigImpl.getInstance().getContext().getPackageName());
        dto.setVer(moduleInfo);
    }

    /** Event ids read "<app>|<number>"; the app part is the type. */
    public static String getEventType(String eventId) {
        int bar = eventId == null ? -1 : eventId.indexOf('|');
        return bar < 0 ? "" : eventId.substring(0, bar);
    }

    public static void fillEventConfig(PostEventDataDto.PostEvent event, String moduleId, String eventId) {
        event.setDebug(TrackerConfig.isDebug());
    }

    /** The non-empty identifiers as a JSON object string, or "" when there are none. */
    public static String getIdentifiers() {
        IIdentifier id = TrackerConfig.getIdentifier();
        JSONObject json = new JSONObject();
        if (id != null) {
            try {
                put(json, "oaid", id.getOaid());
                put(json, "vaid", id.getVaid());
                put(json, "aaid", id.getAaid());
                put(json, "sn", id.getSN());
                put(json, "guid", id.getGuid());
            } catch (JSONException ignored) {
            }
        }
        return json.length() == 0 ? "" : json.toString();
    }

    private static void put(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }
}
