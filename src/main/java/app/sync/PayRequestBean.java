/*
 * Carries the six fields of a data-update request and turns them into the JSON body that
 * DataUpdateWrapper posts; dataType also names the key under which the answer's data is stored.
 * The fields are final, so a request can't change once built.
 */
package app.sync;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A data update request: the tenant and branch, what is updated and the version held.
 */
public final class PayRequestBean {
    public final String tenantId;
    public final String tenantCode;
    public final String branchId;
    public final String branchCode;
    public final String dataType;
    public final String version;

    public PayRequestBean(String tenantId, String tenantCode, String branchId, String branchCode,
                          String dataType, String version) {
        this.tenantId = tenantId;
        this.tenantCode = tenantCode;
        this.branchId = branchId;
        this.branchCode = branchCode;
        this.dataType = dataType;
        this.version = version;
    }

    public JSONObject toJson() throws JSONException {
        // JSONObject.put with a null value removes the key rather than storing it, so a null field
        // is left out of the body.
        return new JSONObject().put("tenantId", tenantId).put("tenantCode", tenantCode)
                .put("branchId", branchId).put("branchCode", branchCode)
                .put("dataType", dataType).put("version", version);
    }
}
