/*
 * Stand-in for the companion health app (package com.vivo.health) and the watch paired with it.
 * It is the binder of the health app's channel service: it answers the research app's
 * registration and its device-info and version queries, takes its commands, and sends the watch's
 * data back through the research app's own channel service, in the message form DevicesManager and
 * DataParser read (msgpack header: version, command id). A measurement command is answered with a
 * reading when its time is up, unless the app's exit command (or its reset) stops it first; the
 * watch takes one measurement at a time. measureBloodPressure, measureHeartRhythm and finishRun
 * send one unasked.
 * Settings (system properties): stub.health.appid (the id issued to the research app; registration
 * passes only for it), stub.watch.mac, stub.watch.name, stub.watch.version, stub.watch.connected,
 * stub.watch.systolic, stub.watch.diastolic, stub.watch.heartrate, stub.watch.measureMillis.
 * Under Robolectric it is installed for bindService (ShadowApplication) by the test side.
 */
package com.vivo.health;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.util.Base64;

import com.vivo.health.ixreTroSdk.Constant;
import com.vivo.health.ixreTroSdk.ProcessData;

import org.json.JSONObject;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import rpc.RemoteService;
import rpcbase.ProcessToServer;

public class HealthAppStandIn extends ProcessToServer.Stub {
    public static final String PACKAGE = "com.vivo.health";
    public static final String SERVICE = "com.vivo.health.ixreTroSdk.service.IxreTroService";
    public static final String CHANNEL_ACTION = "com.vivo.health.device.rpc.channel";

    // Command ids of the watch data (as DevicesManager and ResearchDataSync name them)
    static final int DATA_RUN = 0;
    static final int DATA_BLOOD_PRESSURE = 1;
    static final int DATA_HEART_RATE = 2;
    static final int DATA_COMMON = 3;
    // Command ids of the app's commands
    static final int BLOOD_SETTING = 16;
    static final int HEART_SETTING = 17;
    static final int RUN_SETTING = 18;
    static final int BLOOD_CALIBRATION = 19;
    static final int BLOOD_SINGLE_MEASURE = 20;
    static final int HEART_SINGLE_MEASURE = 21;
    static final int RESET_STATUS = 26;
    static final int UPLOAD_RESULT = 27;

    private final Context context;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
    private volatile String clientPackage;
    private volatile boolean registered;
    private volatile RemoteService client;
    private long nextMessageId = 1;
    /** The measurement under way on the watch (worker thread only). */
    private ScheduledFuture<?> measurement;

    /** Study switches kept on the watch: [blood, heart, run][research switch, all-day]. */
    private final int[][] studies = new int[3][2];

    public HealthAppStandIn(Context context) {
        this.context = context;
    }

