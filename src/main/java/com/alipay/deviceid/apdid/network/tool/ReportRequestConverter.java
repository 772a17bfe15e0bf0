/*
 * Builds a ReportRequest from a ReportInput. It copies the top-level fields, sets a fixed SDK name
 * and version, and builds a bizData map from the token and any dynamic fields. It then serializes
 * the input's data map, plus any dynamic payload, to JSON. The caller's ReportConvertOption turns
 * that JSON into the bytes stored as deviceData. If building the JSON or encoding it fails, the
 * request is still returned, with an empty deviceData.
 */
package com.alipay.deviceid.apdid.network.tool;

import com.alipay.deviceid.apdid.dynamic.DynamicData;
import com.alipay.deviceid.apdid.network.model.ReportInput;
import com.alipay.deviceid.apdid.network.model.report.ReportRequest;
import com.alipay.deviceid.tool.logger.Logger;
import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上报请求组装公共类<br/>
 */
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
public final class ReportRequestConverter {

    /**
     * 请求转换参数<br/>
     */
    @MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core", BundleName = "iotsdk-main-secure")
    public interface ReportConvertOption {
        /**
         * 将输入字符串加密<br/>
         *
         * @param data 输入字符串
         * @return 加密后结果
         */
        byte[] encode(String data);
    }

    /**
     * 组装请求数据模型
     *
     * @param input  输入数据模型
     * @param option 加密配置参数
     * @return 请求数据模型
     */
    public static ReportRequest buildReportRequest(ReportInput input, ReportConvertOption option) {
        // The request object is created before the null check, but a null input still returns null
        // and never a partly filled request.
        ReportRequest requestCreator = new ReportRequest();
        if (input == null) {
            Logger.e("input request model is null");
            return null;
        }
        Map<String, String> dataMap = input.dataMap;
        // A null data map becomes an empty one, so appName and appVersion end up null and the JSON
        // payload holds only the optional dynamic data, e.g. "{}" when there is none.
        if (dataMap == null) {
            dataMap = new HashMap<String, String>();
        }
        if (dataMap == null) {
            Logger.e("input request data map is null");
            return null;
        }
        requestCreator.bizType = input.bizType;
        requestCreator.rpcVersion = StringTool.getNonNull(input.rpcVersion);
        requestCreator.os = StringTool.getNonNull(input.os);

        // Missing keys leave these fields null rather than empty, unlike rpcVersion and os.
        requestCreator.appName = dataMap.get("AA1");
        requestCreator.appVersion = dataMap.get("AA2");
        requestCreator.sdkName = "apdid-sdk-token-base";
        requestCreator.sdkVersion = "2.5.0.20250429180854";
        /**
         * 组装bizData
         */
        Map<String, String> bizData = new HashMap<String, String>();
        // This entry is written even when dynamicData is null, so bizData always holds at least
        // apdidToken.
        bizData.put("apdidToken", StringTool.getNonNull(input.apdidToken));
        DynamicData dynamicData = input.dynamicData;
        if (dynamicData != null) {
            bizData.put("dynamicTrace", StringTool.getNonNullString(dynamicData.trace));
            bizData.put("dynamicNum", StringTool.getNonNullString(dynamicData.num));
            bizData.put("dynamicCmd", StringTool.getNonNullString(dynamicData.cmd));
            bizData.put("aDynamicSwi", StringTool.getNonNullString(dynamicData.swi));
            bizData.put("dynamicConfig", StringTool.getNonNullString(dynamicData.config));
            // Overwrites the apdidToken entry put above with the value passed through both
            // StringTool helpers.
            bizData.put("apdidToken", StringTool.getNonNullString(StringTool.getNonNull(input.apdidToken)));
            Logger.d("bizData=" + bizData);
        }
        requestCreator.bizData = bizData;
        try {
            JSONObject json = new JSONObject();
            for (String key : dataMap.keySet()) {
                // Null or empty keys are skipped, so they never reach JSONObject.put, which
                // rejects a null name.
                if (key == null || key.length() <= 0) {
                    continue;
                }
                json.put(key, dataMap.get(key));
            }
            // Put after the map entries, so it replaces any data map entry that is also keyed
            // "dynamicData".
            if(dynamicData != null && StringTool.isNotBlank(dynamicData.data)) {
                json.put("dynamicData", StringTool.getNonNullString(dynamicData.data));
                Logger.d("ConvertTool", "report dynamicData length:" + dynamicData.data.length());
            }
            String devData = json.toString();
            Logger.i("devData length : " + devData.length());

            // 由option完成加密/压缩/编码
            byte[] encodeData = option.encode(devData);
            // The bytes are decoded with the platform default charset, so the encoder's output has
            // to be text that survives that conversion.
            requestCreator.deviceData = new String(encodeData);
            Logger.i("packData : " + requestCreator.deviceData);
        } catch (Exception e) {
            // Any failure, including a null option or a null encode result, ends up here and
            // leaves deviceData empty while the request is still returned.
            Logger.e("encrypt and zip device data error", e);
            requestCreator.deviceData = "";
        }
        return requestCreator;
    }
}
