package app.config;

/**
 * The signed-in tenant, branch and employee, kept in memory.
 */
public final class AppBaseData {
    /**
     * A single eager instance for the process. Its fields start null and are plain, unsynchronized
     * public fields.
     */
    private static final AppBaseData INSTANCE = new AppBaseData();

    public String tenantId;
    public String tenantCode;
    public String branchId;
    public String branchCode;
    public String empSecret;

    public static AppBaseData getInstance() {
        return INSTANCE;
    }
}
