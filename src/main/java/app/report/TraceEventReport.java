/*
 * Turns one TraceEvent into a UTF-8 JSON upload body with one posted event. It sends the same
 * type, network, SIM, params, start time and rid fields as the data report. It adds the event's
 * pierce params as a separately formatted map and per-event config keyed by module and event id.
 * Identifiers are added to the DTO when present, and the inherited status and reason are stamped
 * on the event before the config is filled.
 */
package app.report;

import android.text.TextUtils;

import com.vivo.vcode.bean.TraceEvent;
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

public class TraceEventReport extends ReportBase {
    public final TraceEvent event;

    public TraceEventReport(TraceEvent event) {
        this.event = event;
    }

    public byte[] getPostData() throws UnsupportedEncodingException {
        LogUtil.i("VCode/VisualizationReport", "upload data " + event.getModuleId());
        PostEventDataDto postEventDataDto = new PostEventDataDto();
        //应用基础数据
        EventDataUtil.fillBaseInfo(postEventDataDto, event.getModuleId(), EventDataUtil.getModuleInfo(event.getModuleId()));
        List<PostEventDataDto.PostEvent> postEventList = new ArrayList<>();
        Map<String, String> paramsMap = event.getParams();

        PostEventDataDto.PostEvent postEvent = new PostEventDataDto.PostEvent();

        //应用事件Id
        postEvent.setEventId(event.getEventId());
        //数据分类
        postEvent.setType(EventDataUtil.getEventType(event.getEventId()));
        //网络制式
        postEvent.setNo(String.valueOf(NetworkUtils.getNetWorkSubType()));
        //运营商数据
        postEvent.setMs(DeviceUtil.getMainSim(TrackerConfigImpl.getInstance().getContext()));
        //事件详细参数
        postEvent.setParams(ParamsUtil.formatParams(paramsMap));
        // Pierce params are formatted with the same ParamsUtil call as the ordinary params but go
        // into their own preParams field.
        postEvent.setPreParams(ParamsUtil.formatParams(event.getPierceParams()));
        //数据点时间戳
        postEvent.setTo(String.valueOf(event.getStartTime()));
        postEvent.setRid(event.getRid());
        applyStatus(postEvent);
        // Called after applyStatus here, the reverse of the order used in the single event report.
        EventDataUtil.fillEventConfig(postEvent, event.getModuleId(), event.getEventId());
        postEventList.add(postEvent);
        String identifier = EventDataUtil.getIdentifiers();
        // A missing identifier string leaves ids unset rather than sending an empty value.
        if (!TextUtils.isEmpty(identifier)) {
            postEventDataDto.setIds(identifier);
        }
        //事件批量参数
        postEventDataDto.setEvents(postEventList);
        String jsonList = JsonUtil.postEventDataDto2json(postEventDataDto);
        LogUtil.d("VCode/VisualizationReport", "upload single list: " + jsonList);

        // Empty JSON yields null, so the caller receives no body.
        if (!TextUtils.isEmpty(jsonList)) {
            return jsonList.getBytes("UTF-8");
        }
        return null;
    }
}