    @Override
    public void sendData(final ProcessData data) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handle(data);
                } catch (Exception e) {
                    android.util.Log.e("HealthAppStandIn", "handle " + data, e);
                }
            }
        });
    }

    private void handle(ProcessData request) throws Exception {
        String action = request.action;
        if (Constant.Action.ACTION_THIRD_REGIST.equals(action)) {
            JSONObject json = new JSONObject(request.data);
            clientPackage = json.optString("appname");
            registered = json.optString("appid").equals(System.getProperty("stub.health.appid"));
            respond(request, registered ? 0 : 2, registered ? "success" : "app id not registered");
        } else if (!registered) {
            respond(request, 2, "not registered");
        } else if (Constant.Action.ACTION_DEVICE_BUSINESS_VERSION.equals(action)) {
            respond(request, 0, String.valueOf(watchVersion()));
        } else if (Constant.Action.ACTION_DEVICE_INFO.equals(action)) {
            respond(request, 0, deviceInfo());
        } else if (Constant.Action.ACTION_DEVICE_BUSINESS_DATA.equals(action)) {
            byte[] message = Base64.decode(request.payload, Base64.NO_WRAP);
            MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(message);
            unpacker.unpackInt();
            int command = unpacker.unpackInt();
            respond(request, isConnected() ? 0 : 1, "");
            if (isConnected()) {
                onCommand(command, unpacker);
            }
        } else {
            respond(request, 1, "");
        }
    }

    /** What the watch does with one command of the app. */
    private void onCommand(int command, MessageUnpacker in) throws Exception {
        switch (command) {
            case UPLOAD_RESULT:
                uploadResults.put(in.unpackInt(), in.unpackInt());
                android.util.Log.i("HealthAppStandIn", "upload results " + uploadResults);
                break;
            case BLOOD_SETTING:
            case HEART_SETTING: {
                int[] study = studies[command - BLOOD_SETTING];
                int hasSwitch = in.unpackInt();
                int researchSwitch = in.unpackInt();
                int hasAllDay = in.unpackInt();
                int allDay = in.unpackInt();
                long timestamp = in.unpackLong();
                if (hasSwitch == 1) study[0] = researchSwitch;
                if (hasAllDay == 1) study[1] = allDay;
                MessageBufferPacker out = common(command == BLOOD_SETTING
                        ? "action_blood_setting_result" : "action_heart_setting_result", 0);
                out.packInt(hasAllDay).packInt(study[1]).packInt(hasSwitch).packInt(study[0])
                        .packInt((int) timestamp);
                send(DATA_COMMON, out);
                break;
            }
            case RUN_SETTING: {
                int hasSwitch = in.unpackInt();
                int researchSwitch = in.unpackInt();
                long timestamp = in.unpackLong();
                if (hasSwitch == 1) studies[2][0] = researchSwitch;
                MessageBufferPacker out = common("action_device_run_setting_report", 0);
                out.packInt(hasSwitch).packInt(studies[2][0]).packInt((int) timestamp);
                send(DATA_COMMON, out);
                break;
            }
            case BLOOD_CALIBRATION:
                // mode 3 exits the calibration; the others measure: started (2), then done (3)
                int calibrationMode = in.unpackInt();
                calibrationStep(calibrationMode, in.unpackInt(), in.unpackInt());
                if (calibrationMode == 3) {
                    stopMeasuring();
                    break;
                }
                send(DATA_COMMON, result(2));
                measuring(() -> send(DATA_COMMON, result(3)));
                break;
            case BLOOD_SINGLE_MEASURE:
                // mode 2 exits the measurement
                if (in.unpackInt() == 2) {
                    stopMeasuring();
                    break;
                }
                send(DATA_COMMON, result(0));
                measuring(this::measureBloodPressure);
                break;
            case HEART_SINGLE_MEASURE:
                // state 2 stops the measurement
                if (in.unpackInt() == 2) {
                    stopMeasuring();
                    break;
                }
                send(DATA_COMMON, result(4));
                measuring(this::measureHeartRhythm);
                break;
            case RESET_STATUS:
                // the watch goes back to idle: a measurement under way stops; the study switches stay
                stopMeasuring();
                break;
            default:
                break;
        }
    }

    private interface Reading {
        void send() throws Exception;
    }

    /**
     * Starts a measurement: its reading is sent when the time it takes (stub.watch.measureMillis) is up. The watch
     * takes one at a time: a start while one is under way begins none.
     */
    private void measuring(final Reading reading) {
        if (measurement != null && !measurement.isDone()) return;
        measurement = worker.schedule(() -> {
            try {
                reading.send();
            } catch (Exception e) {
                android.util.Log.e("HealthAppStandIn", "reading", e);
            }
        }, Long.getLong("stub.watch.measureMillis", 2000L), TimeUnit.MILLISECONDS);
    }

    /** An exit command: the measurement under way stops and sends nothing. */
    private void stopMeasuring() {
        if (measurement != null) {
            measurement.cancel(false);
            measurement = null;
        }
    }

    /** Sends a blood-pressure reading taken now: errorCode 0, systolic, diastolic, time. */
    public void measureBloodPressure() throws Exception {
        MessageBufferPacker out = header(DATA_BLOOD_PRESSURE);
        out.packInt(0).packInt(Integer.getInteger("stub.watch.systolic", 118))
                .packInt(Integer.getInteger("stub.watch.diastolic", 76)).packLong(now());
        send(DATA_BLOOD_PRESSURE, out);
    }

    /**
     * Sends a heart-rhythm result taken now over 30 RR intervals around the set heart rate: time,
     * result, premature beats, resting and average rate, then for the Lorenz plot each beat's level (0, 4 or 5 as
     * its RR interval changes by under 20 ms, under 40 ms or more from the beat before) and each beat's RR interval.
     */
    public void measureHeartRhythm() throws Exception {
        int heartRate = Integer.getInteger("stub.watch.heartrate", 72);
        int[] rr = new int[30];
        long sum = 0;
        for (int i = 0; i < rr.length; i++) {
            rr[i] = 60000 / heartRate + (i * 37) % 41 - 20;
            sum += rr[i];
        }
        int average = (int) (60000 * rr.length / sum);
        int premature = 0;
        for (int value : rr) {
            if (value * rr.length < sum * 8 / 10) premature++;
        }
        MessageBufferPacker out = header(DATA_HEART_RATE);
        out.packLong(now()).packInt(premature > 0 ? 1 : 0).packInt(premature).packInt(heartRate).packInt(average);
        out.packArrayHeader(rr.length);
        for (int i = 0; i < rr.length; i++) {
            int change = i == 0 ? 0 : Math.abs(rr[i] - rr[i - 1]);
            out.packInt(change < 20 ? 0 : change < 40 ? 4 : 5);
        }
        out.packArrayHeader(rr.length);
        for (int value : rr) out.packInt(value);
        send(DATA_HEART_RATE, out);
    }

    /**
     * Sends a finished run as the watch's block stream ([version][type][length LE][content]): the
     * per-minute chart (type 0), the report (type 3), RR and kcal/km (type 14) and gait (type 18).
     */
    public void finishRun(int startTime, int minutes, int averageHeartRate, int score) throws Exception {
        ByteBuffer chart = le(15 * minutes);
        ByteBuffer rr = le(14 * minutes);
        ByteBuffer gait = le(25 * minutes);
        for (int i = 0; i < minutes; i++) {
            int time = startTime + 60 * i;
            chart.put((byte) 1).putShort((short) 0).putShort((short) (averageHeartRate - 5 + i % 10)).putInt(time)
                    .putShort((short) (330 + i % 20)).putShort((short) (170 + i % 6)).putShort((short) 30);
            rr.putShort((short) 0).putFloat(1.0f + (i % 5) / 10f).putFloat(60f + i % 7).putInt(time);
            gait.put((byte) 1).putShort((short) 0).putShort((short) 0).putInt(time).putInt(240 + i % 9)
                    .putFloat(8f + (i % 3)).putInt(100 + i % 11).putInt(20 + i % 4);
        }
        // The report's fields in the slots DataParser.parseSportReportData hands to RunningDataEntity: sport type 1,
        // start, time taken (s), distance (m, at the average pace of 340 s/km), average, maximum and minimum heart
        // rate, then pace, step frequency, gait, running economy and the speed/VO2 table.
        int seconds = 60 * minutes;
        int distance = seconds * 1000 / 340;
        ByteBuffer report = le(390);
        report.put(new byte[8]).put((byte) 1).putShort((short) 0).putShort((short) 1)
                .putInt(startTime).putInt(startTime + seconds).putInt(seconds).putInt(distance)
                .putInt(170 * minutes).putInt(distance).put((byte) averageHeartRate)
                .put((byte) (averageHeartRate + 10)).put((byte) (averageHeartRate - 10));
        report.position(report.position() + 16);
        report.putInt(340).putInt(370).putInt(310);
        report.position(report.position() + 16);
        report.putShort((short) 172).putShort((short) 178).putShort((short) 165);
        report.position(report.position() + 9);
        report.putShort((short) (averageHeartRate + 10)).putShort((short) averageHeartRate);
        report.position(report.position() + 173);
        report.putFloat(8.5f).putInt(245).putInt(105);
        report.position(report.position() + 8);
        report.putFloat(10.5f);
        report.position(report.position() + 8);
        report.putInt(220).putInt(130);
        report.position(report.position() + 12);
        report.put((byte) score).put((byte) 60).putFloat(1.2f).putFloat(1.4f).putFloat(1.0f);
        for (int i = 0; i < 8; i++) report.putFloat(3.0f + i / 10f);
        for (int i = 0; i < 8; i++) report.putShort((short) (40 + i));
        ByteBuffer stream = le(4 * 6 + chart.capacity() + report.capacity() + rr.capacity() + gait.capacity());
        block(stream, 0, chart);
        block(stream, 3, report);
        block(stream, 14, rr);
        block(stream, 18, gait);
        notify(DATA_RUN, stream.array());
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static void block(ByteBuffer stream, int type, ByteBuffer content) {
        stream.put((byte) 1).put((byte) type).putInt(content.capacity()).put(content.array());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static MessageBufferPacker header(int command) throws Exception {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        packer.packInt(1).packInt(command);
        return packer;
    }

    /** A common message: the CommonBean JSON; without action it is a command result. */
    private static MessageBufferPacker common(String action, int errorCode) throws Exception {
        JSONObject bean = new JSONObject().put("errorCode", errorCode);
        if (action != null) bean.put("action", action);
        MessageBufferPacker packer = header(DATA_COMMON);
        packer.packString(bean.toString());
        return packer;
    }

    /** The result of a command: response type (0, 2, 3, 4 as the app reads them), error 0. */
    private static MessageBufferPacker result(int responseType) throws Exception {
        MessageBufferPacker packer = common(null, 0);
        packer.packInt(responseType);
        return packer;
    }

    /** The upload results the app reported to the watch: file type to code (0 uploaded, 1 not). */
    public final Map<Integer, Integer> uploadResults = new ConcurrentHashMap<>();

    /** The calibration's measurements: time, cuff systolic and diastolic, the watch's systolic and diastolic. */
    private final List<int[]> calibration = new ArrayList<>();

    /**
     * A step (mode 2) and the submit (mode 1) carry the cuff values of the measurement just taken, which the watch
     * pairs with its own reading; the submit ends the calibration with its files, an exit (mode 3) drops it.
     */
    private void calibrationStep(int mode, int systolic, int diastolic) throws Exception {
        if (mode == 1 || mode == 2) {
            calibration.add(new int[] {(int) now(), systolic, diastolic,
                    Integer.getInteger("stub.watch.systolic", 118), Integer.getInteger("stub.watch.diastolic", 76)});
        }
        if (mode == 1) sendCalibrationFiles();
        if (mode == 1 || mode == 3) calibration.clear();
    }

    /**
     * Syncs a calibration's files: the calibration table (file type 21; 6-byte records of cuff systolic, diastolic
     * and time, as DataParser reads calibration data), its raw data (22; a line per measurement: time, cuff and
     * watch values) and the watch's readings as a data-packet file (a blood-pressure packet, type 17: type, length
     * LE counting the version byte, version, the records).
     */
    private void sendCalibrationFiles() throws Exception {
        ByteBuffer table = le(6 * calibration.size());
        ByteBuffer packets = le(6 + 6 * calibration.size());
        packets.put((byte) 17).putInt(1 + 6 * calibration.size()).put((byte) 1);
        StringBuilder raw = new StringBuilder();
        for (int[] step : calibration) {
            table.put((byte) step[1]).put((byte) step[2]).putInt(step[0]);
            packets.put((byte) step[3]).put((byte) step[4]).putInt(step[0]);
            raw.append(step[0]).append(',').append(step[1]).append(',').append(step[2]).append(',')
                    .append(step[3]).append(',').append(step[4]).append('\n');
        }
        handOver(21, table.array());
        handOver(22, raw.toString().getBytes(StandardCharsets.UTF_8));
        handOver(0, packets.array());
    }

    /**
     * Hands a file of the watch over to the app, as the health app does: a notification action_file_uri with
     * {deviceId, fileType} as data (a type of SyncFileType, or 0 for data packets) and the file's URI as payload.
     */
    private void handOver(int fileType, byte[] content) throws Exception {
        File file = File.createTempFile("watch-file-" + fileType + "-", null);
        file.deleteOnExit();
        Files.write(file.toPath(), content);
        JSONObject head = new JSONObject().put("deviceId", mac()).put("fileType", fileType);
        notify(Constant.Action.ACTION_FILE_URI, head, Uri.fromFile(file).toString());
    }

    private void send(int command, MessageBufferPacker packer) throws Exception {
        packer.close();
        notify(command, packer.toByteArray());
    }

    private void notify(int command, byte[] message) throws Exception {
        notify(Constant.Action.ACTION_DEVICE_BUSINESS_DATA,
                new JSONObject().put("deviceId", mac()).put("commandId", String.valueOf(command)),
                Base64.encodeToString(message, Base64.NO_WRAP));
    }

    private void notify(String action, JSONObject head, String payload) throws Exception {
        ProcessData data = new ProcessData();
        data.type = Constant.ProcessDataType.Notification;
        data.action = action;
        data.data = head.toString();
        data.payload = payload.getBytes(StandardCharsets.UTF_8);
        data.modelVersion = Constant.MODEL_VERSION;
        synchronized (this) {
            data.messageId = nextMessageId++;
        }
        client().receiveData(data);
    }

    /** Answers a request; the answer names this app in data and echoes the request's messageId. */
    private void respond(ProcessData request, int code, String payload) throws Exception {
        ProcessData response = new ProcessData();
        response.type = Constant.ProcessDataType.Response;
        response.code = code;
        response.action = request.action;
        response.data = PACKAGE;
        response.messageId = request.messageId;
        response.modelVersion = request.modelVersion;
        response.payload = payload.getBytes(StandardCharsets.UTF_8);
        client().receiveData(response);
    }

    /** The research app's channel service, bound on first use. */
    private RemoteService client() throws InterruptedException {
        if (client == null) {
            final CountDownLatch latch = new CountDownLatch(1);
            Intent intent = new Intent(CHANNEL_ACTION).setComponent(new ComponentName(clientPackage, SERVICE));
            context.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    client = RemoteService.Stub.asInterface(service);
                    latch.countDown();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    client = null;
                }
            }, Context.BIND_AUTO_CREATE);
            latch.await(10, TimeUnit.SECONDS);
        }
        return client;
    }

    private static String mac() {
        return System.getProperty("stub.watch.mac", "C8:F2:30:00:00:01");
    }

    private static int watchVersion() {
        return Integer.getInteger("stub.watch.version", 67);
    }

    private static boolean isConnected() {
        return Boolean.parseBoolean(System.getProperty("stub.watch.connected", "true"));
    }

    private static String deviceInfo() throws Exception {
        JSONObject info = new JSONObject().put("productId", 1).put("deviceId", mac())
                .put("deviceName", System.getProperty("stub.watch.name", "Watch"))
                .put("connectState", isConnected() ? 1 : 0).put("bidVersion", watchVersion())
                .put("bpSupport", 1).put("arrhythmiaSupport", 1).put("runEconomySupport", 1)
                .put("hasBeginSport", false);
        return new JSONObject().put("errorCode", 0).put("info", info).toString();
    }
}
