/*
 * Turns one SingleEvent into a UTF-8 JSON upload body with one posted event. Beyond the fields the
 * data event report sends, it adds the event's duration and per-event config looked up by module
 * and event id. It also adds the identifiers string when one exists. Status and reason come from
 * ReportBase, and the DTO is serialised only after every field is set.
 */
package app.report;

import android.text.TextUtils;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcodecommon.DeviceUtil;
import com.vivo.vcodecommon.JsonUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.net.NetworkUtils;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import reportutil.EventDataUtil;
import reportutil.ParamsUtil;

public class SingleEventReport extends ReportBase {
    public final SingleEvent event;

    public SingleEventReport(SingleEvent event) {
        this.event = event;
    }

    public byte[] getPostData() throws UnsupportedEncodingException {
        LogUtil.i("VCode/VisualizationReport", "upload single " + event.getModuleId());
        PostEventDataDto postEventDataDto = new PostEventDataDto();
        //应用基础数据
        EventDataUtil.fillBaseInfo(postEventDataDto, event.getModuleId(), EventDataUtil.getModuleInfo(event.getModuleId()));
        List<PostEventDataDto.PostEvent> postEventList = new ArrayList<>();
        Map<String, String> paramsMap = event.getParams();
        PostEventDataDto.PostEvent singleEvent = new PostEventDataDto.PostEvent();
        //网络制式
        singleEvent.setNo(String.valueOf(NetworkUtils.getNetWorkSubType()));
        //应用事件Id
        singleEvent.setEventId(event.getEventId());
        // Duration is set only here; the data, trace and status reports in this package leave it
        // unset.
        singleEvent.setDuration(event.getDuration());
        //运营商数据
        singleEvent.setMs(DeviceUtil.getMainSim(TrackerConfigImpl.getInstance().getContext()));
        //数据分类
        singleEvent.setType(EventDataUtil.getEventType(event.getEventId()));
        //事件详细参数
        singleEvent.setParams(ParamsUtil.formatParams(paramsMap));
        singleEvent.setTo(String.valueOf(event.getStartTime()));
        singleEvent.setRid(event.getRid());
        // Fills config for this module and event pair onto the event before applyStatus runs; the
        // trace report makes the same call but after applyStatus.
        EventDataUtil.fillEventConfig(singleEvent, event.getModuleId(), event.getEventId());
        applyStatus(singleEvent);
        postEventList.add(singleEvent);

        String identifier = EventDataUtil.getIdentifiers();
        // Identifiers are optional. A null or empty string leaves the ids field untouched instead
        // of sending an empty value.
        if (!TextUtils.isEmpty(identifier)) {
            postEventDataDto.setIds(identifier);
        }

        //事件批量参数
        postEventDataDto.setEvents(postEventList);
        String jsonList = JsonUtil.postEventDataDto2json(postEventDataDto);
        LogUtil.d("VCode/VisualizationReport", "upload single list: " + jsonList);

        // Null is returned when serialisation yields an empty string.
        if (!TextUtils.isEmpty(jsonList)) {
            return jsonList.getBytes("UTF-8");
        }
        return null;
    }
}
