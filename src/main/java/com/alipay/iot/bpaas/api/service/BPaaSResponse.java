/*
 * Holds the outcome of a service call and carries it across processes as a Parcelable. A public
 * static map turns sub codes into readable messages: the four-argument constructor derives mSubMsg
 * from it, while the five-argument constructor takes the message as given. writeToParcel and the
 * Parcel constructor must read and write the same five fields in the same order: code, sub code,
 * sub message, result Bundle, then the ext map. The ext map is final and filled in place, and
 * getExtInfo returns it directly, so callers share and can change it.
 */
package com.alipay.iot.bpaas.api.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务调用返回对象
 *
 * Result of a service call: an int code, a string sub code, a readable sub message, a result
 * Bundle and extra info. It travels between processes as a Parcelable.
 *
 * <pre class="prettyprint">
 *  // 服务调用处理
 *  {@link BPaaSService#callService(Context, BPaaSRequest, IServiceCallback)}
 * </pre>
 *
 * @see BPaaSService
 */
public class BPaaSResponse implements Parcelable {

    public static final int OK_SUCCESS = 200;

    public static final int REMOTE_EXCEPTION = 300;

    /**
     * 返回结果码
     */
    public static final int RESULT_CODE_FAIL = 1001;

    public static final int RESULT_CODE_INPROCESS = 1002;

    public static final int RESULT_CODE_SUCCESS = 1000;

    public static final String KEY_RESULT_RESULT = "result";

    /**
     * 调用链日志ID
     */
    public static final String KEY_EXT_TRACE_ID = "traceId";

    /**
     * RPC返回的原始错误码
     */
    public static final String KEY_EXT_RPC_ERROR_CODE = "rpcErrorCode";

    /**
     * 成功返回的子码
     */
    public static final String RESULT_SUBCODE_SUCCESS = "SUCCESS";

    /**
     * 系统异常
     */
    public static final String ECODE_SYSTEM_ERROR = "E69001";
    /**
     * 入参错误
     */
    public static final String ECODE_PARAMS_ERROR = "E69003";
    /**
     * 上个服务未结束，请稍后再调
     */
    public static final String ECODE_SERVICE_NOT_FINISH = "E69004";
    /**
     * 网络异常
     */
    public static final String ECODE_NET_ERROR = "E69002";
    /**
     * 本地服务调用异常
     */
    public static final String ECODE_LOCAL_SERVICE_ERROR = "E69005";
    /**
     * 未初始化成功，请先初始化
     */
    public static final String ECODE_NOT_INIT = "E69009";

    /**
     * 服务未连接
     */
    public static final String ECODE_NOT_CONNECT = "E69010";

    /**
     * 请求传输数据过大
     */
    public static final String ECODE_SERVICE_SEND_LARGE_DATA = "E69011";

    /**
     * 服务连接失败
     */
    public static final String ECODE_SERVICE_CONNECTED_FAIL = "E69014";

    /**
     * 服务连接断开
     */
    public static final String ECODE_SERVICE_CALL_DISCONNECTED = "E69013";

    /**
     * 服务调用系统异常
     */
    public static final String ECODE_CALL_SERVICE_SYSTEM_ERROR = "E69012";

    /**
     *  服务null
     */
    public static final String ECODE_SERVICE_NULL = "E69008";

    /**
     * 下行初始化失败
     */
    public static final String ECODE_INIT_ERROR_OTHER = "E69006";

    /**
     * 下行初始化超时
     */
    public static final String ECODE_INIT_ERROR_TIMEOUT = "E69007";
    /**
     * 当前设备不支持BPaaS服务
     */
    public static final String ECODE_BPAAS_SERVICE_NOT_EXIST = "E69015";
    /**
     * 关闭服务时找不到当前任务
     */
    public static final String ECODE_BPAAS_STOP_WITHOUT_REQUEST = "E69016";
    /**
     * remoteViewError
     */
    public static final String ECODE_REMOTE_VIEW_ERROR = "E70000";
    /**
     * BPaaS服务异常
     */
    public static final String ECODE_BPAAS_SERVICE_ERROR = "E69017";
    /**
     * 服务没有实现
     */
    public static final String ECODE_NOT_IMPLEMENTED = "E69019";
    /**
     * 权限不足
     */
    public static final String ECODE_NOT_PERMISSION_ERROR = "E69018";
    /**
     * 下载动态化包失败
     */
    public static final String ECODE_LOAD_BUNDLE_FAIL = "E69020";
    /**
     * 外部有类拉取失败
     */
    public static final String ECODE_BUNDLE_INVOKE_ERROR = "E69021";
    /**
     * 拉取到动态化包，但是类没有找到
     */
    public static final String ECODE_EXTERNAL_CLASS_NOT_FOUND = "E69022";
    /**
     * 序列化失败
     */
    public static final String ECODE_MARSHALL_ERROR = "E69023";
    /**
     * 解序列化失败
     */
    public static final String ECODE_UNMARSHALL_ERROR = "E69024";
    /**
     * 创建内存文件失败
     */
    public static final String CREATE_MEMORY_FILE_ERROR = "E69025";
    /**
     * 大数据不支持
     */
    public static final String NOT_SUPPORT_BIGDATA = "E69026";
    /**
     * 字符串成功
     */
    public static final String ECODE_SUCCESS = "E00000";

    /**
     * Public, mutable lookup used only by getMessage. Not every sub code has an entry: E69006,
     * E69007, E69018, E69020, E69021, E69022, E69026, E00000 and SUCCESS are absent, so their
     * message is just "(code)". Entries added at runtime affect every response built afterwards
     * with the four-argument constructor.
     */
    public static Map<String, String> map = new HashMap<String, String>() {
        {
            put(ECODE_SYSTEM_ERROR, "系统异常");
            put(ECODE_PARAMS_ERROR, "入参错误");

            put(ECODE_SERVICE_NOT_FINISH, "上个服务未结束，请稍后再调");
            put(ECODE_NET_ERROR, "网络异常");
            put(ECODE_LOCAL_SERVICE_ERROR, "本地服务调用异常");

            put(ECODE_SERVICE_NULL, "服务调不通，检查BPaaS服务是否存在");

            put(ECODE_NOT_INIT, "未初始化成功，请先初始化");
            put(ECODE_NOT_CONNECT, "服务未连接");
            put(ECODE_SERVICE_SEND_LARGE_DATA, "请求传输数据过大");

            put(ECODE_SERVICE_CALL_DISCONNECTED, "服务连接断开");
            put(ECODE_SERVICE_CONNECTED_FAIL, "服务连接失败");
            put(ECODE_BPAAS_SERVICE_NOT_EXIST, "当前设备不支持BPaaS服务");
            put(ECODE_BPAAS_STOP_WITHOUT_REQUEST, "关闭服务时找不到当前任务");
            put(ECODE_REMOTE_VIEW_ERROR, "RemoteView异常");
            put(ECODE_BPAAS_SERVICE_ERROR, "启动BPaaS服务失败，请稍后再试");
            put(ECODE_NOT_IMPLEMENTED, "服务没有实现");
            put(ECODE_MARSHALL_ERROR, "序列化失败");
            put(ECODE_UNMARSHALL_ERROR, "解序列化失败");
            put(CREATE_MEMORY_FILE_ERROR, "创建内存文件失败");
        }
    };

    /**
     * bpaas 响应码
     */
    public int mCode;

    /**
     * 副错误码，对应于业务错误或系统错误
     */
    public String mSubCode;

    /**
     * 副错误描述
     */
    public String mSubMsg;

    /**
     * 返回结果
     */
    public Bundle mResult;

    /**
     * 扩展信息
     */
    public final Map<String, Object> mExtInfo = new HashMap<String, Object>();

    /**
     * Derives the message from subCode through the map. Ext entries are copied into mExtInfo, and
     * a null or empty ext leaves it empty; the bundle is kept by reference.
     */
    public BPaaSResponse(int code, String subCode, Bundle bundle, Map<String, Object> ext) {
        mCode = code;
        mSubCode = subCode;
        mSubMsg = getMessage(subCode);
        mResult = bundle;
        if (ext != null && !ext.isEmpty()) {
            mExtInfo.putAll(ext);
        }
    }

    /**
     * Formats as "message(subCode)". Example: "E69002" gives "网络异常(E69002)", an unmapped "X1"
     * gives "(X1)", and a null subCode finds nothing and gives "(null)".
     */
    private String getMessage(String subCode) {
        String msg = map.get(subCode);
        return String.format("%s(%s)", msg == null ? "" : msg, subCode);
    }

    /**
     * No map lookup happens here, so mSubMsg may be null or differ from the mapped text for the
     * same sub code.
     */
    public BPaaSResponse(int mCode, String mSubCode, String mSubMsg, Bundle mResult, Map<String, Object> ext) {
        this.mCode = mCode;
        this.mSubCode = mSubCode;
        this.mSubMsg = mSubMsg;
        this.mResult = mResult;

        if (ext != null && !ext.isEmpty()) {
            mExtInfo.putAll(ext);
        }
    }


    /**
     * Returns the same live map as getExtInfo.
     */
    @Deprecated
    public Map<String, Object> getmExtInfo() {
        return mExtInfo;
    }


    /**
     * Instantiates a new api response
     *
     * @param in the input parcel
     */
    public BPaaSResponse(Parcel in) {
        // The read order must match writeToParcel exactly; any mismatch shifts every later field
        // and corrupts the object.
        mCode = in.readInt();
        mSubCode = in.readString();
        mSubMsg = in.readString();
        mResult = in.readBundle();
        // Entries are read into the existing final map, using this class's loader for values that
        // need class lookup.
        in.readMap(mExtInfo, BPaaSResponse.class.getClassLoader());
    }

    /**
     * Return code.
     *
     * @return The return code.
     */
    public int getCode() {
        return mCode;
    }

    /**
     * Return the extInfo.
     *
     * @return The return the extInfo.
     */
    public Map<String, Object> getExtInfo() {
        // Returns the internal map itself, so changes made by the caller show up in this response
        // and in what it writes to a Parcel.
        return mExtInfo;
    }

    /**
     * Return the errorCode.
     *
     * @return The return the errorCode.
     */
    public String getSubCode() {
        return mSubCode;
    }

    /**
     * Description of return the errorCode
     *
     * @return Description of return the errorCode
     */
    public String getSubMsg() {
        return mSubMsg;
    }

    /**
     * 返回结果数据
     *
     * @return 返回结果数据
     */
    public Bundle getResult() {
        return mResult;
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "BPaaSResponse{" +
                "code=" + mCode +
                ", subCode='" + mSubCode + '\'' +
                ", subMsg='" + mSubMsg + '\'' +
                ", mResult='" + mResult + '\'' +
                ", extInfo=" + mExtInfo +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCode);
        dest.writeString(mSubCode);
        dest.writeString(mSubMsg);
        // The Bundle and the map are written with Parcel's own encodings; a map value of a type
        // Parcel cannot write makes this throw a RuntimeException.
        dest.writeBundle(mResult);
        dest.writeMap(mExtInfo);
    }


    /**
     * IServiceCallback.Stub uses this creator to rebuild responses that arrive in onResponse
     * transactions.
     */
    public static final Creator<BPaaSResponse> CREATOR = new Creator<BPaaSResponse>() {
        @Override
        public BPaaSResponse createFromParcel(Parcel in) {
            return new BPaaSResponse(in);
        }

        @Override
        public BPaaSResponse[] newArray(int size) {
            return new BPaaSResponse[size];
        }
    };
}
